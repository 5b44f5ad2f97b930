/*
 * Shared formatter for a two-digit day and month, a four-digit year, then 24-hour time.
 */
package com.renmedex.app.base.misc

import org.threeten.bp.format.DateTimeFormatter

object DateUtils {
    val dateTimeFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")
}
