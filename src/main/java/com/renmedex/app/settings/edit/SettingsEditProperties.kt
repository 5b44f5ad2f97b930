/*
 * Holds the texts, icon, input type, starting value and save action that set up one settings edit
 * screen.
 */
package com.renmedex.app.settings.edit

import androidx.annotation.DrawableRes
import io.reactivex.Observable

class SettingsEditProperties(
    val title: String,
    val subtitle: String,
    val hint: String,
    @DrawableRes val drawable: Int?,
    val inputtype: Int,
    val value: String?,
    val saveInput: (String) -> Observable<Unit>,
    val isPassword: Boolean = false
)
