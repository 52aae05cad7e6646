// Stand-in for datatransport's Uploader: c is the store it uploads from.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

public class Uploader {
    public final EventStore c;

    public Uploader(EventStore store) {
        this.c = store;
    }
}
