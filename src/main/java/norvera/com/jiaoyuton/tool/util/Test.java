/*
 * Debug and info logging with a tag the caller chooses, written only while Configure.flag is true.
 */
package norvera.com.jiaoyuton.tool.util;

import android.util.Log;

/**
 * @function 调试输出
 */
public class Test {
    public static void log(String tag, String msg) {
        if (Configure.flag) {
            Log.d(tag, msg);
        }
    }

    public static void printWithTag(String tag, String msg) {
        if (Configure.flag) {
            Log.i(tag, msg);
        }
    }
}
