/*
 * Robolectric tests that sign a user in through TestSupport, build MainActivity or a related
 * screen, drive its views and then assert on started intents, visibility, toasts and the server's
 * tables. Each test takes a freshly seeded server from TestSupport.server(). Some tests edit the
 * server's tables before building the activity, so the screen loads the altered data. Loads that
 * finish later are awaited with TestSupport.waitFor polling a condition instead of asserting at
 * once. The small helpers wrap repeated lookups: grid waits until every adapter item has a child
 * view, and shown tests a fragment by its tag.
 */
package norvera.com.jiaoyuton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import norvera.com.jiaoyuton.adhibition.AdhibitionCentreActivity;
import norvera.com.jiaoyuton.adhibition.inneremail.InnerEmalActivity;
import norvera.com.jiaoyuton.adhibition.outregister.OutRegisterActivity;
import norvera.com.jiaoyuton.adhibition.punchtimecard.PunchTimeCardActivity;
import norvera.com.jiaoyuton.fragment.AdhibitionFragment;
import norvera.com.jiaoyuton.main.MainActivity;
import norvera.com.jiaoyuton.managescore.ErrorHomeWorkActivity;
import norvera.com.jiaoyuton.managescore.ManageScoresActivity;
import norvera.com.jiaoyuton.managescore.UpLoadHomeWorkActivity;
import norvera.com.jiaoyuton.tool.util.App;
import norvera.com.jiaoyuton.updata.UpDataActivity;
import schoolserver.SchoolServer;

