/*
 * Builds a GraphQL query with no variables that fetches a list of additional registration field
 * descriptions. Each element carries a name, description, type, required and options value, all of
 * them as strings. parse passes the reply to SimpleOperationResponseParser, which runs
 * Data.Mapper: it reads the optional list and, for each element, hands an object reader to
 * AdditionalRegistrationField.Mapper. Data's marshaller walks the list the other way, writing each
 * element through that element's marshaller. Each ResponseField table fixes the index used by both
 * the mapper and the marshaller, so the two must keep the order of the query's selection.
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
import java.util.List;

import okio.BufferedSource;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GetAdditionalFieldsQuery implements Query<GetAdditionalFieldsQuery.Data, GetAdditionalFieldsQuery.Data, Operation.Variables> {
  /**
   * Returned by operationId(). It is a stored constant, not computed from QUERY_DOCUMENT, so edits
   * to the query text do not change it.
   */
  public static final String OPERATION_ID = "a85f3a5ad741bc74863059fd061d971d24f1ea3d2108c9033b06fc53c45b5d81";

  /**
   * All six element fields are scalars selected directly, with no fragment, so a single mapper
   * reads them off one object.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query GetAdditionalFields {\n"
        + "  additionalRegistrationFields {\n"
        + "    __typename\n"
        + "    name\n"
        + "    description\n"
        + "    type\n"
        + "    required\n"
        + "    options\n"
        + "  }\n"
        + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetAdditionalFields";
    }
  };

  private final Operation.Variables variables;

  public GetAdditionalFieldsQuery() {
    // The query declares no arguments, so every instance shares EMPTY_VARIABLES.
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
  public GetAdditionalFieldsQuery.Data wrapData(GetAdditionalFieldsQuery.Data data) {
    // Data and wrapped data are the same type, so the value is returned as given.
    return data;
  }

  @Override
  public Operation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<GetAdditionalFieldsQuery.Data> responseFieldMapper() {
    // A fresh Data.Mapper is built per call, together with its element mapper.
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
  public @NotNull Response<GetAdditionalFieldsQuery.Data> parse(@NotNull final BufferedSource source,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Parses the full reply from source with this operation's mapper, using scalarTypeAdapters for
    // custom scalars.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public @NotNull Response<GetAdditionalFieldsQuery.Data> parse(@NotNull final BufferedSource source)
      throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  public static final class Builder {
    /**
     * Package-private, so callers outside the package use GetAdditionalFieldsQuery.builder().
     */
    Builder() {
    }

    public GetAdditionalFieldsQuery build() {
      return new GetAdditionalFieldsQuery();
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Declared optional, so the list itself may be null. The marshaller below also treats
     * individual elements as possibly null.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forList("additionalRegistrationFields", "additionalRegistrationFields", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the server sends null for the list. An empty array gives an empty list rather than
     * null.
     */
    final @Nullable List<AdditionalRegistrationField> additionalRegistrationFields;

    public Data(@Nullable List<AdditionalRegistrationField> additionalRegistrationFields) {
      this.additionalRegistrationFields = additionalRegistrationFields;
    }

    public @Nullable List<AdditionalRegistrationField> additionalRegistrationFields() {
      return this.additionalRegistrationFields;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // writeList hands the items to this ListWriter, which writes each element as an object.
          writer.writeList($responseFields[0], additionalRegistrationFields, new ResponseWriter.ListWriter<AdditionalRegistrationField>() {
            @Override
            public void write(List<AdditionalRegistrationField> items, ResponseWriter.ListItemWriter listItemWriter) {
              // Items are written in list order, so element i of the list becomes element i of the
              // written array.
              for (AdditionalRegistrationField item : items) {
                // A null element is written as a null object instead of calling marshaller() on
                // it.
                listItemWriter.writeObject(item != null ? item.marshaller() : null);
              }
            }
          });
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final AdditionalRegistrationField.Mapper additionalRegistrationFieldFieldMapper = new AdditionalRegistrationField.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readList calls this ListReader once for each array element, in order. Example: a reply
        // array of two element objects yields a two-item list, with each item built by the same
        // shared element mapper.
        final List<AdditionalRegistrationField> additionalRegistrationFields = reader.readList($responseFields[0], new ResponseReader.ListReader<AdditionalRegistrationField>() {
          @Override
          public AdditionalRegistrationField read(ResponseReader.ListItemReader listItemReader) {
            // For a null array element, readObject returns null without running the mapper, so
            // that position in the list holds null.
            return listItemReader.readObject(new ResponseReader.ObjectReader<AdditionalRegistrationField>() {
              @Override
              public AdditionalRegistrationField read(ResponseReader reader) {
                return additionalRegistrationFieldFieldMapper.map(reader);
              }
            });
          }
        });
        return new Data(additionalRegistrationFields);
      }
    }
  }

  public static class AdditionalRegistrationField {
    /**
     * Only __typename is declared non-optional; the other five entries accept null. Indexes 0 to 5
     * are the order used by both map and marshal.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("description", "description", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("type", "type", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("required", "required", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("options", "options", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable String name;

    final @Nullable String description;

    final @Nullable String type;

    /**
     * The required value arrives and is kept as a String, not a Boolean; no conversion happens in
     * this class.
     */
    final @Nullable String required;

    /**
     * options is likewise carried as one String, with no splitting or parsing here.
     */
    final @Nullable String options;

    public AdditionalRegistrationField(@NotNull String __typename, @Nullable String name,
        @Nullable String description, @Nullable String type, @Nullable String required,
        @Nullable String options) {
      // Only __typename is checked. The other five values are stored exactly as given, null
      // included.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.name = name;
      this.description = description;
      this.type = type;
      this.required = required;
      this.options = options;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable String name() {
      return this.name;
    }

    public @Nullable String description() {
      return this.description;
    }

    public @Nullable String type() {
      return this.type;
    }

    public @Nullable String required() {
      return this.required;
    }

    public @Nullable String options() {
      return this.options;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes entries 0 through 5 in table order, matching the mapper's reads.
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], name);
          writer.writeString($responseFields[2], description);
          writer.writeString($responseFields[3], type);
          writer.writeString($responseFields[4], required);
          writer.writeString($responseFields[5], options);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<AdditionalRegistrationField> {
      @Override
      public AdditionalRegistrationField map(ResponseReader reader) {
        // Each readString uses the table entry with the same index as the marshaller's write, so
        // reordering one side without the other would shift values into the wrong fields.
        final String __typename = reader.readString($responseFields[0]);
        final String name = reader.readString($responseFields[1]);
        final String description = reader.readString($responseFields[2]);
        final String type = reader.readString($responseFields[3]);
        final String required = reader.readString($responseFields[4]);
        final String options = reader.readString($responseFields[5]);
        return new AdditionalRegistrationField(__typename, name, description, type, required, options);
      }
    }
  }
}
