/*
 * Models the Connector fragment of a GraphQL response as an immutable value object with two nested
 * value types: one for the status selection and one for the connectorType selection. Each Mapper
 * reads fields from a ResponseReader in the order of its class's $responseFields array and builds
 * the object, passing nested objects to the nested Mappers. Each marshaller writes the same fields
 * back through a ResponseWriter, indexed the same way. All three classes follow one pattern:
 * constructor non-null checks on __typename, and on id where present; null-safe equals over every
 * field; and toString and hashCode computed lazily and cached in volatile fields.
 */
package com.renmedex.networking.queries.graphql.fragment;

import com.apollographql.apollo.api.GraphqlFragment;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;
import com.renmedex.networking.queries.graphql.type.CustomType;
import com.renmedex.networking.queries.graphql.type.SimpleConnectorStatus;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BaseConnector implements GraphqlFragment {
  /**
   * The selection set in this text must list the same fields, with the same nesting, as the
   * $responseFields arrays below. Adding a field means editing this text, the matching array, the
   * constructor, marshal, map, equals, hashCode and toString together.
   */
  public static final String FRAGMENT_DEFINITION =
      "fragment BaseConnector on Connector {\n"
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
          + "}";

  /**
   * Array position is the contract. Both marshal and Mapper.map address entries by index, from 0
   * for __typename through 6 for sortOrder, so reordering entries without updating both breaks
   * reading and writing. Only __typename and id are declared non-optional. Entry 1 is built with
   * forCustomType, so it is a CustomTypeField and must be cast as one wherever it is used.
   */
  final static ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null,false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("label", "label", null,true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("evseId", "evseId", null,true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("status", "status", null,true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("connectorType", "connectorType", null,true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("sortOrder", "sortOrder", null,true, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * Names the single GraphQL type this fragment applies to. The list is wrapped read-only, so
   * callers cannot change it.
   */
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(new String[]{"Connector"}));

  final String __typename;

  final String id;

  final String label;

  final String evseId;

  final Status status;

  final ConnectorType connectorType;

  final String sortOrder;

  /**
   * Cached result of toString, null until the first call. Transient excludes the cache from Java
   * serialization, and volatile publishes the cached string to other threads.
   */
  private transient volatile String $toString;

  private transient volatile int $hashCode;

  /**
   * Set only after $hashCode has been written. Because both fields are volatile, a thread that
   * reads true here also sees the finished hash. A thread that reads false simply recomputes,
   * which yields the same value because every field is final.
   */
  private transient volatile boolean $hashCodeMemoized;

  public BaseConnector(@NotNull String __typename, @NotNull String id, @Nullable String label,
      @Nullable String evseId, @Nullable Status status, @Nullable ConnectorType connectorType,
      @Nullable String sortOrder) {
    // A null __typename or id throws immediately with the given message. This is how a response
    // missing either value shows up when Mapper.map calls this constructor. The other five fields
    // accept null.
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.id = Utils.checkNotNull(id, "id == null");
    this.label = label;
    this.evseId = evseId;
    this.status = status;
    this.connectorType = connectorType;
    this.sortOrder = sortOrder;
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

  public @Nullable String evseId() {
    return this.evseId;
  }

  public @Nullable Status status() {
    return this.status;
  }

  public @Nullable ConnectorType connectorType() {
    return this.connectorType;
  }

  public @Nullable String sortOrder() {
    return this.sortOrder;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        // The id goes through the custom-type write path because its field is declared as
        // CustomType.ID. The cast matches entry 1 having been built with forCustomType.
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
        writer.writeString($responseFields[2], label);
        writer.writeString($responseFields[3], evseId);
        // Each nested object is written by handing over its own marshaller, or null when the field
        // is absent. The nested fields are therefore written using the nested class's own
        // $responseFields indices.
        writer.writeObject($responseFields[4], status != null ? status.marshaller() : null);
        writer.writeObject($responseFields[5], connectorType != null ? connectorType.marshaller() : null);
        writer.writeString($responseFields[6], sortOrder);
      }
    };
  }

  @Override
  public String toString() {
    // Two threads may both build the string at once. Because the fields are final, both results
    // are equal, and either one may end up cached.
    if ($toString == null) {
      $toString = "BaseConnector{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "label=" + label + ", "
          + "evseId=" + evseId + ", "
          + "status=" + status + ", "
          + "connectorType=" + connectorType + ", "
          + "sortOrder=" + sortOrder
          + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BaseConnector) {
      BaseConnector that = (BaseConnector) o;
      // __typename and id are compared directly because the constructor guarantees they are
      // non-null. Each optional field counts as equal when both sides are null or when equals
      // holds. Nested Status and ConnectorType values are compared by their own field-wise equals.
      return this.__typename.equals(that.__typename)
       && this.id.equals(that.id)
       && (this.label == null ? that.label == null : this.label.equals(that.label))
       && (this.evseId == null ? that.evseId == null : this.evseId.equals(that.evseId))
       && (this.status == null ? that.status == null : this.status.equals(that.status))
       && (this.connectorType == null ? that.connectorType == null : this.connectorType.equals(that.connectorType))
       && (this.sortOrder == null ? that.sortOrder == null : this.sortOrder.equals(that.sortOrder));
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      // Each step multiplies h by 1000003 and then XORs in one field's hash, in the same field
      // order as equals, so equal objects hash equally. A null field XORs in 0, so only the
      // multiply changes h. For example, after __typename and id, a null label turns h into h *
      // 1000003, with int overflow wrapping silently.
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= id.hashCode();
      h *= 1000003;
      h ^= (label == null) ? 0 : label.hashCode();
      h *= 1000003;
      h ^= (evseId == null) ? 0 : evseId.hashCode();
      h *= 1000003;
      h ^= (status == null) ? 0 : status.hashCode();
      h *= 1000003;
      h ^= (connectorType == null) ? 0 : connectorType.hashCode();
      h *= 1000003;
      h ^= (sortOrder == null) ? 0 : sortOrder.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Mapper implements ResponseFieldMapper<BaseConnector> {
    /**
     * The nested mappers are created once per Mapper and reused for every map call. Neither holds
     * any fields, so reuse carries no data from one response to the next.
     */
    final Status.Mapper statusFieldMapper = new Status.Mapper();

    final ConnectorType.Mapper connectorTypeFieldMapper = new ConnectorType.Mapper();

    @Override
    public BaseConnector map(ResponseReader reader) {
      // Reads use the same $responseFields indices as marshal. If __typename or id comes back null
      // here, the constructor throws rather than returning a partial object.
      final String __typename = reader.readString($responseFields[0]);
      final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
      final String label = reader.readString($responseFields[2]);
      final String evseId = reader.readString($responseFields[3]);
      // readObject passes a reader for the nested object to this callback, which hands it to the
      // shared Status mapper. The connectorType read below works the same way with its own mapper.
      final Status status = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<Status>() {
        @Override
        public Status read(ResponseReader reader) {
          return statusFieldMapper.map(reader);
        }
      });
      final ConnectorType connectorType = reader.readObject($responseFields[5], new ResponseReader.ObjectReader<ConnectorType>() {
        @Override
        public ConnectorType read(ResponseReader reader) {
          return connectorTypeFieldMapper.map(reader);
        }
      });
      final String sortOrder = reader.readString($responseFields[6]);
      return new BaseConnector(__typename, id, label, evseId, status, connectorType, sortOrder);
    }
  }

  /**
   * Holds the nested status selection: the GraphQL typename plus an optional SimpleConnectorStatus
   * value.
   */
  public static class Status {
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null,false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("simple", "simple", null,true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final SimpleConnectorStatus simple;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Status(@NotNull String __typename, @Nullable SimpleConnectorStatus simple) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.simple = simple;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable SimpleConnectorStatus simple() {
      return this.simple;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The enum is written as its raw string, or as null when absent. This mirrors Mapper,
          // which reads the value back as a string.
          writer.writeString($responseFields[1], simple != null ? simple.rawValue() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Status{"
          + "__typename=" + __typename + ", "
          + "simple=" + simple
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Status) {
        Status that = (Status) o;
        // __typename is non-null by construction; simple is compared null-safely.
        return this.__typename.equals(that.__typename)
         && (this.simple == null ? that.simple == null : this.simple.equals(that.simple));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (simple == null) ? 0 : simple.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Status> {
      @Override
      public Status map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final SimpleConnectorStatus simple;
        // The status arrives as a string and is converted to SimpleConnectorStatus only when
        // present. A missing value therefore stays null and never reaches safeValueOf.
        String _simple = reader.readString($responseFields[1]);
        simple = _simple != null ? SimpleConnectorStatus.safeValueOf(_simple) : null;
        return new Status(__typename, simple);
      }
    }
  }

  /**
   * Holds the nested connectorType selection. Only __typename and id are required, matching the
   * non-optional entries in its $responseFields.
   */
  public static class ConnectorType {
    /**
     * Indices 0 to 5 are used by both marshal and Mapper.map below. They are separate from the
     * outer class's array of the same name, whose indices differ.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null,false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("label", "label", null,true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("chargePointType", "chargePointType", null,true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forDouble("maxPowerRating", "maxPowerRating", null,true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("plugType", "plugType", null,true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String id;

    final String label;

    final String chargePointType;

    /**
     * Boxed so the rating can be null when the response omits it, which a primitive double could
     * not represent.
     */
    final Double maxPowerRating;

    final String plugType;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public ConnectorType(@NotNull String __typename, @NotNull String id, @Nullable String label,
        @Nullable String chargePointType, @Nullable Double maxPowerRating,
        @Nullable String plugType) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.label = label;
      this.chargePointType = chargePointType;
      this.maxPowerRating = maxPowerRating;
      this.plugType = plugType;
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

    public @Nullable String chargePointType() {
      return this.chargePointType;
    }

    public @Nullable Double maxPowerRating() {
      return this.maxPowerRating;
    }

    public @Nullable String plugType() {
      return this.plugType;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          writer.writeString($responseFields[2], label);
          writer.writeString($responseFields[3], chargePointType);
          // Passes the boxed value through unchanged, so an absent rating is written as null.
          writer.writeDouble($responseFields[4], maxPowerRating);
          writer.writeString($responseFields[5], plugType);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "ConnectorType{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "label=" + label + ", "
          + "chargePointType=" + chargePointType + ", "
          + "maxPowerRating=" + maxPowerRating + ", "
          + "plugType=" + plugType
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ConnectorType) {
        ConnectorType that = (ConnectorType) o;
        // maxPowerRating is compared with Double.equals, so two NaN ratings compare equal while
        // 0.0 and -0.0 do not. This stays consistent with the Double.hashCode used in hashCode
        // below.
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && (this.label == null ? that.label == null : this.label.equals(that.label))
         && (this.chargePointType == null ? that.chargePointType == null : this.chargePointType.equals(that.chargePointType))
         && (this.maxPowerRating == null ? that.maxPowerRating == null : this.maxPowerRating.equals(that.maxPowerRating))
         && (this.plugType == null ? that.plugType == null : this.plugType.equals(that.plugType));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= (label == null) ? 0 : label.hashCode();
        h *= 1000003;
        h ^= (chargePointType == null) ? 0 : chargePointType.hashCode();
        h *= 1000003;
        h ^= (maxPowerRating == null) ? 0 : maxPowerRating.hashCode();
        h *= 1000003;
        h ^= (plugType == null) ? 0 : plugType.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<ConnectorType> {
      @Override
      public ConnectorType map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String label = reader.readString($responseFields[2]);
        final String chargePointType = reader.readString($responseFields[3]);
        // readDouble yields a boxed Double, so an absent rating reaches the constructor as null.
        final Double maxPowerRating = reader.readDouble($responseFields[4]);
        final String plugType = reader.readString($responseFields[5]);
        return new ConnectorType(__typename, id, label, chargePointType, maxPowerRating, plugType);
      }
    }
  }
}
