// Stand-in for datatransport's EventStore: where events wait to be uploaded.
package com.google.android.datatransport.runtime.scheduling.persistence;

public interface EventStore {
    int cleanUp();
}
