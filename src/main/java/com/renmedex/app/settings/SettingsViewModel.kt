/*
 * Wraps the settings API for the settings screen. Three accessors derive flags or a bank type from
 * a payment-state call, and a fourth passes the settings list through.
 */
package com.renmedex.app.settings

import androidx.lifecycle.ViewModel
import com.renmedex.app.base.AppSchedulers
import com.renmedex.networking.model.PaymentBankType
import com.renmedex.networking.queries.graphql.SettingsQuery
import com.renmedex.networking.services.SettingsApi
import io.reactivex.Observable
import javax.inject.Inject

/** Results arrive on the main thread. */
class SettingsViewModel @Inject constructor(
    private val api: SettingsApi,
    private val schedulers: AppSchedulers
) : ViewModel() {

    /**
     * Comparing with true turns a null flag into false.
     */
    fun hasPayments(): Observable<Boolean> = paymentState().map { it.hasPayment() == true }

    /** Whether the payment method is a credit card. */
    fun loadPaymentMethod(): Observable<Boolean> = paymentState().map { it.hasCreditCard() == true }

    /**
     * Matches the enum name exactly, so SEPA gives SEPA, while sepa, null or any unknown name
     * gives NONE.
     */
    fun loadPaymentBankType(): Observable<PaymentBankType> = paymentState().map { state ->
        PaymentBankType.values().firstOrNull { it.name == state.bankType() } ?: PaymentBankType.NONE
    }

    fun loadSettings(): Observable<List<SettingsQuery.Setting>> =
        api.loadSettings().observeOn(schedulers.main())

    /**
     * Each caller gets a fresh loadPaymentState chain, so the three accessors do not share one
     * result.
     */
    private fun paymentState() = api.loadPaymentState().observeOn(schedulers.main())
}
