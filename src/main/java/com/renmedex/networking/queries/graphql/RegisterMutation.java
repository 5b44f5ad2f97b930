/*
 * Describes one GraphQL mutation for the Apollo runtime. It holds the request text, the two
 * variables the request sends, and the mapping from the JSON reply into typed objects. A caller
 * builds an instance with Builder or the constructor, which wraps the inputs in Variables. Apollo
 * serializes those inputs through Variables.marshaller. When the reply arrives, parse passes the
 * stream to SimpleOperationResponseParser, which runs Data.Mapper and then RegisterContact.Mapper.
 * Each type's mapper and marshaller share its $responseFields array, so they read and write the
 * same field order by index.
 */
package com.renmedex.networking.queries.graphql;

import com.apollographql.apollo.api.Input;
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
import com.renmedex.networking.queries.graphql.type.AdditionalRegistrationFieldInput;
import com.renmedex.networking.queries.graphql.type.CustomType;
import com.renmedex.networking.queries.graphql.type.RegisteringContactProfile;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.BufferedSource;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RegisterMutation implements Mutation<RegisterMutation.Data, RegisterMutation.Data, RegisterMutation.Variables> {
  /**
   * Identifier returned by operationId(). It is paired with QUERY_DOCUMENT, so changing one
   * without the other leaves them out of step.
   */
  public static final String OPERATION_ID = "0768a102208f53bbcce69d640e17cc3f324ac330e1d1efa7ca6036ae1c74627a";

  /**
   * Minified once when the class loads. The variable names here must match the keys that Variables
   * writes, arguments and additionalRegistrationFieldInput. The selected fields must match
   * RegisterContact.$responseFields.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation Register($arguments: RegisteringContactProfile!, $additionalRegistrationFieldInput: [AdditionalRegistrationFieldInput]) {\n"
        + "  registerContact(arguments: $arguments, additionalRegistrationFieldInput: $additionalRegistrationFieldInput) {\n"
        + "    __typename\n"
        + "    id\n"
        + "    email\n"
        + "  }\n"
        + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "Register";
    }
  };

  private final RegisterMutation.Variables variables;

  /**
   * Rejects a null profile or a null Input wrapper. An absent Input is accepted and means the list
   * variable is left out of the request entirely.
   */
  public RegisterMutation(@NotNull RegisteringContactProfile arguments, @NotNull Input<List<AdditionalRegistrationFieldInput>> additionalRegistrationFieldInput) {
    Utils.checkNotNull(arguments, "arguments == null");
    Utils.checkNotNull(additionalRegistrationFieldInput, "additionalRegistrationFieldInput == null");
    variables = new RegisterMutation.Variables(arguments, additionalRegistrationFieldInput);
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
   * The parsed type and the wrapped type are the same here, so the data passes through unchanged.
   */
  @Override
  public RegisterMutation.Data wrapData(RegisterMutation.Data data) {
    return data;
  }

  @Override
  public RegisterMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<RegisterMutation.Data> responseFieldMapper() {
    // Returns a fresh mapper on each call, and that mapper owns its own nested
    // RegisterContact.Mapper.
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
  public @NotNull Response<RegisterMutation.Data> parse(@NotNull final BufferedSource source,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Reads the JSON body from source and maps its data through responseFieldMapper().
    // scalarTypeAdapters converts custom scalars such as the contact's ID.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public @NotNull Response<RegisterMutation.Data> parse(@NotNull final BufferedSource source)
      throws IOException {
    // Uses Apollo's default scalar adapters.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  public static final class Builder {
    /**
     * Stays null until arguments() is called, and build() rejects it if it is still null.
     */
    private @NotNull RegisteringContactProfile arguments;

    /**
     * Starts as absent, so if neither setter is called the variable is omitted rather than sent as
     * null.
     */
    private Input<List<AdditionalRegistrationFieldInput>> additionalRegistrationFieldInput = Input.absent();

    Builder() {
    }

    public Builder arguments(@NotNull RegisteringContactProfile arguments) {
      this.arguments = arguments;
      return this;
    }

    /**
     * Input.fromNullable marks the value as defined even when it is null. Passing null therefore
     * sends an explicit null, unlike the absent default.
     */
    public Builder additionalRegistrationFieldInput(@Nullable List<AdditionalRegistrationFieldInput> additionalRegistrationFieldInput) {
      this.additionalRegistrationFieldInput = Input.fromNullable(additionalRegistrationFieldInput);
      return this;
    }

    /**
     * Stores the Input unchanged, so a caller can pass Input.absent() to reset the field. Only the
     * wrapper itself must be non-null.
     */
    public Builder additionalRegistrationFieldInputInput(@NotNull Input<List<AdditionalRegistrationFieldInput>> additionalRegistrationFieldInput) {
      this.additionalRegistrationFieldInput = Utils.checkNotNull(additionalRegistrationFieldInput, "additionalRegistrationFieldInput == null");
      return this;
    }

    public RegisterMutation build() {
      // Makes the same check as the constructor, so a builder that never had arguments set fails
      // here with a NullPointerException.
      Utils.checkNotNull(arguments, "arguments == null");
      return new RegisterMutation(arguments, additionalRegistrationFieldInput);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final @NotNull RegisteringContactProfile arguments;

    private final Input<List<AdditionalRegistrationFieldInput>> additionalRegistrationFieldInput;

    /**
     * Insertion-ordered map of the defined variables, exposed read-only by valueMap(). Marking it
     * transient keeps it out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull RegisteringContactProfile arguments, Input<List<AdditionalRegistrationFieldInput>> additionalRegistrationFieldInput) {
      this.arguments = arguments;
      this.additionalRegistrationFieldInput = additionalRegistrationFieldInput;
      this.valueMap.put("arguments", arguments);
      // Only a defined Input adds a key. A defined null adds the key with a null value, while an
      // absent Input adds nothing.
      if (additionalRegistrationFieldInput.defined) {
        this.valueMap.put("additionalRegistrationFieldInput", additionalRegistrationFieldInput.value);
      }
    }

    public @NotNull RegisteringContactProfile arguments() {
      return arguments;
    }

    public Input<List<AdditionalRegistrationFieldInput>> additionalRegistrationFieldInput() {
      return additionalRegistrationFieldInput;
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
          writer.writeObject("arguments", arguments.marshaller());
          // Follows the same three-way rule as valueMap. An absent Input writes nothing, a defined
          // null writes a null list, and a list writes each of its elements.
          if (additionalRegistrationFieldInput.defined) {
            writer.writeList("additionalRegistrationFieldInput", additionalRegistrationFieldInput.value != null ? new InputFieldWriter.ListWriter() {
              @Override
              public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                for (AdditionalRegistrationFieldInput $item : additionalRegistrationFieldInput.value) {
                  // A null element is written as a null object, so the remaining elements keep
                  // their positions.
                  listItemWriter.writeObject($item != null ? $item.marshaller() : null);
                }
              }
            } : null);
          }
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The registerContact field passes both operation variables by name. The true argument marks
     * the field as nullable.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forObject("registerContact", "registerContact", new UnmodifiableMapBuilder<String, Object>(2)
          .put("arguments", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "arguments")
            .build())
          .put("additionalRegistrationFieldInput", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "additionalRegistrationFieldInput")
            .build())
          .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nullable RegisterContact registerContact;

    public Data(@Nullable RegisterContact registerContact) {
      this.registerContact = registerContact;
    }

    public @Nullable RegisterContact registerContact() {
      return this.registerContact;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes a null object when the reply held no contact.
          writer.writeObject($responseFields[0], registerContact != null ? registerContact.marshaller() : null);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final RegisterContact.Mapper registerContactFieldMapper = new RegisterContact.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Yields null when registerContact is null in the reply, and Data then carries that null.
        final RegisterContact registerContact = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<RegisterContact>() {
          @Override
          public RegisterContact read(ResponseReader reader) {
            return registerContactFieldMapper.map(reader);
          }
        });
        return new Data(registerContact);
      }
    }
  }

  public static class RegisterContact {
    /**
     * Mapper reads indexes 0 to 2 and marshaller writes them in the same order. Only email may be
     * null, and id is the custom ID scalar decoded through the adapters given to parse.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("email", "email", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull String id;

    final @Nullable String email;

    public RegisterContact(@NotNull String __typename, @NotNull String id, @Nullable String email) {
      // __typename and id are required, so a reply missing either fails here instead of producing
      // a partial contact.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.email = email;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String id() {
      return this.id;
    }

    public @Nullable String email() {
      return this.email;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          writer.writeString($responseFields[2], email);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<RegisterContact> {
      @Override
      public RegisterContact map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The cast holds because index 1 was built with forCustomType.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String email = reader.readString($responseFields[2]);
        return new RegisterContact(__typename, id, email);
      }
    }
  }
}
