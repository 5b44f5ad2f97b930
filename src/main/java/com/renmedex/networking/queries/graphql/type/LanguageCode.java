/*
 * Holds the two language codes the GraphQL API knows, DE and EN. safeValueOf matches raw strings
 * exactly and falls back to $UNKNOWN, also for null.
 */
package com.renmedex.networking.queries.graphql.type;

public enum LanguageCode {
  DE("DE"),

  EN("EN"),

  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  LanguageCode(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  public static LanguageCode safeValueOf(String rawValue) {
    for (LanguageCode enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return LanguageCode.$UNKNOWN;
  }
}
