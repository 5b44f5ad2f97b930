/*
 * Builds a GraphQL query with no variables that reads the `contact` field and fills it through the
 * BaseContact fragment, and it maps the JSON reply into typed objects. A client sends
 * queryDocument, operationId and variables, then calls parse. parse hands the body to
 * SimpleOperationResponseParser, which drives responseFieldMapper: Data.Mapper reads the optional
 * contact object, Contact.Mapper reads its __typename, and Fragments.Mapper reads the fragment
 * fields from that same object into a BaseContact. Each marshaller walks the same tree back out to
 * a writer. The static ResponseField tables are shared by reading and writing, so their index
 * positions must stay in step with the query text.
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
import com.renmedex.networking.queries.graphql.fragment.BaseContact;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

import okio.BufferedSource;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ContactQuery implements Query<ContactQuery.Data, ContactQuery.Data, Operation.Variables> {
  /**
   * Returned as is by operationId(). It is a stored constant, not computed from QUERY_DOCUMENT, so
   * editing the query text leaves it unchanged.
   */
  public static final String OPERATION_ID = "a7165089793188e1b1617d04edbb6e82295cd76036f9735757a912bb3e262121";

  /**
   * The fragment definition sits in the same document after the operation, so the `...BaseContact`
   * spread can be resolved. QueryDocumentMinifier compacts the text once, when the class loads.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query Contact {\n"
        + "  contact {\n"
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

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "Contact";
    }
  };

  private final Operation.Variables variables;

  /**
   * The query declares no arguments, so every instance carries the shared EMPTY_VARIABLES object.
   */
  public ContactQuery() {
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
  public ContactQuery.Data wrapData(ContactQuery.Data data) {
    return data;
  }

  @Override
  public Operation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<ContactQuery.Data> responseFieldMapper() {
    // Each call builds a fresh mapper tree, because every mapper holds its child mappers in
    // fields.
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
  public @NotNull Response<ContactQuery.Data> parse(@NotNull final BufferedSource source,
      @NotNull final ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Parses the whole reply from source with this operation's mapper tree, using
    // scalarTypeAdapters for any custom scalar values.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public @NotNull Response<ContactQuery.Data> parse(@NotNull final BufferedSource source)
      throws IOException {
    // Overload for callers with no custom scalar adapters; it delegates with
    // ScalarTypeAdapters.DEFAULT.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  public static final class Builder {
    /**
     * The constructor is package-private, so code outside the package obtains a Builder through
     * ContactQuery.builder().
     */
    Builder() {
    }

    public ContactQuery build() {
      return new ContactQuery();
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The `true` flag marks contact as optional, so a null contact in the reply is accepted and
     * stored as null.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forObject("contact", "contact", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nullable Contact contact;

    public Data(@Nullable Contact contact) {
      this.contact = contact;
    }

    public @Nullable Contact contact() {
      return this.contact;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null contact is written as a null object instead of calling marshaller() on it.
          writer.writeObject($responseFields[0], contact != null ? contact.marshaller() : null);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final Contact.Mapper contactFieldMapper = new Contact.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject calls this ObjectReader only when the field holds an object. For a null field
        // it returns null and contactFieldMapper is never reached.
        final Contact contact = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<Contact>() {
          @Override
          public Contact read(ResponseReader reader) {
            return contactFieldMapper.map(reader);
          }
        });
        return new Data(contact);
      }
    }
  }

  public static class Contact {
    /**
     * Only entry 0 is read here, for __typename. The fragment's own fields are read by
     * Fragments.Mapper with its separate table.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @NotNull Fragments fragments;

    public Contact(@NotNull String __typename, @NotNull Fragments fragments) {
      // Both values are required; checkNotNull throws with the given message when the reply lacked
      // either one.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The fragment fields go into the same writer right after __typename, because in the
          // JSON they sit in the same object rather than a nested one.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Contact> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Contact map(ResponseReader reader) {
        // __typename is read first. The same reader is then passed to fragmentsFieldMapper, since
        // the fragment fields belong to this very object.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Contact(__typename, fragments);
      }
    }

    public static class Fragments {
      final @NotNull BaseContact baseContact;

      public Fragments(@NotNull BaseContact baseContact) {
        this.baseContact = Utils.checkNotNull(baseContact, "baseContact == null");
      }

      public @NotNull BaseContact baseContact() {
        return this.baseContact;
      }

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
         * Because of the type condition, readFragment builds a BaseContact only when the object's
         * __typename is Contact. For any other type it yields null, and the Fragments constructor
         * then throws.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Arrays.asList(
            ResponseField.Condition.typeCondition(new String[] {"Contact"})
          ))
        };

        final BaseContact.Mapper baseContactFieldMapper = new BaseContact.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // Example: for a contact object whose __typename is "Contact", the condition matches,
          // and BaseContact.Mapper reads id, email, address and the rest from the same JSON
          // object.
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
