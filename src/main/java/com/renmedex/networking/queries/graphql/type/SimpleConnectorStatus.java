/*
 * Lists the connector availability states from the GraphQL API and converts raw strings to
 * constants, giving $UNKNOWN for null or unmatched input.
 */
package com.renmedex.networking.queries.graphql.type;

public enum SimpleConnectorStatus {
  AVAILABLE("AVAILABLE"),

  OCCUPIED("OCCUPIED"),

  RESERVED("RESERVED"),

  OUT_OF_ORDER("OUT_OF_ORDER"),

  /**
   * A status the server itself sends, distinct from the $UNKNOWN fallback that safeValueOf returns
   * for unmatched strings.
   */
  UNKNOWN("UNKNOWN"),

  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  SimpleConnectorStatus(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  public static SimpleConnectorStatus safeValueOf(String rawValue) {
    for (SimpleConnectorStatus enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return SimpleConnectorStatus.$UNKNOWN;
  }
}
