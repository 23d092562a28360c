// Stand-in for xUtils3 (org.xutils), not served by any registry: only the members this app calls.
package org.xutils.common.util;

import android.util.Log;

public final class LogUtil {

    private LogUtil() {
    }

    public static void e(String content, Throwable tr) {
        // Always logs; xUtils3 logs only in debug mode.
        Log.e("LogUtil", String.valueOf(content), tr);
    }
}
