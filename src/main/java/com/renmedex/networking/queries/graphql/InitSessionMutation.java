/*
 * Describes the InitSession GraphQL mutation for an Apollo client: it sends a username and
 * password to initSession and turns the JSON reply into a Data tree. A caller builds the mutation
 * through the constructor or Builder. The client then reads operationId(), queryDocument() and
 * variables() to send it. parse hands the reply to Data.Mapper, which passes the initSession
 * object to InitSession.Mapper and then to Fragments.Mapper. The session values come back through
 * the SessionResponse fragment, so InitSession itself holds only __typename plus that fragment,
 * and the chain of marshaller() methods can write the same tree back out.
 */
package com.renmedex.networking.queries.graphql;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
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
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import com.apollographql.apollo.internal.QueryDocumentMinifier;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import com.renmedex.networking.queries.graphql.fragment.SessionResponse;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.BufferedSource;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InitSessionMutation implements Mutation<InitSessionMutation.Data, InitSessionMutation.Data, InitSessionMutation.Variables> {
  /**
   * Returned by operationId() so the client can name this exact document, which ties it to
   * QUERY_DOCUMENT: the two have to be kept in step.
   */
  public static final String OPERATION_ID = "2a283c8de67755a1d21656f50b8d5cacdbbf2c37ed4e1c1809bf68a790d73ae7";

  /**
   * Minified once when the class loads. The fragment definition travels in the same document
   * because the selection spreads ...SessionResponse, and its fields are read by
   * SessionResponse.Mapper rather than by code in this class.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation InitSession($username: String!, $password: String!) {\n"
        + "  initSession(username: $username, password: $password) {\n"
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

  /**
   * One shared instance returned by every name() call; its value matches the operation name
   * written in the document.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "InitSession";
    }
  };

  /**
   * Set once in the constructor and never replaced, so a given mutation object always sends the
   * same credentials.
   */
  private final InitSessionMutation.Variables variables;

  /**
   * A null username or password throws NullPointerException with the given message before any
   * Variables object is made; empty strings are accepted.
   */
  public InitSessionMutation(@NotNull String username, @NotNull String password) {
    Utils.checkNotNull(username, "username == null");
    Utils.checkNotNull(password, "password == null");
    variables = new InitSessionMutation.Variables(username, password);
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
  public InitSessionMutation.Data wrapData(InitSessionMutation.Data data) {
    return data;
  }

  @Override
  public InitSessionMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<InitSessionMutation.Data> responseFieldMapper() {
    // Each call returns a new Data.Mapper, which creates its own nested mappers.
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
  public @NotNull Response<InitSessionMutation.Data> parse(@NotNull final BufferedSource source,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Reads the JSON reply from source, maps its data section with responseFieldMapper() and
    // converts custom scalars with the given adapters. Read failures surface as IOException.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public @NotNull Response<InitSessionMutation.Data> parse(@NotNull final BufferedSource source)
      throws IOException {
    // Uses the library's default scalar adapters when the caller supplies none.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Lets the caller set the two credentials in any order. Both fields start null, and a missing
   * one is only caught in build().
   */
  public static final class Builder {
    private @NotNull String username;

    private @NotNull String password;

    Builder() {
    }

    public Builder username(@NotNull String username) {
      this.username = username;
      return this;
    }

    public Builder password(@NotNull String password) {
      this.password = password;
      return this;
    }

    public InitSessionMutation build() {
      // Throws NullPointerException if either setter was skipped or given null; for example,
      // builder().username("a").build() fails on the password check.
      Utils.checkNotNull(username, "username == null");
      Utils.checkNotNull(password, "password == null");
      return new InitSessionMutation(username, password);
    }
  }

  /**
   * Immutable holder of the two inputs, exposed by name through valueMap() and as a JSON variables
   * object through marshaller().
   */
  public static final class Variables extends Operation.Variables {
    private final @NotNull String username;

    private final @NotNull String password;

    /**
     * Insertion-ordered, so username comes before password. It is filled only in the constructor,
     * and transient keeps it out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull String username, @NotNull String password) {
      this.username = username;
      this.password = password;
      this.valueMap.put("username", username);
      this.valueMap.put("password", password);
    }

    public @NotNull String username() {
      return username;
    }

    public @NotNull String password() {
      return password;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view, so callers cannot change the map these variables were built
      // from.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The keys must equal the $username and $password names declared in QUERY_DOCUMENT,
          // because GraphQL binds variables by name.
          writer.writeString("username", username);
          writer.writeString("password", password);
        }
      };
    }
  }

  /**
   * Root of the reply; it holds the initSession object, or null when the server sends null for
   * that field.
   */
  public static class Data implements Operation.Data {
    /**
     * The single root field is declared optional (true). Its arguments bind username and password
     * to the variables of the same names, so the values come from Variables rather than fixed
     * strings.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forObject("initSession", "initSession", new UnmodifiableMapBuilder<String, Object>(2)
          .put("username", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "username")
            .build())
          .put("password", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "password")
            .build())
          .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nullable InitSession initSession;

    public Data(@Nullable InitSession initSession) {
      this.initSession = initSession;
    }

    public @Nullable InitSession initSession() {
      return this.initSession;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null initSession is written as JSON null instead of calling a nested marshaller.
          writer.writeObject($responseFields[0], initSession != null ? initSession.marshaller() : null);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final InitSession.Mapper initSessionFieldMapper = new InitSession.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject calls the inner reader only when the field holds an object. A null field
        // yields null without touching initSessionFieldMapper.
        final InitSession initSession = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<InitSession>() {
          @Override
          public InitSession read(ResponseReader reader) {
            return initSessionFieldMapper.map(reader);
          }
        });
        return new Data(initSession);
      }
    }
  }

  public static class InitSession {
    /**
     * Both the mapper and the marshaller read __typename through index 0.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull Fragments fragments;

    public InitSession(@NotNull String __typename, @NotNull Fragments fragments) {
      // Both values are required, so a reply missing __typename or the fragment fails here with
      // NullPointerException.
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
          // The fragment writes its fields through the same writer, so they sit beside __typename
          // in one object rather than in a nested one.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<InitSession> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public InitSession map(ResponseReader reader) {
        // __typename is read first. The same reader is then passed to the fragment mapper because
        // the fragment's fields live in this same JSON object.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new InitSession(__typename, fragments);
      }
    }

    /**
     * Holds the fragments spread into initSession; only SessionResponse is selected.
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
         * The type condition limits the fragment to objects whose __typename is Session; the
         * library checks it against the __typename already present in the reply.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Arrays.asList(
            ResponseField.Condition.typeCondition(new String[] {"Session"})
          ))
        };

        final SessionResponse.Mapper sessionResponseFieldMapper = new SessionResponse.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // When the condition does not match, readFragment yields null and the Fragments
          // constructor then throws NullPointerException. For a Session object, the fragment's own
          // mapper reads the fields listed in its definition.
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
