// Stand-in for the app's backend GraphQL API and Auth0's authentication API, served locally for tests.
package com.renmedex.stubs

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyStore
import java.security.SecureRandom
import java.util.Base64
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

typealias J = Map<String, Any?>

class Address(var street: String? = null, var city: String? = null, var zip: String? = null, var country: String? = null)

class Card(val tag: String, var label: String)

class Account(
    val id: String, var email: String, var password: String,
    var gender: String? = null, var firstName: String? = null, var name: String? = null,
    var isCompany: Boolean = false, var vat: String? = null, var termsAccepted: Boolean = false,
    var address: Address = Address(),
    var hasPayment: Boolean = false, var hasCreditCard: Boolean = false, var bankType: String = "NONE",
    val cards: MutableList<Card> = mutableListOf(),
    val additionalFields: MutableMap<String, String?> = linkedMapOf(),
)

/** accountId null: an anonymous session. */
class Session(val token: String, val refreshToken: String, val accountId: String?)

class ConnectorType(val id: String, val label: String, val chargePointType: String, val maxPowerRating: Double, val plugType: String)

class Connector(
    val id: String, val label: String, val evseId: String, var status: String, val type: ConnectorType,
    val sortOrder: String, val stationId: String, var tariff: String, var displayHint: String? = null,
)

class Rate(val id: String, val connectorId: String, val label: String, val price: String)

class FieldDefinition(
    val name: String, val description: String, val type: String, val required: Boolean,
    val options: List<Pair<String, String>> = emptyList(),
)

class Refusal(message: String) : Exception(message)

class BackendStub(val port: Int = 48443) {
    val baseUrl = "https://localhost:$port"
    val accounts = linkedMapOf<String, Account>()
    val sessions = linkedMapOf<String, Session>()
    val connectors = mutableListOf<Connector>()
    val rates = mutableListOf<Rate>()
    val settings = linkedMapOf<String, String>()
    val additionalFields = mutableListOf<FieldDefinition>()
    val payments = linkedMapOf<String, Rate>()
    /** E-mail addresses of the accounts that were sent a password reset mail. */
    val passwordResets = mutableListOf<String>()
    var minVersionCode: Int? = 0
    var configStatus = 200
    private var server: HttpsServer? = null
    private var nextId = 1
    private val random = SecureRandom()
    private val json = Moshi.Builder().build().adapter(Any::class.java).serializeNulls()

    init {
        addAccount("anna@example.com", "secret1") {
            gender = "FEMALE"; firstName = "Anna"; name = "Muster"; termsAccepted = true
            address = Address("Hauptstraße 1", "Wien", "1010", "AT")
            hasPayment = true; hasCreditCard = true
            cards += Card("RMX-ANNA-0001", "Anna's card")
        }
        addAccount("office@firma.example", "secret2") {
            gender = "COMPANY"; name = "Firma GmbH"; isCompany = true; vat = "ATU12345678"
            address = Address("Industriestraße 5", "Graz", "8010", "AT")
            hasPayment = true; bankType = "SEPA"
            cards += Card("RMX-FIRMA-0001", "Firma fleet card")
        }
        val type2 = ConnectorType("36", "Type 2", "AC", 22.0, "TYPE_2")
        val ccs = ConnectorType("33", "CCS", "DC", 150.0, "CCS")
        connectors += Connector("101", "Hauptplatz 1", "AT*RMX*E1001*1", "AVAILABLE", type2, "1", "st-1", "0.45 EUR/kWh")
        connectors += Connector("102", "Hauptplatz 2", "AT*RMX*E1001*2", "OCCUPIED", type2, "2", "st-1", "0.45 EUR/kWh")
        connectors += Connector("201", "Autobahn 1", "AT*RMX*E2001*1", "OUT_OF_ORDER", ccs, "1", "st-2", "0.69 EUR/kWh")
        connectors += Connector("202", "Autobahn 2", "AT*RMX*E2001*2", "AVAILABLE", ccs, "2", "st-2", "0.69 EUR/kWh", "DISPLAY_ONLY")
        connectors.forEach {
            rates += Rate("rate-${it.id}-1", it.id, "30 minutes", if (it.type === ccs) "9.90 EUR" else "4.50 EUR")
            rates += Rate("rate-${it.id}-2", it.id, "2 hours", if (it.type === ccs) "29.90 EUR" else "12.00 EUR")
        }
        settings["imprint"] = "$baseUrl/legal/imprint.html"
        settings["gdpr"] = "$baseUrl/legal/privacy.pdf"
        settings["toc"] = "$baseUrl/legal/terms.html"
        additionalFields += FieldDefinition("referral", "How did you hear about us?", "text", false)
        additionalFields += FieldDefinition("employer", "Employer", "entitySelect", true, listOf("1" to "Firma GmbH", "2" to "Other"))
    }

