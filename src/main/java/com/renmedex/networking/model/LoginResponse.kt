package com.renmedex.networking.model

/** A session as the backend issued it; errors are messages the server sent along. */
data class LoginResponse(
    val sessionToken: String,
    val refreshToken: String,
    val errors: List<String>,
)
