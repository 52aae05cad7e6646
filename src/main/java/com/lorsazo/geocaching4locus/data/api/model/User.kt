/*
 * Holds an account's profile. findCount, hideCount and favoritePoints default to 0, and membership
 * to UNKNOWN, when absent; every other field may be null.
 */
package com.lorsazo.geocaching4locus.data.api.model

import com.lorsazo.geocaching4locus.data.api.model.enums.MembershipType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class User(
    val referenceCode: String?,
    val findCount: Int = 0,
    val hideCount: Int = 0,
    val favoritePoints: Int = 0,
    val username: String?,
    val membership: MembershipType = MembershipType.UNKNOWN,
    val avatarUrl: String?,
    val bannerUrl: String?,
    val profileText: String?,
    val url: String?,
    val homeCoordinates: Coordinates?,
    val geocacheLimits: GeocacheLimits?
)
