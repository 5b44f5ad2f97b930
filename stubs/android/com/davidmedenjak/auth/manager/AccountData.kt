// Stand-in for com.davidmedenjak.auth, an account library no registry serves: the members this app calls.
package com.davidmedenjak.auth.manager

/** Key/value pairs stored with an account; built with [with] and [and]. */
class AccountData private constructor(internal val values: Map<String, String?>) {

    fun and(key: String, value: String?) = AccountData(values + (key to value))

    companion object {
        @JvmField
        val EMPTY = AccountData(emptyMap())

        @JvmStatic
        fun with(key: String, value: String?) = EMPTY.and(key, value)
    }
}
