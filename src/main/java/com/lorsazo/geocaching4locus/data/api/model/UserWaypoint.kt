/*
 * A waypoint tied to geocacheCode; every field except description is required.
 */
package com.lorsazo.geocaching4locus.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserWaypoint(
    val referenceCode: String,
    val description: String?,
    val isCorrectedCoordinates: Boolean,
    val coordinates: Coordinates,
    val geocacheCode: String
)
