package com.lorsazo.geocaching4locus.data.api.model

import com.squareup.moshi.JsonClass

/** A container size: the API gives it no image. */
@JsonClass(generateAdapter = true)
class GeocacheSize(id: Int, name: String) : Type(id, name, null)
