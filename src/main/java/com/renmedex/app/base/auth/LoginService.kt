/*
 * Manages the app's sign-in session. Password, anonymous and Auth0 logins all clear the previous
 * session, store a token pair in the OAuth account manager, publish the new state and then fetch
 * the contact profile. The profile fields are cached as account data under the companion keys and
 * read back by loadLocalProfile. Two BehaviorSubjects hold the latest display name and logged-in
 * state, so observers always get the current value on subscribe. A failed Auth0 token refresh logs
 * the user out and reports it through refreshFailedObservable.
 */
package com.renmedex.app.base.auth

import android.app.Activity
import com.apollographql.apollo.ApolloClient
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.callback.Callback
import com.auth0.android.lock.AuthenticationCallback
import com.auth0.android.lock.Lock
import com.auth0.android.provider.CustomTabsOptions
import com.auth0.android.provider.WebAuthProvider
import com.auth0.android.result.Credentials
import com.davidmedenjak.auth.TokenPair
import com.davidmedenjak.auth.manager.AccountData
import com.davidmedenjak.auth.manager.OAuthAccountManager
import com.renmedex.app.base.AppSchedulers
import com.renmedex.app.base.R
import com.renmedex.app.ui.extensions.showErrorDialog
import com.renmedex.model.branding.FeatureConfig
import com.renmedex.model.misc.Gender
import com.renmedex.model.misc.LocalProfile
import com.renmedex.model.misc.RegistrationData
import com.renmedex.networking.model.LoginResponse
import com.renmedex.networking.queries.graphql.GetAdditionalFieldsQuery
import com.renmedex.networking.queries.graphql.fragment.BaseContact
import com.renmedex.networking.queries.graphql.type.AdditionalRegistrationFieldInput
import com.renmedex.networking.queries.graphql.type.Gender.COMPANY
import com.renmedex.networking.queries.graphql.type.Gender.DIVERSE
import com.renmedex.networking.queries.graphql.type.Gender.FEMALE
import com.renmedex.networking.queries.graphql.type.Gender.MALE
import com.renmedex.networking.services.ContactsApi
import com.renmedex.networking.services.LoginApi
import com.renmedex.networking.services.RegisterApi
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * One shared instance, so every caller sees the same subjects, the same Lock instance and the same
 * account manager state.
 */
