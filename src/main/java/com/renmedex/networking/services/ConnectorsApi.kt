/*
 * Loads a connector, its payment cards and its rates, and starts a charge or a direct payment, all
 * through the injected ApolloClient. Each method wraps its call with Rx2Apollo into an Observable
 * and maps the response. When the expected data is missing, failure() throws an
 * IllegalStateException carrying the server's first error message, or a null message if there is
 * none. The Observable then delivers that exception as an error.
 */
package com.renmedex.networking.services

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.rx2.Rx2Apollo
import com.renmedex.model.charging.ChargingConnector
import com.renmedex.model.charging.ChargingSimpleState
import com.renmedex.model.charging.ConnectorStatus
import com.renmedex.model.charging.ConnectorType
import com.renmedex.model.charging.DisplayHint
import com.renmedex.networking.model.PaymentCard
import com.renmedex.networking.model.TarifOption
import com.renmedex.networking.queries.graphql.ConnectorByEvseIdQuery
import com.renmedex.networking.queries.graphql.PaymentCardsQuery
import com.renmedex.networking.queries.graphql.RatesQuery
import com.renmedex.networking.queries.graphql.StartChargingMutation
import com.renmedex.networking.queries.graphql.StartDirectPaymentMutation
import io.reactivex.Observable
import javax.inject.Inject

/** Connectors, the cards and rates that can charge at them, and starting a charge. */
class ConnectorsApi @Inject constructor(private val apolloClient: ApolloClient) {

    /**
     * A null stationId becomes an empty string, a missing connectorType stays null, and a
     * displayHint that names no DisplayHint constant becomes null.
     */
    fun loadConnectorByEvseId(evseId: String): Observable<ChargingConnector> =
        Rx2Apollo.from(apolloClient.query(ConnectorByEvseIdQuery.builder().evseId(evseId).build()))
            .map { response ->
                val found = response.data()?.connectorByEvseId() ?: response.failure()
                val connector = found.fragments().baseConnector()
                // Each ChargingSimpleState name is compared with the raw value of the simple
                // status. A null status, or a raw value that no constant name equals, falls back
                // to ChargingSimpleState.UNKNOWN.
                ChargingConnector(
                    id = connector.id(),
                    label = connector.label(),
                    evseId = connector.evseId(),
                    stationId = found.stationId() ?: "",
                    status = ConnectorStatus(
                        ChargingSimpleState.values()
                            .firstOrNull { it.name == connector.status()?.simple()?.rawValue() }
                            ?: ChargingSimpleState.UNKNOWN
                    ),
                    connectorType = connector.connectorType()?.let {
                        // Arguments are passed by position, so the order label, id,
                        // chargePointType, maxPowerRating, plugType matters.
                        ConnectorType(it.label(), it.id(), it.chargePointType(), it.maxPowerRating(), it.plugType())
                    },
                    displayHint = DisplayHint.values().firstOrNull { it.name == found.displayHint() }
                )
            }

    fun loadPaymentCards(connectorId: String): Observable<List<TarifOption>> =
        Rx2Apollo.from(apolloClient.query(PaymentCardsQuery.builder().connectorId(connectorId).build()))
            .map { response ->
                (response.data()?.paymentCards() ?: response.failure()).map {
                    // A card without a label shows its tag instead, and a missing tariff
                    // description becomes an empty string. For example, a card tagged T1 with no
                    // label becomes PaymentCard(T1, T1).
                    TarifOption(PaymentCard(it.tag(), it.label() ?: it.tag()), it.tariffDescription() ?: "")
                }
            }

    fun startCharging(connectorId: String, tag: String): Observable<StartChargingMutation.StartCharging> =
        Rx2Apollo.from(
            apolloClient.mutate(StartChargingMutation.builder().connectorId(connectorId).tag(tag).build())
        ).map { it.data()?.startCharging() ?: it.failure() }

    fun loadRates(connectorId: String): Observable<List<RatesQuery.Rate>> =
        Rx2Apollo.from(apolloClient.query(RatesQuery.builder().connectorId(connectorId).build()))
            .map { it.data()?.rates() ?: it.failure() }

    /**
     * Emits only the payment URL; a missing startDirectPayment result and a null paymentUrl both
     * end in failure().
     */
    fun startDirectPayment(connectorId: String, rateId: String): Observable<String> =
        Rx2Apollo.from(
            apolloClient.mutate(
                StartDirectPaymentMutation.builder().connectorId(connectorId).rateId(rateId).build()
            )
        ).map { it.data()?.startDirectPayment()?.paymentUrl() ?: it.failure() }
}
