/*
 * Wraps ConnectorsApi for the tariff screen: it loads the payment options for a connector and
 * starts charging with a chosen card tag.
 */
package com.renmedex.app.charging_start.tarifs

import androidx.lifecycle.ViewModel
import com.renmedex.app.base.AppSchedulers
import com.renmedex.networking.model.TarifOption
import com.renmedex.networking.queries.graphql.StartChargingMutation
import com.renmedex.networking.services.ConnectorsApi
import io.reactivex.Observable
import javax.inject.Inject

/** Results arrive on the main thread. */
class TarifPickerViewModel @Inject constructor(
    private val api: ConnectorsApi,
    private val schedulers: AppSchedulers
) : ViewModel() {

    fun loadPaymentCards(connectorId: String): Observable<List<TarifOption>> =
        api.loadPaymentCards(connectorId).observeOn(schedulers.main())

    /**
     * tag is the card tag, for example from TarifPickerController.getSelectedTag; an empty tag is
     * passed on as it is.
     */
    fun startCharging(connectorId: String, tag: String): Observable<StartChargingMutation.StartCharging> =
        api.startCharging(connectorId, tag).observeOn(schedulers.main())
}
