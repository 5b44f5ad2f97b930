/*
 * Describes a GraphQL mutation with no variables. It sends renewSession and reads back the
 * sessionToken and refreshToken selected by the SessionResponse fragment. Apollo takes the
 * document and the shared empty variables from this object. parse routes the reply through
 * Data.Mapper, then RenewSession.Mapper, then Fragments.Mapper, which passes the same reader on to
 * SessionResponse.Mapper. Each response type can also write itself back out through a marshaller.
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

public final class RenewSessionMutation implements Mutation<RenewSessionMutation.Data, RenewSessionMutation.Data, Operation.Variables> {
  /**
   * Paired with QUERY_DOCUMENT below, so edit both together.
   */
  public static final String OPERATION_ID = "08a8c37aeebc43b4b506bfd073f8ce41a6bbdf653170bb093e43bd332aee56d1";

  /**
   * The fragment definition is appended to the document text because the selection refers to it by
   * name.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation RenewSession {\n"
        + "  renewSession {\n"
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
      return "RenewSession";
    }
  };

  private final Operation.Variables variables;

  public RenewSessionMutation() {
    // Uses the shared empty variables because the operation declares none.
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
  public RenewSessionMutation.Data wrapData(RenewSessionMutation.Data data) {
    return data;
  }

  @Override
  public Operation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<RenewSessionMutation.Data> responseFieldMapper() {
    // Returns a fresh mapper on each call, and that mapper owns its own nested
    // RenewSession.Mapper.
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
  public @NotNull Response<RenewSessionMutation.Data> parse(@NotNull final BufferedSource source,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public @NotNull Response<RenewSessionMutation.Data> parse(@NotNull final BufferedSource source)
      throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  public static final class Builder {
    Builder() {
    }

    /**
     * The builder has no fields to set, so build() only calls the no-argument constructor.
     */
    public RenewSessionMutation build() {
      return new RenewSessionMutation();
    }
  }

  public static class Data implements Operation.Data {
    /**
     * renewSession takes no arguments and is marked nullable. A null field in the reply gives a
     * Data whose renewSession is null.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forObject("renewSession", "renewSession", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nullable RenewSession renewSession;

    public Data(@Nullable RenewSession renewSession) {
      this.renewSession = renewSession;
    }

    public @Nullable RenewSession renewSession() {
      return this.renewSession;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes a null object when renewSession is null.
          writer.writeObject($responseFields[0], renewSession != null ? renewSession.marshaller() : null);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final RenewSession.Mapper renewSessionFieldMapper = new RenewSession.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Yields null when renewSession is null in the reply, so Data may hold null.
        final RenewSession renewSession = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<RenewSession>() {
          @Override
          public RenewSession read(ResponseReader reader) {
            return renewSessionFieldMapper.map(reader);
          }
        });
        return new Data(renewSession);
      }
    }
  }

  public static class RenewSession {
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull Fragments fragments;

    public RenewSession(@NotNull String __typename, @NotNull Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // Fragments must be present. Fragments.Mapper either returns an instance or throws from the
      // Fragments constructor, so a successful map never reaches here with null.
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
          // Writes the fragment's fields into the same object as __typename, not under a separate
          // key. This matches the way the fragment spread places them beside __typename in the
          // reply.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<RenewSession> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public RenewSession map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The fragment mapper receives the same reader because the fragment's fields sit at the
        // same level as __typename.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new RenewSession(__typename, fragments);
      }
    }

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
            // writeFragment merges the fields of sessionResponse into the object currently being
            // written.
            writer.writeFragment(sessionResponse.marshaller());
          }
        };
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * The type condition limits the fragment to a __typename of Session.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Arrays.asList(
            ResponseField.Condition.typeCondition(new String[] {"Session"})
          ))
        };

        final SessionResponse.Mapper sessionResponseFieldMapper = new SessionResponse.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          final SessionResponse sessionResponse = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<SessionResponse>() {
            @Override
            public SessionResponse read(ResponseReader reader) {
              return sessionResponseFieldMapper.map(reader);
            }
          });
          // A null sessionResponse makes this constructor throw, so a reply without the fragment's
          // data cannot produce Fragments.
          return new Fragments(sessionResponse);
        }
      }
    }
  }
}
