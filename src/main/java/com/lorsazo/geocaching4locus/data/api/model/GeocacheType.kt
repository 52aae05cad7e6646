/*
 * Describes a geocache's kind, passing id, name and imageUrl to Type.
 */
package com.lorsazo.geocaching4locus.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GeocacheType(id: Int, name: String, imageUrl: String) : Type(id, name, imageUrl)
