/*
 * Pairs the GraphQL custom scalar names ID and DateTime with the Java classes used for their
 * values, String and threetenbp ZonedDateTime.
 */
package com.renmedex.networking.queries.graphql.type;

import com.apollographql.apollo.api.ScalarType;

import org.threeten.bp.ZonedDateTime;

public enum CustomType implements ScalarType {
  ID("ID", String.class),

  DATETIME("DateTime", ZonedDateTime.class);

  private final String typeName;

  private final Class javaType;

  CustomType(String typeName, Class javaType) {
    this.typeName = typeName;
    this.javaType = javaType;
  }

  @Override
  public String typeName() {
    return typeName;
  }

  @Override
  public Class javaType() {
    return javaType;
  }
}
