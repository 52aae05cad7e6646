/*
 * Holds the user's own state for one geocache; only isFavorited is required, and the dates,
 * coordinates and note may be null.
 */
package com.lorsazo.geocaching4locus.data.api.model

import com.squareup.moshi.JsonClass
import java.time.LocalDateTime

@JsonClass(generateAdapter = true)
class UserData(
    val foundDate: LocalDateTime?,
    val dnfDate: LocalDateTime?,
    val correctedCoordinates: Coordinates?,
    val isFavorited: Boolean,
    val note: String?
)
