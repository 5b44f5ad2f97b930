/*
 * Holds the data for registering a contact as a GraphQL input object and writes it into a
 * request's variables. Fourteen optional fields are kept as Input wrappers that record whether the
 * caller set them, while password is a plain String that build() requires. marshaller() writes the
 * defined optional fields in a fixed order and then always writes password last. equals and
 * hashCode cover all fifteen fields, and the hash is computed once and then cached.
 */
package com.renmedex.networking.queries.graphql.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

import org.threeten.bp.ZonedDateTime;

public final class RegisteringContactProfile implements InputType {
  /**
   * Wrapping in Input keeps "left out of the request" apart from "sent as null"; the Builder
   * starts each of these fields as absent.
   */
  private final Input<Boolean> isCompany;

  private final Input<Integer> companyId;

  private final Input<String> title;

  private final Input<String> firstName;

  private final Input<String> name;

  private final Input<AddressInput> address;

  private final Input<String> vat;

  private final Input<String> phone;

  private final Input<String> fax;

  private final Input<String> mobile;

  private final Input<String> email;

  private final Input<LanguageCode> language;

  private final Input<Gender> gender;

  private final Input<ZonedDateTime> birthday;

  /**
   * Unlike the other fields, this is not wrapped and so can never be absent; build() refuses null,
   * which lets marshal, hashCode and equals use it without null checks.
   */
  private final String password;

  /**
   * Lock-free hash cache: the fields are final, so threads that race on the first call all store
   * the same number, and volatile publishes it.
   */
  private volatile transient int $hashCode;

  private volatile transient boolean $hashCodeMemoized;

  /**
   * The constructor does not check password itself; the non-null guarantee comes from
   * Builder.build(), so any other code in this package that calls the constructor directly must
   * supply a non-null password.
   */
  RegisteringContactProfile(Input<Boolean> isCompany, Input<Integer> companyId,
      Input<String> title, Input<String> firstName, Input<String> name,
      Input<AddressInput> address, Input<String> vat, Input<String> phone, Input<String> fax,
      Input<String> mobile, Input<String> email, Input<LanguageCode> language,
      Input<Gender> gender, Input<ZonedDateTime> birthday, String password) {
    this.isCompany = isCompany;
    this.companyId = companyId;
    this.title = title;
    this.firstName = firstName;
    this.name = name;
    this.address = address;
    this.vat = vat;
    this.phone = phone;
    this.fax = fax;
    this.mobile = mobile;
    this.email = email;
    this.language = language;
    this.gender = gender;
    this.birthday = birthday;
    this.password = password;
  }

  /**
   * Returns the wrapped value, which is null both when the field is absent and when it was set to
   * null, so these accessors cannot tell the two cases apart.
   */
  public Boolean isCompany() {
    return this.isCompany.value;
  }

  public Integer companyId() {
    return this.companyId.value;
  }

  public String title() {
    return this.title.value;
  }

  public String firstName() {
    return this.firstName.value;
  }

  public String name() {
    return this.name.value;
  }

  public AddressInput address() {
    return this.address.value;
  }

  public String vat() {
    return this.vat.value;
  }

  public String phone() {
    return this.phone.value;
  }

  public String fax() {
    return this.fax.value;
  }

  public String mobile() {
    return this.mobile.value;
  }

  public String email() {
    return this.email.value;
  }

  public LanguageCode language() {
    return this.language.value;
  }

  public Gender gender() {
    return this.gender.value;
  }

  public ZonedDateTime birthday() {
    return this.birthday.value;
  }

  /**
   * Returns the plain string, which is never null for an instance made through build().
   */
  public String password() {
    return this.password;
  }

