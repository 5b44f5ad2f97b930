/*
 * Lists the gender values the GraphQL API uses, each with its raw string. safeValueOf returns the
 * matching constant, and $UNKNOWN for null or any unmatched string, including lowercase spellings.
 */
package com.renmedex.networking.queries.graphql.type;

public enum Gender {
  MALE("MALE"),

  FEMALE("FEMALE"),

  DIVERSE("DIVERSE"),

  COMPANY("COMPANY"),

  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  Gender(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  public static Gender safeValueOf(String rawValue) {
    for (Gender enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return Gender.$UNKNOWN;
  }
}
