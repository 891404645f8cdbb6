/*
 * Tests choosing a school and signing in, with LoginActivity and WebSitActivity talking to the
 * school server that setUp starts before each test. Choosing a school runs a search in
 * WebSitActivity, and the picked row is handed back to LoginActivity as an activity result.
 * loginWith stores a school URL and name in App, types the user name and password, and taps the
 * login button. Results are read from toasts, the next started activity, the values App keeps, and
 * Robolectric's captured logs.
 */
package norvera.com.jiaoyuton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import norvera.com.jiaoyuton.main.LoginActivity;
import norvera.com.jiaoyuton.main.MainActivity;
import norvera.com.jiaoyuton.main.WebSitActivity;
import norvera.com.jiaoyuton.tool.util.App;
import schoolserver.SchoolServer;

/** Jobs 2 and 3: choose the school, then sign in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private SchoolServer server;

    @Before
    public void setUp() {
        // Each test gets the server's seed data from TestSupport.server before any activity is
        // built.
        server = TestSupport.server();
    }

    @Test
    public void chooseSchoolBySearchSavesItForLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.websettv).performClick();
        // Choosing a school is started for a result, so the started intent is read with
        // getNextStartedActivityForResult.
        Intent search = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(WebSitActivity.class.getName(), search.getComponent().getClassName());

        WebSitActivity websit = Robolectric.buildActivity(WebSitActivity.class, search).setup().get();
        final ListView list = websit.findViewById(R.id.schoolListview);
        // Before any search, the list shows a first page of ten schools.
        TestSupport.waitFor("first page of schools", () -> list.getAdapter().getCount() == 10);
        ((EditText) websit.findViewById(R.id.searchEt)).setText("南");
        ((EditText) websit.findViewById(R.id.searchEt)).setText("南湖");
        // Two queries are typed in a row, and the list must end with the single match for the
        // longer one.
        TestSupport.waitFor("search result", () -> list.getAdapter().getCount() == 1);
        // Waiting another 500 ms gives a late answer to the first, shorter query time to arrive;
        // the count must still be 1, so that answer must not replace the later result.
        long late = System.currentTimeMillis() + 500;
        TestSupport.waitFor("the answer to 南", () -> System.currentTimeMillis() > late);
        assertEquals(1, list.getAdapter().getCount());

        // Tapping the row must finish WebSitActivity with a result.
        shadowOf(list).performItemClick(0);
        assertTrue(websit.isFinishing());
        // receiveResult hands WebSitActivity's result intent to LoginActivity as onActivityResult
        // would, and App must then hold the chosen school's URL and name.
        shadowOf(login).receiveResult(search, Activity.RESULT_OK, shadowOf(websit).getResultIntent());
        assertEquals("http://school-portal.example", App.getInstance().getUrl());
        assertEquals("南湖第一小学", App.getInstance().getSchool());
        assertEquals("南湖第一小学", ((TextView) login.findViewById(R.id.websittv)).getText().toString());
    }

    @Test
    public void schoolSearchHidesItsLoadingDialogWhenAnAnswerBreaksOrFails() {
        // Removing url from school 2 breaks one row of the answer, and the loading dialog must
        // still be hidden.
        server.find("schools", "schid", "2").remove("url");
        Robolectric.buildActivity(WebSitActivity.class).setup();
        TestSupport.waitFor("dialog hidden after a broken row", () -> !ShadowDialog.getLatestDialog().isShowing());

        // With the server closed, the load fails, and the dialog must close with the
        // network-failure toast.
        server.close();
        Robolectric.buildActivity(WebSitActivity.class).setup();
        TestSupport.waitFor("dialog hidden after a failure", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("加载失败，请检查网络", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void passwordWithReservedCharactersSignsInAndStaysOutOfTheLogs() {
        // The password mixes &, space, % and +, and the login succeeds only if these reach the
        // server exactly as typed.
        server.find("users", "UserName", "zhangwei").addProperty("pwd", "12&3 4%+");
        LoginActivity login = loginWith("zhangwei", "12&3 4%+");
        TestSupport.waitFor("main screen", login::isFinishing);
        // No captured log message may contain the tail of the password.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains("4%+"));
        }
    }

    @Test
    public void wrongPasswordKeepsLoginWithServersMessage() {
        // A wrong password must show the server's own message, keep the login screen open and
        // start no activity.
        LoginActivity login = loginWith("zhangwei", "654321");
        TestSupport.waitFor("server's answer", () -> ShadowToast.getLatestToast() != null);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void rightPasswordKeepsUserAndOpensMain() {
        LoginActivity login = loginWith("zhangwei", "123456");
        // Success finishes LoginActivity, so the test waits for isFinishing.
        TestSupport.waitFor("main screen", login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("zhangwei", App.getInstance().getUsername());
        // The user id and key come from the server's login answer, which App keeps as the login
        // user.
        assertEquals("1001", App.getInstance().getLoginUser().getUserid());
        assertEquals("k10019f3", App.getInstance().getLoginUser().getKey());
    }

    @Test
    public void userOfAnotherSchoolIsRefused() {
        // This user belongs to a different school from the one loginWith sets, so the server
        // refuses the login.
        LoginActivity login = loginWith("liuyang", "123456");
        TestSupport.waitFor("server's answer", () -> ShadowToast.getLatestToast() != null);
        assertEquals("该用户不属于此单位", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void emptyFieldsGiveTheirToasts() {
        // The checks for an empty user name, an empty password and an empty school label all run
        // before any request, so each toast is there right after the tap.
        LoginActivity login = loginWith("", "123456");
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.usernameet)).setText("zhangwei");
        ((EditText) login.findViewById(R.id.passwordet)).setText("");
        login.findViewById(R.id.logintv).performClick();
        assertEquals("请先密码", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.passwordet)).setText("123456");
        ((TextView) login.findViewById(R.id.websittv)).setText("");
        login.findViewById(R.id.logintv).performClick();
        assertEquals("请设置单位", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** Login screen at school 1, with the fields typed in and 登录 tapped. */
    private LoginActivity loginWith(String user, String password) {
        // The school URL and name are stored in App before the screen is built, so LoginActivity
        // shows this school when it starts.
        App.getInstance().addUrl("http://campus.example");
        App.getInstance().addSchool("北辰实验中学");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.usernameet)).setText(user);
        ((EditText) login.findViewById(R.id.passwordet)).setText(password);
        login.findViewById(R.id.logintv).performClick();
        return login;
    }
}
