/*
 * Converts GeocacheList objects to and from JSON objects with Moshi, mapping twelve JSON keys onto
 * the class's properties. Reading walks the object key by key and hands each value to a per-type
 * adapter built once in the constructor. It rejects JSON nulls for every property but description,
 * and records in a bit mask which of the first six properties were present. That mask decides
 * whether the object is built through its normal constructor or through the default-arguments
 * constructor, which is looked up by reflection once and cached. Writing emits all twelve keys in
 * a fixed order using the same adapters.
 */
package com.lorsazo.geocaching4locus.data.api.model

import com.lorsazo.geocaching4locus.data.api.internal.moshi.adapter.LocalDateTimeUTC
import com.lorsazo.geocaching4locus.data.api.model.enums.GeocacheListType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.Instant

@Suppress("RedundantVisibilityModifier")
public class GeocacheListJsonAdapter(
        moshi: Moshi
) : JsonAdapter<GeocacheList>() {
    /**
     * Key order matters: selectName returns the index in this list, and fromJson's when branches
     * are keyed on those indexes, so inserting a name shifts every later branch. The property type
     * is read from "typeId", not "type".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("referenceCode",
            "lastUpdatedDateUtc", "createdDateUtc", "count", "findCount", "ownerCode", "name",
            "description", "typeId", "isPublic", "isShared", "url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "referenceCode")

    /**
     * The LocalDateTimeUTC qualifier makes Moshi pick the Instant adapter registered under that
     * annotation, and both date fields share this one instance.
     */
    private val instantAtLocalDateTimeUTCAdapter: JsonAdapter<Instant> =
            moshi.adapter(Instant::class.java, setOf(LocalDateTimeUTC()),
                    "lastUpdatedDateUtc")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "count")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "description")

    private val geocacheListTypeAdapter: JsonAdapter<GeocacheListType> =
            moshi.adapter(GeocacheListType::class.java, emptySet(), "type")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isPublic")

    /**
     * Holds the default-arguments constructor, filled on the first read that lacks one of the
     * first six keys. It is volatile so a value set on one thread is seen by others; a race
     * between first reads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<GeocacheList>? = null


    override fun toString(): String = "GeneratedJsonAdapter(GeocacheList)"

    /**
     * A later duplicate key overwrites the earlier value. A present key holding JSON null throws
     * at once for every property but description, while an absent key is only reported after the
     * object ends.
     */
    override fun fromJson(reader: JsonReader): GeocacheList? {
        var referenceCode: String? = null
        var lastUpdatedDateUtc: Instant? = null
        var createdDateUtc: Instant? = null
        // These zeros are never used as values: when count or findCount is absent, its mask bit
        // stays set and the constructor applies the class's own default instead.
        var count: Int? = 0
        var findCount: Int? = 0
        var ownerCode: String? = null
        var name: String? = null
        var description: String? = null
        var type: GeocacheListType? = null
        var isPublic: Boolean? = null
        var isShared: Boolean? = null
        var url: String? = null
        // All bits start set. Bits 0 to 5 are cleared as referenceCode, lastUpdatedDateUtc,
        // createdDateUtc, count, findCount and ownerCode are read, and a bit still set means use
        // that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    referenceCode = stringAdapter.fromJson(reader)
                    if (referenceCode == null) {
                        throw Util.unexpectedNull("referenceCode", "referenceCode",
                                reader)
                    }
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    lastUpdatedDateUtc = instantAtLocalDateTimeUTCAdapter.fromJson(reader)
                    if (lastUpdatedDateUtc == null) {
                        throw Util.unexpectedNull("lastUpdatedDateUtc",
                                "lastUpdatedDateUtc", reader)
                    }
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    createdDateUtc = instantAtLocalDateTimeUTCAdapter.fromJson(reader)
                    if (createdDateUtc == null) {
                        throw Util.unexpectedNull("createdDateUtc", "createdDateUtc",
                                reader)
                    }
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    count = intAdapter.fromJson(reader)
                    if (count == null) {
                        throw Util.unexpectedNull("count", "count", reader)
                    }
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    findCount = intAdapter.fromJson(reader)
                    if (findCount == null) {
                        throw Util.unexpectedNull("findCount", "findCount", reader)
                    }
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    ownerCode = stringAdapter.fromJson(reader)
                    if (ownerCode == null) {
                        throw Util.unexpectedNull("ownerCode", "ownerCode", reader)
                    }
                    mask0 = mask0 and 0x00000020.inv()
                }
                // Keys from name onward clear no bit, so their absence is caught by the
                // missingProperty checks below rather than filled by a default.
                6 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                // description alone accepts JSON null, and it stays null when the key is absent.
                7 -> description = nullableStringAdapter.fromJson(reader)
                8 -> {
                    type = geocacheListTypeAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "typeId", reader)
                    }
                }
                9 -> {
                    isPublic = booleanAdapter.fromJson(reader)
                    if (isPublic == null) {
                        throw Util.unexpectedNull("isPublic", "isPublic", reader)
                    }
                }
                10 -> {
                    isShared = booleanAdapter.fromJson(reader)
                    if (isShared == null) {
                        throw Util.unexpectedNull("isShared", "isShared", reader)
                    }
                }
                11 -> {
                    url = stringAdapter.fromJson(reader)
                    if (url == null) {
                        throw Util.unexpectedNull("url", "url", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipName drops the unknown key and skipValue drops
                    // its whole value, nested objects included, so the loop resumes at the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 has exactly bits 0 to 5 cleared, so this holds only when all six defaultable
        // keys were present, and the casts below then cannot fail.
        if (mask0 == 0xffffffc0.toInt()) {
            return GeocacheList(
                referenceCode = referenceCode as String,
                lastUpdatedDateUtc = lastUpdatedDateUtc as Instant,
                createdDateUtc = createdDateUtc as Instant,
                count = count as Int,
                findCount = findCount as Int,
                ownerCode = ownerCode as String,
                name = name ?: throw Util.missingProperty("name", "name", reader),
                description = description,
                type = type ?: throw Util.missingProperty("type", "typeId", reader),
                isPublic = isPublic ?: throw Util.missingProperty("isPublic", "isPublic", reader),
                isShared = isShared ?: throw Util.missingProperty("isShared", "isShared", reader),
                url = url ?: throw Util.missingProperty("url", "url", reader)
            )
        } else {
            // Example: if only count is missing, bits 0, 1, 2, 4 and 5 are cleared and mask0 is
            // 0xffffffc8. Bit 3, still set, tells the constructor to use count's default and
            // ignore the 0 passed. The parameter list must match GeocacheList's properties in
            // order, followed by one Int mask and the marker type.
            @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<GeocacheList> =
                this.constructorRef ?:
                GeocacheList::class.java.getDeclaredConstructor(String::class.java,
                    Instant::class.java, Instant::class.java, Int::class.java, Int::class.java,
                    String::class.java, String::class.java, String::class.java,
                    GeocacheListType::class.java, Boolean::class.java, Boolean::class.java,
                    String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // The trailing null fills the marker parameter. The remaining required properties are
            // still checked here, so a missing name or url throws on this path too.
            return localConstructor.newInstance(referenceCode, lastUpdatedDateUtc,
                    createdDateUtc, count, findCount, ownerCode, name ?: throw
                            Util.missingProperty("name", "name", reader), description,
                    type ?: throw Util.missingProperty("type", "typeId", reader),
                    isPublic ?: throw Util.missingProperty("isPublic", "isPublic", reader),
                    isShared ?: throw Util.missingProperty("isShared", "isShared", reader),
                    url ?: throw Util.missingProperty("url", "url", reader), mask0, null)
        }
    }

    /**
     * Writes every property, including the six that have defaults, so JSON written here takes the
     * direct-constructor branch of fromJson when read back.
     */
    override fun toJson(writer: JsonWriter, value_: GeocacheList?) {
        if (value_ == null) {
            // Null is rejected rather than written; wrapping the adapter with nullSafe handles
            // nullable values before this method is reached.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("referenceCode")
        stringAdapter.toJson(writer, value_.referenceCode)
        writer.name("lastUpdatedDateUtc")
        instantAtLocalDateTimeUTCAdapter.toJson(writer, value_.lastUpdatedDateUtc)
        writer.name("createdDateUtc")
        instantAtLocalDateTimeUTCAdapter.toJson(writer, value_.createdDateUtc)
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.name("findCount")
        intAdapter.toJson(writer, value_.findCount)
        writer.name("ownerCode")
        stringAdapter.toJson(writer, value_.ownerCode)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("description")
        // A null description goes through the nullable adapter, and whether its key then appears
        // depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.description)
        // Written under "typeId" to match the key fromJson reads for type.
        writer.name("typeId")
        geocacheListTypeAdapter.toJson(writer, value_.type)
        writer.name("isPublic")
        booleanAdapter.toJson(writer, value_.isPublic)
        writer.name("isShared")
        booleanAdapter.toJson(writer, value_.isShared)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
