/*
 * Only keeps the Context it was given; if that is an Activity, the Activity stays referenced for
 * as long as this object lives.
 */
package com.lorsazo.geocaching4locus.live_map.util;

import android.content.Context;

/**
 * Tells the user about the live map, in the Context that its messages are shown in.
 */
public final class LiveMapNotificationManager {
    public final Context context;

    public LiveMapNotificationManager(Context context) {
        this.context = context;
    }
}
