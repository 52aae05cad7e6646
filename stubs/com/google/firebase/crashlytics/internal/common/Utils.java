// Stand-in for Crashlytics' Utils: a its shared executor.
package com.google.firebase.crashlytics.internal.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Utils {
    public static final ExecutorService a = Executors.newCachedThreadPool();
}
