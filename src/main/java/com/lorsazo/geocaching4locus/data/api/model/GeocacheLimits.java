/*
 * Carries the user's remaining lite and full call quotas, each with its lifetime in seconds,
 * nested in User as geocacheLimits. Because fields are matched by name, renaming one changes the
 * JSON key it reads and writes.
 */
package com.lorsazo.geocaching4locus.data.api.model;

/**
 * How many API calls of each kind the user has left, and for how many seconds that holds. Moshi
 * reads and writes its fields by name.
 */
public final class GeocacheLimits {
    public final int liteCallsRemaining;
    public final long liteCallsSecondsToLive;
    public final int fullCallsRemaining;
    public final long fullCallsSecondsToLive;

    public GeocacheLimits(int liteCallsRemaining, long liteCallsSecondsToLive, int fullCallsRemaining, long fullCallsSecondsToLive) {
        this.liteCallsRemaining = liteCallsRemaining;
        this.liteCallsSecondsToLive = liteCallsSecondsToLive;
        this.fullCallsRemaining = fullCallsRemaining;
        this.fullCallsSecondsToLive = fullCallsSecondsToLive;
    }
}
