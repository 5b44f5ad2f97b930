/*
 * Turns profile edits into calls on ContactsApi and gives callers a uniform Observable<Unit>, and
 * also supplies the country groups from AvailableCountriesRepository for pickers. Each change
 * method sends one field and drops the emitted response with map { }, so subscribers see only
 * completion or an error. No state is kept here, so the calls can run in any order.
 */
package com.renmedex.app.settings.edit

import androidx.lifecycle.ViewModel

import com.renmedex.app.repository.AvailableCountriesRepository
import com.renmedex.model.misc.Country
import com.renmedex.model.misc.CountryGroup
import com.renmedex.model.misc.Gender
import com.renmedex.networking.services.ContactsApi

import io.reactivex.Observable

import timber.log.Timber

import javax.inject.Inject

class SettingsEditViewModel @Inject constructor(
    private val api: ContactsApi,
    private val countriesRepo: AvailableCountriesRepository
) : ViewModel() {

    fun loadCountries(): Observable<List<CountryGroup>> = countriesRepo.countries

    fun changeGender(gender: Gender, isCompany: Boolean): Observable<Unit> =
            api.changeGender(gender, isCompany)
                    .map { }

    fun changeFirstname(firstname: String): Observable<Unit> =
            api.changeFirstName(firstname)
                    .map { }

    fun changeLastname(lastname: String): Observable<Unit> =
            api.changeLastname(lastname)
                    .map { }

    fun changeStreet(street: String): Observable<Unit> =
            api.changeStreet(street)
                    .map { }

    fun changeCity(city: String): Observable<Unit> =
            api.changeCity(city)
                    .map { }

    fun changeZip(zip: String): Observable<Unit> =
            api.changeZip(zip)
                    .map { }

    fun changeVat(vat: String): Observable<Unit> =
            api.changeVat(vat)
                    .map { }

    /**
     * Only the country's code goes to the server, and only this method logs errors through Timber;
     * the error still reaches the subscriber afterwards.
     */
    fun changeCountry(country: Country): Observable<Unit> =
            api.changeCountry(country.code)
                    .map { }
                    .doOnError(Timber::e)

    fun changeEmailAddress(email: String): Observable<Unit> =
            api.changeEmailAddress(email)
                    .map { }
}
