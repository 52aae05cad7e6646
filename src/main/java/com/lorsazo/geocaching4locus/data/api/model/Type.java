/*
 * Abstract immutable base holding an integer id, a name and an image URL, fixed at construction
 * and exposed through getters that subclasses cannot override.
 */
package com.lorsazo.geocaching4locus.data.api.model;

public abstract class Type {
    private final int id;
    private final String name;
    private final String imageUrl;

    public Type(int id, String name, String imageUrl) {
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
    }

    public final int getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final String getImageUrl() {
        return imageUrl;
    }
}
