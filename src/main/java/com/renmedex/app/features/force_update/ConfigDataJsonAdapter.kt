/*
 * Converts ConfigData to and from JSON by handing each field to a Moshi adapter for its type. The
 * options table fixes the name order, so selectName returns 0 for minVersionCode and 1 for
 * environments, which the when branches in fromJson rely on. Both fields are nullable, so a
 * missing or null key leaves its property null.
 */
package com.renmedex.app.features.force_update

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * ConfigData JSON adapter.
 */
class ConfigDataJsonAdapter(moshi: Moshi) : JsonAdapter<ConfigData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("minVersionCode", "environments")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "minVersionCode")
    /**
     * Each list element is decoded by whichever adapter Moshi resolves for EnvironmentEntry.
     */
    private val nullableListOfEnvironmentEntryAdapter: JsonAdapter<List<EnvironmentEntry>?> = moshi
        .adapter(Types.newParameterizedType(List::class.java,
            EnvironmentEntry::class.java), emptySet(), "environments")

    override fun fromJson(reader: JsonReader): ConfigData {
        var minVersionCode: Int? = null
        var environments: List<EnvironmentEntry>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> minVersionCode = nullableIntAdapter.fromJson(reader)
                1 -> environments = nullableListOfEnvironmentEntryAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No field is required, so an empty object {} yields ConfigData(null, null).
        return ConfigData(
                minVersionCode = minVersionCode,
                environments = environments
        )
    }

    /**
     * Both names are written on every call, in the same order as the options table.
     */
    override fun toJson(writer: JsonWriter, value: ConfigData?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("minVersionCode")
        nullableIntAdapter.toJson(writer, value.minVersionCode)
        writer.name("environments")
        nullableListOfEnvironmentEntryAdapter.toJson(writer, value.environments)
        writer.endObject()
    }

    /**
     * The capacity of 32 matches the result exactly: "GeneratedJsonAdapter(" is 21 characters,
     * "ConfigData" is 10 and ")" is 1.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ConfigData").append(')')
    }
}
