/*
 * Describes the PaymentCards GraphQL query, which asks for the payment cards of one connector and
 * maps the reply into a list of PaymentCard values. The connector ID is the only input: it is
 * checked for null, stored in Variables and written as the ID custom scalar. The paymentCards
 * field then refers to it by variable name. On reply, parse hands the JSON to Data.Mapper, which
 * reads the list and maps every element with one shared PaymentCard.Mapper. Each data class also
 * has a marshaller() that writes it back in the same field layout.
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

public final class PaymentCardsQuery implements Query<PaymentCardsQuery.Data, PaymentCardsQuery.Data, PaymentCardsQuery.Variables> {
  /**
   * Returned by operationId() to name this exact document, so it has to stay in step with
   * QUERY_DOCUMENT.
   */
  public static final String OPERATION_ID = "8f93d2e483807ac1b70384134edd8fe1c31b62bd0fb2557cbb69c3fd28813a14";

  /**
   * Selects tag, label and tariffDescription for each card. Adding a field here also needs a
   * matching ResponseField, class field and mapper step in PaymentCard before it can be read.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query PaymentCards($connectorId: ID!) {\n"
        + "  paymentCards(connectorId: $connectorId) {\n"
        + "    __typename\n"
        + "    tag\n"
        + "    label\n"
        + "    tariffDescription\n"
        + "  }\n"
        + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "PaymentCards";
    }
  };

  private final PaymentCardsQuery.Variables variables;

  public PaymentCardsQuery(@NotNull String connectorId) {
    // A null connectorId throws NullPointerException here. Any non-null string, even an empty one,
    // is accepted.
    Utils.checkNotNull(connectorId, "connectorId == null");
    variables = new PaymentCardsQuery.Variables(connectorId);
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
  public PaymentCardsQuery.Data wrapData(PaymentCardsQuery.Data data) {
    // Data serves as both the raw and the wrapped type, so the parsed value is returned unchanged.
    return data;
  }

  @Override
  public PaymentCardsQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<PaymentCardsQuery.Data> responseFieldMapper() {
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
  public @NotNull Response<PaymentCardsQuery.Data> parse(@NotNull final BufferedSource source,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public @NotNull Response<PaymentCardsQuery.Data> parse(@NotNull final BufferedSource source)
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

    public PaymentCardsQuery build() {
      Utils.checkNotNull(connectorId, "connectorId == null");
      return new PaymentCardsQuery(connectorId);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final @NotNull String connectorId;

    /**
     * Name-keyed copy of the single input, used by valueMap(). It is filled only in the
     * constructor, and transient keeps it out of Java serialization.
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
      // Returns a read-only view of the map built in the constructor.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Written through CustomType.ID because the document declares $connectorId as ID!, so
          // any adapter registered for that scalar decides how the value appears in JSON.
          writer.writeCustom("connectorId", CustomType.ID, connectorId);
        }
      };
    }
  }

  /**
   * Root of the reply; paymentCards is null when the server sends null for the field.
   */
  public static class Data implements Operation.Data {
    /**
     * The list field is declared optional (true), and its connectorId argument is bound to the
     * variable of the same name.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forList("paymentCards", "paymentCards", new UnmodifiableMapBuilder<String, Object>(1)
          .put("connectorId", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "connectorId")
            .build())
          .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nullable List<PaymentCard> paymentCards;

    public Data(@Nullable List<PaymentCard> paymentCards) {
      this.paymentCards = paymentCards;
    }

    public @Nullable List<PaymentCard> paymentCards() {
      return this.paymentCards;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Each element goes through the list item writer, and a null element is written as JSON
          // null. For example, [card, null] stays two entries.
          writer.writeList($responseFields[0], paymentCards, new ResponseWriter.ListWriter<PaymentCard>() {
            @Override
            public void write(List<PaymentCard> items, ResponseWriter.ListItemWriter listItemWriter) {
              for (PaymentCard item : items) {
                listItemWriter.writeObject(item != null ? item.marshaller() : null);
              }
            }
          });
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final PaymentCard.Mapper paymentCardFieldMapper = new PaymentCard.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Every element is read as an object and mapped by the one shared paymentCardFieldMapper,
        // so the result keeps the reply's order and length.
        final List<PaymentCard> paymentCards = reader.readList($responseFields[0], new ResponseReader.ListReader<PaymentCard>() {
          @Override
          public PaymentCard read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<PaymentCard>() {
              @Override
              public PaymentCard read(ResponseReader reader) {
                return paymentCardFieldMapper.map(reader);
              }
            });
          }
        });
        return new Data(paymentCards);
      }
    }
  }

  public static class PaymentCard {
    /**
     * __typename and tag are required (false) while label and tariffDescription are optional
     * (true), and the constructor enforces the same split.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("tag", "tag", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("label", "label", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("tariffDescription", "tariffDescription", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String tag;

    final @Nullable String label;

    final @Nullable String tariffDescription;

    public PaymentCard(@NotNull String __typename, @NotNull String tag, @Nullable String label,
        @Nullable String tariffDescription) {
      // Only __typename and tag are checked, so a card without a label or tariff text is still
      // built, with those fields left null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.tag = Utils.checkNotNull(tag, "tag == null");
      this.label = label;
      this.tariffDescription = tariffDescription;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String tag() {
      return this.tag;
    }

    public @Nullable String label() {
      return this.label;
    }

    public @Nullable String tariffDescription() {
      return this.tariffDescription;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Each value is written through the entry at the same index in $responseFields, so these
          // indices must match the array above.
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], tag);
          writer.writeString($responseFields[2], label);
          writer.writeString($responseFields[3], tariffDescription);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<PaymentCard> {
      @Override
      public PaymentCard map(ResponseReader reader) {
        // A null __typename or tag makes mapping fail with NullPointerException, while null
        // optional fields pass through as null.
        final String __typename = reader.readString($responseFields[0]);
        final String tag = reader.readString($responseFields[1]);
        final String label = reader.readString($responseFields[2]);
        final String tariffDescription = reader.readString($responseFields[3]);
        return new PaymentCard(__typename, tag, label, tariffDescription);
      }
    }
  }
}