    fun addAccount(email: String, password: String, setup: Account.() -> Unit = {}): Account =
        Account("contact-${nextId++}", email, password).apply(setup).also { accounts[it.id] = it }

    fun account(email: String?): Account? = accounts.values.firstOrNull { it.email.equals(email?.trim(), true) }

    fun session(token: String?): Session? = sessions[token]

    fun accountFor(token: String?): Account? = session(token)?.accountId?.let { accounts[it] }

    fun newSession(accountId: String?): Session = Session(token(), token(), accountId).also { sessions[it.token] = it }

    fun start(): BackendStub {
        val pass = KEY_STORE_PASSWORD.toCharArray()
        val ks = KeyStore.getInstance("PKCS12").apply { File("stubs/server/localhost.p12").inputStream().use { load(it, pass) } }
        val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(ks, pass) }
        val ssl = SSLContext.getInstance("TLS").apply { init(kmf.keyManagers, null, null) }
        server = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
            httpsConfigurator = HttpsConfigurator(ssl)
            createContext("/") { handle(it) }
            start()
        }
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(ex: HttpExchange) {
        try {
            val path = ex.requestURI.path
            val post = ex.requestMethod == "POST"
            synchronized(this) {
                when {
                    post && path == "/graphql" -> send(ex, 200, graphql(ex))
                    post && path == "/oauth/token" -> oauth(ex)
                    post && path == "/dbconnections/change_password" -> changePassword(ex)
                    path == "/config/app/android.json" ->
                        send(ex, configStatus, mapOf("minVersionCode" to minVersionCode, "environments" to emptyList<Any>()).filterValues { it != null })
                    settings.containsValue(baseUrl + path) -> page(ex, path, "Stand-in page $path")
                    path.startsWith("/pay/") && path.substring(5) in payments ->
                        payments.getValue(path.substring(5)).let { page(ex, path, "Pay ${it.price} for ${it.label}") }
                    else -> send(ex, 404, mapOf("error" to "not found"))
                }
            }
        } catch (e: Exception) {
            send(ex, 500, mapOf("error" to e.toString()))
        } finally {
            ex.close()
        }
    }

    private fun page(ex: HttpExchange, path: String, text: String) = if (path.endsWith(".pdf"))
        send(ex, 200, "%PDF-1.4\n% $text\n%%EOF\n".toByteArray(), "application/pdf")
    else send(ex, 200, "<html><body><p>$text</p></body></html>".toByteArray(), "text/html; charset=utf-8")

    private fun send(ex: HttpExchange, code: Int, body: Any?, type: String = "application/json; charset=utf-8") {
        val bytes = body as? ByteArray ?: json.toJson(body).toByteArray()
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    @Suppress("UNCHECKED_CAST")
    private fun Any?.obj(): J? = this as? J

    private fun J.s(key: String) = this[key] as? String

    private fun refuse(message: String): Nothing = throw Refusal(message)

    private fun token() = ByteArray(24).also(random::nextBytes).let { Base64.getUrlEncoder().withoutPadding().encodeToString(it) }

    private fun obj(typename: String, vararg fields: Pair<String, Any?>): J = linkedMapOf("__typename" to typename, *fields)

    private fun graphql(ex: HttpExchange): J {
        val body = runCatching { json.fromJson(ex.requestBody.readBytes().decodeToString()) }.getOrNull().obj().orEmpty()
        val op = body.s("operationName")
        val field = op?.let(FIELDS::get)
        val bearer = ex.requestHeaders.getFirst("Authorization")?.substringAfter("Bearer ", "")?.trim()
        return try {
            mapOf("data" to mapOf(field to resolve(op, body["variables"].obj().orEmpty(), bearer)))
        } catch (e: Refusal) {
            mapOf("data" to field?.let { mapOf(it to null) }, "errors" to listOf(mapOf("message" to e.message)))
        }
    }

    private fun resolve(op: String?, v: J, bearer: String?): Any? = when (op) {
        "InitSession" -> {
            loginSide(bearer)
            val a = account(v.s("username"))?.takeIf { it.password == v.s("password") } ?: refuse("Invalid credentials")
            sessionJson(newSession(a.id))
        }
        "InitAnonymousSession" -> loginSide(bearer).let { sessionJson(newSession(null)) }
        "RenewSession" -> sessionJson(renew(sessions.values.firstOrNull { it.refreshToken == bearer } ?: refuse("Invalid refresh token")))
        "Register" -> loginSide(bearer).let { register(v) }
        "GetAdditionalFields" -> loginSide(bearer).let {
            additionalFields.map {
                val options = if (it.type == "entitySelect") json.toJson(it.options.map { (id, label) -> mapOf("id" to id, "label" to label) }) else null
                obj("AdditionalRegistrationField", "name" to it.name, "description" to it.description, "type" to it.type,
                    "required" to it.required.toString(), "options" to options)
            }
        }
        "Contact" -> contactJson(user(bearer))
        "UpdateContact" -> contactJson(update(user(bearer), v["profile"].obj() ?: refuse("Missing profile")))
        "AcceptTermsAndConditions" -> contactJson(user(bearer).apply { termsAccepted = true })
        "DeleteContact" -> user(bearer).let { a ->
            accounts.remove(a.id)
            sessions.values.removeIf { it.accountId == a.id }
            true
        }
        // The legal links are for everyone; an anonymous session has no payment.
        "Settings" -> anyone(bearer).let { settings.map { obj("Setting", "key" to it.key, "value" to it.value) } }
        "PaymentState" -> accounts[anyone(bearer).accountId].let {
            obj("PaymentState", "hasPayment" to (it?.hasPayment == true), "hasCreditCard" to (it?.hasCreditCard == true),
                "bankType" to (it?.bankType ?: "NONE"))
        }
        "ConnectorByEvseId" -> {
            anyone(bearer)
            val c = connectors.firstOrNull { it.evseId == v.s("evseId") } ?: refuse("Unknown EVSE id ${v.s("evseId")}")
            obj("Connector", "id" to c.id, "label" to c.label, "evseId" to c.evseId, "status" to obj("ConnectorStatus", "simple" to c.status),
                "connectorType" to c.type.let {
                    obj("ConnectorType", "id" to it.id, "label" to it.label, "chargePointType" to it.chargePointType,
                        "maxPowerRating" to it.maxPowerRating, "plugType" to it.plugType)
                },
                "sortOrder" to c.sortOrder, "stationId" to c.stationId, "displayHint" to c.displayHint)
        }
        "PaymentCards" -> {
            val s = anyone(bearer)
            val c = connector(v)
            accounts[s.accountId]?.cards.orEmpty().map {
                obj("PaymentCard", "tag" to it.tag, "label" to it.label, "tariffDescription" to "${c.type.label}: ${c.tariff}")
            }
        }
        "StartCharging" -> {
            val card = accounts[anyone(bearer).accountId]?.cards?.firstOrNull { it.tag == v.s("tag") }
                ?: refuse("Card ${v.s("tag")} does not belong to this account")
            val c = connector(v)
            if (c.status != "AVAILABLE") refuse("Connector ${c.evseId} is not available (${c.status})")
            c.status = "OCCUPIED"
            obj("StartChargingResult", "success" to true, "message" to "Charging started at ${c.label} with ${card.label}")
        }
        "Rates" -> anyone(bearer).let {
            val c = connector(v)
            rates.filter { it.connectorId == c.id }.map { obj("Rate", "id" to it.id, "label" to it.label, "price" to it.price) }
        }
        "StartDirectPayment" -> {
            anyone(bearer)
            val c = connector(v)
            val rate = rates.firstOrNull { it.id == v.s("rateId") && it.connectorId == c.id } ?: refuse("Unknown rate ${v.s("rateId")}")
            val id = token().also { payments[it] = rate }
            obj("DirectPayment", "paymentUrl" to "$baseUrl/pay/$id")
        }
        "CreateContract" -> user(bearer).let {
            val card = Card("RMX-" + token().filter(Char::isLetterOrDigit).take(8).uppercase(), "Charging card ${it.cards.size + 1}")
            it.cards += card
            obj("Contract", "tag" to card.tag, "label" to card.label)
        }
        else -> refuse("Unknown operation $op")
    }

    private fun loginSide(bearer: String?) {
        if (bearer != LOGIN_TOKEN) refuse("Invalid login token")
    }

    private fun anyone(bearer: String?) = session(bearer) ?: refuse("Invalid or expired session")

    private fun user(bearer: String?) = anyone(bearer).accountId?.let { accounts[it] } ?: refuse("This needs a registered account")

    private fun connector(v: J) = connectors.firstOrNull { it.id == v.s("connectorId") } ?: refuse("Unknown connector ${v.s("connectorId")}")

    private fun renew(old: Session): Session {
        sessions.remove(old.token)
        if (old.accountId != null && old.accountId !in accounts) refuse("Account no longer exists")
        return newSession(old.accountId)
    }

    private fun sessionJson(s: Session) = obj("Session", "sessionToken" to s.token, "refreshToken" to s.refreshToken)

    private fun contactJson(a: Account) = obj(
        "Contact", "id" to a.id, "email" to a.email, "gender" to a.gender, "firstName" to a.firstName, "name" to a.name,
        "isCompany" to a.isCompany, "vat" to a.vat, "termsAndConditionsAccepted" to a.termsAccepted,
        "address" to a.address.let { obj("Address", "street" to it.street, "city" to it.city, "zip" to it.zip, "country" to it.country) },
    )

    private fun checkEmail(email: String, self: Account?) {
        if ('@' !in email) refuse("Invalid e-mail address")
        if (account(email).let { it != null && it !== self }) refuse("E-mail address $email is already in use")
    }

    private fun merge(address: Address, m: J) = m.forEach { (k, x) ->
        val s = x as String?
        when (k) { "street" -> address.street = s; "city" -> address.city = s; "zip" -> address.zip = s; "country" -> address.country = s }
    }

    private fun update(a: Account, p: J): Account {
        if (p.containsKey("email")) checkEmail(p.s("email")?.trim().orEmpty(), a)
        p.forEach { (k, x) ->
            when (k) {
                "email" -> a.email = (x as String).trim()
                "firstName" -> a.firstName = x as String?
                "name" -> a.name = x as String?
                "vat" -> a.vat = x as String?
                "gender" -> a.gender = x as String?
                "isCompany" -> a.isCompany = x == true
                "address" -> x.obj()?.let { merge(a.address, it) } ?: run { a.address = Address() }
            }
        }
        return a
    }

    private fun register(v: J): J {
        val args = v["arguments"].obj() ?: refuse("Missing arguments")
        val email = args.s("email")?.trim().orEmpty()
        checkEmail(email, null)
        val password = args.s("password").orEmpty()
        if (password.length < 6) refuse("The password needs at least 6 characters")
        val a = addAccount(email, password) {
            gender = args.s("gender"); firstName = args.s("firstName"); name = args.s("name")
            isCompany = args["isCompany"] == true; vat = args.s("vat")
            args["address"].obj()?.let { merge(address, it) }
        }
        (v["additionalRegistrationFieldInput"] as? List<*>)?.forEach { f ->
            f.obj()?.let { m -> m.s("name")?.let { a.additionalFields[it] = m.s("value") } }
        }
        return obj("Contact", "id" to a.id, "email" to a.email)
    }

    private fun params(ex: HttpExchange): J {
        val raw = ex.requestBody.readBytes().decodeToString()
        return if (ex.requestHeaders.getFirst("Content-Type").orEmpty().contains("urlencoded"))
            raw.split('&').filter { '=' in it }.associate { p -> p.split('=', limit = 2).map { URLDecoder.decode(it, Charsets.UTF_8) }.let { it[0] to it[1] } }
        else runCatching { json.fromJson(raw) }.getOrNull().obj().orEmpty()
    }

    /** Auth0's password reset: answers alike for known and unknown addresses, mails only known ones. */
    private fun changePassword(ex: HttpExchange) {
        val b = params(ex)
        val email = b.s("email")?.trim().orEmpty()
        if ('@' !in email || b.s("connection") != DB_CONNECTION)
            return send(ex, 400, mapOf("error" to "invalid_request", "error_description" to "Invalid e-mail address or connection."))
        account(email)?.let { passwordResets += it.email }
        send(ex, 200, "We've just sent you an email to reset your password.".toByteArray(), "text/plain")
    }

    private fun oauth(ex: HttpExchange) {
        val b = params(ex)
        fun denied(error: String, description: String) = send(ex, 403, mapOf("error" to error, "error_description" to description))
        val s = when (b.s("grant_type")) {
            // Only username and password are checked. Auth0's password-realm grant also needs a
            // realm naming the connection and a client_id, but this stub ignores realm, client_id
            // and client_secret.
            PASSWORD_REALM -> account(b.s("username"))?.takeIf { it.password == b.s("password") }?.let { newSession(it.id) }
                ?: return denied("invalid_grant", "Wrong email or password.")
            "refresh_token" -> sessions.values.firstOrNull { it.refreshToken == b.s("refresh_token") && it.accountId in accounts }?.let(::renew)
                ?: return denied("invalid_grant", "Unknown or invalid refresh token.")
            else -> return denied("unsupported_grant_type", "Unsupported grant type: ${b.s("grant_type")}")
        }
        // Both grants above end in a session with an account, so the !! cannot fail here.
        val a = accounts.getValue(s.accountId!!)
        val enc = Base64.getUrlEncoder().withoutPadding()
        val now = System.currentTimeMillis() / 1000
        fun part(m: Any) = enc.encodeToString(json.toJson(m).toByteArray())
        val claims = mapOf("iss" to "$baseUrl/", "sub" to "auth0|${a.id}", "aud" to (b.s("client_id") ?: "renmedex-app"),
            "email" to a.email, "name" to (a.firstName ?: a.name), "iat" to now, "exp" to now + 86400)
        send(ex, 200, mapOf(
            "access_token" to s.token, "refresh_token" to s.refreshToken,
            "id_token" to part(mapOf("alg" to "HS256", "typ" to "JWT")) + "." + part(claims) + "." + token(),
            "token_type" to "Bearer", "expires_in" to 86400, "scope" to (b.s("scope") ?: "openid profile email offline_access"),
        ))
    }

    companion object {
        const val LOGIN_TOKEN = "renmedex-login-token"
        const val KEY_STORE_PASSWORD = "stubs-only"
        const val PASSWORD_REALM = "http://auth0.com/oauth/grant-type/password-realm"
        const val DB_CONNECTION = "Username-Password-Authentication"
        private val FIELDS = mapOf(
            "InitSession" to "initSession", "InitAnonymousSession" to "initAnonymousSession", "RenewSession" to "renewSession",
            "Contact" to "contact", "UpdateContact" to "updateContact", "AcceptTermsAndConditions" to "acceptTermsAndConditions",
            "DeleteContact" to "deleteContact", "Settings" to "settings", "PaymentState" to "paymentState",
            "Register" to "registerContact", "GetAdditionalFields" to "additionalRegistrationFields",
            "ConnectorByEvseId" to "connectorByEvseId", "PaymentCards" to "paymentCards", "StartCharging" to "startCharging",
            "Rates" to "rates", "StartDirectPayment" to "startDirectPayment", "CreateContract" to "createContract",
        )
    }
}

fun main(args: Array<String>) {
    val stub = BackendStub(args.firstOrNull()?.toInt() ?: 48443).start()
    println("BackendStub serving ${stub.baseUrl}")
}
