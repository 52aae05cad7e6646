/*
 * Holds one entry of a GeocacheLog's images list: a caption and its url.
 */
package com.lorsazo.geocaching4locus.data.api.model;

/**
 * An image of a log. Moshi reads and writes its fields by name.
 */
public final class Image {
    public final String description;
    public final String url;

    public Image(String description, String url) {
        this.description = description;
        this.url = url;
    }
}
