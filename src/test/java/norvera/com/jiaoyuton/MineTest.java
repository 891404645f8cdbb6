/*
 * Robolectric tests for the mine tab, personal settings with the avatar upload, the timetable
 * page, log-out and the Tool validators. Tests sign in on a fresh server, build a screen, click
 * through TestSupport.click and read back both the views and the user JsonObject returned by
 * signIn, where they expect the app's changes to show. The picture tests write real PNG bytes from
 * png into a file and return them as the result of the gallery or camera intent. They then compare
 * the bytes fetched from the uploaded path with the bytes written. Media supplies the media
 * provider that the camera path calls on the host.
 */
package norvera.com.jiaoyuton;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import norvera.com.jiaoyuton.main.LoginActivity;
import norvera.com.jiaoyuton.main.MainActivity;
import norvera.com.jiaoyuton.mine.MyScheduleActivity;
import norvera.com.jiaoyuton.personalcenter.PersonalSettingActivity;
import norvera.com.jiaoyuton.tool.util.App;
import norvera.com.jiaoyuton.tool.util.Tool;
import norvera.com.jiaoyuton.updata.UpDataActivity;
import schoolserver.SchoolServer;

/** The mine tab, personal settings with the avatar upload, the timetable page and log-out. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * Consumes the next started intent; if nothing was started it throws NullPointerException.
     */
    private static String started(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Intents that MainActivity starts during setup stay queued, so callers drain them before
     * checking what their own clicks start.
     */
    private static MainActivity mineTab(SchoolServer server) {
        TestSupport.signIn(server, "zhangwei");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.click(main.findViewById(R.id.mine));
        return main;
    }


    @Test
    public void mineTabShowsTheUserAndRoutesItsRowsAndLogOutReturnsToLogin() {
        MainActivity main = mineTab(TestSupport.server());
        assertEquals("zhangwei", ((TextView) main.findViewById(R.id.textView_zhanghao)).getText().toString());
        assertEquals("数学组", ((TextView) main.findViewById(R.id.textView_department)).getText().toString());
        assertEquals("当前版本1.0", ((TextView) main.findViewById(R.id.versionCurrentTv)).getText().toString());
        // Empties the queue so that started() below sees only the intents of the clicks that
        // follow.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drops what MainActivity itself started
        }

        // With the seeded version equal to the installed one, the update row only shows a toast.
        TestSupport.click(main.findViewById(R.id.lin_update));
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
        TestSupport.click(main.findViewById(R.id.lin_my_schedule));
        assertEquals(MyScheduleActivity.class.getName(), started(main));
        TestSupport.click(main.findViewById(R.id.roundImageView));
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonalSettingActivity.class.getName(), settings.getComponent().getClassName());
        // The settings screen is kept open so the test can check that log-out finishes it too.
        Activity open = Robolectric.buildActivity(PersonalSettingActivity.class, settings).setup().get();

        // Log-out must clear the login flag, start LoginActivity and finish both the main screen
        // and the open settings screen.
        TestSupport.click(main.findViewById(R.id.loginouttv));
        assertFalse(App.getInstance().getIsLogin());
        assertEquals(LoginActivity.class.getName(), started(main));
        assertTrue(main.isFinishing());
        assertTrue(open.isFinishing());
    }

    @Test
    public void newerServerVersionMarksTheUpdateRowWhichOpensTheUpdate() {
        SchoolServer server = TestSupport.server();
        JsonObject newer = new JsonObject();
        newer.addProperty("typeVer", "1");
        newer.addProperty("VersionCode", 2);
        newer.addProperty("VersionName", "2.0");
        newer.addProperty("Content", "新版本");
        server.table("appVersions").add(newer);
        MainActivity main = mineTab(server);
        View mark = main.findViewById(R.id.isUpdateTv);
        // The mark appears only after the version check has seen code 2.
        TestSupport.waitFor("the update mark", () -> mark.getVisibility() == View.VISIBLE);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drops the update that MainActivity itself opened
        }

        // With a newer version the same row starts UpDataActivity instead of showing the toast.
        TestSupport.click(main.findViewById(R.id.lin_update));
        assertEquals(UpDataActivity.class.getName(), started(main));
    }

    /** Opens a row's input dialog, types the text and confirms. */
    private static void enter(Activity settings, int row, String text) {
        TestSupport.click(settings.findViewById(row));
        // The dialog opened by the row click is the latest one; its EditText is found by walking
        // the decor view, since the test knows no id for it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        editText(dialog.getWindow().getDecorView()).setText(text);
        TestSupport.click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /**
     * Depth-first search that returns the first EditText it reaches, or null if the tree has none,
     * in which case enter throws.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        // The instanceof test in the loop condition ends the loop at once for leaf views, so no
        // cast is made on a view that is not a group.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void personalSettingsCheckInputAndSaveChangesOnTheServerAndInApp() {
        SchoolServer server = TestSupport.server();
        JsonObject user = TestSupport.signIn(server, "zhangwei");
        Activity settings = Robolectric.buildActivity(PersonalSettingActivity.class).setup().get();
        assertEquals("张伟", ((TextView) settings.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("13800001001", ((TextView) settings.findViewById(R.id.tv_phonenumber)).getText().toString());

        // An empty entry and a ten-digit number are refused with different toasts; the
        // eleven-digit number is accepted and must reach the server user, App's login user and the
        // label.
        enter(settings, R.id.lin_set_phonenumber, "");
        assertEquals("输入框不能为空", ShadowToast.getTextOfLatestToast());
        enter(settings, R.id.lin_set_phonenumber, "1380000100");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        enter(settings, R.id.lin_set_phonenumber, "13912345678");
        TestSupport.waitFor("the new mobile", () -> "13912345678".equals(App.getInstance().getLoginUser().getMobile()));
        assertEquals("13912345678", user.get("Mobile").getAsString());
        assertEquals("13912345678", ((TextView) settings.findViewById(R.id.tv_phonenumber)).getText().toString());

        TestSupport.click(settings.findViewById(R.id.lin_set_sex));
        AlertDialog sex = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the sex dialog's list is expected to save "女" in App and on the server.
        sex.getListView().performItemClick(null, 1, 1);
        TestSupport.waitFor("the new sex", () -> "女".equals(App.getInstance().getLoginUser().getSex()));
        assertEquals("女", user.get("sex").getAsString());
    }

    @Test
    public void pictureFromTheGalleryIsUploadedAndBecomesTheHeadPicture() throws Exception {
        SchoolServer server = TestSupport.server();
        JsonObject user = TestSupport.signIn(server, "zhangwei");
        Activity settings = Robolectric.buildActivity(PersonalSettingActivity.class).setup().get();

        TestSupport.click(settings.findViewById(R.id.roundImageView));
        // The avatar click opens a popup window whose pick button starts an ACTION_PICK for a
        // result.
        TestSupport.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_pick_photo));
        Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.png");
        byte[] bytes = png(0x3366CC);
        Files.write(picture.toPath(), bytes);
        // The result carries a file Uri to the written PNG, as a gallery would return it.
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The seeded HeatSrc ends with "/1001.jpg", so the wait ends once the upload has replaced
        // that path.
        TestSupport.waitFor("the uploaded picture", () -> !user.get("HeatSrc").getAsString().endsWith("/1001.jpg"));
        TestSupport.waitFor("the new head picture in App", () -> user.get("HeatSrc").getAsString().equals(App.getInstance().getLoginUser().getHeatsrc()));
        // The file at App's URL plus the new path must be byte for byte the picture that was
        // written.
        assertArrayEquals(bytes, TestSupport.fetch(App.getInstance().getUrl() + App.getInstance().getLoginUser().getHeatsrc()));
    }

    @Test
    public void cameraPictureIsUploadedAfterTheScreenWasRecreated() throws Exception {
        JsonObject user = TestSupport.signIn(TestSupport.server(), "zhangwei");
        // Registers Media under the MediaStore authority before the screen is built, so the camera
        // start finds a provider.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        ActivityController<PersonalSettingActivity> controller = Robolectric.buildActivity(PersonalSettingActivity.class).setup();
        TestSupport.click(controller.get().findViewById(R.id.roundImageView));
        TestSupport.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_take_photo));
        Intent camera = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        byte[] bytes = png(0xCC6633);
        // The PNG goes to the file named by the camera intent's EXTRA_OUTPUT Uri; the result sent
        // later has no data, so that file is the only source.
        Files.write(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), bytes);

        // recreate replaces the activity and the result goes to the new instance, so the upload
        // succeeds only if the output location outlives the old screen.
        controller.recreate();
        shadowOf(controller.get()).receiveResult(camera, Activity.RESULT_OK, null);
        TestSupport.waitFor("the uploaded picture", () -> !user.get("HeatSrc").getAsString().endsWith("/1001.jpg"));
        assertArrayEquals(bytes, TestSupport.fetch(App.getInstance().getUrl() + user.get("HeatSrc").getAsString()));
    }

    /** The phone's media provider, which the host lacks: starting the camera has it scan the output file, named here by its own Uri. */
    public static class Media extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * This and the later overrides return null or 0; ContentProvider declares them abstract,
         * so each must be defined.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void failedChangesAndUploadsAreToldAndUndone() throws Exception {
        SchoolServer server = TestSupport.server();
        TestSupport.signIn(server, "zhangwei");
        Activity settings = Robolectric.buildActivity(PersonalSettingActivity.class).setup().get();
        // The server is closed after the screen is built, so each later request fails.
        server.close();

        enter(settings, R.id.lin_set_phonenumber, "13912345678");
        TestSupport.waitFor("the failure", () -> "修改失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        // After the failed change the label still shows the seeded number.
        assertEquals("13800001001", ((TextView) settings.findViewById(R.id.tv_phonenumber)).getText().toString());

        TestSupport.click(settings.findViewById(R.id.roundImageView));
        TestSupport.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_pick_photo));
        Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.png");
        Files.write(picture.toPath(), png(0x3366CC));
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The failed upload is reported with its own toast, separate from the failed-change toast.
        TestSupport.waitFor("the failed upload", () -> "上传失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Builds an 8 by 8 image of one colour, setting pixel i at x = i % 8, y = i / 8 (i = 10 gives
     * x 2, y 1), and encodes it as PNG; different colours give different bytes.
     */
    private static byte[] png(int rgb) throws Exception {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 64; i++) {
            image.setRGB(i % 8, i / 8, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    @Test
    public void scheduleLoadsTheTimetablePageThatGetkcbNamesWithTheUsersLessons() throws Exception {
        TestSupport.signIn(TestSupport.server(), "zhangwei");
        Activity schedule = Robolectric.buildActivity(MyScheduleActivity.class).setup().get();
        WebView webView = (WebView) schedule.findViewById(R.id.webView);
        // The web view loads its page only after a request finishes, so the test waits for the
        // first loaded URL.
        TestSupport.waitFor("the timetable page", () -> shadowOf(webView).getLastLoadedUrl() != null);

        String url = shadowOf(webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://campus.example/api/Html/"));
        String page = new String(TestSupport.fetch(url), StandardCharsets.UTF_8);
        // The page fetched from that URL must hold the user's timetable heading and the 数学 lesson
        // but not 语文, so it includes only the user's own lessons.
        assertTrue(page, page.contains("张伟的课表") && page.contains("数学"));
        assertFalse(page, page.contains("语文"));
    }

    @Test
    public void toolChecksMobileLandlineAndEmail() {
        // Eleven digits beginning with 139 pass; a number beginning with 12 and a twelve-digit
        // number fail.
        assertTrue(Tool.isMobileNO("13912345678"));
        assertFalse(Tool.isMobileNO("12912345678"));
        assertFalse(Tool.isMobileNO("139123456789"));
        // Landlines pass with an area code, without one, or with an extension; a letter among the
        // digits makes one fail.
        assertTrue(Tool.isZuoji("010-62345678"));
        assertTrue(Tool.isZuoji("62345678"));
        assertTrue(Tool.isZuoji("0755-2345678-123"));
        assertFalse(Tool.isZuoji("010-623a5678"));
        // An address passes with an @ and a dotted domain; it fails when the domain has no dot or
        // the @ is missing.
        assertTrue(Tool.checkEmail("zhang.wei@campus.example"));
        assertFalse(Tool.checkEmail("zhangwei@campus"));
        assertFalse(Tool.checkEmail("zhangwei.campus.example"));
    }
}
