/*
 * Converts ConnectorType to and from JSON with Moshi. fromJson matches each key against a fixed
 * name table, reads its value with a per-type adapter and skips unknown keys. It then builds the
 * object through the reflected defaults constructor, which is cached after first use. toJson
 * writes the five properties in a fixed order.
 */
package com.renmedex.model.charging

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ConnectorTypeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ConnectorType>() {
    /**
     * Index order here must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label", "id", "chargePointType",
        "maxPowerRating", "plugType")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "label")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
        "id")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(Double::class.java,
        emptySet(), "maxPowerRating")

    /**
     * Volatile cache; a race between threads only repeats the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ConnectorType>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ConnectorType").append(')')
    }

    override fun fromJson(reader: JsonReader): ConnectorType {
        var label: String? = null
        var id: String? = null
        var chargePointType: String? = null
        var maxPowerRating: Double? = null
        var plugType: String? = null
        // A set bit i tells the constructor to use parameter i's default; for {"id":"A"}, bit 1 is
        // cleared and mask0 ends as -3.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> label = nullableStringAdapter.fromJson(reader)
                1 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        // An explicit JSON null for id fails here instead of falling back to the
                        // default.
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    // Clear the bit for "id" so the constructor keeps the read value instead of its default
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> chargePointType = nullableStringAdapter.fromJson(reader)
                3 -> maxPowerRating = nullableDoubleAdapter.fromJson(reader)
                4 -> plugType = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // The value is skipped too, keeping the reader on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The Int mask and marker types select Kotlin's synthetic defaults constructor.
        val localConstructor = constructorRef ?:
        ConnectorType::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Double::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // An absent id becomes its declared default; the trailing null fills the marker.
        return localConstructor.newInstance(
            label,
            id,
            chargePointType,
            maxPowerRating,
            plugType,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ConnectorType?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Whether null values are emitted depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("label")
        nullableStringAdapter.toJson(writer, value.label)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("chargePointType")
        nullableStringAdapter.toJson(writer, value.chargePointType)
        writer.name("maxPowerRating")
        nullableDoubleAdapter.toJson(writer, value.maxPowerRating)
        writer.name("plugType")
        nullableStringAdapter.toJson(writer, value.plugType)
        writer.endObject()
    }
}
