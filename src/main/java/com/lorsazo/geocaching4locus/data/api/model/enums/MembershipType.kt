/*
 * MembershipTypeAdapter converts by id; UNKNOWN (0) is User's default when membership is absent.
 */
package com.lorsazo.geocaching4locus.data.api.model.enums

/** A user's membership, by the API's membershipLevelId. */
enum class MembershipType(val id: Int) {
    UNKNOWN(0),
    BASIC(1),
    CHARTER(2),
    PREMIUM(3)
}
