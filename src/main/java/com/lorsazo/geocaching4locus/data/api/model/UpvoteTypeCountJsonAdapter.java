/*
 * Converts UpvoteTypeCount to and from a JSON object with four required fields. Reading fills one
 * local per field, then checks them all once the object closes, so field order in the input does
 * not matter. Writing emits all four names in a fixed order. The int adapter serves both id and
 * count.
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
public final class UpvoteTypeCountJsonAdapter extends JsonAdapter<UpvoteTypeCount> {
  /**
   * The position of each name here is the index that selectName returns, so the switch cases 0 to
   * 3 must follow this order.
   */
  private final JsonReader.Options options = JsonReader.Options.of("upvoteTypeId", "upvoteTypeName", "count",
      "upvotedByUser");

  private final JsonAdapter<Integer> intAdapter;

  private final JsonAdapter<String> stringAdapter;

  private final JsonAdapter<Boolean> booleanAdapter;

  @SuppressWarnings("unchecked")
  public UpvoteTypeCountJsonAdapter(Moshi moshi) {
    // Integer.TYPE requests the primitive int adapter, which is reused for both upvoteTypeId and
    // count.
    this.intAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "upvoteTypeId");

    this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "upvoteTypeName");

    this.booleanAdapter = moshi.adapter(Boolean.TYPE, EmptySet.INSTANCE, "upvotedByUser");
  }

  @Override public String toString() {
    return "GeneratedJsonAdapter(" + "UpvoteTypeCount" + ")";
  }

  @SuppressWarnings("unchecked")
  @Override public UpvoteTypeCount fromJson(JsonReader reader) throws IOException {
    Integer upvoteTypeId = null;

    String upvoteTypeName = null;

    Integer count = null;

    Boolean upvotedByUser = null;

    reader.beginObject();
    while (reader.hasNext()) {
      // selectName gives the index of a known name, or -1 for any other name.
      switch (reader.selectName(this.options)) {
        // Unknown keys are consumed and ignored so that extra server fields do not break parsing.
        case -1:
        reader.skipName();
        reader.skipValue();
        break;


        case 0:
        upvoteTypeId = this.intAdapter.fromJson(reader);
        // An explicit JSON null for a required field fails at once, naming the field.
        if (upvoteTypeId == null) {
          throw Util.unexpectedNull("upvoteTypeId", "upvoteTypeId", reader);
        }
        break;

        case 1:
        upvoteTypeName = this.stringAdapter.fromJson(reader);
        if (upvoteTypeName == null) {
          throw Util.unexpectedNull("upvoteTypeName", "upvoteTypeName", reader);
        }
        break;

        case 2:
        count = this.intAdapter.fromJson(reader);
        if (count == null) {
          throw Util.unexpectedNull("count", "count", reader);
        }
        break;

        case 3:
        upvotedByUser = this.booleanAdapter.fromJson(reader);
        if (upvotedByUser == null) {
          throw Util.unexpectedNull("upvotedByUser", "upvotedByUser", reader);
        }
        break;
      }
    }
    reader.endObject();
    // A key that never appeared leaves its local null. For example, {"upvoteTypeId":1,"count":3}
    // reaches this point with upvoteTypeName still null and fails there.
    if (upvoteTypeId == null) {
      throw Util.missingProperty("upvoteTypeId", "upvoteTypeId", reader);
    }
    if (upvoteTypeName == null) {
      throw Util.missingProperty("upvoteTypeName", "upvoteTypeName", reader);
    }
    if (count == null) {
      throw Util.missingProperty("count", "count", reader);
    }
    if (upvotedByUser == null) {
      throw Util.missingProperty("upvotedByUser", "upvotedByUser", reader);
    }
    return new UpvoteTypeCount(upvoteTypeId, upvoteTypeName, count, upvotedByUser);
  }

  @SuppressWarnings("unchecked")
  @Override public void toJson(JsonWriter writer, UpvoteTypeCount value_) throws IOException {
    // The adapter itself accepts no null object, and the message points to nullSafe() for that
    // case.
    if (value_ == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.beginObject();
    writer.name("upvoteTypeId");
    this.intAdapter.toJson(writer, value_.getUpvoteTypeId());

    writer.name("upvoteTypeName");
    this.stringAdapter.toJson(writer, value_.getUpvoteTypeName());

    writer.name("count");
    this.intAdapter.toJson(writer, value_.getCount());

    writer.name("upvotedByUser");
    this.booleanAdapter.toJson(writer, value_.getUpvotedByUser());

    writer.endObject();
  }
}