/** The main screen: its tabs, the update check, the application grid, the app centre and the menu screens. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /** Tiles of school 1 in the seed data, in their Orders, then the fixed tile. */
    private static final String[] TILES = {"通知公告", "成绩管理", "内部邮箱", "外出登记", "收作业", "错题本", "考勤打卡", "在线答疑", ""};

    /**
     * Uses the default seed data, so the tiles match TILES and the stored version is the installed
     * one.
     */
    private MainActivity signedInMain() {
        return signedInMain(TestSupport.server());
    }

    /**
     * Signs in before building, so the activity that setup() creates and resumes starts with a
     * logged-in user.
     */
    private MainActivity signedInMain(SchoolServer server) {
        TestSupport.signIn(server, "zhangwei");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Waits until there is one laid-out child per adapter item and more than one child, so
     * getChildAt indexes equal tile positions; the "> 1" clause keeps it from stopping at a grid
     * that holds a single item.
     */
    private GridView grid(MainActivity main) {
        GridView grid = (GridView) main.findViewById(R.id.adhibitiongridview);
        TestSupport.waitFor("the tiles", () -> grid.getChildCount() == grid.getAdapter().getCount() && grid.getChildCount() > 1);
        return grid;
    }

    /**
     * The position is a child index, valid only once grid() has waited for every child to exist.
     */
    private static String name(GridView grid, int position) {
        return ((TextView) grid.getChildAt(position).findViewById(R.id.appname)).getText().toString();
    }

    @Test
    public void gridShowsTheServersTilesAndTheFixedOneAndOpensScoresAndAttendance() {
        MainActivity main = signedInMain();
        GridView grid = grid(main);

        // Nine children are expected: the eight server tiles in their order plus the fixed tile
        // with an empty name at the end.
        assertEquals(TILES.length, grid.getChildCount());
        for (int i = 0; i < TILES.length; i++) {
            assertEquals(TILES[i], name(grid, i));
        }
        // Tile 1 must start ManageScoresActivity and pass its own name as the
        // AdhibitionFragment.MESSAGESCORE extra.
        grid.getChildAt(1).findViewById(R.id.adhibitionaddimg).performClick();
        Intent scores = shadowOf(main).getNextStartedActivity();
        assertEquals(ManageScoresActivity.class.getName(), scores.getComponent().getClassName());
        assertEquals("成绩管理", scores.getStringExtra(AdhibitionFragment.MESSAGESCORE));

        grid.getChildAt(6).findViewById(R.id.adhibitionaddimg).performClick();
        assertEquals(PunchTimeCardActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Tile 0 starts nothing, so getNextStartedActivity yields null; the two earlier calls
        // already consumed the intents they checked, so no stale one remains.
        grid.getChildAt(0).findViewById(R.id.adhibitionaddimg).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void longPressMarksAllButTheFixedTileAndDeleteRemovesOne() {
        MainActivity main = signedInMain();
        GridView grid = grid(main);

        grid.getChildAt(0).findViewById(R.id.adhibitionaddimg).performLongClick();
        TestSupport.waitFor("delete marks", () -> grid.getChildAt(0).findViewById(R.id.adhibitiondelimg).getVisibility() == View.VISIBLE);
        for (int i = 0; i < TILES.length; i++) {
            // With nine tiles, indexes 0 to 7 expect a visible delete mark and index 8, the fixed
            // tile, expects GONE.
            int expected = i < TILES.length - 1 ? View.VISIBLE : View.GONE;
            assertEquals(expected, grid.getChildAt(i).findViewById(R.id.adhibitiondelimg).getVisibility());
        }

        // Deleting index 2 shifts later tiles left: the tile from index 3 moves to 2, index 1 is
        // unchanged, and the count drops from 9 to 8.
        grid.getChildAt(2).findViewById(R.id.adhibitiondelimg).performClick();
        TestSupport.waitFor("one tile fewer", () -> grid.getChildCount() == TILES.length - 1);
        assertEquals("外出登记", name(grid, 2));
        assertEquals("成绩管理", name(grid, 1));

        // A tap outside the tiles leaves delete mode.
        ((View) grid.getParent()).performClick();
        TestSupport.waitFor("no delete marks", () -> grid.getChildAt(0).findViewById(R.id.adhibitiondelimg).getVisibility() == View.GONE);
    }

    @Test
    public void newerServerVersionOpensUpdateScreenAndEqualOneDoesNot() {
        // The seeded version equals the installed one; waiting for App to record newversion 1
        // makes sure the check has run before asserting that no update screen was started.
        MainActivity equal = signedInMain();
        TestSupport.waitFor("the stored version", () -> App.getInstance().getIsUpdata().getNewversion() == 1);
        assertNull(shadowOf(equal).getNextStartedActivity());

        // The row with VersionCode 2 is added before the second activity is built, so its check
        // sees the newer code; no new sign-in is made, the earlier login is reused.
        SchoolServer server = TestSupport.server();
        JsonObject newer = new JsonObject();
        newer.addProperty("typeVer", "1");
        newer.addProperty("VersionCode", 2);
        newer.addProperty("VersionName", "2.0");
        newer.addProperty("Content", "新增考勤分析");
        server.table("appVersions").add(newer);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // peek leaves the intent queued, so the getNextStartedActivity call below still returns
        // it.
        TestSupport.waitFor("the update screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent update = shadowOf(main).getNextStartedActivity();
        assertEquals(UpDataActivity.class.getName(), update.getComponent().getClassName());

        // The update intent is passed on unchanged, so the screen's labels must come from its
        // extras: current code 1, new code 2 and the name and content of the added row.
        UpDataActivity screen = Robolectric.buildActivity(UpDataActivity.class, update).setup().get();
        assertEquals("当前版本：1", text(screen.findViewById(R.id.currentversiontv)));
        assertEquals("最新版本：2", text(screen.findViewById(R.id.newversiontv)));
        assertEquals("版本名称：2.0", text(screen.findViewById(R.id.versionnametv)));
        assertEquals("新增考勤分析", text(screen.findViewById(R.id.updatemessagetv)));
        screen.findViewById(R.id.titleimg).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void tabsSwapFragmentsAndTitles() {
        MainActivity main = signedInMain();
        TextView title = (TextView) main.findViewById(R.id.titletext);
        TextView action = (TextView) main.findViewById(R.id.actiontv);
        // The grid tab titles the screen with the school's name rather than a tab name.
        assertEquals("北辰实验中学", text(title));

        // shown() needs the fragment added and not hidden, so each assertFalse checks that the
        // previous tab's fragment is hidden or gone.
        main.findViewById(R.id.message).performClick();
        TestSupport.waitFor("the message tab", () -> shown(main, MainActivity.fragment2Tag));
        assertEquals("消息", text(title));
        // Only the message tab shows the action text, and each click flips it between "完成" and
        // "编辑", starting from the edit state.
        assertEquals(View.VISIBLE, action.getVisibility());
        assertFalse(shown(main, MainActivity.fragment1Tag));
        action.performClick();
        assertEquals("完成", text(action));
        action.performClick();
        assertEquals("编辑", text(action));

        main.findViewById(R.id.addressbook).performClick();
        TestSupport.waitFor("the address book tab", () -> shown(main, MainActivity.fragment3Tag));
        assertEquals("通讯录", text(title));
        assertEquals(View.GONE, action.getVisibility());

        main.findViewById(R.id.mine).performClick();
        TestSupport.waitFor("the mine tab", () -> shown(main, MainActivity.fragment4Tag));
        assertEquals("我的", text(title));
        assertFalse(shown(main, MainActivity.fragment3Tag));

        main.findViewById(R.id.adhibition).performClick();
        TestSupport.waitFor("the grid tab", () -> shown(main, MainActivity.fragment1Tag));
        assertEquals("北辰实验中学", text(title));
        assertFalse(shown(main, MainActivity.fragment4Tag));

        // The first back press only warns; the second (within two seconds) ends the process.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // Only one back press is sent, so the test checks the warning toast and that the activity
        // keeps running, not the exit.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void appCentreListsTheAppsAndOpenDisablesItsButton() {
        TestSupport.signIn(TestSupport.server(), "zhangwei");
        AdhibitionCentreActivity centre = Robolectric.buildActivity(AdhibitionCentreActivity.class).setup().get();
        ListView list = (ListView) centre.findViewById(R.id.adhibitionlistview);
        // The centre lists the eight server apps without the fixed tile, hence TILES.length - 1
        // rows; waiting for more than two children makes rows 1 and 2 available.
        TestSupport.waitFor("the rows", () -> list.getAdapter().getCount() == TILES.length - 1 && list.getChildCount() > 2);
        assertEquals("成绩管理", text(list.getChildAt(1).findViewById(R.id.text_item)));

        Button open = (Button) list.getChildAt(1).findViewById(R.id.btn_open);
        open.performClick();
        // Opening row 1 disables only that row's button; row 2 stays enabled.
        assertFalse(open.isEnabled());
        assertTrue(list.getChildAt(2).findViewById(R.id.btn_open).isEnabled());
        // The opened row's view, reused for another app, is open again; the opened app stays done in any view.
        assertTrue(list.getAdapter().getView(2, list.getChildAt(1), list).findViewById(R.id.btn_open).isEnabled());
        assertFalse(list.getAdapter().getView(1, list.getChildAt(2), list).findViewById(R.id.btn_open).isEnabled());
    }

    @Test
    public void anAppWithoutAKeyLeavesTheAppsBeforeIt() {
        SchoolServer server = TestSupport.server();
        // The third app in order loses its IsEnable key, and the test expects the apps after it to
        // vanish too.
        server.find("apps", "AppName", "内部邮箱").remove("IsEnable");
        MainActivity main = signedInMain(server);
        GridView grid = (GridView) main.findViewById(R.id.adhibitiongridview);
        // Three children: the two earlier apps plus the fixed tile; index 1 still holding the
        // scores tile shows the earlier apps keep their order.
        TestSupport.waitFor("two tiles and the fixed one", () -> grid.getChildCount() == 3);
        assertEquals("成绩管理", name(grid, 1));
        AdhibitionCentreActivity centre = Robolectric.buildActivity(AdhibitionCentreActivity.class).setup().get();
        ListView list = (ListView) centre.findViewById(R.id.adhibitionlistview);
        // The centre shows the same two apps, without the fixed tile.
        TestSupport.waitFor("two rows", () -> list.getChildCount() == 2);
    }

    @Test
    public void gridShowsTheFixedTileAloneAndAFailedRequestEndsTheLoading() {
        SchoolServer server = TestSupport.server();
        // Replacing the apps table with an empty array leaves the fixed tile as the grid's only
        // child.
        server.db.add("apps", new JsonArray());
        GridView grid = (GridView) signedInMain(server).findViewById(R.id.adhibitiongridview);
        TestSupport.waitFor("the fixed tile", () -> grid.getChildCount() == 1);

        // Pointing App at an unreachable URL makes the next activity's request fail; the test
        // expects the loading dialog hidden and the network-failure toast.
        App.getInstance().addUrl("http://localhost:1");
        Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.waitFor("the loading dialog hidden", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("加载失败，请检查网络", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuScreensOpenWithTheirRows() {
        // These screens are built without signing in; each is checked by its title text.
        OutRegisterActivity out = Robolectric.buildActivity(OutRegisterActivity.class).setup().get();
        assertEquals("外出登记", text(out.findViewById(R.id.titletext)));
        // The out-register row starts InnerEmalActivity, which is then built from that intent, and
        // its title image finishes it.
        out.findViewById(R.id.gooutregrlayout).performClick();
        Intent mail = shadowOf(out).getNextStartedActivity();
        assertEquals(InnerEmalActivity.class.getName(), mail.getComponent().getClassName());

        InnerEmalActivity inner = Robolectric.buildActivity(InnerEmalActivity.class, mail).setup().get();
        assertEquals("内部邮箱", text(inner.findViewById(R.id.titletext)));
        inner.findViewById(R.id.titleimg).performClick();
        assertTrue(inner.isFinishing());

        assertEquals("错题本", text(Robolectric.buildActivity(ErrorHomeWorkActivity.class).setup().get().findViewById(R.id.titletext)));
        assertEquals("收作业", text(Robolectric.buildActivity(UpLoadHomeWorkActivity.class).setup().get().findViewById(R.id.titletext)));
    }

    /**
     * False when no fragment has the tag, when it is not added, or when it is hidden.
     */
    private static boolean shown(MainActivity main, String tag) {
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment != null && fragment.isAdded() && !fragment.isHidden();
    }

    /**
     * Casts to TextView, so passing any other kind of view throws ClassCastException.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
