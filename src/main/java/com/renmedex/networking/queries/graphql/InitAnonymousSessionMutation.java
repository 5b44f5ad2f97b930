/*
 * Builds a GraphQL mutation with no variables that runs the `initAnonymousSession` field and reads
 * its result through the SessionResponse fragment, which selects sessionToken and refreshToken.
 * parse lets SimpleOperationResponseParser run Data.Mapper, which reads the optional
 * initAnonymousSession object. InitAnonymousSession.Mapper then reads __typename and passes the
 * same reader to Fragments.Mapper, which builds a SessionResponse only when the object's type is
 * Session. The marshallers write the same tree back, with fragment fields placed in the same
 * object as __typename. The ResponseField tables are shared by reading and writing.
 */
package com.renmedex.networking.queries.graphql;

import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.api.internal.Utils;
import com.apollographql.apollo.internal.QueryDocumentMinifier;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import com.renmedex.networking.queries.graphql.fragment.SessionResponse;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

import okio.BufferedSource;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InitAnonymousSessionMutation implements Mutation<InitAnonymousSessionMutation.Data, InitAnonymousSessionMutation.Data, Operation.Variables> {
  /**
   * Returned by operationId(). It is a fixed constant, not derived from QUERY_DOCUMENT.
   */
  public static final String OPERATION_ID = "5c4d483dd18ce4c13471d8f16b9d96038dfbddbcbbe72a74389702a4b5a56f81";

  /**
   * The fragment definition follows the operation in the same document so the `...SessionResponse`
   * spread resolves. Both the operation and the fragment select __typename.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation InitAnonymousSession {\n"
        + "  initAnonymousSession {\n"
        + "    __typename\n"
        + "    ...SessionResponse\n"
        + "  }\n"
        + "}\n"
        + "fragment SessionResponse on Session {\n"
        + "  __typename\n"
        + "  sessionToken\n"
        + "  refreshToken\n"
        + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "InitAnonymousSession";
    }
  };

  private final Operation.Variables variables;

  public InitAnonymousSessionMutation() {
    // The mutation declares no arguments, so the shared EMPTY_VARIABLES instance is used.
    this.variables = Operation.EMPTY_VARIABLES;
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public InitAnonymousSessionMutation.Data wrapData(InitAnonymousSessionMutation.Data data) {
    // Mutation data and wrapped data share one type, so the value passes through.
    return data;
  }

  @Override
  public Operation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<InitAnonymousSessionMutation.Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public @NotNull Response<InitAnonymousSessionMutation.Data> parse(@NotNull final BufferedSource source,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Reads the full reply from source through Data.Mapper, with scalarTypeAdapters for custom
    // scalars.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public @NotNull Response<InitAnonymousSessionMutation.Data> parse(@NotNull final BufferedSource source)
      throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  public static final class Builder {
    /**
     * Package-private, so outside code obtains a Builder from
     * InitAnonymousSessionMutation.builder().
     */
    Builder() {
    }

    public InitAnonymousSessionMutation build() {
      return new InitAnonymousSessionMutation();
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Declared optional, so a null initAnonymousSession in the reply becomes a Data with a null
     * field.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forObject("initAnonymousSession", "initAnonymousSession", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nullable InitAnonymousSession initAnonymousSession;

    public Data(@Nullable InitAnonymousSession initAnonymousSession) {
      this.initAnonymousSession = initAnonymousSession;
    }

    public @Nullable InitAnonymousSession initAnonymousSession() {
      return this.initAnonymousSession;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null result is written as a null object rather than calling marshaller() on it.
          writer.writeObject($responseFields[0], initAnonymousSession != null ? initAnonymousSession.marshaller() : null);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final InitAnonymousSession.Mapper initAnonymousSessionFieldMapper = new InitAnonymousSession.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The ObjectReader runs only when the field holds an object. For null, readObject returns
        // null and the nested mappers are skipped.
        final InitAnonymousSession initAnonymousSession = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<InitAnonymousSession>() {
          @Override
          public InitAnonymousSession read(ResponseReader reader) {
            return initAnonymousSessionFieldMapper.map(reader);
          }
        });
        return new Data(initAnonymousSession);
      }
    }
  }

  public static class InitAnonymousSession {
    /**
     * Only entry 0 is read here, for __typename. The session fields are read by Fragments.Mapper
     * through its own table.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull Fragments fragments;

    public InitAnonymousSession(@NotNull String __typename, @NotNull Fragments fragments) {
      // Both values must be present; checkNotNull throws with the given message otherwise, so a
      // missing fragment fails construction.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Fragment fields are written into the same writer after __typename, since they belong
          // to this JSON object rather than a nested one.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<InitAnonymousSession> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public InitAnonymousSession map(ResponseReader reader) {
        // __typename is read before the fragment. The same reader then goes to
        // fragmentsFieldMapper, which reads the token fields from this object.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new InitAnonymousSession(__typename, fragments);
      }
    }

    /**
     * Holds the typed fragment views of the session object; here that is only SessionResponse.
     */
    public static class Fragments {
      final @NotNull SessionResponse sessionResponse;

      public Fragments(@NotNull SessionResponse sessionResponse) {
        this.sessionResponse = Utils.checkNotNull(sessionResponse, "sessionResponse == null");
      }

      public @NotNull SessionResponse sessionResponse() {
        return this.sessionResponse;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(sessionResponse.marshaller());
          }
        };
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * The type condition on Session makes readFragment build a SessionResponse only when
         * __typename is Session. Any other type yields null, and the Fragments constructor then
         * throws.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Arrays.asList(
            ResponseField.Condition.typeCondition(new String[] {"Session"})
          ))
        };

        final SessionResponse.Mapper sessionResponseFieldMapper = new SessionResponse.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // Example: for an object whose __typename is "Session", the condition matches, and
          // SessionResponse.Mapper reads sessionToken and refreshToken from that same object.
          final SessionResponse sessionResponse = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<SessionResponse>() {
            @Override
            public SessionResponse read(ResponseReader reader) {
              return sessionResponseFieldMapper.map(reader);
            }
          });
          return new Fragments(sessionResponse);
        }
      }
    }
  }
}
