/*
 * Holds one log as the API sends it. referenceCode and geocacheLogType are required; imageCount
 * and the three flags default to 0 or false when absent; the rest may be null.
 */
package com.lorsazo.geocaching4locus.data.api.model

import com.squareup.moshi.JsonClass
import java.time.LocalDateTime

@JsonClass(generateAdapter = true)
class GeocacheLog(
    val referenceCode: String,
    val owner: User?,
    val imageCount: Int = 0,
    val isEncoded: Boolean = false,
    val isArchived: Boolean = false,
    val images: List<Image>?,
    val loggedDate: LocalDateTime?,
    val text: String?,
    val geocacheLogType: GeocacheLogType,
    val updatedCoordinates: Coordinates?,
    val geocacheCode: String?,
    val ianaTimezoneId: String?,
    val usedFavoritePoint: Boolean = false,
    val url: String?
)
