package norvera.com.jiaoyuton;

import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;
import com.google.gson.JsonObject;
import com.koushikdutta.ion.Ion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MineDebugTmpTest {
    @Test
    public void t() throws Exception {
        TestSupport.server();
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "x.png");
        Files.write(f.toPath(), new byte[]{1,2,3,4});
        final Object[] res = new Object[2];
        Ion.with(RuntimeEnvironment.getApplication()).load("http://campus.example/api/app2.0.aspx?method=headpic")
            .setMultipartParameter("KEY", "k10019f3").setMultipartParameter("userid", "1001")
            .setMultipartFile("HeadPicData", f).asJsonObject().setCallback((e, r) -> { res[0] = e; res[1] = r; });
        for (int i = 0; i < 300 && res[0] == null && res[1] == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(10);
        }
        System.err.println("DBG " + res[0] + " " + res[1]);
        if (res[0] != null) ((Exception) res[0]).printStackTrace();
    }
}
