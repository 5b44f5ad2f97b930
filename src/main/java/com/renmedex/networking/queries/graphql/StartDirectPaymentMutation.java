/*
 * Builds and decodes one GraphQL mutation that sends a connector ID and a rate ID and reads back a
 * nullable result object holding a payment URL. A caller creates an instance by constructor or
 * Builder, and both paths validate the inputs and store them in a Variables object. The client
 * takes the query text, name and ID from the instance and writes both inputs as ID scalars through
 * Variables.marshaller(). parse() hands the response to SimpleOperationResponseParser, which runs
 * Data.Mapper and then StartDirectPayment.Mapper. Mappers and marshallers address the static
 * $responseFields arrays by index, so reordering an array breaks them unless the indices are
 * updated too.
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

public final class StartDirectPaymentMutation implements Mutation<StartDirectPaymentMutation.Data, StartDirectPaymentMutation.Data, StartDirectPaymentMutation.Variables> {
  public static final String OPERATION_ID = "a92f025bc5d949a9ecd9f2f8eb0a6b67fdf4e38a7af6e656c24075f35b25ed99";

  /**
   * Minified once and shared by all instances; both variables are declared ID!, so the names
   * $connectorId and $rateId must stay equal to the keys in valueMap and the names written by the
   * Variables marshaller.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation StartDirectPayment($connectorId: ID!, $rateId: ID!) {\n"
        + "  startDirectPayment(connectorId: $connectorId, rateId: $rateId) {\n"
        + "    __typename\n"
        + "    paymentUrl\n"
        + "  }\n"
        + "}"
  );

  /**
   * One shared instance that reports "StartDirectPayment", the name declared in the mutation text.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "StartDirectPayment";
    }
  };

  private final StartDirectPaymentMutation.Variables variables;

  /**
   * Rejects a null connectorId or rateId up front with a message naming the argument, because the
   * query declares both non-null.
   */
  public StartDirectPaymentMutation(@NotNull String connectorId, @NotNull String rateId) {
    Utils.checkNotNull(connectorId, "connectorId == null");
    Utils.checkNotNull(rateId, "rateId == null");
    variables = new StartDirectPaymentMutation.Variables(connectorId, rateId);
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
   * Data serves as both the raw and the wrapped result type, so this hands back its argument
   * unchanged.
   */
  @Override
  public StartDirectPaymentMutation.Data wrapData(StartDirectPaymentMutation.Data data) {
    return data;
  }

  @Override
  public StartDirectPaymentMutation.Variables variables() {
    return variables;
  }

  /**
   * Each call builds a new Data.Mapper with its own nested mapper, so no mapper is shared between
   * calls.
   */
  @Override
  public ResponseFieldMapper<StartDirectPaymentMutation.Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * The parser reads the data section with responseFieldMapper() and converts custom scalars such
   * as ID through the given adapters.
   */
  @Override
  public @NotNull Response<StartDirectPaymentMutation.Data> parse(@NotNull final BufferedSource source,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * Uses ScalarTypeAdapters.DEFAULT when no adapters are supplied.
   */
  @Override
  public @NotNull Response<StartDirectPaymentMutation.Data> parse(@NotNull final BufferedSource source)
      throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Setters store whatever they receive, null included; the checks in build() are the only guard.
   */
  public static final class Builder {
    private @NotNull String connectorId;

    private @NotNull String rateId;

    Builder() {
    }

    public Builder connectorId(@NotNull String connectorId) {
      this.connectorId = connectorId;
      return this;
    }

    public Builder rateId(@NotNull String rateId) {
      this.rateId = rateId;
      return this;
    }

    /**
     * Fails on the first missing input in argument order: with neither setter called, the message
     * is "connectorId == null".
     */
    public StartDirectPaymentMutation build() {
      Utils.checkNotNull(connectorId, "connectorId == null");
      Utils.checkNotNull(rateId, "rateId == null");
      return new StartDirectPaymentMutation(connectorId, rateId);
    }
  }

  /**
   * Each input is stored both as a field for the accessors and in valueMap for lookup by name.
   * Both copies are set in the constructor and not changed afterwards.
   */
  public static final class Variables extends Operation.Variables {
    private final @NotNull String connectorId;

    private final @NotNull String rateId;

    /**
     * Insertion order puts connectorId before rateId; transient excludes the map from Java
     * serialization of this object.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull String connectorId, @NotNull String rateId) {
      this.connectorId = connectorId;
      this.rateId = rateId;
      this.valueMap.put("connectorId", connectorId);
      this.valueMap.put("rateId", rateId);
    }

    public @NotNull String connectorId() {
      return connectorId;
    }

    public @NotNull String rateId() {
      return rateId;
    }

    /**
     * Wraps the map in a read-only view, so callers cannot change the variables that will be sent.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * A new marshaller is returned per call, reading the final fields, so repeated marshalling
     * writes the same values.
     */
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Both inputs are written through the adapter for the custom ID scalar, unlike a plain
          // String input, matching their ID! declarations in the query.
          writer.writeCustom("connectorId", CustomType.ID, connectorId);
          writer.writeCustom("rateId", CustomType.ID, rateId);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The single root field takes its two arguments from the operation variables named connectorId
     * and rateId; the true flag makes it optional, which is why Data accepts null for it.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forObject("startDirectPayment", "startDirectPayment", new UnmodifiableMapBuilder<String, Object>(2)
          .put("connectorId", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "connectorId")
            .build())
          .put("rateId", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "rateId")
            .build())
          .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nullable StartDirectPayment startDirectPayment;

    public Data(@Nullable StartDirectPayment startDirectPayment) {
      this.startDirectPayment = startDirectPayment;
    }

    public @Nullable StartDirectPayment startDirectPayment() {
      return this.startDirectPayment;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Guards against a null result by passing a null marshaller instead of dereferencing
          // startDirectPayment.
          writer.writeObject($responseFields[0], startDirectPayment != null ? startDirectPayment.marshaller() : null);
        }
      };
    }

    /**
     * Holds one StartDirectPayment.Mapper and reuses it for every root object it maps.
     */
    public static final class Mapper implements ResponseFieldMapper<Data> {
      final StartDirectPayment.Mapper startDirectPaymentFieldMapper = new StartDirectPayment.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The ObjectReader receives a reader scoped to the startDirectPayment object, so the
        // nested mapper's lookups resolve inside it.
        final StartDirectPayment startDirectPayment = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<StartDirectPayment>() {
          @Override
          public StartDirectPayment read(ResponseReader reader) {
            return startDirectPaymentFieldMapper.map(reader);
          }
        });
        return new Data(startDirectPayment);
      }
    }
  }

  public static class StartDirectPayment {
    /**
     * Index 0 is the required __typename and index 1 the optional paymentUrl; marshaller() and
     * Mapper depend on exactly these positions.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("paymentUrl", "paymentUrl", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable String paymentUrl;

    public StartDirectPayment(@NotNull String __typename, @Nullable String paymentUrl) {
      // Only __typename is mandatory; paymentUrl may be null, for example when the server returns
      // the object without a URL.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.paymentUrl = paymentUrl;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable String paymentUrl() {
      return this.paymentUrl;
    }

    /**
     * Writes __typename then paymentUrl with the same descriptors the Mapper reads them with.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], paymentUrl);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<StartDirectPayment> {
      @Override
      public StartDirectPayment map(ResponseReader reader) {
        // Reads both values by descriptor and builds the object; a missing __typename makes the
        // constructor fail.
        final String __typename = reader.readString($responseFields[0]);
        final String paymentUrl = reader.readString($responseFields[1]);
        return new StartDirectPayment(__typename, paymentUrl);
      }
    }
  }
}
