/*
 * Drives the score management screens under Robolectric against the school server that TestSupport
 * starts. Each test signs a user in through TestSupport, opens ManageScoresActivity, taps one of
 * its rows, and uses open, follow and tapExam to build the activity the tap started from its
 * intent. Robolectric's WebView draws nothing, so web pages are checked by reading the WebView's
 * last loaded URL and fetching that URL over HTTP to find the expected table cells. chooseNextExam
 * drags the exam wheel by one row so a screen reloads for another exam, and TestSupport.waitFor
 * runs the main looper until the network answers land. The last test breaks one exam row on the
 * server and then points App at an unreachable address, to check how the three exam lists handle a
 * bad row and a failed request.
 */
package norvera.com.jiaoyuton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.meetme.android.horizontallistview.HorizontalListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import norvera.com.jiaoyuton.managescore.AllTableScoreActivity;
import norvera.com.jiaoyuton.managescore.AnalyzeScoreActivity;
import norvera.com.jiaoyuton.managescore.BannerActivity;
import norvera.com.jiaoyuton.managescore.HistoryScoreActivity;
import norvera.com.jiaoyuton.managescore.HistoryScoreDetailActivity;
import norvera.com.jiaoyuton.managescore.ManageScoresActivity;
import norvera.com.jiaoyuton.managescore.ScoreAllTableActivity;
import norvera.com.jiaoyuton.managescore.ScoreAnalyzeActivity;
import norvera.com.jiaoyuton.managescore.ScoreQueryActivity;
import norvera.com.jiaoyuton.managescore.SubjectEntity;
import norvera.com.jiaoyuton.managescore.TermRemarkActivity;
import norvera.com.jiaoyuton.managescore.queryscores.TeacherQueryScoreActivity;
import norvera.com.jiaoyuton.tool.util.App;
import schoolserver.SchoolServer;

/** Score management: the banner, score query, the teacher's correction and the exam list screens. */
@RunWith(RobolectricTestRunner.class)
public class ScoreTest {

    @Test
    public void bannerTapOpensBannerActivityWithThePicturesPage() throws Exception {
        TestSupport.signIn(TestSupport.server(), "liming");
        ManageScoresActivity manage = Robolectric.buildActivity(ManageScoresActivity.class).setup().get();
        assertEquals("成绩查询", text(manage, R.id.queryscoreTv));
        View banner = manage.findViewById(R.id.tempImg);
        // The tap is made only once the banner shows its first picture, so that the banner has
        // finished loading before it is used.
        TestSupport.waitFor("the first banner picture", () -> ((android.widget.ImageView) banner).getDrawable() != null);

        banner.performClick();
        // follow asserts that the tap started BannerActivity and builds that activity from the
        // started intent, so the intent's extras reach it.
        BannerActivity page = follow(manage, BannerActivity.class);
        // Only the loaded URL can be read from the WebView here; the page's text is checked by
        // fetching the same URL directly.
        String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals("http://campus.example/api/Html/focus_Show.html?id=1", url);
        assertTrue(fetch(url).contains("春季运动会圆满落幕"));
    }

    @Test
    public void scoreQueryLoadsTheFirstExamAndReloadsWhenTheWheelChoosesAnother() throws Exception {
        TestSupport.signIn(TestSupport.server(), "liming");
        ScoreQueryActivity query = open(R.id.queryscoreRlayout, ScoreQueryActivity.class);
        HorizontalListView subjects = query.findViewById(R.id.mSubjectHlistview);
        WebView web = query.findViewById(R.id.webView);
        // The subject list and the web page come from separate requests, so the wait needs both:
        // three subjects and a page URL ending in the first subject's kmid.
        TestSupport.waitFor("the first exam's subjects and page", () -> subjects.getAdapter() != null
                && subjects.getAdapter().getCount() == 3 && url(web).endsWith("kmid=1"));
        assertEquals("语文", ((SubjectEntity) subjects.getAdapter().getItem(0)).getColumn1());
        // The first subject cell must be at least 80 dp wide; multiplying by density converts dp
        // to pixels, so at density 1.5 the cell needs at least 120 px.
        assertTrue(subjects.getChildAt(0).getWidth() >= 80 * query.getResources().getDisplayMetrics().density);
        // The page URL must carry the signed-in user's id and key as App holds them after signIn.
        assertTrue(url(web).startsWith("http://campus.example/api/Html/cjcx_Show.html?userid=1002&Key=k10029f3&"));
        assertTrue(fetch(url(web)).contains("<td>2017年春季期末考试</td><td>92</td>"));

        // Moving the wheel by one row picks the second exam, and the screen must then request that
        // exam's subjects and page.
        chooseNextExam(query);
        TestSupport.waitFor("the second exam's subjects and page", () -> subjects.getAdapter().getCount() == 2
                && url(web).endsWith("kmid=2"));
        assertEquals("数学", ((SubjectEntity) subjects.getAdapter().getItem(0)).getColumn1());
        assertTrue(fetch(url(web)).contains("<td>2017年春季期中考试</td><td>81</td>"));
    }

