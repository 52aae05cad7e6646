/*
 * GeocacheListTypeAdapter reads and writes these by id, so each id must stay unique.
 */
package com.lorsazo.geocaching4locus.data.api.model.enums

/** The kind of a geocache list, by the API's typeId. */
enum class GeocacheListType(val id: Int) {
    POCKET_QUERY(1),
    BOOKMARK(2),
    IGNORE(3),
    WATCH(4),
    FAVORITES(5)
}
