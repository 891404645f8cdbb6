/*
 * Robolectric tests for the weak-subject and donated-lesson application forms and the help pages
 * they link to. Each test signs a user in on the TestSupport server and waits until the form's
 * spinners hold their three choices. It then fills the text fields by view id and taps commit, and
 * checks either the row stored in the server's applications table or a refusal toast with nothing
 * stored. The helpers work only by view id, so one routine serves both forms.
 */
package norvera.com.jiaoyuton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import norvera.com.jiaoyuton.managescore.weakapply.controler.DonateApplyActivity;
import norvera.com.jiaoyuton.managescore.weakapply.controler.DonateHelpActivity;
import norvera.com.jiaoyuton.managescore.weakapply.controler.WeakApplyActivity;
import norvera.com.jiaoyuton.managescore.weakapply.controler.WeakApplyHelpActivity;
import schoolserver.SchoolServer;

/** Weak-subject and donated-lesson applications, and their help pages. */
@RunWith(RobolectricTestRunner.class)
public class ApplyTest {

    @Test
    public void weakApplicationPostsSecondItemsAndShowsMessage() {
        SchoolServer server = TestSupport.server();
        TestSupport.signIn(server, "liming");
        Activity activity = Robolectric.buildActivity(WeakApplyActivity.class).setup().get();
        // Choosing index 1 in each spinner is why the stored ids all end in 02: 102 for the
        // subject, 202 for the version and 302 for the module.
        selectSecondItems(activity, R.id.strsubsp, R.id.strversionsp, R.id.strmodelsp);
        fill(activity, R.id.strphonetv, "13800001002");
        fill(activity, R.id.strqqtv, "123456789");
        fill(activity, R.id.strscoretv, "72");
        // isnet follows this box and is 1 after one click, while jlbx is expected to stay 0.
        activity.findViewById(R.id.checksurf).performClick();
        TestSupport.click(activity.findViewById(R.id.affirmcommitbtn));

        // The toast is the sign that the server answered, so the stored row is read only after it
        // appears.
        TestSupport.waitFor("the server's answer", () -> "申请已提交".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject stored = server.table("applications").get(0).getAsJsonObject();
        assertEquals("RKSQ", stored.get("method").getAsString());
        assertEquals("1002", stored.get("UserId").getAsString());
        assertEquals("102", stored.get("kmid").getAsString());
        assertEquals("202", stored.get("bbid").getAsString());
        assertEquals("302", stored.get("mkid").getAsString());
        assertEquals("123456789", stored.get("qq").getAsString());
        assertEquals("1", stored.get("isnet").getAsString());
        assertEquals("0", stored.get("jlbx").getAsString());
    }

    @Test
    public void weakApplicationWithoutQqIsRefused() {
        SchoolServer server = TestSupport.server();
        TestSupport.signIn(server, "liming");
        Activity activity = Robolectric.buildActivity(WeakApplyActivity.class).setup().get();
        selectSecondItems(activity, R.id.strsubsp, R.id.strversionsp, R.id.strmodelsp);
        fill(activity, R.id.strphonetv, "13800001002");
        fill(activity, R.id.strscoretv, "72");
        // QQ is left empty, and the form refuses before sending, so the applications table stays
        // at zero rows.
        TestSupport.click(activity.findViewById(R.id.affirmcommitbtn));

        assertEquals("请输入QQ", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.table("applications").size());
    }

    @Test
    public void donatedLessonApplicationIsStoredWithSchoolAndGrade() {
        SchoolServer server = TestSupport.server();
        TestSupport.signIn(server, "zhangwei");
        Activity activity = Robolectric.buildActivity(DonateApplyActivity.class).setup().get();
        // School and grade take their second items (402, 502). Subject and version are only waited
        // for, so the subject stays on its first item, 101.
        selectSecondItems(activity, R.id.strschoolsp, R.id.strgradesp);
        waitForItems(activity, R.id.strsubsp, R.id.strversionsp);
        fill(activity, R.id.strdonatetv, "孙丽");
        fill(activity, R.id.strphonetv, "13800001001");
        fill(activity, R.id.strqqtv, "987654");
        fill(activity, R.id.strscoretv, "65");
        TestSupport.click(activity.findViewById(R.id.affirmcommitbtn));

        TestSupport.waitFor("the server's answer", () -> "申请已提交".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject stored = server.table("applications").get(0).getAsJsonObject();
        assertEquals("jszk", stored.get("method").getAsString());
        assertEquals("1001", stored.get("UserId").getAsString());
        assertEquals("孙丽", stored.get("xm").getAsString());
        assertEquals("402", stored.get("schid").getAsString());
        assertEquals("502", stored.get("nj").getAsString());
        assertEquals("101", stored.get("kmid").getAsString());
    }

    @Test
    public void applicationsWithAnEmptyChoiceListAreRefused() {
        SchoolServer server = TestSupport.server();
        TestSupport.signIn(server, "zhangwei");
        com.google.gson.JsonArray params = server.table("params");
        // The loop walks backwards so each removal does not shift indexes still to be checked.
        // Rows typed 模块 or 年级 are removed, which leaves one list empty on each form.
        for (int i = params.size() - 1; i >= 0; i--) {
            if (params.get(i).getAsJsonObject().get("audittype").getAsString().matches("模块|年级")) {
                params.remove(i);
            }
        }
        // Both forms share these view ids, so the same steps run on each. Subject and version
        // still load three choices, but the emptied list leaves nothing selected, and the refusal
        // names the required choices.
        for (Class<? extends Activity> form : java.util.Arrays.asList(WeakApplyActivity.class, DonateApplyActivity.class)) {
            Activity activity = Robolectric.buildActivity(form).setup().get();
            waitForItems(activity, R.id.strsubsp, R.id.strversionsp);
            fill(activity, R.id.strphonetv, "13800001001");
            fill(activity, R.id.strqqtv, "987654");
            fill(activity, R.id.strscoretv, "65");
            TestSupport.click(activity.findViewById(R.id.affirmcommitbtn));
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请选择弱科、版本号"));
        }
        assertEquals(0, server.table("applications").size());
    }

    @Test
    public void helpActionsOpenTheirArticles() throws Exception {
        SchoolServer server = TestSupport.server();
        TestSupport.signIn(server, "liming");
        // Each form's help action opens its own article, id 898 for the weak-subject form and id
        // 899 for the donated-lesson form.
        assertHelpPage(WeakApplyActivity.class, WeakApplyHelpActivity.class, "id=898", "弱科申请帮助");
        TestSupport.signIn(server, "zhangwei");
        assertHelpPage(DonateApplyActivity.class, DonateHelpActivity.class, "id=899", "赠课申请帮助");
    }

    private static void assertHelpPage(Class<? extends Activity> form, Class<? extends Activity> help, String id,
                                       String title) throws Exception {
        Activity activity = Robolectric.buildActivity(form).setup().get();
        // The help action starts a separate activity, and its intent is replayed to build that
        // page.
        TestSupport.click(activity.findViewById(R.id.actiontv));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(help.getName(), started.getComponent().getClassName());

        Activity page = Robolectric.buildActivity(help, started).setup().get();
        // The page loads its article into a WebView. The test checks the last loaded URL's news
        // page path and article id, then fetches that same URL to confirm the title is in the
        // body.
        String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://campus.example/api/Html/news_show.html?") && url.endsWith(id));
        String body = new String(TestSupport.fetch(url), StandardCharsets.UTF_8);
        assertTrue(body, body.contains(title));
    }

    private static void waitForItems(Activity activity, int... spinners) {
        for (int id : spinners) {
            Spinner spinner = activity.findViewById(id);
            // The adapter can still be null before the answer arrives, hence the null check before
            // counting the three choices.
            TestSupport.waitFor("the choices", () -> spinner.getAdapter() != null && spinner.getAdapter().getCount() == 3);
        }
    }

    private static void selectSecondItems(Activity activity, int... spinners) {
        waitForItems(activity, spinners);
        for (int id : spinners) {
            ((Spinner) activity.findViewById(id)).setSelection(1);
        }
    }

    private static void fill(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
