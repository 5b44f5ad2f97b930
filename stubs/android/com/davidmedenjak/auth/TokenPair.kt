// Stand-in for com.davidmedenjak.auth, an account library no registry serves: the members this app calls.
package com.davidmedenjak.auth

/** The two tokens of a session: the access token sent with requests and the token that renews it. */
class TokenPair(val accessToken: String, val refreshToken: String)
