/*
 * Holds the three string fields of a Session that the BaseLoginResponse GraphQL fragment selects,
 * and converts them to and from Apollo's response format. Mapper reads the fields through the
 * shared $responseFields descriptors and builds an immutable instance. The marshaller writes the
 * fields back through the same descriptors, so both sides depend on the array's index order. Only
 * __typename must be present, and both tokens may be null.
 */
package com.renmedex.networking.queries.graphql.fragment;

import com.apollographql.apollo.api.GraphqlFragment;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BaseLoginResponse implements GraphqlFragment {
  /**
   * Query text that an operation embeds to request this fragment; its field list matches
   * $responseFields.
   */
  public static final String FRAGMENT_DEFINITION = "fragment BaseLoginResponse on Session {\n"
      + "  __typename\n"
      + "  sessionToken\n"
      + "  refreshToken\n"
      + "}";

  /**
   * Mapper and marshaller read and write entries 0, 1 and 2 by position, so reordering the array
   * swaps fields on both sides. The fourth argument marks __typename as required and both tokens
   * as optional.
   */
  final static ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("sessionToken", "sessionToken", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("refreshToken", "refreshToken", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(new String[]{"Session"}));

  final @NotNull String __typename;

  final @Nullable String sessionToken;

  final @Nullable String refreshToken;

  public BaseLoginResponse(@NotNull String __typename, @Nullable String sessionToken,
      @Nullable String refreshToken) {
    // A null __typename, for example from a response that lacks it, throws a NullPointerException
    // with this message instead of building the object.
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.sessionToken = sessionToken;
    this.refreshToken = refreshToken;
  }

  public @NotNull String __typename() {
    return this.__typename;
  }

  public @Nullable String sessionToken() {
    return this.sessionToken;
  }

  public @Nullable String refreshToken() {
    return this.refreshToken;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        writer.writeString($responseFields[1], sessionToken);
        writer.writeString($responseFields[2], refreshToken);
      }
    };
  }

  public static final class Mapper implements ResponseFieldMapper<BaseLoginResponse> {
    @Override
    public BaseLoginResponse map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      final String sessionToken = reader.readString($responseFields[1]);
      final String refreshToken = reader.readString($responseFields[2]);
      return new BaseLoginResponse(__typename, sessionToken, refreshToken);
    }
  }
}
