package com.renmedex.networking.services

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.rx2.Rx2Apollo
import com.renmedex.networking.queries.graphql.AcceptTermsAndConditionsMutation
import com.renmedex.networking.queries.graphql.SettingsQuery
import com.renmedex.networking.queries.graphql.fragment.BaseContact
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Both calls turn a response that lacks any link of the expected path into failure(), so a missing
 * data, field or "toc" entry all take that one branch; the first "toc" entry wins.
 */
class TermsAndConditionsApi @Inject constructor(private val apolloClient: ApolloClient) {

    /** Emits the profile as the server holds it after the acceptance. */
    fun accept(): Observable<BaseContact> =
        Rx2Apollo.from(apolloClient.mutate(AcceptTermsAndConditionsMutation.builder().build()))
            .map { it.data()?.acceptTermsAndConditions()?.fragments()?.baseContact() ?: it.failure() }

    /** The address of the terms, from the settings entry "toc". */
    fun termsUrl(): Observable<String> =
        Rx2Apollo.from(apolloClient.query(SettingsQuery.builder().build()))
            .map { response ->
                response.data()?.settings()?.firstOrNull { it.key() == "toc" }?.value() ?: response.failure()
            }
}
