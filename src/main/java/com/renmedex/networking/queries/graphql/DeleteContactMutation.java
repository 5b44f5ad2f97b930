/*
 * Builds a GraphQL mutation with no variables whose only field, `deleteContact`, returns a bare
 * Boolean scalar with no selection set. parse passes the reply to SimpleOperationResponseParser,
 * which runs Data.Mapper to read that single value. Data's marshaller writes the value back under
 * the same ResponseField. There is no nested object type, so Data holds the scalar directly.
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
import com.apollographql.apollo.internal.QueryDocumentMinifier;
import com.apollographql.apollo.response.ScalarTypeAdapters;

import java.io.IOException;
import java.util.Collections;

import okio.BufferedSource;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DeleteContactMutation implements Mutation<DeleteContactMutation.Data, DeleteContactMutation.Data, Operation.Variables> {
  /**
   * Returned by operationId(). It is a fixed constant, not computed from QUERY_DOCUMENT.
   */
  public static final String OPERATION_ID = "bb298a4cbd5a1823f6d25c434a58434069e0aa8090e47df9b6516cda71880ed8";

  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation DeleteContact {\n"
        + "  deleteContact\n"
        + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "DeleteContact";
    }
  };

  private final Operation.Variables variables;

  public DeleteContactMutation() {
    // No arguments are declared, so the shared EMPTY_VARIABLES instance is used.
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
  public DeleteContactMutation.Data wrapData(DeleteContactMutation.Data data) {
    return data;
  }

  @Override
  public Operation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<DeleteContactMutation.Data> responseFieldMapper() {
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
  public @NotNull Response<DeleteContactMutation.Data> parse(@NotNull final BufferedSource source,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Reads the reply from source and maps it with Data.Mapper, using scalarTypeAdapters for
    // custom scalars.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public @NotNull Response<DeleteContactMutation.Data> parse(@NotNull final BufferedSource source)
      throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  public static final class Builder {
    Builder() {
    }

    public DeleteContactMutation build() {
      return new DeleteContactMutation();
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Declared optional, so the reply may carry true, false or null, and each of these reaches
     * Data unchanged.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forBoolean("deleteContact", "deleteContact", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Boxed Boolean, so a null result stays distinct from false; callers must handle null before
     * unboxing.
     */
    final @Nullable Boolean deleteContact;

    public Data(@Nullable Boolean deleteContact) {
      this.deleteContact = deleteContact;
    }

    public @Nullable Boolean deleteContact() {
      return this.deleteContact;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // The boxed value is passed straight through, so a null result is written without being
          // unboxed.
          writer.writeBoolean($responseFields[0], deleteContact);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      @Override
      public Data map(ResponseReader reader) {
        // readBoolean returns the boxed value. A JSON null gives a null deleteContact, not false.
        final Boolean deleteContact = reader.readBoolean($responseFields[0]);
        return new Data(deleteContact);
      }
    }
  }
}
