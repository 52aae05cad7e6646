/*
 * Converts UserData to and from a JSON object in which only isFavorited is required. The dates,
 * corrected coordinates and note may be absent or null. Reading collects the fields into locals
 * and builds the object after the closing brace. Writing always emits all five names in a fixed
 * order.
 */
package com.lorsazo.geocaching4locus.data.api.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.time.LocalDateTime;

import kotlin.collections.EmptySet;

@SuppressWarnings("unused")
public final class UserDataJsonAdapter extends JsonAdapter<UserData> {
  /**
   * The index order here must match the switch cases: foundDate is 0, and so on up to note at 4.
   */
  private final JsonReader.Options options = JsonReader.Options.of("foundDate", "dnfDate",
      "correctedCoordinates", "isFavorited", "note");

  /**
   * One LocalDateTime adapter serves both foundDate and dnfDate. It must be registered with Moshi,
   * since it is looked up by class.
   */
  private final JsonAdapter<LocalDateTime> nullableLocalDateTimeAdapter;

  private final JsonAdapter<Coordinates> nullableCoordinatesAdapter;

  private final JsonAdapter<Boolean> booleanAdapter;

  private final JsonAdapter<String> nullableStringAdapter;

  @SuppressWarnings("unchecked")
  public UserDataJsonAdapter(Moshi moshi) {
    this.nullableLocalDateTimeAdapter = moshi.adapter(LocalDateTime.class,
        EmptySet.INSTANCE, "foundDate");

    this.nullableCoordinatesAdapter = moshi.adapter(Coordinates.class,
        EmptySet.INSTANCE, "correctedCoordinates");

    // The primitive boolean adapter is used because isFavorited is the only non-nullable field.
    this.booleanAdapter = moshi.adapter(Boolean.TYPE, EmptySet.INSTANCE, "isFavorited");

    this.nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "note");
  }

  @Override public String toString() {
    return "GeneratedJsonAdapter(" + "UserData" + ")";
  }

  @SuppressWarnings("unchecked")
  @Override public UserData fromJson(JsonReader reader) throws IOException {
    LocalDateTime foundDate = null;

    LocalDateTime dnfDate = null;

    Coordinates correctedCoordinates = null;

    Boolean isFavorited = null;

    String note = null;

    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(this.options)) {
        // Any key not in options has its name and value skipped.
        case -1:
        reader.skipName();
        reader.skipValue();
        break;


        case 0:
        // Nullable fields are stored as read, with no null check, so an explicit null and an
        // absent key give the same result.
        foundDate = this.nullableLocalDateTimeAdapter.fromJson(reader);
        break;

        case 1:
        dnfDate = this.nullableLocalDateTimeAdapter.fromJson(reader);
        break;

        case 2:
        correctedCoordinates = this.nullableCoordinatesAdapter.fromJson(reader);
        break;

        case 3:
        isFavorited = this.booleanAdapter.fromJson(reader);
        // isFavorited cannot be null, so an explicit null is rejected while reading.
        if (isFavorited == null) {
          throw Util.unexpectedNull("isFavorited", "isFavorited", reader);
        }
        break;

        case 4:
        note = this.nullableStringAdapter.fromJson(reader);
        break;
      }
    }
    reader.endObject();
    // This is the only required-field check. An input of {} fails here, while
    // {"isFavorited":false} yields an object with every other field null.
    if (isFavorited == null) {
      throw Util.missingProperty("isFavorited", "isFavorited", reader);
    }
    return new UserData(foundDate, dnfDate, correctedCoordinates, isFavorited, note);
  }

  @SuppressWarnings("unchecked")
  @Override public void toJson(JsonWriter writer, UserData value_) throws IOException {
    // A null object is refused rather than written. Callers wanting null output must wrap the
    // adapter with nullSafe().
    if (value_ == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.beginObject();
    // Null dates, coordinates or notes are still passed to their nullable adapters, so each name
    // is written in turn.
    writer.name("foundDate");
    this.nullableLocalDateTimeAdapter.toJson(writer, value_.getFoundDate());

    writer.name("dnfDate");
    this.nullableLocalDateTimeAdapter.toJson(writer, value_.getDnfDate());

    writer.name("correctedCoordinates");
    this.nullableCoordinatesAdapter.toJson(writer, value_.getCorrectedCoordinates());

    writer.name("isFavorited");
    this.booleanAdapter.toJson(writer, value_.isFavorited());

    writer.name("note");
    this.nullableStringAdapter.toJson(writer, value_.getNote());

    writer.endObject();
  }
}
