/*
 * Describes the Settings GraphQL query. It takes no variables and returns a nullable list of
 * entries, each with a nullable key and a nullable value. Apollo takes the document and the shared
 * empty variables from the query object. parse runs Data.Mapper, which reads the list item by item
 * and maps each object with one shared Setting.Mapper. Data and Setting can also write themselves
 * back through marshallers that follow the same $responseFields order.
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

public final class SettingsQuery implements Query<SettingsQuery.Data, SettingsQuery.Data, Operation.Variables> {
  /**
   * Paired with QUERY_DOCUMENT below, so edit both together.
   */
  public static final String OPERATION_ID = "d93b4f037caa98a48102b7c52d1a1416bb54e186c5f0f14686b89c798d320142";

  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query Settings {\n"
        + "  settings {\n"
        + "    __typename\n"
        + "    key\n"
        + "    value\n"
        + "  }\n"
        + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "Settings";
    }
  };

  private final Operation.Variables variables;

  public SettingsQuery() {
    // Uses the shared empty variables because the query declares none.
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
  public SettingsQuery.Data wrapData(SettingsQuery.Data data) {
    return data;
  }

  @Override
  public Operation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<SettingsQuery.Data> responseFieldMapper() {
    // Returns a fresh mapper on each call, and that mapper owns its own Setting.Mapper.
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
  public @NotNull Response<SettingsQuery.Data> parse(@NotNull final BufferedSource source,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public @NotNull Response<SettingsQuery.Data> parse(@NotNull final BufferedSource source)
      throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  public static final class Builder {
    Builder() {
    }

    /**
     * The builder has no fields to set, so build() only calls the no-argument constructor.
     */
    public SettingsQuery build() {
      return new SettingsQuery();
    }
  }

  public static class Data implements Operation.Data {
    /**
     * settings is a nullable list field with no arguments. A null list in the reply leaves
     * settings null.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forList("settings", "settings", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nullable List<Setting> settings;

    public Data(@Nullable List<Setting> settings) {
      this.settings = settings;
    }

    public @Nullable List<Setting> settings() {
      return this.settings;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Each item is written at its own position, and a null item is written as a null object.
          writer.writeList($responseFields[0], settings, new ResponseWriter.ListWriter<Setting>() {
            @Override
            public void write(List<Setting> items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Setting item : items) {
                listItemWriter.writeObject(item != null ? item.marshaller() : null);
              }
            }
          });
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * One Setting.Mapper is reused for every element. It has no fields, so nothing carries over
       * from one item to the next.
       */
      final Setting.Mapper settingFieldMapper = new Setting.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        final List<Setting> settings = reader.readList($responseFields[0], new ResponseReader.ListReader<Setting>() {
          @Override
          public Setting read(ResponseReader.ListItemReader listItemReader) {
            // Each list element is read as an object and mapped through settingFieldMapper.
            return listItemReader.readObject(new ResponseReader.ObjectReader<Setting>() {
              @Override
              public Setting read(ResponseReader reader) {
                return settingFieldMapper.map(reader);
              }
            });
          }
        });
        return new Data(settings);
      }
    }
  }

  public static class Setting {
    /**
     * Mapper reads these three fields by index and marshaller writes them in the same order. Only
     * __typename is required, so an entry with a missing key or value still maps.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("key", "key", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("value", "value", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable String key;

    final @Nullable String value;

    public Setting(@NotNull String __typename, @Nullable String key, @Nullable String value) {
      // A reply entry without __typename fails here, while a null key or value is stored as null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.key = key;
      this.value = value;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable String key() {
      return this.key;
    }

    public @Nullable String value() {
      return this.value;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], key);
          writer.writeString($responseFields[2], value);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Setting> {
      @Override
      public Setting map(ResponseReader reader) {
        // The reads follow the index order of $responseFields, so adding a field means updating
        // the array, the constructor and both this method and marshaller.
        final String __typename = reader.readString($responseFields[0]);
        final String key = reader.readString($responseFields[1]);
        final String value = reader.readString($responseFields[2]);
        return new Setting(__typename, key, value);
      }
    }
  }
}
