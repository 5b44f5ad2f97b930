/*
 * Describes a GraphQL query that fetches one connector by its EVSE id, for an Apollo client to
 * send and parse. The constructor checks that the id is non-null and holds it in Variables, whose
 * marshaller writes it under the $evseId name the document declares. parse runs Data.Mapper, which
 * reads the optional connectorByEvseId object. That object's Mapper reads __typename, stationId
 * and displayHint, then passes the same reader to Fragments.Mapper for the BaseConnector fields.
 * The marshallers write the same fields back in the same order.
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
import com.renmedex.networking.queries.graphql.fragment.BaseConnector;
import com.renmedex.networking.queries.graphql.type.CustomType;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.BufferedSource;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The Variables type is this class's own because the query takes one argument; raw and wrapped
 * data are both Data.
 */
public final class ConnectorByEvseIdQuery implements Query<ConnectorByEvseIdQuery.Data, ConnectorByEvseIdQuery.Data, ConnectorByEvseIdQuery.Variables> {
  /**
   * A fixed identifier that operationId() returns along with the document text.
   */
  public static final String OPERATION_ID = "0b88c0f4b98613f83999cc37d2ba64ec734bade64ba2d8b2780b830e83af2537";

  /**
   * $evseId is declared String!, so the server rejects a request without it. stationId and
   * displayHint are selected beside the BaseConnector spread, not inside it.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query ConnectorByEvseId($evseId: String!) {\n"
        + "  connectorByEvseId(evseId: $evseId) {\n"
        + "    __typename\n"
        + "    ...BaseConnector\n"
        + "    stationId\n"
        + "    displayHint\n"
        + "  }\n"
        + "}\n"
        + "fragment BaseConnector on Connector {\n"
        + "  __typename\n"
        + "  id\n"
        + "  label\n"
        + "  evseId\n"
        + "  status {\n"
        + "    __typename\n"
        + "    simple\n"
        + "  }\n"
        + "  connectorType {\n"
        + "    __typename\n"
        + "    id\n"
        + "    label\n"
        + "    chargePointType\n"
        + "    maxPowerRating\n"
        + "    plugType\n"
        + "  }\n"
        + "  sortOrder\n"
        + "}"
  );

  /**
   * Matches the operation name in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "ConnectorByEvseId";
    }
  };

  private final ConnectorByEvseIdQuery.Variables variables;

  /**
   * Both this public constructor and Builder.build() check evseId, so neither path yields a query
   * with a null id.
   */
  public ConnectorByEvseIdQuery(@NotNull String evseId) {
    Utils.checkNotNull(evseId, "evseId == null");
    variables = new ConnectorByEvseIdQuery.Variables(evseId);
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
  public ConnectorByEvseIdQuery.Data wrapData(ConnectorByEvseIdQuery.Data data) {
    return data;
  }

  @Override
  public ConnectorByEvseIdQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<ConnectorByEvseIdQuery.Data> responseFieldMapper() {
    // Returns a fresh mapper for each call, with its nested mappers created as fields.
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
  public @NotNull Response<ConnectorByEvseIdQuery.Data> parse(@NotNull final BufferedSource source,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Maps the response body with responseFieldMapper(), using the given scalar adapters.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public @NotNull Response<ConnectorByEvseIdQuery.Data> parse(@NotNull final BufferedSource source)
      throws IOException {
    // Uses ScalarTypeAdapters.DEFAULT when no adapters are given.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  public static final class Builder {
    /**
     * Starts null despite the annotation. build() catches that, so builder().build() without
     * evseId throws a NullPointerException with the message evseId == null.
     */
    private @NotNull String evseId;

    Builder() {
    }

    public Builder evseId(@NotNull String evseId) {
      this.evseId = evseId;
      // Returns this so calls can chain, for example builder().evseId(id).build().
      return this;
    }

    public ConnectorByEvseIdQuery build() {
      Utils.checkNotNull(evseId, "evseId == null");
      return new ConnectorByEvseIdQuery(evseId);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final @NotNull String evseId;

    /**
     * LinkedHashMap keeps insertion order. transient keeps the map out of Java serialization,
     * leaving evseId as the serialized state.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull String evseId) {
      this.evseId = evseId;
      // The map key must equal the variable name in the document, evseId.
      this.valueMap.put("evseId", evseId);
    }

    public @NotNull String evseId() {
      return evseId;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns an unmodifiable view, so callers can read the variables but not change them.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes the variable under the same name as its key in valueMap.
          writer.writeString("evseId", evseId);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The argument map binds the field's evseId argument to the $evseId variable, with kind
     * Variable and variableName evseId. The optional flag true lets a null result become a Data
     * with a null field.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forObject("connectorByEvseId", "connectorByEvseId", new UnmodifiableMapBuilder<String, Object>(1)
          .put("evseId", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "evseId")
            .build())
          .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the server returned null for the field.
     */
    final @Nullable ConnectorByEvseId connectorByEvseId;

    public Data(@Nullable ConnectorByEvseId connectorByEvseId) {
      this.connectorByEvseId = connectorByEvseId;
    }

    public @Nullable ConnectorByEvseId connectorByEvseId() {
      return this.connectorByEvseId;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes null when there is no connector, matching what the mapper reads.
          writer.writeObject($responseFields[0], connectorByEvseId != null ? connectorByEvseId.marshaller() : null);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final ConnectorByEvseId.Mapper connectorByEvseIdFieldMapper = new ConnectorByEvseId.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The same nested mapper instance serves every read made by this Data.Mapper.
        final ConnectorByEvseId connectorByEvseId = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<ConnectorByEvseId>() {
          @Override
          public ConnectorByEvseId read(ResponseReader reader) {
            return connectorByEvseIdFieldMapper.map(reader);
          }
        });
        return new Data(connectorByEvseId);
      }
    }
  }

  public static class ConnectorByEvseId {
    /**
     * Index 1 is typed as the ID custom scalar, so its value passes through the scalar adapters.
     * Indexes 0 to 2 are read and written in this order.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("stationId", "stationId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("displayHint", "displayHint", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Marked optional in $responseFields, so a missing or null station id parses as null.
     */
    final @Nullable String stationId;

    /**
     * Left as the raw string from the server.
     */
    final @Nullable String displayHint;

    final @NotNull Fragments fragments;

    public ConnectorByEvseId(@NotNull String __typename, @Nullable String stationId,
        @Nullable String displayHint, @NotNull Fragments fragments) {
      // Only __typename and fragments are required: a null in either throws a
      // NullPointerException, while a null stationId or displayHint is kept.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.stationId = stationId;
      this.displayHint = displayHint;
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable String stationId() {
      return this.stationId;
    }

    public @Nullable String displayHint() {
      return this.displayHint;
    }

    public @NotNull Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The cast is needed because writeCustom takes a CustomTypeField, which forCustomType
          // created.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], stationId);
          writer.writeString($responseFields[2], displayHint);
          // Fragment fields are written last into the same writer, after this object's own three
          // fields.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<ConnectorByEvseId> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public ConnectorByEvseId map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readCustomType converts the ID value through the scalar adapter for CustomType.ID,
        // yielding the String this class stores.
        final String stationId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String displayHint = reader.readString($responseFields[2]);
        // The fragment is read from the same reader because its fields sit at this object's level,
        // not in a nested object.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new ConnectorByEvseId(__typename, stationId, displayHint, fragments);
      }
    }

    /**
     * Holds the selection's fragment spreads; here that is only BaseConnector.
     */
    public static class Fragments {
      final @NotNull BaseConnector baseConnector;

      public Fragments(@NotNull BaseConnector baseConnector) {
        this.baseConnector = Utils.checkNotNull(baseConnector, "baseConnector == null");
      }

      public @NotNull BaseConnector baseConnector() {
        return this.baseConnector;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // Adds BaseConnector's fields to the current object instead of nesting them.
            writer.writeFragment(baseConnector.marshaller());
          }
        };
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * The type condition limits the spread to objects whose __typename is Connector.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Arrays.asList(
            ResponseField.Condition.typeCondition(new String[] {"Connector"})
          ))
        };

        final BaseConnector.Mapper baseConnectorFieldMapper = new BaseConnector.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // A null from readFragment makes the checkNotNull in the Fragments constructor throw,
          // which fails the whole connector read.
          final BaseConnector baseConnector = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<BaseConnector>() {
            @Override
            public BaseConnector read(ResponseReader reader) {
              return baseConnectorFieldMapper.map(reader);
            }
          });
          return new Fragments(baseConnector);
        }
      }
    }
  }
}
