/*
 * Converts Location objects to and from a JSON object with the required string keys country and
 * state, sharing a single string adapter between them. fromJson skips unknown keys, throws at once
 * on an explicit null and, after the object closes, on a key that never appeared; toJson writes
 * country then state.
 */
package com.lorsazo.geocaching4locus.data.api.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.Set;

public final class LocationJsonAdapter extends JsonAdapter<Location> {
    /**
     * A key's index here is its case number in fromJson.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;

    public LocationJsonAdapter(Moshi moshi) {
        super();
        this.options = JsonReader.Options.of(
                new String[]{"country", "state"});
        Set<Annotation> emptySet = Collections.emptySet();
        this.stringAdapter = moshi.adapter(String.class, emptySet, "country");
    }

    /**
     * A repeated key keeps its last value. If both keys are missing, only country is reported,
     * since its check runs first.
     */
    @Override
    public Location fromJson(final JsonReader reader) throws IOException {
        reader.beginObject();
        String country = null;
        String state = null;
        while (reader.hasNext()) {
            // Keys are matched against options, and -1 means the key is unknown.
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    country = this.stringAdapter.fromJson(reader);
                    if (country == null) {
                        throw Util.unexpectedNull("country", "country", reader);
                    }
                    break;
                case 1:
                    state = this.stringAdapter.fromJson(reader);
                    if (state == null) {
                        throw Util.unexpectedNull("state", "state", reader);
                    }
                    break;
                default:
                    break;
            }
        }
        reader.endObject();
        if (country == null) {
            throw Util.missingProperty("country", "country", reader);
        }
        if (state == null) {
            throw Util.missingProperty("state", "state", reader);
        }
        return new Location(country, state);
    }

    /**
     * A null Location is refused unless the adapter is wrapped with nullSafe.
     */
    @Override
    public void toJson(final JsonWriter writer, final Location value) throws IOException {
        if (value != null) {
            writer.beginObject();
            writer.name("country");
            this.stringAdapter.toJson(writer, value.getCountry());
            writer.name("state");
            this.stringAdapter.toJson(writer, value.getState());
            writer.endObject();
        } else {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
    }

    @Override
    public String toString() {
        // 30 is the exact length: 21 characters of "GeneratedJsonAdapter(", 8 of "Location" and
        // the closing parenthesis.
        StringBuilder builder = new StringBuilder(30);
        builder.append("GeneratedJsonAdapter(");
        builder.append("Location");
        builder.append(')');
        return builder.toString();
    }
}
