package com.renmedex.app

import android.os.Looper
import android.os.NetworkOnMainThreadException
import okhttp3.Interceptor
import org.robolectric.Shadows.shadowOf

/** The app with its calls to the fixed config host sent to the local stand-in (stubs/server); as on a device, no call may run on the main thread. */
class TestApp : App() {
    override fun networkInterceptors() = listOf(Interceptor { chain ->
        val request = chain.request()
        // Checked for every call, local or not, so a main-thread call fails here as on a device.
        if (Looper.myLooper() == Looper.getMainLooper()) throw NetworkOnMainThreadException()
        // Other hosts pass unchanged.
        if (request.url.host != "public.example") return@Interceptor chain.proceed(request)
        // Only host and port change; scheme, path and query stay.
        chain.proceed(request.newBuilder().url(request.url.newBuilder().host("localhost").port(48443).build()).build())
    })
}

/** Runs the main looper until [condition] holds; network answers arrive on other threads. */
fun waitFor(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // Runs the tasks posted to the main thread before each check.
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        // Checked after the condition, so a condition met on the last pass still counts; a timeout
        // throws IllegalStateException.
        check(System.currentTimeMillis() < end) { "condition not met within $timeoutMs ms" }
        // Gives the network threads time between passes.
        Thread.sleep(20)
    }
}
