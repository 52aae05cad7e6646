/*
 * Converts UserWaypoint to and from a JSON object. Four fields are required: referenceCode,
 * isCorrectedCoordinates, coordinates and geocacheCode. description is optional. Each key read
 * goes into a local; after the object closes, any required local still null fails with
 * missingProperty. An explicit null for a required key fails earlier, with unexpectedNull. Writing
 * emits every field in the order of options.
 */
package com.lorsazo.geocaching4locus.data.api.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.EmptySet;

@SuppressWarnings("unused")
public final class UserWaypointJsonAdapter extends JsonAdapter<UserWaypoint> {
  /**
   * selectName returns the position in this list, so cases 0 to 4 in fromJson depend on this exact
   * order.
   */
  private final JsonReader.Options options = JsonReader.Options.of("referenceCode", "description",
      "isCorrectedCoordinates", "coordinates", "geocacheCode");

  /**
   * This non-null String adapter is shared by referenceCode and geocacheCode. A separate instance
   * handles the optional description.
   */
  private final JsonAdapter<String> stringAdapter;

  private final JsonAdapter<String> nullableStringAdapter;

  private final JsonAdapter<Boolean> booleanAdapter;

  private final JsonAdapter<Coordinates> coordinatesAdapter;

  @SuppressWarnings("unchecked")
  public UserWaypointJsonAdapter(Moshi moshi) {
    this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "referenceCode");

    this.nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "description");

    this.booleanAdapter = moshi.adapter(Boolean.TYPE, EmptySet.INSTANCE, "isCorrectedCoordinates");

    this.coordinatesAdapter = moshi.adapter(Coordinates.class, EmptySet.INSTANCE, "coordinates");
  }

  @Override public String toString() {
    return "GeneratedJsonAdapter(" + "UserWaypoint" + ")";
  }

  @SuppressWarnings("unchecked")
  @Override public UserWaypoint fromJson(JsonReader reader) throws IOException {
    String referenceCode = null;

    String description = null;

    Boolean isCorrectedCoordinates = null;

    Coordinates coordinates = null;

    String geocacheCode = null;

    reader.beginObject();
    while (reader.hasNext()) {
      // A result of -1 means the key is unknown; 0 to 4 index into options.
      switch (reader.selectName(this.options)) {
        case -1:
        // Skipping both name and value keeps the reader aligned on the next key.
        reader.skipName();
        reader.skipValue();
        break;


        case 0:
        // If a key repeats, the later value overwrites the earlier one.
        referenceCode = this.stringAdapter.fromJson(reader);
        if (referenceCode == null) {
          throw Util.unexpectedNull("referenceCode", "referenceCode", reader);
        }
        break;

        case 1:
        // description is the only field allowed to stay null, so no check follows.
        description = this.nullableStringAdapter.fromJson(reader);
        break;

        case 2:
        isCorrectedCoordinates = this.booleanAdapter.fromJson(reader);
        if (isCorrectedCoordinates == null) {
          throw Util.unexpectedNull("isCorrectedCoordinates", "isCorrectedCoordinates", reader);
        }
        break;

        case 3:
        // Coordinates are parsed by the adapter Moshi supplies for that class, and a null result
        // is rejected.
        coordinates = this.coordinatesAdapter.fromJson(reader);
        if (coordinates == null) {
          throw Util.unexpectedNull("coordinates", "coordinates", reader);
        }
        break;

        case 4:
        geocacheCode = this.stringAdapter.fromJson(reader);
        if (geocacheCode == null) {
          throw Util.unexpectedNull("geocacheCode", "geocacheCode", reader);
        }
        break;
      }
    }
    reader.endObject();
    // These checks cover keys that never appeared. For example,
    // {"referenceCode":"A","isCorrectedCoordinates":true,"coordinates":{...}} passes the loop, but
    // fails here on the missing geocacheCode.
    if (referenceCode == null) {
      throw Util.missingProperty("referenceCode", "referenceCode", reader);
    }
    if (isCorrectedCoordinates == null) {
      throw Util.missingProperty("isCorrectedCoordinates", "isCorrectedCoordinates", reader);
    }
    if (coordinates == null) {
      throw Util.missingProperty("coordinates", "coordinates", reader);
    }
    if (geocacheCode == null) {
      throw Util.missingProperty("geocacheCode", "geocacheCode", reader);
    }
    // The constructor order differs from no JSON order. It is positional, so it must match the
    // UserWaypoint constructor.
    return new UserWaypoint(referenceCode, description, isCorrectedCoordinates, coordinates, geocacheCode);
  }

  @SuppressWarnings("unchecked")
  @Override public void toJson(JsonWriter writer, UserWaypoint value_) throws IOException {
    // Writing a null waypoint throws. nullSafe() is the route for nullable output.
    if (value_ == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.beginObject();
    // Names are written in a fixed order regardless of the order in which they were read.
    writer.name("referenceCode");
    this.stringAdapter.toJson(writer, value_.getReferenceCode());

    writer.name("description");
    this.nullableStringAdapter.toJson(writer, value_.getDescription());

    writer.name("isCorrectedCoordinates");
    this.booleanAdapter.toJson(writer, value_.isCorrectedCoordinates());

    writer.name("coordinates");
    this.coordinatesAdapter.toJson(writer, value_.getCoordinates());

    writer.name("geocacheCode");
    // geocacheCode goes through the same non-null adapter as referenceCode.
    this.stringAdapter.toJson(writer, value_.getGeocacheCode());

    writer.endObject();
  }
}
