/*
 * Builds a GraphQL mutation with no variables that runs the `createContract` field and reads back
 * the created object's tag and optional label. A client sends queryDocument, operationId and the
 * empty variables, then calls parse. parse lets SimpleOperationResponseParser run Data.Mapper,
 * which reads the optional createContract object and delegates its three fields to
 * CreateContract.Mapper. The marshallers rebuild the same JSON shape from these objects through
 * the same ResponseField tables, so table order, mapper reads and marshaller writes must all
 * agree.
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

import java.io.IOException;
import java.util.Collections;

import okio.BufferedSource;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CreateContractMutation implements Mutation<CreateContractMutation.Data, CreateContractMutation.Data, Operation.Variables> {
  /**
   * Returned by operationId(). It is a fixed constant, not derived from QUERY_DOCUMENT, so
   * changing the mutation text does not update it.
   */
  public static final String OPERATION_ID = "9c21102112b7f51d8bad9b651debc2a7d7c8e75b820b03b8eafd494259fa35db";

  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation CreateContract {\n"
        + "  createContract {\n"
        + "    __typename\n"
        + "    tag\n"
        + "    label\n"
        + "  }\n"
        + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "CreateContract";
    }
  };

  private final Operation.Variables variables;

  /**
   * The mutation takes no arguments, so variables is always the shared EMPTY_VARIABLES instance.
   */
  public CreateContractMutation() {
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
  public CreateContractMutation.Data wrapData(CreateContractMutation.Data data) {
    // Mutation data and wrapped data share one type, so the value is returned unchanged.
    return data;
  }

  @Override
  public Operation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<CreateContractMutation.Data> responseFieldMapper() {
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
  public @NotNull Response<CreateContractMutation.Data> parse(@NotNull final BufferedSource source,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Reads the full reply from source through responseFieldMapper, applying scalarTypeAdapters to
    // custom scalars.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public @NotNull Response<CreateContractMutation.Data> parse(@NotNull final BufferedSource source)
      throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  public static final class Builder {
    /**
     * Package-private, so outside code goes through CreateContractMutation.builder().
     */
    Builder() {
    }

    public CreateContractMutation build() {
      return new CreateContractMutation();
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Declared optional, so a null createContract in the reply yields Data with a null field.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forObject("createContract", "createContract", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nullable CreateContract createContract;

    public Data(@Nullable CreateContract createContract) {
      this.createContract = createContract;
    }

    public @Nullable CreateContract createContract() {
      return this.createContract;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null createContract is written as a null object, so its marshaller is never called
          // on null.
          writer.writeObject($responseFields[0], createContract != null ? createContract.marshaller() : null);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final CreateContract.Mapper createContractFieldMapper = new CreateContract.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The ObjectReader runs only for an actual object. A null field returns null without
        // reaching createContractFieldMapper.
        final CreateContract createContract = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<CreateContract>() {
          @Override
          public CreateContract read(ResponseReader reader) {
            return createContractFieldMapper.map(reader);
          }
        });
        return new Data(createContract);
      }
    }
  }

  public static class CreateContract {
    /**
     * The index order is shared by the mapper and the marshaller: 0 is __typename, 1 is tag, 2 is
     * label. tag is declared non-optional and label optional, matching the nullability of the
     * fields below.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("tag", "tag", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("label", "label", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String tag;

    final @Nullable String label;

    public CreateContract(@NotNull String __typename, @NotNull String tag, @Nullable String label) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // A null tag makes checkNotNull throw, so a reply missing tag cannot produce a
      // CreateContract. label is stored as given, null included.
      this.tag = Utils.checkNotNull(tag, "tag == null");
      this.label = label;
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

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], tag);
          // label may be null and is passed to the writer as is.
          writer.writeString($responseFields[2], label);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<CreateContract> {
      @Override
      public CreateContract map(ResponseReader reader) {
        // The reads follow the table order. The required checks happen afterwards, in the
        // constructor, not during reading.
        final String __typename = reader.readString($responseFields[0]);
        final String tag = reader.readString($responseFields[1]);
        final String label = reader.readString($responseFields[2]);
        return new CreateContract(__typename, tag, label);
      }
    }
  }
}
