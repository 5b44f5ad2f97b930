/*
 * Holds a contact profile as a GraphQL input object and writes it into a request's variables. The
 * Builder collects fourteen optional fields, each wrapped in an Input that records whether the
 * caller set it, and build() hands those wrappers to the instance unchanged. When the request is
 * sent, marshaller() walks the fields in a fixed order and writes only the defined ones, sending
 * the address through its own marshaller and the enums as raw strings. equals and hashCode cover
 * the same fourteen wrappers, and the hash is computed once and then cached.
 */
package com.renmedex.networking.queries.graphql.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

import org.threeten.bp.ZonedDateTime;

public final class ContactProfile implements InputType {
  /**
   * Each field is an Input wrapper rather than a bare value, so "not set" (left out of the
   * request) can be told apart from "set to null" (sent as an explicit null); the Builder starts
   * every one as absent.
   */
  private final Input<String> id;

  private final Input<Boolean> isCompany;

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

  private final Input<Integer> companyId;

  /**
   * Cached hash and its flag. volatile makes a value written by one thread visible to others, and
   * two racing threads compute the same number from the final fields, so the cache needs no lock.
   */
  private volatile transient int $hashCode;

  private volatile transient boolean $hashCodeMemoized;

  /**
   * Package-private, so code outside this package goes through builder(); the Builder never passes
   * a null wrapper, because its defaults are absent and its *Input setters reject null.
   */
  ContactProfile(Input<String> id, Input<Boolean> isCompany, Input<String> firstName,
      Input<String> name, Input<AddressInput> address, Input<String> vat, Input<String> phone,
      Input<String> fax, Input<String> mobile, Input<String> email, Input<LanguageCode> language,
      Input<Gender> gender, Input<ZonedDateTime> birthday, Input<Integer> companyId) {
    this.id = id;
    this.isCompany = isCompany;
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
    this.companyId = companyId;
  }

  /**
   * Returns the wrapped value, which is null both when the field was never set and when it was set
   * to null, so the accessors alone cannot show whether a null will be sent or the field left out.
   */
  public String id() {
    return this.id.value;
  }

  public Boolean isCompany() {
    return this.isCompany.value;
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

  public Integer companyId() {
    return this.companyId.value;
  }

  /**
   * A fresh Builder has every field absent, so a profile built straight away marshals to an empty
   * object.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    // Each call returns a new marshaller that reads this instance's final fields at marshal time;
    // the order of the checks below is the order in which the keys are written.
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // An undefined field is skipped entirely, so the server never sees its key; a defined
        // field whose value is null is still written, as null.
        if (id.defined) {
          writer.writeString("id", id.value);
        }
        if (isCompany.defined) {
          writer.writeBoolean("isCompany", isCompany.value);
        }
        if (firstName.defined) {
          writer.writeString("firstName", firstName.value);
        }
        if (name.defined) {
          writer.writeString("name", name.value);
        }
        // The nested address is written through AddressInput's own marshaller, so its field rules
        // live there; a defined but null address is written as null instead of an object.
        if (address.defined) {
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
        // Enums are sent as the string from rawValue() rather than as the enum itself, with a null
        // enum written as null.
        if (language.defined) {
          writer.writeString("language", language.value != null ? language.value.rawValue() : null);
        }
        if (gender.defined) {
          writer.writeString("gender", gender.value != null ? gender.value.rawValue() : null);
        }
        if (birthday.defined) {
          // writeCustom hands the date to the adapter the client has registered for
          // CustomType.DATETIME, which decides the text that is actually sent.
          writer.writeCustom("birthday", CustomType.DATETIME, birthday.value != null ? birthday.value : null);
        }
        if (companyId.defined) {
          writer.writeInt("companyId", companyId.value);
        }
      }
    };
  }

  @Override
  public int hashCode() {
    // The hash is built on the first call only; later calls return the cached value, which stays
    // correct because every field is final.
    if (!$hashCodeMemoized) {
      int h = 1;
      // Each step multiplies the running value by 1000003 and then XORs in the next wrapper's
      // hash, so field order matters: from h = 1 the first step gives 1000003 ^ id.hashCode(), and
      // that result is multiplied again before isCompany is mixed in. int overflow simply wraps,
      // which is harmless for a hash.
      h *= 1000003;
      h ^= id.hashCode();
      h *= 1000003;
      h ^= isCompany.hashCode();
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
      h ^= companyId.hashCode();
      // The hash is stored before the flag is set, so a thread that sees the flag as true also
      // sees the stored hash, since both fields are volatile.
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
    // instanceof is false for null, so equals(null) returns false without a separate check.
    if (o instanceof ContactProfile) {
      ContactProfile that = (ContactProfile) o;
      // Compares the Input wrappers field by field over exactly the set that hashCode mixes, so
      // equal profiles hash equally.
      return this.id.equals(that.id)
       && this.isCompany.equals(that.isCompany)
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
       && this.companyId.equals(that.companyId);
    }
    return false;
  }

  public static final class Builder {
    /**
     * Absent until a setter runs; a field that is never touched is left out of the marshalled
     * object.
     */
    private Input<String> id = Input.absent();

    private Input<Boolean> isCompany = Input.absent();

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

    private Input<Integer> companyId = Input.absent();

    Builder() {
    }

    /**
     * The plain setters wrap with fromNullable, so passing null marks the field as defined with a
     * null value, and it is sent as an explicit null rather than omitted.
     */
    public Builder id(String id) {
      this.id = Input.fromNullable(id);
      return this;
    }

    public Builder isCompany(Boolean isCompany) {
      this.isCompany = Input.fromNullable(isCompany);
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

    public Builder companyId(Integer companyId) {
      this.companyId = Input.fromNullable(companyId);
      return this;
    }

    /**
     * The *Input setters take the wrapper directly, which is the way to put a field back to
     * Input.absent() after a plain setter ran. A null wrapper fails at once in checkNotNull with a
     * NullPointerException carrying this message, instead of failing later in marshal or hashCode.
     */
    public Builder idInput(Input<String> id) {
      this.id = Utils.checkNotNull(id, "id == null");
      return this;
    }

    public Builder isCompanyInput(Input<Boolean> isCompany) {
      this.isCompany = Utils.checkNotNull(isCompany, "isCompany == null");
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

    public Builder companyIdInput(Input<Integer> companyId) {
      this.companyId = Utils.checkNotNull(companyId, "companyId == null");
      return this;
    }

    /**
     * No field is required, so build() never rejects. The Builder may be changed and built again,
     * and earlier profiles keep their wrappers, because setters replace a wrapper rather than
     * modifying it.
     */
    public ContactProfile build() {
      return new ContactProfile(id, isCompany, firstName, name, address, vat, phone, fax, mobile, email, language, gender, birthday, companyId);
    }
  }
}
