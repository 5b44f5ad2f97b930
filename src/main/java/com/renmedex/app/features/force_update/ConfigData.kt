/*
 * Holds the remote config's minimum version code and optional per-version environment entries.
 */
package com.renmedex.app.features.force_update

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfigData(
        val minVersionCode: Int?,
        val environments: List<EnvironmentEntry>?)
