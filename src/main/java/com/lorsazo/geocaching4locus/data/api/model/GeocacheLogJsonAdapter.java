/*
 * Converts GeocacheLog objects to and from a JSON object with fourteen named properties, handing
 * each property's value to a per-type adapter that the constructor gets from the Moshi instance.
 * Reading goes through the object key by key and throws on an explicit null for a required
 * property. It also tracks in an int mask which of the four defaulted properties appeared. If all
 * four appeared, the public constructor is called directly; otherwise a constructor that takes the
 * mask is looked up by reflection and cached in a volatile field. Writing emits every property in
 * one fixed order.
 */
package com.lorsazo.geocaching4locus.data.api.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.time.LocalDateTime;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class GeocacheLogJsonAdapter extends JsonAdapter<GeocacheLog> {
    /**
     * Name table for selectName in fromJson: a key's position in this array is its case number in
     * the switch, so inserting or reordering names means renumbering the cases to match.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<Boolean> booleanAdapter;
    private final JsonAdapter<GeocacheLogType> geocacheLogTypeAdapter;
    private final JsonAdapter<Integer> intAdapter;
    private final JsonAdapter<List<Image>> nullableListOfImageAdapter;
    private final JsonAdapter<LocalDateTime> nullableLocalDateTimeAdapter;
    private final JsonAdapter<Coordinates> nullableCoordinatesAdapter;
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonAdapter<User> nullableUserAdapter;
    private final JsonAdapter<String> stringAdapter;
    /**
     * Constructor that takes the defaults mask, looked up on first need and then reused by every
     * later call. It is volatile so other threads see the stored reference. Two threads that race
     * may each do the lookup once, which only repeats work because both get the same constructor.
     */
    private volatile Constructor<GeocacheLog> constructorRef;

    public GeocacheLogJsonAdapter(Moshi moshi) {
        super();
        this.options = JsonReader.Options.of(
                new String[]{"referenceCode", "owner", "imageCount", "isEncoded", "isArchived", "images", "loggedDate", "text", "geocacheLogType", "updatedCoordinates", "geocacheCode", "ianaTimezoneId", "usedFavoritePoint", "url"});
        Set<Annotation> emptySet = Collections.emptySet();
        this.stringAdapter = moshi.adapter(String.class, emptySet, "referenceCode");
        this.nullableUserAdapter = moshi.adapter(User.class, emptySet, "owner");
        this.intAdapter = moshi.adapter(int.class, emptySet, "imageCount");
        // One boolean adapter serves isEncoded, isArchived and usedFavoritePoint.
        this.booleanAdapter = moshi.adapter(boolean.class, emptySet, "isEncoded");
        this.nullableListOfImageAdapter = moshi.adapter(Types.newParameterizedType(List.class, Image.class), emptySet, "images");
        this.nullableLocalDateTimeAdapter = moshi.adapter(LocalDateTime.class, emptySet, "loggedDate");
        // Built by the same lookup as stringAdapter. The only difference is that fromJson
        // null-checks results from stringAdapter and leaves results from this one unchecked.
        this.nullableStringAdapter = moshi.adapter(String.class, emptySet, "text");
        this.geocacheLogTypeAdapter = moshi.adapter(GeocacheLogType.class, emptySet, "geocacheLogType");
        this.nullableCoordinatesAdapter = moshi.adapter(Coordinates.class, emptySet, "updatedCoordinates");
    }

    /**
     * Reads one JSON object. A repeated key overwrites the earlier value, and an unknown key is
     * skipped together with its value. An explicit null for a required property throws at once
     * through unexpectedNull, while a property that is absent altogether is caught after the loop
     * through missingProperty. Every exception leaves through sneakyThrow without being wrapped.
     */
    @Override
    public GeocacheLog fromJson(final JsonReader reader) throws IOException {
        try {
            // Placeholders for the four defaulted properties. When a key is absent, the
            // placeholder is still passed, but its set mask bit tells the defaults constructor to
            // use its own value.
            Integer imageCount = 0;
            Boolean isEncoded = Boolean.FALSE;
            Boolean isArchived = Boolean.FALSE;
            Boolean usedFavoritePoint = Boolean.FALSE;
            reader.beginObject();
            String referenceCode = null;
            User owner = null;
            List<Image> images = null;
            LocalDateTime loggedDate = null;
            String text = null;
            GeocacheLogType geocacheLogType = null;
            Coordinates updatedCoordinates = null;
            String geocacheCode = null;
            String ianaTimezoneId = null;
            String url = null;
            // a cleared bit marks a parameter with a default value that was read from the JSON
            int mask = -1;
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    // selectName returns -1 for a key not in options; skipValue consumes the whole
                    // value, including a nested object or array, so the loop resumes at the next
                    // key.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        referenceCode = this.stringAdapter.fromJson(reader);
                        if (referenceCode == null) {
                            throw Util.unexpectedNull("referenceCode", "referenceCode", reader);
                        }
                        break;
                    case 1:
                        owner = this.nullableUserAdapter.fromJson(reader);
                        break;
                    case 2:
                        imageCount = this.intAdapter.fromJson(reader);
                        if (imageCount == null) {
                            throw Util.unexpectedNull("imageCount", "imageCount", reader);
                        }
                        // The bit index equals the constructor parameter position: imageCount is
                        // parameter 2, so bit 2 (value 4) is cleared.
                        mask &= ~4;
                        break;
                    case 3:
                        isEncoded = this.booleanAdapter.fromJson(reader);
                        if (isEncoded == null) {
                            throw Util.unexpectedNull("isEncoded", "isEncoded", reader);
                        }
                        // isEncoded is parameter 3, so bit 3 (value 8) is cleared.
                        mask &= ~8;
                        break;
                    case 4:
                        isArchived = this.booleanAdapter.fromJson(reader);
                        if (isArchived == null) {
                            throw Util.unexpectedNull("isArchived", "isArchived", reader);
                        }
                        // 0x10 is bit 4, the position of isArchived.
                        mask &= ~0x10;
                        break;
                    case 5:
                        images = this.nullableListOfImageAdapter.fromJson(reader);
                        break;
                    case 6:
                        loggedDate = this.nullableLocalDateTimeAdapter.fromJson(reader);
                        break;
                    case 7:
                        text = this.nullableStringAdapter.fromJson(reader);
                        break;
                    case 8:
                        geocacheLogType = this.geocacheLogTypeAdapter.fromJson(reader);
                        if (geocacheLogType == null) {
                            throw Util.unexpectedNull("geocacheLogType", "geocacheLogType", reader);
                        }
                        break;
                    case 9:
                        updatedCoordinates = this.nullableCoordinatesAdapter.fromJson(reader);
                        break;
                    case 10:
                        geocacheCode = this.nullableStringAdapter.fromJson(reader);
                        break;
                    case 11:
                        ianaTimezoneId = this.nullableStringAdapter.fromJson(reader);
                        break;
                    case 12:
                        usedFavoritePoint = this.booleanAdapter.fromJson(reader);
                        if (usedFavoritePoint == null) {
                            throw Util.unexpectedNull("usedFavoritePoint", "usedFavoritePoint", reader);
                        }
                        // 0x1000 is bit 12, the position of usedFavoritePoint. The four cleared
                        // bits add up to 4 + 8 + 16 + 4096 = 4124.
                        mask &= ~0x1000;
                        break;
                    case 13:
                        url = this.nullableStringAdapter.fromJson(reader);
                        break;
                    default:
                        break;
                }
            }
            reader.endObject();
            // all parameters with default values were present, so the primary constructor can be used
            if (mask == -4125) {
                // Reaching here means all four bits are cleared: -1 with 4124 removed is -4125.
                // The mask says nothing about required keys, and a missing key leaves its variable
                // null, so referenceCode and geocacheLogType are checked again.
                if (referenceCode == null) {
                    throw Util.missingProperty("referenceCode", "referenceCode", reader);
                }
                // These cannot be null here, because each was assigned in the loop, where a null
                // had already thrown.
                int imageCountValue = imageCount;
                boolean isEncodedValue = isEncoded;
                boolean isArchivedValue = isArchived;
                if (geocacheLogType == null) {
                    throw Util.missingProperty("geocacheLogType", "geocacheLogType", reader);
                }
                boolean usedFavoritePointValue = usedFavoritePoint;
                return new GeocacheLog(referenceCode, owner, imageCountValue, isEncodedValue, isArchivedValue, images,
                        loggedDate, text, geocacheLogType, updatedCoordinates, geocacheCode, ianaTimezoneId,
                        usedFavoritePointValue, url);
            }
            // otherwise the synthetic defaults constructor fills in the missing values
            Constructor<GeocacheLog> constructor = this.constructorRef;
            // Example: JSON lacking only isArchived leaves bit 4 set, giving a mask of -4109, so
            // execution lands here. The 16 parameter types are the primary constructor's 14, then
            // an int for the mask, then the marker type. The lookup throws NoSuchMethodException
            // if GeocacheLog has no constructor with exactly this signature.
            if (constructor == null) {
                Class<?>[] parameterTypes = new Class<?>[16];
                parameterTypes[0] = String.class;
                parameterTypes[1] = User.class;
                parameterTypes[2] = int.class;
                parameterTypes[3] = boolean.class;
                parameterTypes[4] = boolean.class;
                parameterTypes[5] = List.class;
                parameterTypes[6] = LocalDateTime.class;
                parameterTypes[7] = String.class;
                parameterTypes[8] = GeocacheLogType.class;
                parameterTypes[9] = Coordinates.class;
                parameterTypes[10] = String.class;
                parameterTypes[11] = String.class;
                parameterTypes[12] = boolean.class;
                parameterTypes[13] = String.class;
                parameterTypes[14] = int.class;
                parameterTypes[15] = Util.DEFAULT_CONSTRUCTOR_MARKER;
                constructor = GeocacheLog.class.getDeclaredConstructor(parameterTypes);
                this.constructorRef = constructor;
            }
            // Unread defaulted slots carry the placeholders 0 and FALSE from the top of the
            // method. Index 14 receives the mask, and index 15 receives the marker argument as
            // null.
            Object[] args = new Object[16];
            // Required keys are checked only after the constructor lookup, so a missing
            // referenceCode still reports missingProperty, just after the lookup has run.
            if (referenceCode == null) {
                throw Util.missingProperty("referenceCode", "referenceCode", reader);
            }
            args[0] = referenceCode;
            args[1] = owner;
            args[2] = imageCount;
            args[3] = isEncoded;
            args[4] = isArchived;
            args[5] = images;
            args[6] = loggedDate;
            args[7] = text;
            if (geocacheLogType == null) {
                throw Util.missingProperty("geocacheLogType", "geocacheLogType", reader);
            }
            args[8] = geocacheLogType;
            args[9] = updatedCoordinates;
            args[10] = geocacheCode;
            args[11] = ianaTimezoneId;
            args[12] = usedFavoritePoint;
            args[13] = url;
            args[14] = mask;
            args[15] = null;
            // An exception thrown inside the GeocacheLog constructor arrives wrapped in
            // InvocationTargetException, which the catch rethrows unchanged.
            return constructor.newInstance(args);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Writes all fourteen keys in the same order as options. Values of the nullable properties go
     * to their adapters as they are. A null GeocacheLog itself is refused unless the caller wraps
     * this adapter with nullSafe.
     */
    @Override
    public void toJson(final JsonWriter writer, final GeocacheLog value) throws IOException {
        if (value != null) {
            writer.beginObject();
            writer.name("referenceCode");
            this.stringAdapter.toJson(writer, value.getReferenceCode());
            writer.name("owner");
            this.nullableUserAdapter.toJson(writer, value.getOwner());
            writer.name("imageCount");
            this.intAdapter.toJson(writer, value.getImageCount());
            writer.name("isEncoded");
            this.booleanAdapter.toJson(writer, value.isEncoded());
            writer.name("isArchived");
            this.booleanAdapter.toJson(writer, value.isArchived());
            writer.name("images");
            this.nullableListOfImageAdapter.toJson(writer, value.getImages());
            writer.name("loggedDate");
            this.nullableLocalDateTimeAdapter.toJson(writer, value.getLoggedDate());
            writer.name("text");
            this.nullableStringAdapter.toJson(writer, value.getText());
            writer.name("geocacheLogType");
            this.geocacheLogTypeAdapter.toJson(writer, value.getGeocacheLogType());
            writer.name("updatedCoordinates");
            this.nullableCoordinatesAdapter.toJson(writer, value.getUpdatedCoordinates());
            writer.name("geocacheCode");
            this.nullableStringAdapter.toJson(writer, value.getGeocacheCode());
            writer.name("ianaTimezoneId");
            this.nullableStringAdapter.toJson(writer, value.getIanaTimezoneId());
            writer.name("usedFavoritePoint");
            this.booleanAdapter.toJson(writer, value.getUsedFavoritePoint());
            writer.name("url");
            this.nullableStringAdapter.toJson(writer, value.getUrl());
            writer.endObject();
        } else {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
    }

    @Override
    public String toString() {
        // A capacity of 33 is the exact length: 21 characters of "GeneratedJsonAdapter(", 11 of
        // "GeocacheLog" and the closing parenthesis.
        StringBuilder builder = new StringBuilder(33);
        builder.append("GeneratedJsonAdapter(");
        builder.append("GeocacheLog");
        builder.append(')');
        return builder.toString();
    }

    // rethrows any throwable, including checked reflection exceptions, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at run time and the original throwable
        // propagates. The declared RuntimeException return type lets callers write throw
        // sneakyThrow(...) so the compiler sees the method end.
        throw (T) thrown;
    }
}
