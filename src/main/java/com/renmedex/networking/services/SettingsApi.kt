/*
 * Fetches the settings list and the payment state with two independent GraphQL queries. Each emits
 * its data or, if the data is missing, fails through failure() with the server's first error
 * message.
 */
package com.renmedex.networking.services

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.rx2.Rx2Apollo
import com.renmedex.networking.queries.graphql.PaymentStateQuery
import com.renmedex.networking.queries.graphql.SettingsQuery
import io.reactivex.Observable
import javax.inject.Inject

class SettingsApi @Inject constructor(private val apolloClient: ApolloClient) {

    fun loadSettings(): Observable<List<SettingsQuery.Setting>> =
        Rx2Apollo.from(apolloClient.query(SettingsQuery.builder().build()))
            .map { it.data()?.settings() ?: it.failure() }

    fun loadPaymentState(): Observable<PaymentStateQuery.PaymentState> =
        Rx2Apollo.from(apolloClient.query(PaymentStateQuery.builder().build()))
            .map { it.data()?.paymentState() ?: it.failure() }
}
