/*
 * Converts between the API's JSON forms and the model types. Date-times become ISO text with no
 * offset, and list and membership kinds become integer ids. Moshi picks these methods by their
 * @ToJson and @FromJson signatures once MoshiFactory adds the classes. The UTC pair applies only
 * to values marked @LocalDateTimeUTC.
 */
package com.lorsazo.geocaching4locus.data.api.internal.moshi.adapter

import com.lorsazo.geocaching4locus.data.api.model.enums.GeocacheListType
import com.lorsazo.geocaching4locus.data.api.model.enums.MembershipType
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.ToJson
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/** An Instant as the API writes it: its date-time in UTC, without a zone. */
class LocalDateTimeUTCAdapter {
    @ToJson
    fun toJson(@LocalDateTimeUTC value: Instant): String =
        DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(LocalDateTime.ofInstant(value, ZoneOffset.UTC))

    @FromJson
    @LocalDateTimeUTC
    fun fromJson(value: String): Instant = LocalDateTime.parse(value).toInstant(ZoneOffset.UTC)
}

/**
 * Plain LocalDateTime values, such as loggedDate and foundDate, pass through as ISO text with no
 * zone conversion; a nonzero fraction is written back, e.g. ".5" stays ".5".
 */
class LocalDateTimeAdapter {
    @ToJson
    fun toJson(value: LocalDateTime): String = DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(value)

    @FromJson
    fun fromJson(value: String): LocalDateTime = LocalDateTime.parse(value)
}

class GeocacheListTypeAdapter {
    @ToJson
    fun toJson(value: GeocacheListType): Int = value.id

    /**
     * Scans the entries for a matching id. An id with no entry fails the read with
     * JsonDataException naming the id, rather than giving null.
     */
    @FromJson
    fun fromJson(id: Int): GeocacheListType =
        GeocacheListType.entries.firstOrNull { it.id == id } ?: throw JsonDataException("Unknown typeId $id")
}

class MembershipTypeAdapter {
    @ToJson
    fun toJson(value: MembershipType): Int = value.id

    /**
     * The same lookup as for list types: an unknown membershipLevelId fails the read instead of
     * falling back to UNKNOWN.
     */
    @FromJson
    fun fromJson(id: Int): MembershipType =
        MembershipType.entries.firstOrNull { it.id == id } ?: throw JsonDataException("Unknown membershipLevelId $id")
}
