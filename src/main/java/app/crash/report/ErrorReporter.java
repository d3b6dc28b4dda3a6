/*
 * Writes each reported throwable, with its stack trace, to the Android error log.
 */
package app.crash.report;

import android.util.Log;

public class ErrorReporter {

    public static void report(Throwable t) {
        Log.e("ErrorReporter", "reported", t);
    }
}
