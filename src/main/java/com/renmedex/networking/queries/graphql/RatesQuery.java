/*
 * Describes the Rates GraphQL query, which sends one connector ID and reads back a list of rates,
 * each with an id, a label and a price. The ID goes through Variables as the ID custom scalar, and
 * the rates field refers to it by variable name. parse passes the reply to Data.Mapper, which maps
 * every list element with one shared Rate.Mapper. Rate reads its id through the custom-scalar
 * path, while the other fields are plain strings, and the marshaller() methods write the same
 * shape back out.
 */
package com.renmedex.networking.queries.graphql;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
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
import java.util.List;
import java.util.Map;

import okio.BufferedSource;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RatesQuery implements Query<RatesQuery.Data, RatesQuery.Data, RatesQuery.Variables> {
  /**
   * Returned by operationId() to name this exact document, so it has to stay in step with
   * QUERY_DOCUMENT.
   */
  public static final String OPERATION_ID = "5672f41ce2eb6d863224f6eede6f45d1a43266f60674723c76154a143d89c794";

  /**
   * Selects id, label and price for each rate. price is read as a string, so any numeric handling
   * is left to the caller.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query Rates($connectorId: ID!) {\n"
        + "  rates(connectorId: $connectorId) {\n"
        + "    __typename\n"
        + "    id\n"
        + "    label\n"
        + "    price\n"
        + "  }\n"
        + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "Rates";
    }
  };

  private final RatesQuery.Variables variables;

  public RatesQuery(@NotNull String connectorId) {
    // A null connectorId throws NullPointerException here. Any non-null string, even an empty one,
    // is accepted.
    Utils.checkNotNull(connectorId, "connectorId == null");
    variables = new RatesQuery.Variables(connectorId);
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
  public RatesQuery.Data wrapData(RatesQuery.Data data) {
    // Data serves as both the raw and the wrapped type, so the parsed value is returned unchanged.
    return data;
  }

  @Override
  public RatesQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<RatesQuery.Data> responseFieldMapper() {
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
  public @NotNull Response<RatesQuery.Data> parse(@NotNull final BufferedSource source,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public @NotNull Response<RatesQuery.Data> parse(@NotNull final BufferedSource source)
      throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * connectorId starts null; build() checks it before calling the constructor, so skipping
   * connectorId(...) fails at build time.
   */
  public static final class Builder {
    private @NotNull String connectorId;

    Builder() {
    }

    public Builder connectorId(@NotNull String connectorId) {
      this.connectorId = connectorId;
      return this;
    }

    public RatesQuery build() {
      Utils.checkNotNull(connectorId, "connectorId == null");
      return new RatesQuery(connectorId);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final @NotNull String connectorId;

    /**
     * Name-keyed copy of the single input, used by valueMap(). It is filled only in the
     * constructor and kept out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull String connectorId) {
      this.connectorId = connectorId;
      this.valueMap.put("connectorId", connectorId);
    }

    public @NotNull String connectorId() {
      return connectorId;
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Written through CustomType.ID because the document declares $connectorId as ID!, so
          // any adapter registered for that scalar decides its JSON form.
          writer.writeCustom("connectorId", CustomType.ID, connectorId);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The list field is declared optional (true), and its connectorId argument is bound to the
     * variable of the same name.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forList("rates", "rates", new UnmodifiableMapBuilder<String, Object>(1)
          .put("connectorId", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "connectorId")
            .build())
          .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nullable List<Rate> rates;

    public Data(@Nullable List<Rate> rates) {
      this.rates = rates;
    }

    public @Nullable List<Rate> rates() {
      return this.rates;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null element is written as JSON null, so the written list keeps the same length as
          // rates.
          writer.writeList($responseFields[0], rates, new ResponseWriter.ListWriter<Rate>() {
            @Override
            public void write(List<Rate> items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Rate item : items) {
                listItemWriter.writeObject(item != null ? item.marshaller() : null);
              }
            }
          });
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final Rate.Mapper rateFieldMapper = new Rate.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Every element is read as an object and mapped by the shared rateFieldMapper, which keeps
        // the reply's order and length.
        final List<Rate> rates = reader.readList($responseFields[0], new ResponseReader.ListReader<Rate>() {
          @Override
          public Rate read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Rate>() {
              @Override
              public Rate read(ResponseReader reader) {
                return rateFieldMapper.map(reader);
              }
            });
          }
        });
        return new Data(rates);
      }
    }
  }

  public static class Rate {
    /**
     * __typename and the custom-scalar id are required (false); label and price are optional
     * (true).
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("label", "label", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("price", "price", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String id;

    final @Nullable String label;

    final @Nullable String price;

    public Rate(@NotNull String __typename, @NotNull String id, @Nullable String label,
        @Nullable String price) {
      // Only __typename and id are checked, so a rate without a label or price is still built,
      // with those fields null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.label = label;
      this.price = price;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String id() {
      return this.id;
    }

    public @Nullable String label() {
      return this.label;
    }

    public @Nullable String price() {
      return this.price;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The cast is needed because writeCustom takes a CustomTypeField while the array is
          // typed as plain ResponseField; index 1 is the only entry built with forCustomType.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          writer.writeString($responseFields[2], label);
          writer.writeString($responseFields[3], price);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Rate> {
      @Override
      public Rate map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readCustomType converts the value with the adapter registered for CustomType.ID, the
        // reverse of the path the marshaller uses. The same cast on index 1 applies here.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String label = reader.readString($responseFields[2]);
        final String price = reader.readString($responseFields[3]);
        return new Rate(__typename, id, label, price);
      }
    }
  }
}
