/*
 * Maps the two-letter country codes exchanged with the GraphQL API to enum constants, with
 * $UNKNOWN as the fallback.
 */
package com.renmedex.networking.queries.graphql.type;

/**
 * safeValueOf(null) and unknown raw values give $UNKNOWN.
 */
public enum CountryAlpha {
  AT("AT"),

  BE("BE"),

  BG("BG"),

  CH("CH"),

  CY("CY"),

  CZ("CZ"),

  DE("DE"),

  DK("DK"),

  EE("EE"),

  ES("ES"),

  FI("FI"),

  FR("FR"),

  GB("GB"),

  GR("GR"),

  HR("HR"),

  HU("HU"),

  IE("IE"),

  IT("IT"),

  LI("LI"),

  LT("LT"),

  LU("LU"),

  LV("LV"),

  MT("MT"),

  NL("NL"),

  NO("NO"),

  PL("PL"),

  PT("PT"),

  RO("RO"),

  SE("SE"),

  SI("SI"),

  SK("SK"),

  $UNKNOWN("$UNKNOWN");

  /**
   * The string sent and received for the constant; here it always equals the constant's name.
   */
  private final String rawValue;

  CountryAlpha(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Scans values() in declaration order with a case-sensitive match, so DE maps to DE while de
   * gives the fallback.
   */
  public static CountryAlpha safeValueOf(String rawValue) {
    for (CountryAlpha enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return CountryAlpha.$UNKNOWN;
  }
}
