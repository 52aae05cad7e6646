/*
 * Converts GeocacheSize objects to and from a JSON object with the two required keys id and name.
 * fromJson skips unknown keys, rejects explicit nulls at once and reports absent keys after the
 * object ends; toJson writes id then name.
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

public final class GeocacheSizeJsonAdapter extends JsonAdapter<GeocacheSize> {
    /**
     * The position of each key here is its case number in fromJson.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<Integer> intAdapter;
    private final JsonAdapter<String> stringAdapter;

    public GeocacheSizeJsonAdapter(Moshi moshi) {
        super();
        this.options = JsonReader.Options.of(
                new String[]{"id", "name"});
        Set<Annotation> emptySet = Collections.emptySet();
        this.intAdapter = moshi.adapter(int.class, emptySet, "id");
        this.stringAdapter = moshi.adapter(String.class, emptySet, "name");
    }

    /**
     * A repeated key overwrites the earlier value. If both keys are missing, only id is reported,
     * because its check comes first.
     */
    @Override
    public GeocacheSize fromJson(final JsonReader reader) throws IOException {
        reader.beginObject();
        // Boxed so that null can mark a missing id while 0 stays a valid value.
        Integer id = null;
        String name = null;
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    id = this.intAdapter.fromJson(reader);
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader);
                    }
                    break;
                case 1:
                    name = this.stringAdapter.fromJson(reader);
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader);
                    }
                    break;
                default:
                    break;
            }
        }
        // The object is closed before the absence checks, so those checks see the whole object.
        reader.endObject();
        if (id == null) {
            throw Util.missingProperty("id", "id", reader);
        }
        int idValue = id;
        if (name == null) {
            throw Util.missingProperty("name", "name", reader);
        }
        return new GeocacheSize(idValue, name);
    }

    /**
     * A null GeocacheSize is refused unless the adapter is wrapped with nullSafe.
     */
    @Override
    public void toJson(final JsonWriter writer, final GeocacheSize value) throws IOException {
        if (value != null) {
            writer.beginObject();
            writer.name("id");
            this.intAdapter.toJson(writer, value.getId());
            writer.name("name");
            this.stringAdapter.toJson(writer, value.getName());
            writer.endObject();
        } else {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
    }

    @Override
    public String toString() {
        // 34 is the exact length: 21 characters of "GeneratedJsonAdapter(", 12 of "GeocacheSize"
        // and the closing parenthesis.
        StringBuilder builder = new StringBuilder(34);
        builder.append("GeneratedJsonAdapter(");
        builder.append("GeocacheSize");
        builder.append(')');
        return builder.toString();
    }
}
