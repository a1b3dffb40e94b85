/*
 * Thin static wrappers over android.util.Log. error logs the throwable's message, or "null" if it
 * has none, together with its stack trace.
 */
package base.common.util;

import android.util.Log;

public final class AppLog {

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void error(String tag, Throwable e) {
        Log.e(tag, String.valueOf(e.getMessage()), e);
    }
}
