/*
 * Describes the PaymentState GraphQL query, which takes no input and reads one paymentState object
 * holding two flags and a bankType string. The operation always carries Operation.EMPTY_VARIABLES,
 * so what a client sends does not vary between instances. parse passes the reply to Data.Mapper,
 * which maps the object with PaymentState.Mapper, or leaves paymentState null when the server
 * sends null. The marshaller() methods write the same shape back out.
 */
package com.renmedex.networking.queries.graphql;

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
import com.apollographql.apollo.api.internal.Utils;
import com.apollographql.apollo.internal.QueryDocumentMinifier;
import com.apollographql.apollo.response.ScalarTypeAdapters;

import java.io.IOException;
import java.util.Collections;

import okio.BufferedSource;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PaymentStateQuery implements Query<PaymentStateQuery.Data, PaymentStateQuery.Data, Operation.Variables> {
  /**
   * Returned by operationId() to name this exact document, so it has to stay in step with
   * QUERY_DOCUMENT.
   */
  public static final String OPERATION_ID = "a1a5698788726f087e58b1dabbaa99b455662ceb17bd8dd843531a35782ddf40";

  /**
   * The paymentState field takes no arguments, so its ResponseField below carries null where other
   * operations pass an argument map.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query PaymentState {\n"
        + "  paymentState {\n"
        + "    __typename\n"
        + "    hasPayment\n"
        + "    hasCreditCard\n"
        + "    bankType\n"
        + "  }\n"
        + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "PaymentState";
    }
  };

  private final Operation.Variables variables;

  public PaymentStateQuery() {
    // Always the shared empty variables instance, since the document declares no variables.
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
  public PaymentStateQuery.Data wrapData(PaymentStateQuery.Data data) {
    // Data serves as both the raw and the wrapped type, so the parsed value is returned unchanged.
    return data;
  }

  @Override
  public Operation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<PaymentStateQuery.Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  public static Builder builder() {
    // build() only calls the no-argument constructor, so builder().build() and new
    // PaymentStateQuery() behave the same.
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public @NotNull Response<PaymentStateQuery.Data> parse(@NotNull final BufferedSource source,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public @NotNull Response<PaymentStateQuery.Data> parse(@NotNull final BufferedSource source)
      throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  public static final class Builder {
    Builder() {
    }

    public PaymentStateQuery build() {
      return new PaymentStateQuery();
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Optional (true) root field with no arguments.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forObject("paymentState", "paymentState", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nullable PaymentState paymentState;

    public Data(@Nullable PaymentState paymentState) {
      this.paymentState = paymentState;
    }

    public @Nullable PaymentState paymentState() {
      return this.paymentState;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null paymentState is written as JSON null instead of calling a nested marshaller.
          writer.writeObject($responseFields[0], paymentState != null ? paymentState.marshaller() : null);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final PaymentState.Mapper paymentStateFieldMapper = new PaymentState.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject calls the inner reader only when the field holds an object; a null field
        // yields null.
        final PaymentState paymentState = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<PaymentState>() {
          @Override
          public PaymentState read(ResponseReader reader) {
            return paymentStateFieldMapper.map(reader);
          }
        });
        return new Data(paymentState);
      }
    }
  }

  public static class PaymentState {
    /**
     * Only __typename is required. The two flags and bankType are optional, which matches the
     * nullable fields below.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forBoolean("hasPayment", "hasPayment", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forBoolean("hasCreditCard", "hasCreditCard", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("bankType", "bankType", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Boxed so that a null or missing flag stays null instead of becoming false. Unboxing it
     * without a null check throws NullPointerException.
     */
    final @Nullable Boolean hasPayment;

    final @Nullable Boolean hasCreditCard;

    final @Nullable String bankType;

    public PaymentState(@NotNull String __typename, @Nullable Boolean hasPayment,
        @Nullable Boolean hasCreditCard, @Nullable String bankType) {
      // Only __typename is checked; null flags and a null bankType are stored as they are.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.hasPayment = hasPayment;
      this.hasCreditCard = hasCreditCard;
      this.bankType = bankType;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable Boolean hasPayment() {
      return this.hasPayment;
    }

    public @Nullable Boolean hasCreditCard() {
      return this.hasCreditCard;
    }

    public @Nullable String bankType() {
      return this.bankType;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The boxed flags are passed straight through, so null values go out as JSON null.
          writer.writeBoolean($responseFields[1], hasPayment);
          writer.writeBoolean($responseFields[2], hasCreditCard);
          writer.writeString($responseFields[3], bankType);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<PaymentState> {
      @Override
      public PaymentState map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readBoolean gives null for a null value, and the constructor keeps it unchanged.
        final Boolean hasPayment = reader.readBoolean($responseFields[1]);
        final Boolean hasCreditCard = reader.readBoolean($responseFields[2]);
        final String bankType = reader.readString($responseFields[3]);
        return new PaymentState(__typename, hasPayment, hasCreditCard, bankType);
      }
    }
  }
}
