package com.lorsazo.geocaching4locus.data.api.internal.moshi.adapter

import com.squareup.moshi.JsonQualifier

/** Marks an Instant that the API writes as a UTC date-time without a zone. */
@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class LocalDateTimeUTC
