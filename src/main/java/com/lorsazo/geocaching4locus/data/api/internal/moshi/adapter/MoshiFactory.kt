/*
 * Builds one shared Moshi holding the custom adapters. Each model's @JsonClass adapter relies on
 * these for its Instant, LocalDateTime and enum fields.
 */
package com.lorsazo.geocaching4locus.data.api.internal.moshi.adapter

import com.squareup.moshi.Moshi

object MoshiFactory {
    /** The app's Moshi: it finds each model's own adapter, and reads dates and ids as the API writes them. */
    @JvmStatic
    val moshi: Moshi = Moshi.Builder()
        .add(LocalDateTimeUTCAdapter())
        .add(LocalDateTimeAdapter())
        .add(GeocacheListTypeAdapter())
        .add(MembershipTypeAdapter())
        .build()
}
