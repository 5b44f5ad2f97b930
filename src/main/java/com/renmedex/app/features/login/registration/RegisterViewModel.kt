/*
 * Collects the registration form across the onboarding screens into one shared RegistrationData,
 * then registers and logs in. Screens write their inputs through the save methods. Extra,
 * server-defined fields are first loaded into additionalFieldsDefinition, and their values are
 * kept by name in additionalFieldData. registerAndLogin combines both kinds of data, chains the
 * login after the register call and publishes progress on registerStatus. Every subscription made
 * here is kept in clearDisposables until the ViewModel is cleared.
 */
package com.renmedex.app.features.login.registration

import androidx.lifecycle.ViewModel
import com.renmedex.app.base.auth.LoginService
import com.renmedex.app.base.auth.SendStatus
import com.renmedex.app.features.login.registration.onboarding.AdditionalData
import com.renmedex.app.features.login.registration.onboarding.AdditionalDataType
import com.renmedex.app.repository.AvailableCountriesRepository
import com.renmedex.model.misc.Country
import com.renmedex.model.misc.CountryGroup
import com.renmedex.model.misc.Gender
import com.renmedex.model.misc.RegistrationData
import com.renmedex.networking.queries.graphql.GetAdditionalFieldsQuery
import com.renmedex.networking.queries.graphql.type.AdditionalRegistrationFieldInput
import com.renmedex.networking.services.RegisterApi
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber
import java.io.IOException
import javax.inject.Inject

class RegisterViewModel @Inject constructor(
    private val countriesRepo: AvailableCountriesRepository,
    private val loginService: LoginService
) : ViewModel() {

    /**
     * Holds the register/login and field-definition subscriptions so onCleared can dispose any
     * request still running.
     */
    private val clearDisposables = CompositeDisposable()

    val data = RegistrationData()
    /**
     * Starting at Idle means a subscriber always receives a status at once, because
     * BehaviorSubject replays its latest value.
     */
    val registerStatus = BehaviorSubject.createDefault<SendStatus>(SendStatus.Idle)
    /**
     * Has no initial value, so subscribers get nothing until loadAdditionalRegistrationFields
     * finishes; a failed load emits an empty list instead.
     */
    val additionalFieldsDefinition: BehaviorSubject<List<GetAdditionalFieldsQuery.AdditionalRegistrationField>> =
        BehaviorSubject.create()
    /**
     * Keyed by field name; saving the same name again replaces the earlier value.
     */
    val additionalFieldData = HashMap<String, AdditionalData>()
    var agreementsChecked: Map<String, Boolean> = mutableMapOf()

    fun saveIsCompany(isCompany: Boolean) {
        data.isCompany = isCompany
        // Choosing company overwrites the gender with COMPANY; choosing false leaves whatever
        // gender was stored before.
        if (isCompany) data.gender = Gender.COMPANY
    }
    fun saveVat(text: String) {
        data.vat = text
    }
    fun saveEmailAddress(text: String) {
        data.email = text
    }
    fun savePassword(text: String) {
        data.password = text
    }
    fun saveGender(gender: Gender) {
        data.gender = gender
    }
    fun saveFirstname(text: String) {
        data.firstname = text
    }
    fun saveLastname(text: String) {
        data.name = text
    }
    fun saveStreet(text: String) {
        data.street = text
    }
    fun saveCity(text: String) {
        data.city = text
    }
    fun saveZip(text: String) {
        data.zip = text
    }
    fun saveCountry(country: Country) {
        data.country = country
    }
    fun updateAdditionalFieldData(name: String, data: AdditionalData) {
        additionalFieldData[name] = data
    }
    /**
     * Returns values in the order of the definitions and skips fields with no stored value. For
     * example, definitions a, b, c with data for c and a give [a, c]. If the definitions have not
     * loaded yet, the result is an empty list.
     */
    fun additionalDataObjectList(): List<AdditionalData> =
        additionalFieldsDefinition.value
            ?.mapNotNull {additionalFieldData[it.name() ?: ""]} ?: emptyList()

    /**
     * Only Loading and the login's statuses reach registerStatus, since concatMap replaces each
     * register emission with a login using the stored email and password, or an empty password
     * when it is null.
     */
    fun registerAndLogin() {
        // Stored values whose name matches no loaded definition are dropped. If no definitions
        // have loaded, nothing extra is sent. A missing required flag is sent as the string
        // "false".
        val additionalData = additionalFieldData.entries.mapNotNull { entry ->
            //Add additional field data by sharing name and value pair and the type by find field
            additionalFieldsDefinition.value
                ?.firstOrNull { field -> field.name() == entry.key }
                ?.let { field ->
                    //Special case for entity
                    AdditionalRegistrationFieldInput.builder()
                        .name(entry.key)
                        .description(field.description())
                        .value(if(entry.value.type == AdditionalDataType.entitySelect) entry.value.key else entry.value.value)
                        .type(field.type())
                        .required(field.required() ?: "false")
                        .build()
                }
        }
        // Loading is emitted first so the UI shows progress before the network result; errors end
        // in an Error status rather than reaching the subscriber as a crash. Once registered, the
        // new account logs in.
        loginService.register(data, additionalData)
            .concatMap { loginService.login(data.email, data.password ?: "").toObservable() }
            .startWith(SendStatus.Loading)
            .doOnError(Timber::e)
            .subscribe(
                { registerStatus.onNext(it) },
                { registerStatus.onNext(SendStatus.Error(it)) }
            )
            .let { clearDisposables += it }
    }

    /**
     * Errors are logged and then replaced by an empty list, so screens waiting on the definitions
     * can go on with no extra fields.
     */
    fun loadAdditionalRegistrationFields() {
        loginService.loadAdditionalRegistrationFields()
            .doOnError(Timber::e)
            .subscribe(
                { additionalFieldsDefinition.onNext(it) },
                { additionalFieldsDefinition.onNext(emptyList()) }
            )
            .let { clearDisposables += it }
    }

    /**
     * The parser's IOException is passed through to the caller unchanged.
     */
    @Throws(IOException::class)
    fun parseEntitySelectionList(json: String): List<RegisterApi.EntitySelectionItem> =
        loginService.parseEntitySelectionList(json)

    override fun onCleared() {
        clearDisposables.clear()
        super.onCleared()
    }

    /**
     * Hands out the repository stream directly, so the caller subscribes and disposes it, as
     * CountryOnboardingFragment does.
     */
    fun loadAvailableCountryCodes(): Observable<List<CountryGroup>> = countriesRepo.countries
}
