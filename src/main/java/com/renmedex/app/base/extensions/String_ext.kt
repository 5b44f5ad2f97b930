package com.renmedex.app.base.extensions

import com.renmedex.app.ui.web.WebViewSetting

/** The flag of an ISO 3166 alpha-2 code, made of two regional indicator symbols; e.g. "AT". */
fun String.toFlagEmoji(): String {
    if (length != 2 || !all { it in 'A'..'Z' || it in 'a'..'z' }) return ""
    // 'A' maps to U+1F1E6 and 'T' to U+1F1F9.
    return uppercase().map { String(Character.toChars(0x1F1E6 + (it - 'A'))) }.joinToString("")
}

fun String.toWebViewSetting() = WebViewSetting(this)
