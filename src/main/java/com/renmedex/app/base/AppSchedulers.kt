/*
 * Hands out the Android main-thread scheduler, to which results move before they touch views.
 */
package com.renmedex.app.base

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppSchedulers @Inject constructor() {
    fun main(): Scheduler = AndroidSchedulers.mainThread()
}