@Singleton
class LoginService @Inject constructor(
    private val api: LoginApi,
    private val registerApi: RegisterApi,
    private val accountManager: OAuthAccountManager,
    private val userApi: ContactsApi,
    private val apolloClient: ApolloClient,
    private val auth0: Auth0,
    private val schedulers: AppSchedulers,
    private var featureConfig: FeatureConfig
) {

    /**
     * Keeps the current Lock so the next showLoginUi call can destroy it before building a
     * replacement.
     */
    private var lock: Lock? = null

    /**
     * Seeded from stored account data when the object is built, so it already reflects a session
     * that survived an app restart.
     */
    private val userName = BehaviorSubject.createDefault(getUserName())
    /**
     * Built through getCurrentLoggedInState, which throws IllegalStateException when an account is
     * logged in but its name is blank; that can happen here during construction.
     */
    private val loggedInStateSubject = BehaviorSubject.createDefault(getCurrentLoggedInState())

    /**
     * Created without a default value and only emits true, from logout(fromRefresh = true). A
     * subscriber therefore sees nothing until a refresh has failed at least once.
     */
    val refreshFailedObservable = BehaviorSubject.create<Boolean>()
    fun userName(): Observable<String> = userName

    /**
     * Each emitted item becomes Success. Errors pass through as onError rather than
     * SendStatus.Error, unlike the login flows.
     */
    fun register(
        data: RegistrationData,
        additionalFields: List<AdditionalRegistrationFieldInput>? = null
    ): Observable<SendStatus> = registerApi.register(data, additionalFields)
        .map<SendStatus> { SendStatus.Success }

    fun loadAdditionalRegistrationFields(): Observable<List<GetAdditionalFieldsQuery.AdditionalRegistrationField>> {
        return registerApi.loadAdditionalRegistrationFields()
    }

    /**
     * A null result from the parser becomes an empty list; an IOException from parsing propagates
     * to the caller.
     */
    @Throws(IOException::class)
    fun parseEntitySelectionList(json: String): List<RegisterApi.EntitySelectionItem> {
        return registerApi.parseEntitySelectionList(json) ?: emptyList()
    }

    /**
     * Emits Loading first, then Success or Error(ex), and never terminates with onError.
     */
    fun login(username: String, password: String): Flowable<SendStatus> =
        toLoginFlowable(api.login(username, password), username)

    /**
     * Completes only through the Lock callback after the Lock screen is started. On success the
     * tokens are stored before the Single emits, so subscribers already see the new logged-in
     * state.
     */
    fun showLoginUi(act: Activity): Single<Credentials> =
        Single.create<Credentials> { emitter ->
            val callback = object : AuthenticationCallback() {
                override fun onError(error: AuthenticationException) {
                    Timber.e(error, "authenticate login onError")
                    emitter.onError(error)
                }

                override fun onAuthentication(credentials: Credentials) {
                    Timber.d("authenticate login onSuccess access token received")
                    Timber.d("authenticate login onSuccess refresh token received")

                    // Missing tokens are stored as empty strings rather than rejected.
                    loginViaAuth0(
                        "auth0",
                        credentials.accessToken ?: "",
                        credentials.refreshToken ?: ""
                    )
                    loadUserdata {}
                    emitter.onSuccess(credentials)
                }
            }

            // Releases the previous Lock, if any, so repeated calls do not leave an older instance
            // attached to the activity.
            lock?.onDestroy(act)

            lock = Lock.newBuilder(auth0, callback)
                .withScheme(act.getString(R.string.com_auth0_scheme))
                .withAudience(act.getString(R.string.com_auth0_audience))
                .withScope(act.getString(R.string.com_auth0_scope))
                .closable(featureConfig.hasAnonymousLogin)
                .allowLogIn(true).allowForgotPassword(true).allowSignUp(featureConfig.hasRegister)
                .build(act)

            act.startActivity(lock?.newIntent(act))
        }
            .observeOn(schedulers.main())


    /**
     * The local session is cleared before the browser logout starts, so it is gone even if the web
     * logout then fails with onError.
     */
    fun showLogoutUi(act: Activity): Single<String> =
        Single.create<String> { emitter ->
            logout()
            WebAuthProvider.logout(auth0)
                .withScheme(act.getString(R.string.com_auth0_scheme))
                .withCustomTabsOptions(customTabsOptions)
                .start(act, object : Callback<Void?, AuthenticationException> {
                    override fun onSuccess(result: Void?) {
                        Timber.d("authenticate logout onSuccess")
                        emitter.onSuccess("success")
                    }

                    override fun onFailure(error: AuthenticationException) {
                        Timber.e(error)
                        emitter.onError(error)
                    }
                })
        }
            .observeOn(schedulers.main())


    /**
     * Uses the fixed anonymous username, which isAnonymousLoggedIn and isRealUserLoggedIn compare
     * against to tell the two session kinds apart.
     */
    fun anonymousLogin(): Flowable<SendStatus> =
        toLoginFlowable(api.anonymousLogin(), ANONYMOUS_USER_USERNAME)

    /**
     * The order matters: clear the old session, store the tokens with empty account data, publish
     * the new state, then fetch the profile. The fetch runs only when the username is not the
     * anonymous one.
     */
    fun loginViaAuth0(username: String, accessToken: String, refreshToken: String) {
        Timber.d("loginViaAuth0 $username")
        logout()
        accountManager.login(
            username,
            TokenPair(accessToken, refreshToken),
            AccountData.EMPTY
        )
        updateLoggedInState()
        loadUserdata {}
    }

    /**
     * The renewed credentials are only emitted, not stored here. Any failure, not just a 403, logs
     * out with fromRefresh = true before the error is emitted.
     */
    fun refreshAuth0Token(refreshToken: String): Single<Credentials> = Single.create { emitter ->
        AuthenticationAPIClient(auth0)
            .renewAuth(refreshToken)
            .start(object : Callback<Credentials, AuthenticationException> {
                override fun onSuccess(payload: Credentials) {
                    Timber.d("authenticate refreshAuth0Token onSuccess")
                    emitter.onSuccess(payload)
                }

                override fun onFailure(error: AuthenticationException) {
                    Timber.d("authenticate refreshAuth0Token onFailure 403 -> logout")
                    logout(fromRefresh = true)
                    emitter.onError(error)
                }
            })
    }

    /**
     * The old session is cleared before the new tokens are stored, so no profile data from a
     * previous user survives. The second doOnSuccess runs after the state has been published.
     */
    private fun toLoginFlowable(
        loginSingle: Single<LoginResponse>,
        username: String
    ): Flowable<SendStatus> {
        return loginSingle
            .doOnSuccess {
                logout()
                Timber.d("authenticate old login onSuccess access token received")
                Timber.d("authenticate old login onSuccess refresh token received")
                accountManager.login(
                    username,
                    TokenPair(it.sessionToken, it.refreshToken),
                    AccountData.EMPTY
                )
                updateLoggedInState()

            }
            .doOnSuccess { loadUserdata {} }
            .toSendStatusFlowable()
    }

    /**
     * For example, a successful login emits Loading and then Success, while a failed one emits
     * Loading and then Error(ex). The error is logged and turned into a value, so the Flowable
     * completes normally.
     */
    private fun <T> Single<T>.toSendStatusFlowable(): Flowable<SendStatus> =
        toFlowable()
            .map<SendStatus> { SendStatus.Success }
            .startWith(SendStatus.Loading)
            .doOnError(Timber::e)
            .onErrorReturn { ex -> SendStatus.Error(ex) }

    /**
     * Clears both the Apollo HTTP cache and the normalized store synchronously (execute), so no
     * cached query answers outlive the session. Account data is wiped before the account is
     * removed. The state then becomes None and the name becomes an empty string.
     */
    fun logout(fromRefresh: Boolean = false) {
        apolloClient.clearHttpCache()
        apolloClient.apolloStore().clearAll().execute()
        accountManager.setAccountData(AccountData.EMPTY)
        accountManager.logout()
        updateLoggedInState()
        userName.onNext("")
        if (fromRefresh) refreshFailedObservable.onNext(true)
    }

    fun isLoggedIn() = accountManager.isLoggedIn()

    /**
     * A missing account gives a null name, which never equals the anonymous username, so the
     * result is false.
     */
    fun isAnonymousLoggedIn() = accountManager.account?.name == ANONYMOUS_USER_USERNAME

    /**
     * True only for a non-blank account name that differs from the anonymous username.
     */
    fun isRealUserLoggedIn() =
        !accountManager.account?.name.isNullOrBlank() &&
                accountManager.account?.name != ANONYMOUS_USER_USERNAME

    /**
     * Reads the "true"/"false" string written by saveProfile, so this stays false until a profile
     * has been loaded.
     */
    fun isCompanyLoggedIn() =
        accountManager.getAccountData(ACCOUNTDATA_IS_COMPANY).toBoolean()

    /**
     * For example, a logged-in account named with the anonymous constant gives
     * Anonymous(isCompany). Any other non-blank name gives Real(isCompany).
     */
    fun getCurrentLoggedInState(): LoggedInState = when {
        !isLoggedIn() -> LoggedInState.None
        isAnonymousLoggedIn() -> LoggedInState.User.Anonymous(isCompanyLoggedIn())
        isRealUserLoggedIn() -> LoggedInState.User.Real(isCompanyLoggedIn())
        else -> error("Could not determine logged in state")
    }

    /**
     * These derived streams must stay declared after loggedInStateSubject, because property
     * initializers run in declaration order.
     */
    val loggedInState: Observable<LoggedInState> = loggedInStateSubject

    val isLoggedInState: Observable<Boolean> = loggedInState
        .map {
            when (it) {
                is LoggedInState.User -> true
                LoggedInState.None -> false
            }
        }

    /**
     * Going from None to Anonymous to Real maps to false, false, true; distinctUntilChanged leaves
     * false, true; skip(1) drops the initial false, so one Unit is emitted. replay().autoConnect()
     * subscribes upstream on the first subscriber and replays every emitted Unit to later ones.
     */
    val realLoggedInStateChanges: Observable<Unit> = loggedInState
        .map { it is LoggedInState.User.Real }
        .distinctUntilChanged()
        .map { Unit }
        .skip(1)
        .replay()
        .autoConnect()

    /**
     * Does nothing for anonymous or logged-out sessions, and onSuccess is then never called. The
     * fetch runs on the io scheduler, and errors are only logged. The display name is refreshed
     * only after the profile has been saved, because getUserName reads from account data.
     */
    fun loadUserdata(onSuccess: () -> Unit = {}) {
        if (isRealUserLoggedIn())
            userApi.loadUserdata()
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { user ->
                        saveProfile(user)
                        userName.onNext(getUserName())
                        onSuccess.invoke()
                    },
                    Timber::e
                )
    }

    /**
     * Returns the raw request without caching the profile or updating the display name.
     */
    fun loadUserdata() = userApi.loadUserdata()

    /**
     * Returns the status at call time. A login made through the dialog does not change this return
     * value; it only triggers onSuccess later.
     */
    fun isRealUserOrShowLogin(act: Activity, onSuccess: (Credentials) -> Unit = {}): Boolean {
        if (!isRealUserLoggedIn())
            act.showErrorDialog(
                message = act.getString(R.string.login_required_for_feature_info),
                positiveButton = R.string.login_button,
                negativeButton = R.string.global_button_cancel,
                positiveAction = { showLoginUi(act).subscribe(onSuccess) { Timber.e(it) } }
            )
        return isRealUserLoggedIn()
    }

    private fun updateLoggedInState() {
        loggedInStateSubject.onNext(getCurrentLoggedInState())
    }

    /**
     * Company accounts show the company name and person accounts show the first name, both read
     * from cached account data.
     */
    private fun getUserName(): String {
        val profile = loadLocalProfile()
        return when {
            profile.isCompany -> profile.name
            else -> profile.firstname
        }
    }

    /**
     * Replaces all account data with a new set. Booleans are stored as strings, and a null
     * isCompany or terms flag becomes "false". Gender is stored as the model enum name so
     * loadLocalProfile can match it.
     */
    private fun saveProfile(profile: BaseContact) {
        accountManager.setAccountData(
            AccountData.with(ACCOUNTDATA_EMAIL, profile.email())
                .and(ACCOUNTDATA_GENDER, profile.gender().mapToModel().name)
                .and(ACCOUNTDATA_FIRSTNAME, profile.firstName())
                .and(ACCOUNTDATA_LASTNAME, profile.name())
                .and(ACCOUNTDATA_STREET, profile.address()?.street())
                .and(ACCOUNTDATA_CITY, profile.address()?.city())
                .and(ACCOUNTDATA_ZIP, profile.address()?.zip())
                .and(ACCOUNTDATA_COUNTRY, profile.address()?.country()?.rawValue())
                .and(ACCOUNTDATA_IS_COMPANY, (profile.isCompany() == true).toString())
                .and(
                    ACCOUNTDATA_TERMS_AND_CONDITIONS_ACCEPT,
                    (profile.termsAndConditionsAccepted() == true).toString()
                )
                .and(ACCOUNTDATA_COMPANY_VAT, profile.vat())
        )
    }

    /**
     * Gender is matched by name ignoring case; a missing or unknown stored value falls back to
     * DIVERSE.
     */
    fun loadLocalProfile() =
        LocalProfile(
            email = accountManager.getAccountData(ACCOUNTDATA_EMAIL),
            gender = Gender.values().firstOrNull {
                it.name.equals(accountManager.getAccountData(ACCOUNTDATA_GENDER), ignoreCase = true)
            } ?: Gender.DIVERSE,
            firstname = accountManager.getAccountData(ACCOUNTDATA_FIRSTNAME),
            name = accountManager.getAccountData(ACCOUNTDATA_LASTNAME),
            street = accountManager.getAccountData(ACCOUNTDATA_STREET),
            city = accountManager.getAccountData(ACCOUNTDATA_CITY),
            zip = accountManager.getAccountData(ACCOUNTDATA_ZIP),
            countryCode = accountManager.getAccountData(ACCOUNTDATA_COUNTRY),
            isCompany = accountManager.getAccountData(ACCOUNTDATA_IS_COMPANY).toBoolean(),
            termsAndConditionsAccepted = accountManager.getAccountData(
                ACCOUNTDATA_TERMS_AND_CONDITIONS_ACCEPT
            ).toBoolean(),
            vat = accountManager.getAccountData(ACCOUNTDATA_COMPANY_VAT)
        )

    /**
     * A null or unrecognised network gender maps to DIVERSE.
     */
    private fun com.renmedex.networking.queries.graphql.type.Gender?.mapToModel() = when (this) {
        FEMALE -> Gender.FEMALE
        MALE -> Gender.MALE
        COMPANY -> Gender.COMPANY
        DIVERSE -> Gender.DIVERSE
        else -> Gender.DIVERSE
    }


    companion object {
        /**
         * Account name that marks the anonymous session; isAnonymousLoggedIn and
         * isRealUserLoggedIn depend on it matching what anonymousLogin stores.
         */
        private const val ANONYMOUS_USER_USERNAME = "hastobe-anonymous-user"

        /**
         * Keys for account data; saveProfile and loadLocalProfile must use the same key for each
         * field.
         */
        private const val ACCOUNTDATA_EMAIL = "ACCOUNTDATA_EMAIL"
        private const val ACCOUNTDATA_GENDER = "ACCOUNTDATA_GENDER"
        private const val ACCOUNTDATA_FIRSTNAME = "ACCOUNTDATA_FIRSTNAME"
        private const val ACCOUNTDATA_LASTNAME = "ACCOUNTDATA_LASTNAME"
        private const val ACCOUNTDATA_STREET = "ACCOUNTDATA_STREET"
        private const val ACCOUNTDATA_CITY = "ACCOUNTDATA_CITY"
        private const val ACCOUNTDATA_ZIP = "ACCOUNTDATA_ZIP"
        private const val ACCOUNTDATA_COUNTRY = "ACCOUNTDATA_COUNTRY"
        private const val ACCOUNTDATA_IS_COMPANY = "ACCOUNTDATA_IS_COMPANY"
        private const val ACCOUNTDATA_TERMS_AND_CONDITIONS_ACCEPT =
            "ACCOUNTDATA_TERMS_AND_CONDITIONS_ACCEPT"
        private const val ACCOUNTDATA_COMPANY_VAT = "ACCOUNTDATA_COMPANY_VAT"
    }

    /**
     * Sealed, so the when in isLoggedInState is exhaustive and needs no else branch.
     */
    sealed class LoggedInState {

        object None : LoggedInState()

        sealed class User : LoggedInState() {

            abstract val isCompany: Boolean

            data class Anonymous(override val isCompany: Boolean) : User()

            data class Real(override val isCompany: Boolean) : User()

        }

    }

    /**
     * Built lazily on first use by showLogoutUi; the toolbar colour is passed as a resource id.
     */
    private val customTabsOptions by lazy {
        CustomTabsOptions.newBuilder()
            .showTitle(true)
            .withToolbarColor(R.color.colorPrimary)
            .build()
    }
}
