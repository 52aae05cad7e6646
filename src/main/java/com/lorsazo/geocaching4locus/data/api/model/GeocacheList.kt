package com.lorsazo.geocaching4locus.data.api.model

import com.lorsazo.geocaching4locus.data.api.model.enums.GeocacheListType
import com.squareup.moshi.JsonClass
import java.time.Instant

/** A list of geocaches; a list that the API hasn't stored yet takes the defaults. */
@JsonClass(generateAdapter = true)
class GeocacheList(
    val referenceCode: String = "",
    val lastUpdatedDateUtc: Instant = Instant.now(),
    val createdDateUtc: Instant = Instant.now(),
    val count: Int = 0,
    val findCount: Int = 0,
    val ownerCode: String = "",
    val name: String,
    val description: String?,
    val type: GeocacheListType,
    val isPublic: Boolean,
    val isShared: Boolean,
    val url: String
)
