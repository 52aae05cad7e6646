/*
 * Holds a country and state; both keys must be present and non-null.
 */
package com.lorsazo.geocaching4locus.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Location(val country: String, val state: String)
