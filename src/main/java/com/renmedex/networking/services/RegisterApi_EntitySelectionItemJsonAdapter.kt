/*
 * Reads and writes RegisterApi.EntitySelectionItem as a JSON object with the string keys id and
 * label. One String adapter from the given Moshi handles both values.
 */
package com.renmedex.networking.services

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * RegisterApi.EntitySelectionItem JSON adapter; Moshi finds it by this name. Both properties are
 * required and may not be null.
 */
class RegisterApi_EntitySelectionItemJsonAdapter(moshi: Moshi) : JsonAdapter<RegisterApi.EntitySelectionItem>() {
    /**
     * selectName returns the index of the matched name, 0 for id and 1 for label, and the branches
     * below rely on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "label")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): RegisterApi.EntitySelectionItem {
        var id: String? = null
        var label: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once; if a key repeats, its last value wins.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader)
                -1 -> {
                    // Any other key is skipped together with its value, so extra fields are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its variable null, and this throws missingProperty.
        return RegisterApi.EntitySelectionItem(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            label = label ?: throw Util.missingProperty("label", "label", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RegisterApi.EntitySelectionItem?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.endObject()
    }

    /**
     * 53 is the exact length of GeneratedJsonAdapter(RegisterApi.EntitySelectionItem), so the
     * builder never has to grow.
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("RegisterApi.EntitySelectionItem").append(')')
    }
}
