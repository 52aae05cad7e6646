/*
 * Converts a User to and from a JSON object through Moshi, handing each field to a type-specific
 * adapter fetched from the Moshi instance at construction. fromJson matches keys against a fixed
 * name table, collects values in locals, and records in a bit mask which of the four required
 * fields arrived. It then calls User's ordinary constructor when all four were read, or otherwise
 * a reflectively found constructor that fills in defaults, cached after the first lookup. toJson
 * writes all twelve keys in one fixed order.
 */
package com.lorsazo.geocaching4locus.data.api.model

import com.lorsazo.geocaching4locus.data.api.model.enums.MembershipType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet
import java.lang.reflect.Constructor

class UserJsonAdapter(moshi: Moshi) : JsonAdapter<User>() {

    /**
     * Order matters: selectName returns the position of the matched key in this list, and the when
     * branches in fromJson switch on those positions, so inserting or reordering a name shifts
     * every branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "referenceCode",
        "findCount",
        "hideCount",
        "favoritePoints",
        "username",
        "membershipLevelId",
        "avatarUrl",
        "bannerUrl",
        "profileText",
        "url",
        "homeCoordinates",
        "geocacheLimits"
    )

    /**
     * One String adapter serves all six string fields, and one Int adapter serves all three
     * counts.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "referenceCode")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "findCount")

    /**
     * The property is called membership, but its JSON key is membershipLevelId, at position 5 in
     * the name table.
     */
    private val membershipTypeAdapter: JsonAdapter<MembershipType> =
        moshi.adapter(MembershipType::class.java, emptySet(), "membership")

    private val nullableCoordinatesAdapter: JsonAdapter<Coordinates?> =
        moshi.adapter(Coordinates::class.java, emptySet(), "homeCoordinates")

    private val nullableGeocacheLimitsAdapter: JsonAdapter<GeocacheLimits?> =
        moshi.adapter(GeocacheLimits::class.java, emptySet(), "geocacheLimits")

    /**
     * Holds the mask-taking constructor after its first reflective lookup so later parses reuse
     * it; concurrent first calls may each look it up and store an equivalent value.
     */
    @Volatile
    private var constructorRef: Constructor<User>? = null

    override fun fromJson(reader: JsonReader): User {
        var referenceCode: String? = null
        // Zero is only a placeholder: if the key is absent its mask bit stays set, and the
        // defaults constructor replaces the argument with User's default.
        var findCount: Int? = 0
        var hideCount: Int? = 0
        var favoritePoints: Int? = 0
        var username: String? = null
        var membership: MembershipType? = null
        var avatarUrl: String? = null
        var bannerUrl: String? = null
        var profileText: String? = null
        var url: String? = null
        var homeCoordinates: Coordinates? = null
        var geocacheLimits: GeocacheLimits? = null
        // Each bit still set marks a parameter left to its default value
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                // String? properties
                0 -> referenceCode = nullableStringAdapter.fromJson(reader)
                4 -> username = nullableStringAdapter.fromJson(reader)
                6 -> avatarUrl = nullableStringAdapter.fromJson(reader)
                7 -> bannerUrl = nullableStringAdapter.fromJson(reader)
                8 -> profileText = nullableStringAdapter.fromJson(reader)
                9 -> url = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Skip unknown names and their values
                    reader.skipName()
                    reader.skipValue()
                }

                // non-null properties
                1 -> {
                    findCount = intAdapter.fromJson(reader)
                    if (findCount == null) {
                        // An explicit JSON null for a required field throws a JsonDataException
                        // naming both the property and the JSON key, instead of keeping the
                        // placeholder.
                        throw Util.unexpectedNull("findCount", "findCount", reader)
                    }
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    hideCount = intAdapter.fromJson(reader)
                    if (hideCount == null) {
                        throw Util.unexpectedNull("hideCount", "hideCount", reader)
                    }
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    favoritePoints = intAdapter.fromJson(reader)
                    if (favoritePoints == null) {
                        throw Util.unexpectedNull("favoritePoints", "favoritePoints", reader)
                    }
                    mask = mask and 0x00000008.inv()
                }
                5 -> {
                    membership = membershipTypeAdapter.fromJson(reader)
                    if (membership == null) {
                        throw Util.unexpectedNull("membership", "membershipLevelId", reader)
                    }
                    mask = mask and 0x00000020.inv()
                }

                // nullable properties
                10 -> nullableCoordinatesAdapter.fromJson(reader).let {
                    homeCoordinates = it
                }
                11 -> nullableGeocacheLimitsAdapter.fromJson(reader).let {
                    geocacheLimits = it
                }
            }
        }
        reader.endObject()
        // 0xffffffd1 is -1 with bits 0x2, 0x4, 0x8 and 0x20 cleared (0x2E in all), so this branch
        // runs only when findCount, hideCount, favoritePoints and membershipLevelId were all read.
        if (mask == 0xffffffd1.toInt()) {
            return User(
                referenceCode,
                findCount!!,
                hideCount!!,
                favoritePoints!!,
                username,
                membership as MembershipType,
                avatarUrl,
                bannerUrl,
                profileText,
                url,
                homeCoordinates,
                geocacheLimits
            )
        } else {
            // The parameter list matches User's twelve properties plus an Int mask and Kotlin's
            // default-constructor marker type; this constructor uses a default for each parameter
            // whose mask bit is still set.
            val localConstructor: Constructor<User> = this.constructorRef ?: User::class.java.getDeclaredConstructor(
                String::class.java,
                Integer.TYPE,
                Integer.TYPE,
                Integer.TYPE,
                String::class.java,
                MembershipType::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Coordinates::class.java,
                GeocacheLimits::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // The mask is passed as the trailing Int argument, and null fills the marker slot.
            return localConstructor.newInstance(
                referenceCode,
                findCount,
                hideCount,
                favoritePoints,
                username,
                membership,
                avatarUrl,
                bannerUrl,
                profileText,
                url,
                homeCoordinates,
                geocacheLimits,

                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: User?): Unit {
        // A null User is rejected here; callers needing null support must wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null; whether null values actually appear in
        // the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("referenceCode")
        nullableStringAdapter.toJson(writer, value_.referenceCode)
        writer.name("findCount")
        intAdapter.toJson(writer, value_.findCount)
        writer.name("hideCount")
        intAdapter.toJson(writer, value_.hideCount)
        writer.name("favoritePoints")
        intAdapter.toJson(writer, value_.favoritePoints)
        writer.name("username")
        nullableStringAdapter.toJson(writer, value_.username)
        writer.name("membershipLevelId")
        membershipTypeAdapter.toJson(writer, value_.membership)
        writer.name("avatarUrl")
        nullableStringAdapter.toJson(writer, value_.avatarUrl)
        writer.name("bannerUrl")
        nullableStringAdapter.toJson(writer, value_.bannerUrl)
        writer.name("profileText")
        nullableStringAdapter.toJson(writer, value_.profileText)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("homeCoordinates")
        nullableCoordinatesAdapter.toJson(writer, value_.homeCoordinates)
        writer.name("geocacheLimits")
        nullableGeocacheLimitsAdapter.toJson(writer, value_.geocacheLimits)
        writer.endObject()
    }

    /**
     * The capacity of 26 is exactly the length of "GeneratedJsonAdapter(User)", so the builder
     * never grows.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("User").append(')')
    }
}
