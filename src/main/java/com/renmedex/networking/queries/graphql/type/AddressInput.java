/*
 * Holds an address as GraphQL input in which street, city, zip and country are each optional.
 * Builder starts every field absent and build() checks nothing, so a caller can set just one
 * field. The marshaller writes only the fields that were set, and country travels as its enum raw
 * value.
 */
package com.renmedex.networking.queries.graphql.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AddressInput implements InputType {
  private final Input<String> street;

  private final Input<String> city;

  private final Input<String> zip;

  private final Input<CountryAlpha> country;

  AddressInput(Input<String> street, Input<String> city, Input<String> zip,
      Input<CountryAlpha> country) {
    this.street = street;
    this.city = city;
    this.zip = zip;
    this.country = country;
  }

  /**
   * Gives null for a field that was never set as well as for one set to null.
   */
  public String street() {
    return this.street.value;
  }

  public String city() {
    return this.city.value;
  }

  public String zip() {
    return this.zip.value;
  }

  public CountryAlpha country() {
    return this.country.value;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Each field is guarded by defined, so an address built with only city(...) writes the
        // single key city. ContactsApi relies on this to change one address part per request.
        if (street.defined) {
          writer.writeString("street", street.value);
        }
        if (city.defined) {
          writer.writeString("city", city.value);
        }
        if (zip.defined) {
          writer.writeString("zip", zip.value);
        }
        if (country.defined) {
          // The enum goes out as its raw string, and a country set to null is still written, as
          // null. CountryAlpha.$UNKNOWN goes out as the string $UNKNOWN.
          writer.writeString("country", country.value != null ? country.value.rawValue() : null);
        }
      }
    };
  }

  public static final class Builder {
    private Input<String> street = Input.absent();

    private Input<String> city = Input.absent();

    private Input<String> zip = Input.absent();

    private Input<CountryAlpha> country = Input.absent();

    Builder() {
    }

    public Builder street(@Nullable String street) {
      this.street = Input.fromNullable(street);
      return this;
    }

    public Builder city(@Nullable String city) {
      this.city = Input.fromNullable(city);
      return this;
    }

    public Builder zip(@Nullable String zip) {
      this.zip = Input.fromNullable(zip);
      return this;
    }

    /**
     * Input.fromNullable marks country as set even when the argument is null, instead of leaving
     * it absent.
     */
    public Builder country(@Nullable CountryAlpha country) {
      this.country = Input.fromNullable(country);
      return this;
    }

    public Builder streetInput(@NotNull Input<String> street) {
      this.street = Utils.checkNotNull(street, "street == null");
      return this;
    }

    public Builder cityInput(@NotNull Input<String> city) {
      this.city = Utils.checkNotNull(city, "city == null");
      return this;
    }

    public Builder zipInput(@NotNull Input<String> zip) {
      this.zip = Utils.checkNotNull(zip, "zip == null");
      return this;
    }

    public Builder countryInput(@NotNull Input<CountryAlpha> country) {
      this.country = Utils.checkNotNull(country, "country == null");
      return this;
    }

    /**
     * Never throws: an empty builder gives an address whose marshaller writes no keys.
     */
    public AddressInput build() {
      return new AddressInput(street, city, zip, country);
    }
  }
}
