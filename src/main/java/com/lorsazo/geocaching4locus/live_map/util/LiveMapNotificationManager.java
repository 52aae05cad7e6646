package com.lorsazo.geocaching4locus.live_map.util;

import android.content.Context;

/**
 * Tells the user about the live map; c is the Context its messages are shown in.
 */
public final class LiveMapNotificationManager {
    public final Context c;

    public LiveMapNotificationManager(Context context) {
        this.c = context;
    }
}
