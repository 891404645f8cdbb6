/*
 * Stores a user name, password and school in App, then starts the launcher activity named in the
 * manifest and checks that its three fields are filled from those values. It then measures and
 * lays out the window's decor view at exactly 480 by 800, draws it into a bitmap, and writes the
 * bitmap as a PNG to target/start.png.
 */
package norvera.com.jiaoyuton;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import norvera.com.jiaoyuton.tool.util.App;

/**
 * The start: the host starts the school-server stand-in and the launcher activity that the manifest names,
 * and writes a picture of its screen to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @Test
    public void launcherShowsLoginFilledFromSavedPreferences() throws Exception {
        // The server is started here for its setup, which also switches ButterKnife's click guard
        // on, even though this test sends no request.
        TestSupport.server();
        App.getInstance().addUsername("zhangwei");
        App.getInstance().addPwd("123456");
        App.getInstance().addSchool("北辰实验中学");

        // The launch intent comes from the package manager, so the test starts whichever activity
        // the manifest marks as the launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // asSubclass throws if the named class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        assertEquals("zhangwei", ((TextView) activity.findViewById(R.id.usernameet)).getText().toString());
        assertEquals("123456", ((TextView) activity.findViewById(R.id.passwordet)).getText().toString());
        assertEquals("北辰实验中学", ((TextView) activity.findViewById(R.id.websittv)).getText().toString());

        View screen = activity.getWindow().getDecorView();
        // EXACTLY specs fix the size at 480 by 800 px, so the picture does not depend on
        // Robolectric's display settings.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File picture = new File("target/start.png");
        // mkdirs creates target if it does not exist, so the stream can open the file.
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
