/*
 * Builds and decodes one GraphQL mutation that sends a connector ID and a tag and reads back a
 * nullable result object with a success flag and a message. A caller creates an instance through
 * the constructor or the Builder, and both paths store the two inputs in a Variables object. The
 * Apollo client then takes the query text, name and ID from the instance and serializes the inputs
 * through Variables.marshaller(). Responses come back through parse() into
 * SimpleOperationResponseParser, which drives Data.Mapper and then StartCharging.Mapper over a
 * ResponseReader. Each $responseFields array is read and written by index, so its order and those
 * index-based reads and writes must change together.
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
import com.renmedex.networking.queries.graphql.type.CustomType;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.BufferedSource;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StartChargingMutation implements Mutation<StartChargingMutation.Data, StartChargingMutation.Data, StartChargingMutation.Variables> {
  public static final String OPERATION_ID = "407f7509b30f9325e818b7a4ab9c2e57de8cd34a6f60e9037ce35883ec02d98b";

  /**
   * Minified once at class load and shared by every instance; the variable names $connectorId and
   * $tag must match the keys Variables puts in valueMap and the names its marshaller writes, since
   * both are declared non-null and GraphQL rejects a request that omits either.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation StartCharging($connectorId: ID!, $tag: String!) {\n"
        + "  startCharging(connectorId: $connectorId, tag: $tag) {\n"
        + "    __typename\n"
        + "    success\n"
        + "    message\n"
        + "  }\n"
        + "}"
  );

  /**
   * One shared anonymous instance reports the name "StartCharging", the same name the mutation
   * text declares.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "StartCharging";
    }
  };

  /**
   * Set once in the constructor and never replaced, so an instance always sends the same inputs.
   */
  private final StartChargingMutation.Variables variables;

  /**
   * Both arguments are checked before Variables is built because the mutation declares them
   * non-null; a null fails here with a message such as "connectorId == null" rather than later
   * when the request is sent.
   */
  public StartChargingMutation(@NotNull String connectorId, @NotNull String tag) {
    Utils.checkNotNull(connectorId, "connectorId == null");
    Utils.checkNotNull(tag, "tag == null");
    variables = new StartChargingMutation.Variables(connectorId, tag);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * The result type and the data type are the same class here, so the parsed Data is passed
   * through without wrapping.
   */
  @Override
  public StartChargingMutation.Data wrapData(StartChargingMutation.Data data) {
    return data;
  }

  @Override
  public StartChargingMutation.Variables variables() {
    return variables;
  }

  /**
   * A new Data.Mapper is made on each call, each with its own nested StartCharging.Mapper, so no
   * mapper is shared between calls.
   */
  @Override
  public ResponseFieldMapper<StartChargingMutation.Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  /**
   * An alternative to the two-argument constructor with named setters; its null checks run only in
   * build().
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Decodes a response body from the source, using responseFieldMapper() for the data part and the
   * given adapters for custom scalars such as ID.
   */
  @Override
  public @NotNull Response<StartChargingMutation.Data> parse(@NotNull final BufferedSource source,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * Delegates with ScalarTypeAdapters.DEFAULT for callers that registered no custom scalar
   * adapters.
   */
  @Override
  public @NotNull Response<StartChargingMutation.Data> parse(@NotNull final BufferedSource source)
      throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Both fields start null and the setters accept any value, so a missing input is caught only
   * when build() runs.
   */
  public static final class Builder {
    private @NotNull String connectorId;

    private @NotNull String tag;

    Builder() {
    }

    public Builder connectorId(@NotNull String connectorId) {
      this.connectorId = connectorId;
      return this;
    }

    public Builder tag(@NotNull String tag) {
      this.tag = tag;
      return this;
    }

    /**
     * Repeats the constructor's checks: builder().tag("x").build() fails with "connectorId ==
     * null" because connectorId was never set.
     */
    public StartChargingMutation build() {
      Utils.checkNotNull(connectorId, "connectorId == null");
      Utils.checkNotNull(tag, "tag == null");
      return new StartChargingMutation(connectorId, tag);
    }
  }

  /**
   * Keeps each input twice: in a field for the typed accessors and in valueMap for lookup by name.
   * Both are filled in the constructor and never change afterwards.
   */
  public static final class Variables extends Operation.Variables {
    private final @NotNull String connectorId;

    private final @NotNull String tag;

    /**
     * LinkedHashMap keeps insertion order, so valueMap() lists connectorId before tag; transient
     * keeps the map out of Java serialization of this object.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull String connectorId, @NotNull String tag) {
      this.connectorId = connectorId;
      this.tag = tag;
      this.valueMap.put("connectorId", connectorId);
      this.valueMap.put("tag", tag);
    }

    public @NotNull String connectorId() {
      return connectorId;
    }

    public @NotNull String tag() {
      return tag;
    }

    /**
     * Returns a read-only view instead of the map itself, so callers cannot add or remove
     * variables after construction.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * Each call returns a new marshaller that reads the final fields, so marshalling the same
     * Variables twice writes the same values.
     */
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // connectorId is declared ID! in the query, so it goes through the adapter for the
          // custom ID scalar, while tag is a plain String! and is written directly.
          writer.writeCustom("connectorId", CustomType.ID, connectorId);
          writer.writeString("tag", tag);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Describes the single root field: its argument map points connectorId and tag at the
     * operation variables of the same names, and the true flag marks the field optional, which is
     * why Data accepts null.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forObject("startCharging", "startCharging", new UnmodifiableMapBuilder<String, Object>(2)
          .put("connectorId", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "connectorId")
            .build())
          .put("tag", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "tag")
            .build())
          .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nullable StartCharging startCharging;

    public Data(@Nullable StartCharging startCharging) {
      this.startCharging = startCharging;
    }

    public @Nullable StartCharging startCharging() {
      return this.startCharging;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null result is passed on with a null marshaller instead of calling marshaller() on
          // it, which would throw.
          writer.writeObject($responseFields[0], startCharging != null ? startCharging.marshaller() : null);
        }
      };
    }

    /**
     * Reads the root object, reusing the one StartCharging.Mapper held in its field on every call.
     */
    public static final class Mapper implements ResponseFieldMapper<Data> {
      final StartCharging.Mapper startChargingFieldMapper = new StartCharging.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The reader handed to the ObjectReader is scoped to the startCharging object, so the
        // nested mapper's field lookups resolve inside it.
        final StartCharging startCharging = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<StartCharging>() {
          @Override
          public StartCharging read(ResponseReader reader) {
            return startChargingFieldMapper.map(reader);
          }
        });
        return new Data(startCharging);
      }
    }
  }

  public static class StartCharging {
    /**
     * Indices 0 to 2 are used directly by marshaller() and Mapper. Only __typename has the false
     * flag, which matches the single required field the constructor checks.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forBoolean("success", "success", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("message", "message", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable Boolean success;

    final @Nullable String message;

    public StartCharging(@NotNull String __typename, @Nullable Boolean success,
        @Nullable String message) {
      // A missing __typename fails here, while a null success or message is stored as is, so
      // callers must treat a null success as distinct from false.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.success = success;
      this.message = message;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable Boolean success() {
      return this.success;
    }

    public @Nullable String message() {
      return this.message;
    }

    /**
     * Writes the three fields in the same order and with the same descriptors that Mapper reads
     * them with.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeBoolean($responseFields[1], success);
          writer.writeString($responseFields[2], message);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<StartCharging> {
      @Override
      public StartCharging map(ResponseReader reader) {
        // Values are read by descriptor and passed straight to the constructor, so a response
        // without __typename makes map fail there.
        final String __typename = reader.readString($responseFields[0]);
        final Boolean success = reader.readBoolean($responseFields[1]);
        final String message = reader.readString($responseFields[2]);
        return new StartCharging(__typename, success, message);
      }
    }
  }
}