    @Test
    public void teacherCorrectionChangesTheStoredScoreAndTheTablePageShowsIt() throws Exception {
        SchoolServer server = TestSupport.server();
        // signIn returns the user's row from the server data, and "c2" is added to its Classes
        // array before any screen opens.
        TestSupport.signIn(server, "zhangwei").getAsJsonArray("Classes").add("c2");
        TeacherQueryScoreActivity fix = open(R.id.queryscoreRlayout, TeacherQueryScoreActivity.class);
        AdapterView<?> students = fix.findViewById(R.id.strxm);
        HorizontalListView subjects = fix.findViewById(R.id.mSubjectHlistview);
        // Ready means two students, three subjects, and the first student's number shown in the
        // number field.
        TestSupport.waitFor("students and subjects", () -> students.getAdapter() != null && students.getAdapter().getCount() == 2
                && subjects.getAdapter() != null && subjects.getAdapter().getCount() == 3
                && text(fix, R.id.strxh).equals("S2015031"));

        // With no corrected score typed, the commit must stop at the empty-score toast, and the
        // stored score must stay 92.
        fix.findViewById(R.id.affirmcommitbtn).performClick();
        assertEquals("改后成绩不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("92", score(server, "1703", "1", "S2015031").get("cj").getAsString());

        // Running the main looper re-arms ButterKnife's click guard after the first tap, so the
        // later commit tap counts.
        shadowOf(Looper.getMainLooper()).idle();
        ((android.widget.SpinnerAdapter) students.getAdapter()).getDropDownView(1, null, students);
        assertEquals("S2015031", text(fix, R.id.strxh));
        ((TextView) fix.findViewById(R.id.strghcj)).setText("99");
        ((TextView) fix.findViewById(R.id.strmemo)).setText("漏加附加题");
        // This commit goes to the server, so the test waits for the success toast before it reads
        // the stored row.
        fix.findViewById(R.id.affirmcommitbtn).performClick();
        TestSupport.waitFor("the server's answer", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // score finds the row for exam 1703, subject 1 and this student in the server's scores
        // table, so the check reads the stored data rather than the screen.
        JsonObject stored = score(server, "1703", "1", "S2015031");
        assertEquals("99", stored.get("cj").getAsString());
        assertEquals("漏加附加题", stored.get("memo").getAsString());

        ((TextView) fix.findViewById(R.id.strxh)).setText("");
        // The number field is cleared first, so the test can tell that choosing the second exam
        // fills it again with the first student.
        chooseNextExam(fix);
        TestSupport.waitFor("the second exam's subjects and students", () -> subjects.getAdapter().getCount() == 2
                && text(fix, R.id.strxh).equals("S2015031"));
        assertEquals(2, students.getAdapter().getCount());
        // The third exam has one subject and no students, so the student list must be empty.
        chooseNextExam(fix);
        TestSupport.waitFor("the third exam's subject", () -> subjects.getAdapter().getCount() == 1);
        assertEquals(0, students.getAdapter().getCount());
        ((TextView) fix.findViewById(R.id.strghcj)).setText("99");
        // TestSupport.click also runs the looper after the tap; a typed score with no student
        // selected must give the choose-student toast.
        TestSupport.click(fix.findViewById(R.id.affirmcommitbtn));
        assertEquals("请选择学生", ShadowToast.getTextOfLatestToast());

        // The score table for exam 1703 must show the corrected 99 in the first subject column;
        // the total 282 is 99 + 88 + 95.
        AllTableScoreActivity exams = open(R.id.scoretableRlayout, AllTableScoreActivity.class);
        ScoreAllTableActivity table = tapExam(exams, 0, ScoreAllTableActivity.class);
        String url = shadowOf((WebView) table.findViewById(R.id.webView)).getLastLoadedUrl();
        // The table URL carries the teacher's user id and key, plus a VarNo of 2.0 for this
        // account.
        assertTrue(url.contains("/api/Html/educjzb_Show.html?userid=1001&Key=k10019f3&OS=Android&VarNo=2.0&ksid=1703"));
        assertTrue(fetch(url).contains("<td>李明</td><td>99</td><td>88</td><td>95</td><td>282</td><td>1</td>"));
    }

    @Test
    public void eachExamListOpensItsPageForTheTappedExam() throws Exception {
        TestSupport.signIn(TestSupport.server(), "liming");
        // Position 2 of the history list is the third exam; tapExam also checks that the detail
        // title matches the tapped row's name.
        HistoryScoreDetailActivity detail = tapExam(open(R.id.uploadhomeworkRlayout, HistoryScoreActivity.class),
                2, HistoryScoreDetailActivity.class);
        assertEquals("2016年秋季期末考试", text(detail, R.id.titletext));
        String url = shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url.endsWith("/api/Html/cjzb_Show.html?userid=1002&Key=k10029f3&OS=Android&VarNo=1.0&ksid=1612"));
        // The row's total follows from its four scores: 89 + 79 + 91 + 70 = 329.
        assertTrue(fetch(url).contains("<td>李明</td><td>89</td><td>79</td><td>91</td><td>70</td><td>329</td>"));

        ScoreAllTableActivity table = tapExam(open(R.id.scoretableRlayout, AllTableScoreActivity.class),
                0, ScoreAllTableActivity.class);
        url = shadowOf((WebView) table.findViewById(R.id.webView)).getLastLoadedUrl();
        // For this user the table URL carries VarNo 1.0 and exam 1703, which is the first row of
        // the list.
        assertTrue(url.endsWith("/api/Html/educjzb_show.html?userid=1002&Key=k10029f3&OS=Android&VarNo=1.0&ksid=1703"));
        // The student's total is 86 + 97 + 90 = 273, with rank 2 in the last cell.
        assertTrue(fetch(url).contains("<td>孙丽</td><td>86</td><td>97</td><td>90</td><td>273</td><td>2</td>"));

        ScoreAnalyzeActivity analysis = tapExam(open(R.id.scoreanilisRlayout, AnalyzeScoreActivity.class),
                1, ScoreAnalyzeActivity.class);
        WebView web = analysis.findViewById(R.id.webView);
        // The analysis page loads only after the subjects arrive, so the test waits for a URL with
        // subject 2 of exam 1702, which is position 1 of the list.
        TestSupport.waitFor("the first subject's analysis", () -> url(web).endsWith("kmid=2&ksid=1702"));
        assertTrue(fetch(url(web)).contains("<td>87</td><td>93</td><td>81</td><td>81</td><td>2/2</td>"));

        // The term-remark row opens TermRemarkActivity, and its title is checked.
        assertEquals("考试原卷", text(open(R.id.termremarkRlayout, TermRemarkActivity.class), R.id.titletext));
    }

    @Test
    public void examListsShowTheRowsBeforeABadOneAndCloseTheirDialogWhenTheServerFails() {
        SchoolServer server = TestSupport.server();
        TestSupport.signIn(server, "liming");
        // Removing KsName from exam 1702 breaks one row, so with a reachable server each list must
        // keep only the single row that comes before it.
        server.find("exams", "KsId", "1702").remove("KsName");
        // The first pass uses the server's own URL; the second uses port 1 on localhost, where
        // each request is expected to fail.
        for (String url : new String[] {App.getInstance().getUrl(), "http://localhost:1"}) {
            App.getInstance().addUrl(url);
            // failed is true only on the second pass, and it selects the expected row count,
            // empty-image visibility and toast count.
            boolean failed = url.endsWith(":1");
            for (Class<? extends Activity> screen : java.util.Arrays.asList(HistoryScoreActivity.class,
                    AnalyzeScoreActivity.class, AllTableScoreActivity.class)) {
                // Counting toasts before the screen opens lets the check require exactly one new
                // toast on failure and none on success.
                int toasts = ShadowToast.shownToastCount();
                Activity list = Robolectric.buildActivity(screen).setup().get();
                // The latest dialog is the loading dialog the list screen opened during setup;
                // every outcome must close it.
                Dialog loading = ShadowDialog.getLatestDialog();
                TestSupport.waitFor("the dialog to close", () -> !loading.isShowing());
                // A failed request leaves the list empty and shows the no-data image, while the
                // broken-row case shows the one good row and hides the image.
                assertEquals(failed ? 0 : 1, ((ListView) list.findViewById(R.id.historyLv)).getAdapter().getCount());
                assertEquals(failed ? View.VISIBLE : View.GONE, list.findViewById(R.id.noDataImg).getVisibility());
                assertEquals(toasts + (failed ? 1 : 0), ShadowToast.shownToastCount());
            }
        }
    }

    /** Drags the exam wheel up by one row and lets it settle there. */
    private static void chooseNextExam(Activity screen) {
        // The wheel is taken as the first child of the subject layout.
        View wheel = ((ViewGroup) screen.findViewById(R.id.subjectRelayout)).getChildAt(0);
        // One row is taken as twice the 18 sp text size in pixels, for example 36 px at a scaled
        // density of 1.
        float row = 2 * 18 * wheel.getResources().getDisplayMetrics().scaledDensity;
        long t = SystemClock.uptimeMillis();
        // Down at y 200, a move up by one row after 500 ms, and the lift at 1000 ms make a slow
        // drag, so the wheel settles one item further instead of flinging.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 200, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 50, 200 - row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 50, 200 - row, 0));
    }

    /** Opens the score management screen as the signed-in user and taps one of its rows. */
    private static <T extends Activity> T open(int row, Class<T> expected) {
        // Each call builds a fresh ManageScoresActivity, which uses whatever user App holds at
        // that moment.
        ManageScoresActivity manage = Robolectric.buildActivity(ManageScoresActivity.class).setup().get();
        manage.findViewById(row).performClick();
        return follow(manage, expected);
    }

    /** Taps an exam of a list screen, after checking that its row shows the exam's name. */
    private static <T extends Activity> T tapExam(Activity list, int position, Class<T> expected) {
        ListView exams = list.findViewById(R.id.historyLv);
        // The list fills from the network, so the tap waits until a row exists at the given
        // position.
        TestSupport.waitFor("the exams", () -> exams.getAdapter().getCount() > position);
        // The row view is built from the adapter so its exam name can be compared with the next
        // page's title; position doubles as the item id in the click.
        View row = exams.getAdapter().getView(position, null, exams);
        exams.performItemClick(row, position, position);
        T page = follow(list, expected);
        assertEquals(((TextView) row.findViewById(R.id.examNameTv)).getText().toString(), text(page, R.id.titletext));
        return page;
    }

    private static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // getNextStartedActivity consumes the intent, so each tap can be followed only once.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // Building the activity from the started intent passes along the extras the tapped screen
        // put there.
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String url(WebView web) {
        String url = shadowOf(web).getLastLoadedUrl();
        // The URL is null until the first load, so it is turned into "" and the endsWith checks
        // inside waitFor can run before then.
        return url == null ? "" : url;
    }

    private static JsonObject score(SchoolServer server, String ksid, String kmid, String xh) {
        for (com.google.gson.JsonElement e : server.table("scores")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("ksid").getAsString().equals(ksid) && row.get("kmid").getAsString().equals(kmid)
                    && row.get("xh").getAsString().equals(xh)) {
                return row;
            }
        }
        // If no row matches the exam, subject and student number, the test fails with all three
        // values in the message.
        throw new AssertionError("no score " + ksid + "/" + kmid + "/" + xh);
    }

    /** The page as the stand-in serves it to the WebView. */
    private static String fetch(String url) throws Exception {
        // The bytes are decoded as UTF-8 so that the Chinese cell text can be matched.
        return new String(TestSupport.fetch(url), StandardCharsets.UTF_8);
    }
}
