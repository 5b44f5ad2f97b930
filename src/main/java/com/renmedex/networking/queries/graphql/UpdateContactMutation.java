/*
 * Builds and decodes one GraphQL mutation that sends a ContactProfile input object and reads back
 * the updated contact as a BaseContact fragment. The instance carries a Variables object holding
 * the profile, and the profile is serialized as a nested object through its own marshaller. On the
 * way back, SimpleOperationResponseParser runs Data.Mapper, which reads the updateContact object.
 * UpdateContact.Mapper then reads __typename itself and passes the same reader to
 * Fragments.Mapper, which delegates the contact fields to BaseContact.Mapper. Marshalling runs the
 * same chain in reverse, with the fragment's fields written into the same object as __typename.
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
import com.renmedex.networking.queries.graphql.fragment.BaseContact;
import com.renmedex.networking.queries.graphql.type.ContactProfile;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.BufferedSource;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UpdateContactMutation implements Mutation<UpdateContactMutation.Data, UpdateContactMutation.Data, UpdateContactMutation.Variables> {
  public static final String OPERATION_ID = "9f8b6664ef07890014233f22c561dbeed1e0e98dfa2faf6d8556d1b6cddd5ed8";

  /**
   * The query text carries its own copy of the BaseContact fragment after the mutation; it matches
   * BaseContact.FRAGMENT_DEFINITION, and the two must stay in step with the fields
   * BaseContact.Mapper reads, or the mapper will look for fields the server was never asked for.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation UpdateContact($profile: ContactProfile!) {\n"
        + "  updateContact(profile: $profile) {\n"
        + "    __typename\n"
        + "    ...BaseContact\n"
        + "  }\n"
        + "}\n"
        + "fragment BaseContact on Contact {\n"
        + "  __typename\n"
        + "  id\n"
        + "  email\n"
        + "  gender\n"
        + "  firstName\n"
        + "  name\n"
        + "  isCompany\n"
        + "  vat\n"
        + "  termsAndConditionsAccepted\n"
        + "  address {\n"
        + "    __typename\n"
        + "    street\n"
        + "    city\n"
        + "    zip\n"
        + "    country\n"
        + "  }\n"
        + "}"
  );

  /**
   * One shared instance that reports "UpdateContact", the name declared in the mutation text.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "UpdateContact";
    }
  };

  private final UpdateContactMutation.Variables variables;

  /**
   * The profile is declared ContactProfile! in the query, so a null is rejected here with "profile
   * == null".
   */
  public UpdateContactMutation(@NotNull ContactProfile profile) {
    Utils.checkNotNull(profile, "profile == null");
    variables = new UpdateContactMutation.Variables(profile);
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
   * Raw and wrapped data are the same type, so the parsed Data is returned unchanged.
   */
  @Override
  public UpdateContactMutation.Data wrapData(UpdateContactMutation.Data data) {
    return data;
  }

  @Override
  public UpdateContactMutation.Variables variables() {
    return variables;
  }

  /**
   * Each call creates a new Data.Mapper, which in turn creates its own chain of UpdateContact,
   * Fragments and BaseContact mappers.
   */
  @Override
  public ResponseFieldMapper<UpdateContactMutation.Data> responseFieldMapper() {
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
   * Decodes the response body using responseFieldMapper() and the given adapters, which the
   * fragment needs for its custom ID field.
   */
  @Override
  public @NotNull Response<UpdateContactMutation.Data> parse(@NotNull final BufferedSource source,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * Falls back to ScalarTypeAdapters.DEFAULT.
   */
  @Override
  public @NotNull Response<UpdateContactMutation.Data> parse(@NotNull final BufferedSource source)
      throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * The profile field starts null and the setter does not check it; only build() enforces that it
   * was set.
   */
  public static final class Builder {
    private @NotNull ContactProfile profile;

    Builder() {
    }

    public Builder profile(@NotNull ContactProfile profile) {
      this.profile = profile;
      return this;
    }

    public UpdateContactMutation build() {
      Utils.checkNotNull(profile, "profile == null");
      return new UpdateContactMutation(profile);
    }
  }

  /**
   * Holds the single input both as a field and in valueMap under the key "profile", matching the
   * $profile variable in the query.
   */
  public static final class Variables extends Operation.Variables {
    private final @NotNull ContactProfile profile;

    /**
     * transient keeps the map out of Java serialization; the map holds the ContactProfile object
     * itself, not a flattened form.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull ContactProfile profile) {
      this.profile = profile;
      this.valueMap.put("profile", profile);
    }

    public @NotNull ContactProfile profile() {
      return profile;
    }

    /**
     * A read-only view, so callers cannot change the variables after construction.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // profile is an input object, so it is written as a nested object built by
          // ContactProfile's own marshaller rather than as a scalar value.
          writer.writeObject("profile", profile.marshaller());
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The root field takes its one argument from the operation variable named profile; the true
     * flag marks updateContact optional, so Data may hold null.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forObject("updateContact", "updateContact", new UnmodifiableMapBuilder<String, Object>(1)
          .put("profile", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "profile")
            .build())
          .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nullable UpdateContact updateContact;

    public Data(@Nullable UpdateContact updateContact) {
      this.updateContact = updateContact;
    }

    public @Nullable UpdateContact updateContact() {
      return this.updateContact;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null updateContact is written with a null marshaller instead of calling marshaller()
          // on it.
          writer.writeObject($responseFields[0], updateContact != null ? updateContact.marshaller() : null);
        }
      };
    }

    /**
     * Reuses the one UpdateContact.Mapper in its field for every root object it maps.
     */
    public static final class Mapper implements ResponseFieldMapper<Data> {
      final UpdateContact.Mapper updateContactFieldMapper = new UpdateContact.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The ObjectReader gets a reader scoped to the updateContact object, which
        // UpdateContact.Mapper then shares with the fragment mapper.
        final UpdateContact updateContact = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<UpdateContact>() {
          @Override
          public UpdateContact read(ResponseReader reader) {
            return updateContactFieldMapper.map(reader);
          }
        });
        return new Data(updateContact);
      }
    }
  }

  /**
   * Wraps the updated contact: __typename is read directly, and the fragment's fields are held in
   * Fragments instead of being copied here.
   */
  public static class UpdateContact {
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Always non-null, as checked in the constructor; the contact data is reached through
     * fragments().baseContact().
     */
    final @NotNull Fragments fragments;

    public UpdateContact(@NotNull String __typename, @NotNull Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull Fragments fragments() {
      return this.fragments;
    }

    /**
     * Writes __typename first, then lets the fragment marshaller write into the same writer, so
     * the fragment's fields land in this object rather than in a nested one.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    /**
     * Keeps one Fragments.Mapper and uses it for every object it maps.
     */
    public static final class Mapper implements ResponseFieldMapper<UpdateContact> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public UpdateContact map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Reads from the same reader, not a nested one, because a fragment's fields sit at the
        // same level as __typename in the response.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new UpdateContact(__typename, fragments);
      }
    }

    /**
     * Groups the fragments spread into this selection; here there is only BaseContact, and it is
     * required.
     */
    public static class Fragments {
      final @NotNull BaseContact baseContact;

      public Fragments(@NotNull BaseContact baseContact) {
        this.baseContact = Utils.checkNotNull(baseContact, "baseContact == null");
      }

      public @NotNull BaseContact baseContact() {
        return this.baseContact;
      }

      /**
       * Writes BaseContact's fields through writeFragment so they merge into the enclosing object.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(baseContact.marshaller());
          }
        };
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * The type condition restricts the BaseContact fragment to objects whose type is Contact,
         * matching the "on Contact" clause of the fragment definition.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Arrays.asList(
            ResponseField.Condition.typeCondition(new String[] {"Contact"})
          ))
        };

        final BaseContact.Mapper baseContactFieldMapper = new BaseContact.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // The fragment's values are read by BaseContact.Mapper; if none are produced, the
          // Fragments constructor rejects the null with "baseContact == null".
          final BaseContact baseContact = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<BaseContact>() {
            @Override
            public BaseContact read(ResponseReader reader) {
              return baseContactFieldMapper.map(reader);
            }
          });
          return new Fragments(baseContact);
        }
      }
    }
  }
}