  /**
   * Optional fields start absent and password starts null, so build() fails until password(...)
   * has been called.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    // Each call creates a new marshaller that reads the final fields when marshal runs; the keys
    // are written in the order of the checks below.
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // A field is written only if it was defined, which includes being set explicitly to null;
        // absent fields produce no key at all.
        if (isCompany.defined) {
          writer.writeBoolean("isCompany", isCompany.value);
        }
        if (companyId.defined) {
          writer.writeInt("companyId", companyId.value);
        }
        if (title.defined) {
          writer.writeString("title", title.value);
        }
        if (firstName.defined) {
          writer.writeString("firstName", firstName.value);
        }
        if (name.defined) {
          writer.writeString("name", name.value);
        }
        if (address.defined) {
          // The address is delegated to AddressInput's own marshaller; a defined but null address
          // is written as null instead of an object.
          writer.writeObject("address", address.value != null ? address.value.marshaller() : null);
        }
        if (vat.defined) {
          writer.writeString("vat", vat.value);
        }
        if (phone.defined) {
          writer.writeString("phone", phone.value);
        }
        if (fax.defined) {
          writer.writeString("fax", fax.value);
        }
        if (mobile.defined) {
          writer.writeString("mobile", mobile.value);
        }
        if (email.defined) {
          writer.writeString("email", email.value);
        }
        if (language.defined) {
          // Enum values are sent as their rawValue() strings, and a defined null is sent as null.
          writer.writeString("language", language.value != null ? language.value.rawValue() : null);
        }
        if (gender.defined) {
          writer.writeString("gender", gender.value != null ? gender.value.rawValue() : null);
        }
        if (birthday.defined) {
          // The datetime goes through whatever adapter the client has registered for
          // CustomType.DATETIME, which fixes its serialized form.
          writer.writeCustom("birthday", CustomType.DATETIME, birthday.value != null ? birthday.value : null);
        }
        // Written unconditionally and last, so every registration payload carries the password
        // key, even when no optional field is set.
        writer.writeString("password", password);
      }
    };
  }

  @Override
  public int hashCode() {
    // Computed on the first call only; later calls reuse the cached value.
    if (!$hashCodeMemoized) {
      int h = 1;
      // Each field multiplies the running value by 1000003 and XORs in its hash, so order matters:
      // from h = 1, the first step gives 1000003 ^ isCompany.hashCode(). Overflow wraps silently,
      // which is harmless for a hash.
      h *= 1000003;
      h ^= isCompany.hashCode();
      h *= 1000003;
      h ^= companyId.hashCode();
      h *= 1000003;
      h ^= title.hashCode();
      h *= 1000003;
      h ^= firstName.hashCode();
      h *= 1000003;
      h ^= name.hashCode();
      h *= 1000003;
      h ^= address.hashCode();
      h *= 1000003;
      h ^= vat.hashCode();
      h *= 1000003;
      h ^= phone.hashCode();
      h *= 1000003;
      h ^= fax.hashCode();
      h *= 1000003;
      h ^= mobile.hashCode();
      h *= 1000003;
      h ^= email.hashCode();
      h *= 1000003;
      h ^= language.hashCode();
      h *= 1000003;
      h ^= gender.hashCode();
      h *= 1000003;
      h ^= birthday.hashCode();
      h *= 1000003;
      // password.hashCode() would throw on null; build() has already ruled that out for any
      // instance it made.
      h ^= password.hashCode();
      // The value is stored before the flag, so a reader that sees the flag as true also sees the
      // finished hash.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // instanceof is false for null and for other types, so those fall through to false.
    if (o instanceof RegisteringContactProfile) {
      RegisteringContactProfile that = (RegisteringContactProfile) o;
      // Covers the same fifteen fields as hashCode, with password compared by string content, so
      // equal registrations hash equally.
      return this.isCompany.equals(that.isCompany)
       && this.companyId.equals(that.companyId)
       && this.title.equals(that.title)
       && this.firstName.equals(that.firstName)
       && this.name.equals(that.name)
       && this.address.equals(that.address)
       && this.vat.equals(that.vat)
       && this.phone.equals(that.phone)
       && this.fax.equals(that.fax)
       && this.mobile.equals(that.mobile)
       && this.email.equals(that.email)
       && this.language.equals(that.language)
       && this.gender.equals(that.gender)
       && this.birthday.equals(that.birthday)
       && this.password.equals(that.password);
    }
    return false;
  }

  public static final class Builder {
    private Input<Boolean> isCompany = Input.absent();

    private Input<Integer> companyId = Input.absent();

    private Input<String> title = Input.absent();

    private Input<String> firstName = Input.absent();

    private Input<String> name = Input.absent();

    private Input<AddressInput> address = Input.absent();

    private Input<String> vat = Input.absent();

    private Input<String> phone = Input.absent();

    private Input<String> fax = Input.absent();

    private Input<String> mobile = Input.absent();

    private Input<String> email = Input.absent();

    private Input<LanguageCode> language = Input.absent();

    private Input<Gender> gender = Input.absent();

    private Input<ZonedDateTime> birthday = Input.absent();

    /**
     * A plain String with no default; it stays null until password(...) runs, and build() checks
     * it.
     */
    private String password;

