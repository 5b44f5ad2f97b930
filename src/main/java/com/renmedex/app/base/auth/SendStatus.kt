package com.renmedex.app.base.auth

/** State of a request the user sent: nothing yet, running, done or failed. */
sealed class SendStatus {
    object Idle : SendStatus()
    object Loading : SendStatus()
    object Success : SendStatus()
    /**
     * Carries the cause so the screen can log or show it.
     */
    data class Error(val exception: Throwable) : SendStatus()
}
