package norvera.com.jiaoyuton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import norvera.com.jiaoyuton.tool.util.App;
import schoolserver.SchoolServer;

/** What the tests share: the stand-in server, a signed-in user, and waiting for the network. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Starts the stand-in school server (once per JVM) with its seed data. */
    public static SchoolServer server() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            return SchoolServer.run();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Keeps the stored user in App as LoginActivity does after a successful login at its school. */
    public static JsonObject signIn(SchoolServer server, String username) {
        JsonObject u = server.find("users", "UserName", username);
        JsonObject school = server.find("schools", "schid", u.get("schid").getAsString());
        App app = App.getInstance();
        app.addUrl(school.get("url").getAsString());
        app.addSchool(school.get("school").getAsString());
        app.addUsername(username);
        app.addPwd(u.get("pwd").getAsString());
        app.addUser("1", "登录成功", s(u, "Key"), s(u, "UserId"), s(u, "UserName"), s(u, "RealName"), s(u, "DeptName"),
                s(u, "Duty"), s(u, "RoleName"), s(u, "HeatSrc"), s(u, "UserNum"), s(u, "sex"), s(u, "Birthday"),
                s(u, "Academic"), s(u, "jobTel"), s(u, "Mobile"), s(u, "Email"), s(u, "School"), s(u, "Profiles"),
                s(u, "OnlineMod"), s(u, "pwd"), s(u, "SiteName"), s(u, "Update_Mark"));
        return u;
    }

    private static String s(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    /** Runs the main looper until the condition holds (Ion answers and Picasso's batches land there). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Taps the view, then runs the main looper, which re-arms ButterKnife's guard so that the next tap counts. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the stand-in serves at url (stubs/hosts resolves its host); the answer must be 200. */
    public static byte[] fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(url, 200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            return in.readAllBytes();
        }
    }
}
