/*
 * Holds the API's numeric ids for the filters. Position matters: index i feeds checkbox i, so
 * reordering an array or the checkboxes changes which id each box selects.
 */
package com.lorsazo.geocaching4locus.base.constants;

public final class AppConstants {
    /** The API's ids of the geocache types, in the order of the cache type filter's checkboxes. */
    public static final int[] CACHE_TYPES = {2, 3, 4, 5, 6, 8, 11, 13, 137, 453, 1858, 7005};

    /** The API's ids of the container sizes, in the order of the container filter's checkboxes. */
    public static final int[] CONTAINER_TYPES = {2, 8, 3, 4, 5, 6, 1};

    private AppConstants() {
    }
}
