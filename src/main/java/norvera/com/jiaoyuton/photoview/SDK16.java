/*
 * Posts a runnable through View.postOnAnimation so it runs on the next animation frame.
 */
package norvera.com.jiaoyuton.photoview;

import android.annotation.TargetApi;
import android.view.View;

@TargetApi(android.os.Build.VERSION_CODES.JELLY_BEAN)
public class SDK16 {
  public static void postOnAnimation(View v, Runnable r) {
    v.postOnAnimation(r);
  }
}