    Builder() {
    }

    /**
     * fromNullable marks the field as defined even for a null argument, so null here is sent as an
     * explicit null rather than left out.
     */
    public Builder isCompany(Boolean isCompany) {
      this.isCompany = Input.fromNullable(isCompany);
      return this;
    }

    public Builder companyId(Integer companyId) {
      this.companyId = Input.fromNullable(companyId);
      return this;
    }

    public Builder title(String title) {
      this.title = Input.fromNullable(title);
      return this;
    }

    public Builder firstName(String firstName) {
      this.firstName = Input.fromNullable(firstName);
      return this;
    }

    public Builder name(String name) {
      this.name = Input.fromNullable(name);
      return this;
    }

    public Builder address(AddressInput address) {
      this.address = Input.fromNullable(address);
      return this;
    }

    public Builder vat(String vat) {
      this.vat = Input.fromNullable(vat);
      return this;
    }

    public Builder phone(String phone) {
      this.phone = Input.fromNullable(phone);
      return this;
    }

    public Builder fax(String fax) {
      this.fax = Input.fromNullable(fax);
      return this;
    }

    public Builder mobile(String mobile) {
      this.mobile = Input.fromNullable(mobile);
      return this;
    }

    public Builder email(String email) {
      this.email = Input.fromNullable(email);
      return this;
    }

    public Builder language(LanguageCode language) {
      this.language = Input.fromNullable(language);
      return this;
    }

    public Builder gender(Gender gender) {
      this.gender = Input.fromNullable(gender);
      return this;
    }

    public Builder birthday(ZonedDateTime birthday) {
      this.birthday = Input.fromNullable(birthday);
      return this;
    }

    /**
     * Stores the string as given, with no wrapping; a null passed here is not caught until
     * build().
     */
    public Builder password(String password) {
      this.password = password;
      return this;
    }

    /**
     * The *Input setters accept a ready-made wrapper, such as Input.absent() to unset a field; a
     * null wrapper is rejected at once with a NullPointerException naming the field.
     */
    public Builder isCompanyInput(Input<Boolean> isCompany) {
      this.isCompany = Utils.checkNotNull(isCompany, "isCompany == null");
      return this;
    }

    public Builder companyIdInput(Input<Integer> companyId) {
      this.companyId = Utils.checkNotNull(companyId, "companyId == null");
      return this;
    }

    public Builder titleInput(Input<String> title) {
      this.title = Utils.checkNotNull(title, "title == null");
      return this;
    }

    public Builder firstNameInput(Input<String> firstName) {
      this.firstName = Utils.checkNotNull(firstName, "firstName == null");
      return this;
    }

    public Builder nameInput(Input<String> name) {
      this.name = Utils.checkNotNull(name, "name == null");
      return this;
    }

    public Builder addressInput(Input<AddressInput> address) {
      this.address = Utils.checkNotNull(address, "address == null");
      return this;
    }

    public Builder vatInput(Input<String> vat) {
      this.vat = Utils.checkNotNull(vat, "vat == null");
      return this;
    }

    public Builder phoneInput(Input<String> phone) {
      this.phone = Utils.checkNotNull(phone, "phone == null");
      return this;
    }

    public Builder faxInput(Input<String> fax) {
      this.fax = Utils.checkNotNull(fax, "fax == null");
      return this;
    }

    public Builder mobileInput(Input<String> mobile) {
      this.mobile = Utils.checkNotNull(mobile, "mobile == null");
      return this;
    }

    public Builder emailInput(Input<String> email) {
      this.email = Utils.checkNotNull(email, "email == null");
      return this;
    }

    public Builder languageInput(Input<LanguageCode> language) {
      this.language = Utils.checkNotNull(language, "language == null");
      return this;
    }

    public Builder genderInput(Input<Gender> gender) {
      this.gender = Utils.checkNotNull(gender, "gender == null");
      return this;
    }

    public Builder birthdayInput(Input<ZonedDateTime> birthday) {
      this.birthday = Utils.checkNotNull(birthday, "birthday == null");
      return this;
    }

    public RegisteringContactProfile build() {
      // Password is the only enforced field: checkNotNull throws a NullPointerException with the
      // message "password == null" before any instance exists, so no registration without a
      // password is built.
      Utils.checkNotNull(password, "password == null");
      return new RegisteringContactProfile(isCompany, companyId, title, firstName, name, address, vat, phone, fax, mobile, email, language, gender, birthday, password);
    }
  }
}
