/*
 * Counts upvotes of one kind and whether the user gave one; every key is required.
 */
package com.lorsazo.geocaching4locus.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UpvoteTypeCount(val upvoteTypeId: Int, val upvoteTypeName: String, val count: Int, val upvotedByUser: Boolean)
