/*
 * Converts EnvironmentEntry to and from JSON through Moshi adapters for an Int and a nullable
 * Boolean. fromJson reads fields in any order into nullable locals and skips unknown names. It
 * builds the entry only after the object closes. versionCode is required: an explicit null fails
 * while that field is read, and an absent key fails when the constructor call is reached.
 * useStaging may be absent or null.
 */
package com.renmedex.app.features.force_update

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * EnvironmentEntry JSON adapter.
 */
class EnvironmentEntryJsonAdapter(moshi: Moshi) : JsonAdapter<EnvironmentEntry>() {
    private val options: JsonReader.Options = JsonReader.Options.of("versionCode", "useStaging")
    /**
     * Int::class.java selects the primitive int type, while the Boolean adapter below uses the
     * boxed type because useStaging is nullable.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "versionCode")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "useStaging")

    override fun fromJson(reader: JsonReader): EnvironmentEntry {
        // This local is kept nullable so that an absent key can be told apart from a value that
        // was read. The constructor call then enforces that the key was present.
        var versionCode: Int? = null
        var useStaging: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> versionCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("versionCode", "versionCode", reader)
                1 -> useStaging = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EnvironmentEntry(
                versionCode = versionCode ?: throw Util.missingProperty("versionCode", "versionCode", reader),
                useStaging = useStaging
        )
    }

    override fun toJson(writer: JsonWriter, value: EnvironmentEntry?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("versionCode")
        intAdapter.toJson(writer, value.versionCode)
        writer.name("useStaging")
        nullableBooleanAdapter.toJson(writer, value.useStaging)
        writer.endObject()
    }

    /**
     * The capacity of 38 matches the result: 21 characters for the prefix, 16 for
     * "EnvironmentEntry" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("EnvironmentEntry").append(')')
    }
}
