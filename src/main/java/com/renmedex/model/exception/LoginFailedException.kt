package com.renmedex.model.exception

/** The server refused the credentials; the message is the server's, if it sent one. */
class LoginFailedException(message: String?) : Exception(message)
