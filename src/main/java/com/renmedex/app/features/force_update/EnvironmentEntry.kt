/*
 * Describes one environment choice: a version code and an optional staging flag.
 */
package com.renmedex.app.features.force_update

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EnvironmentEntry(
        val versionCode: Int,
        val useStaging: Boolean?)
