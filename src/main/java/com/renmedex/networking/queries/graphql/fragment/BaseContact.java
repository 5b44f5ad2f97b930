/*
 * Holds the contact fields selected by the BaseContact fragment, including a nested address, and
 * converts them to and from a response. The static $responseFields array describes every field in
 * order; marshaller() writes each entry and Mapper reads each entry by the same index. Enum-valued
 * fields, gender and the address country, travel as raw strings and are converted with rawValue()
 * on write and safeValueOf() on read. The id field goes through the custom ID scalar instead of a
 * plain string. Operations that spread this fragment, such as the contact update mutation, build
 * instances through Mapper and reach them through their own Fragments wrapper.
 */
package com.renmedex.networking.queries.graphql.fragment;

import com.apollographql.apollo.api.GraphqlFragment;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;
import com.renmedex.networking.queries.graphql.type.CountryAlpha;
import com.renmedex.networking.queries.graphql.type.CustomType;
import com.renmedex.networking.queries.graphql.type.Gender;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BaseContact implements GraphqlFragment {
  /**
   * Kept as a separate string so operations that spread the fragment can append it to their query
   * text; the field list here must match $responseFields and Mapper.
   */
  public static final String FRAGMENT_DEFINITION = "fragment BaseContact on Contact {\n"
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
      + "}";

  /**
   * Ten entries, indices 0 to 9, used by position in marshaller() and Mapper; only __typename and
   * id carry the false flag, matching the two checks in the constructor.
   */
  final static ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("email", "email", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("gender", "gender", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("firstName", "firstName", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("isCompany", "isCompany", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("vat", "vat", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("termsAndConditionsAccepted", "termsAndConditionsAccepted", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("address", "address", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * Lists the single type, Contact, that this fragment applies to, matching the "on Contact"
   * clause.
   */
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(new String[]{"Contact"}));

  final @NotNull String __typename;

  final @NotNull String id;

  final @Nullable String email;

  final @Nullable Gender gender;

  final @Nullable String firstName;

  final @Nullable String name;

  final @Nullable Boolean isCompany;

  final @Nullable String vat;

  final @Nullable Boolean termsAndConditionsAccepted;

  final @Nullable Address address;

  /**
   * Only __typename and id are required; the other eight values may be null and are stored as
   * given.
   */
  public BaseContact(@NotNull String __typename, @NotNull String id, @Nullable String email,
      @Nullable Gender gender, @Nullable String firstName, @Nullable String name,
      @Nullable Boolean isCompany, @Nullable String vat,
      @Nullable Boolean termsAndConditionsAccepted, @Nullable Address address) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.id = Utils.checkNotNull(id, "id == null");
    this.email = email;
    this.gender = gender;
    this.firstName = firstName;
    this.name = name;
    this.isCompany = isCompany;
    this.vat = vat;
    this.termsAndConditionsAccepted = termsAndConditionsAccepted;
    this.address = address;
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

  public @Nullable Gender gender() {
    return this.gender;
  }

  public @Nullable String firstName() {
    return this.firstName;
  }

  public @Nullable String name() {
    return this.name;
  }

  public @Nullable Boolean isCompany() {
    return this.isCompany;
  }

  public @Nullable String vat() {
    return this.vat;
  }

  public @Nullable Boolean termsAndConditionsAccepted() {
    return this.termsAndConditionsAccepted;
  }

  public @Nullable Address address() {
    return this.address;
  }

  /**
   * Writes all ten fields in array order, turning enums back into their raw strings and the
   * address into a nested object.
   */
  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        // The cast is valid only because index 1 was built with forCustomType; the ID adapter
        // converts the String value for output.
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
        writer.writeString($responseFields[2], email);
        // gender is written as its rawValue() string, and a null gender stays null instead of
        // being dereferenced.
        writer.writeString($responseFields[3], gender != null ? gender.rawValue() : null);
        writer.writeString($responseFields[4], firstName);
        writer.writeString($responseFields[5], name);
        writer.writeBoolean($responseFields[6], isCompany);
        writer.writeString($responseFields[7], vat);
        writer.writeBoolean($responseFields[8], termsAndConditionsAccepted);
        // A null address is written with a null marshaller; otherwise the Address marshaller
        // writes its five fields as a nested object.
        writer.writeObject($responseFields[9], address != null ? address.marshaller() : null);
      }
    };
  }

  /**
   * Holds one Address.Mapper and reuses it for every contact it maps.
   */
  public static final class Mapper implements ResponseFieldMapper<BaseContact> {
    final Address.Mapper addressFieldMapper = new Address.Mapper();

    @Override
    public BaseContact map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      // Reads id through the ID scalar adapter, which needs the CustomTypeField cast on index 1.
      final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
      final String email = reader.readString($responseFields[2]);
      final Gender gender;
      String _gender = reader.readString($responseFields[3]);
      // A null raw value stays null; otherwise the string is turned into a Gender through
      // Gender.safeValueOf.
      gender = _gender != null ? Gender.safeValueOf(_gender) : null;
      final String firstName = reader.readString($responseFields[4]);
      final String name = reader.readString($responseFields[5]);
      final Boolean isCompany = reader.readBoolean($responseFields[6]);
      final String vat = reader.readString($responseFields[7]);
      final Boolean termsAndConditionsAccepted = reader.readBoolean($responseFields[8]);
      // The ObjectReader receives a reader scoped to the address object, so the Address mapper's
      // field lookups resolve inside it.
      final Address address = reader.readObject($responseFields[9], new ResponseReader.ObjectReader<Address>() {
        @Override
        public Address read(ResponseReader reader) {
          return addressFieldMapper.map(reader);
        }
      });
      // Arguments go in the constructor's order, so a missing __typename or id fails there.
      return new BaseContact(__typename, id, email, gender, firstName, name, isCompany, vat, termsAndConditionsAccepted, address);
    }
  }

  public static class Address {
    /**
     * Indices 0 to 4 are used by position; only __typename is required, so an address may carry
     * any subset of street, city, zip and country.
     */
    static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("street", "street", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("city", "city", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("zip", "zip", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("country", "country", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable String street;

    final @Nullable String city;

    final @Nullable String zip;

    final @Nullable CountryAlpha country;

    public Address(@NotNull String __typename, @Nullable String street, @Nullable String city,
        @Nullable String zip, @Nullable CountryAlpha country) {
      // __typename is checked; the four address parts are stored as they come, null included.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.street = street;
      this.city = city;
      this.zip = zip;
      this.country = country;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable String street() {
      return this.street;
    }

    public @Nullable String city() {
      return this.city;
    }

    public @Nullable String zip() {
      return this.zip;
    }

    public @Nullable CountryAlpha country() {
      return this.country;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], street);
          writer.writeString($responseFields[2], city);
          writer.writeString($responseFields[3], zip);
          // country is written as its rawValue() string, and a null country stays null.
          writer.writeString($responseFields[4], country != null ? country.rawValue() : null);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Address> {
      @Override
      public Address map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String street = reader.readString($responseFields[1]);
        final String city = reader.readString($responseFields[2]);
        final String zip = reader.readString($responseFields[3]);
        final CountryAlpha country;
        String _country = reader.readString($responseFields[4]);
        // A null raw country stays null; otherwise CountryAlpha.safeValueOf turns the string into
        // the enum, mirroring the rawValue() write in the marshaller.
        country = _country != null ? CountryAlpha.safeValueOf(_country) : null;
        return new Address(__typename, street, city, zip, country);
      }
    }
  }
}
