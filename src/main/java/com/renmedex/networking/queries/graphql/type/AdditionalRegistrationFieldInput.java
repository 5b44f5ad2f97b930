/*
 * Describes one extra registration field as GraphQL input: a required name plus four optional
 * strings. Instances come only from Builder, whose build() enforces the name, and the marshaller
 * later writes the field to an InputFieldWriter. Each optional field is an Input that records
 * whether it was set. The marshaller can therefore omit unset fields entirely while still writing
 * a field that was set, even to null.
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

public final class AdditionalRegistrationFieldInput implements InputType {
  private final String name;

  private final Input<String> description;

  private final Input<String> value;

  private final Input<String> type;

  private final Input<String> required;

  AdditionalRegistrationFieldInput(String name, Input<String> description, Input<String> value,
      Input<String> type, Input<String> required) {
    this.name = name;
    this.description = description;
    this.value = value;
    this.type = type;
    this.required = required;
  }

  public @NotNull String name() {
    return this.name;
  }

  /**
   * Returns null both when the field was never set and when it was set to null; only the
   * marshaller tells these apart, through defined.
   */
  public String description() {
    return this.description.value;
  }

  public String value() {
    return this.value.value;
  }

  public String type() {
    return this.type.value;
  }

  public String required() {
    return this.required.value;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        writer.writeString("name", name);
        // Unset fields are skipped, so a builder given only a name writes the single key name.
        if (description.defined) {
          writer.writeString("description", description.value);
        }
        if (value.defined) {
          writer.writeString("value", value.value);
        }
        if (type.defined) {
          writer.writeString("type", type.value);
        }
        if (required.defined) {
          writer.writeString("required", required.value);
        }
      }
    };
  }

  public static final class Builder {
    private String name;

    /**
     * Starts absent, so each optional field stays out of the written input until a setter is
     * called.
     */
    private Input<String> description = Input.absent();

    private Input<String> value = Input.absent();

    private Input<String> type = Input.absent();

    private Input<String> required = Input.absent();

    Builder() {
    }

    public Builder name(@NotNull String name) {
      this.name = name;
      return this;
    }

    /**
     * Input.fromNullable marks the field as set even for a null argument, so null is sent
     * explicitly instead of being omitted.
     */
    public Builder description(@Nullable String description) {
      this.description = Input.fromNullable(description);
      return this;
    }

    public Builder value(@Nullable String value) {
      this.value = Input.fromNullable(value);
      return this;
    }

    public Builder type(@Nullable String type) {
      this.type = Input.fromNullable(type);
      return this;
    }

    public Builder required(@Nullable String required) {
      this.required = Input.fromNullable(required);
      return this;
    }

    /**
     * Takes a ready Input, which lets a caller put the field back to Input.absent(); a null Input
     * itself throws.
     */
    public Builder descriptionInput(@NotNull Input<String> description) {
      this.description = Utils.checkNotNull(description, "description == null");
      return this;
    }

    public Builder valueInput(@NotNull Input<String> value) {
      this.value = Utils.checkNotNull(value, "value == null");
      return this;
    }

    public Builder typeInput(@NotNull Input<String> type) {
      this.type = Utils.checkNotNull(type, "type == null");
      return this;
    }

    public Builder requiredInput(@NotNull Input<String> required) {
      this.required = Utils.checkNotNull(required, "required == null");
      return this;
    }

    public AdditionalRegistrationFieldInput build() {
      // A builder on which name() was never called, or was called with null, throws a
      // NullPointerException here.
      Utils.checkNotNull(name, "name == null");
      return new AdditionalRegistrationFieldInput(name, description, value, type, required);
    }
  }
}
