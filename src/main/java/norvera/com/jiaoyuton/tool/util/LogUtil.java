/*
 * Writes verbose and error messages under one tag, and only while Configure.flag is true, so
 * turning the flag off silences both.
 */
package norvera.com.jiaoyuton.tool.util;

import android.util.Log;

/**
 * @function 日志
 */
public class LogUtil {
    private static final String TAG = "jiaoyuton";

    public static void v(String msg) {
        if (Configure.flag) {
            Log.v(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (Configure.flag) {
            Log.e(TAG, msg);
        }
    }
}
