/*
 * Registers a contact and loads extra registration fields over the LOGIN Apollo client,
 * authenticating both with the branding login token via LoginApi.createLoginAuthHeader. Rx2Apollo
 * turns each call into an Observable that is mapped to its payload, throwing IllegalStateException
 * when data is absent so the failure ends the stream for subscribers. Separately, the injected
 * Moshi parses JSON arrays of id/label pairs into EntitySelectionItem lists.
 */
package com.renmedex.networking.services

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.rx2.Rx2Apollo
import com.renmedex.model.branding.BrandingConfig
import com.renmedex.model.misc.RegistrationData
import com.renmedex.networking.mapping.mapToDto
import com.renmedex.networking.queries.graphql.GetAdditionalFieldsQuery
import com.renmedex.networking.queries.graphql.RegisterMutation
import com.renmedex.networking.queries.graphql.type.AdditionalRegistrationFieldInput
import com.renmedex.networking.queries.graphql.type.AddressInput
import com.renmedex.networking.queries.graphql.type.CountryAlpha
import com.renmedex.networking.queries.graphql.type.RegisteringContactProfile
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.reactivex.Observable
import java.io.IOException
import java.lang.reflect.ParameterizedType
import javax.inject.Inject
import javax.inject.Named

class RegisterApi @Inject constructor(private val moshi: Moshi) {
    @Inject
    @Named(LoginApi.APOLLO_LOGIN)
    lateinit var apolloClient: ApolloClient

    @Inject
    lateinit var brandingConfig: BrandingConfig

    fun register(
        data: RegistrationData,
        additionalFields: List<AdditionalRegistrationFieldInput>? = null,
    ): Observable<RegisterMutation.RegisterContact> {
        // Copies RegistrationData into the GraphQL input; a null password is sent as "", and the
        // gender mapping also takes isCompany into account.
        val content = RegisteringContactProfile.builder()
            .email(data.email)
            .password(data.password ?: "")
            .gender(data.gender.mapToDto(data.isCompany))
            .firstName(data.firstname)
            .name(data.name)
            .isCompany(data.isCompany)
            .vat(data.vat)
            .address(
                AddressInput.builder()
                    .street(data.street)
                    .city(data.city)
                    .zip(data.zip)
                    .country(
                        CountryAlpha.safeValueOf(data.country?.code),
                    )
                    .build(),
            )
            .build()

        // additionalFields defaults to null and is passed to the builder as is.
        val mutation = RegisterMutation.builder()
            .arguments(content)
            .additionalRegistrationFieldInput(additionalFields)
            .build()

        // The map throws inside the stream, so a response without registerContact ends the
        // Observable with IllegalStateException carrying the first GraphQL error message, which
        // may be null.
        return Rx2Apollo.from(
            apolloClient.mutate(mutation)
                .requestHeaders(
                    LoginApi.createLoginAuthHeader(brandingConfig.loginToken),
                ),
        ).map { response ->
            val contact = response.data()?.registerContact()
            if (contact != null) {
                contact
            } else {
                throw IllegalStateException(response.errors().firstOrNull()?.message())
            }
        }
    }

    fun loadAdditionalRegistrationFields(): Observable<List<GetAdditionalFieldsQuery.AdditionalRegistrationField>> {
        val query = GetAdditionalFieldsQuery.builder()
            .build()
        return Rx2Apollo.from(
            apolloClient.query(query)
                .requestHeaders(
                    LoginApi.createLoginAuthHeader(brandingConfig.loginToken),
                ),
        ).map { it.data()?.additionalRegistrationFields() ?: throw IllegalStateException() }
    }

    /**
     * Moshi generates the adapter for this class; both properties are non-null, so an element
     * lacking id or label fails parsing with JsonDataException.
     */
    @JsonClass(generateAdapter = true)
    data class EntitySelectionItem(
        val id: String,
        val label: String,
    )

    /**
     * parses json string
     */
    @Throws(IOException::class)
    fun parseEntitySelectionList(json: String): List<EntitySelectionItem>? {
        /**
         * Generic types are erased at runtime, so the List<EntitySelectionItem> type must be built
         * explicitly for Moshi to pick the element adapter.
         */
        val type: ParameterizedType = Types.newParameterizedType(
            List::class.java,
            EntitySelectionItem::class.java,
        )
        val adapter: JsonAdapter<List<EntitySelectionItem>> = moshi.adapter(type)
        /**
         * Returns null only for the JSON literal null, while malformed JSON throws IOException;
         * for example, [{"id":"1","label":"A"}] yields one item.
         */
        return adapter.fromJson(json)
    }
}
