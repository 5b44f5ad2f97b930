/*
 * Connector description mapped to JSON by Moshi; id alone has a default and is non-null.
 */
package com.renmedex.model.charging

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConnectorType(
    val label: String?,
    val id: String = "",
    val chargePointType: String?,
    val maxPowerRating: Double?,
    val plugType: String?,
)
