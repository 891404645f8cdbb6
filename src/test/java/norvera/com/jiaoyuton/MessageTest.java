/*
 * Robolectric tests of the message tab and of a message thread. The @Before method takes a fresh
 * server, signs in, builds MainActivity and clicks the message tab, so every test starts on that
 * tab. Tests read the server's "messages" table directly to check that deletes and replies reached
 * it. They poll with TestSupport.waitFor until the list holds the expected rows.
 */
package norvera.com.jiaoyuton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import norvera.com.jiaoyuton.bean.MessageEntity;
import norvera.com.jiaoyuton.fragment.MessageFragment;
import norvera.com.jiaoyuton.main.MainActivity;
import norvera.com.jiaoyuton.message.MessageDetailActivity;
import schoolserver.SchoolServer;

/** The message tab of the main screen and a message thread, against the stand-in server's seed messages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1600dp") // tall enough that every row of a page is shown
public class MessageTest {
    /**
     * Kept so tests can change its tables after the activity is built and check them after
     * actions.
     */
    private SchoolServer server;
    private MainActivity main;

    @Before
    public void signIn() {
        server = TestSupport.server();
        TestSupport.signIn(server, "zhangwei");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.click(main.findViewById(R.id.message));
    }

    /**
     * Waits until the adapter holds the given count and as many children are laid out, so
     * getChildAt indexes match item positions.
     */
    private ListView messageList(int rows) {
        ListView list = main.findViewById(R.id.messagelistview);
        TestSupport.waitFor(rows + " messages", () -> list.getCount() == rows && list.getChildCount() == rows);
        return list;
    }

    /**
     * Collects MsgIds addressed to a user in table order, for comparing server state before and
     * after an action.
     */
    private List<String> messagesOf(String userId) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : server.table("messages")) {
            if (e.getAsJsonObject().get("ToUserId").getAsString().equals(userId)) {
                ids.add(e.getAsJsonObject().get("MsgId").getAsString());
            }
        }
        return ids;
    }

    @Test
    public void chooseAllThenDeleteRemovesThoseMessagesOnTheServer() {
        // The first page holds ten messages for user 1001.
        ListView list = messageList(10);
        assertEquals("周末值班", ((MessageEntity) list.getItemAtPosition(0)).getTitle());
        assertEquals("欧阳娜", ((TextView) list.getChildAt(0).findViewById(R.id.SendUserName)).getText().toString());
        View actions = main.findViewById(R.id.messageactionlayout);
        TextView edit = main.findViewById(R.id.actiontv);
        assertEquals(View.GONE, actions.getVisibility());

        TestSupport.click(edit);
        assertEquals("完成", edit.getText().toString());
        assertEquals(View.VISIBLE, actions.getVisibility());
        // Choose-all must tick and show the checkbox of every laid-out row.
        TestSupport.click(main.findViewById(R.id.choseallbtn));
        for (int i = 0; i < list.getChildCount(); i++) {
            CheckBox box = list.getChildAt(i).findViewById(R.id.chosebtn);
            assertTrue(box.isShown() && box.isChecked());
        }
        TestSupport.click(main.findViewById(R.id.deletebtn));

        // User 1001 had twelve messages; deleting the ten shown leaves two, ids 1 and 3, and the
        // reload shows exactly those, with 3 first.
        list = messageList(2);
        assertEquals(List.of("1", "3"), messagesOf("1001"));
        assertEquals("3", ((MessageEntity) list.getItemAtPosition(0)).getMsgId());
        assertEquals("1", ((MessageEntity) list.getItemAtPosition(1)).getMsgId());
        // User 1004's message is untouched, so the delete reaches only the chosen rows.
        assertEquals(List.of("15"), messagesOf("1004"));

        // A second edit click leaves edit mode and hides the action bar again.
        TestSupport.click(edit);
        assertEquals(View.GONE, actions.getVisibility());
    }

    @Test
    public void aMessageTickedByHandIsTheOnlyOneDeleted() {
        ListView list = messageList(10);
        List<String> before = messagesOf("1001");
        String ticked = ((MessageEntity) list.getItemAtPosition(1)).getMsgId();
        TestSupport.click(main.findViewById(R.id.actiontv));
        TestSupport.click(list.getChildAt(1).findViewById(R.id.chosebtn));
        TestSupport.click(main.findViewById(R.id.deletebtn));

        // Eleven of user 1001's twelve messages remain after one delete, so the page still shows
        // ten; the id check confirms that the ticked one is the message that went.
        TestSupport.waitFor("the list without " + ticked, () -> list.getCount() == 10 && !idsShown(list).contains(ticked));
        before.remove(ticked);
        // The server list must equal the earlier list minus the ticked id, with the other ids in
        // the same order.
        assertEquals(before, messagesOf("1001"));
    }

    private static List<String> idsShown(ListView list) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            ids.add(((MessageEntity) list.getItemAtPosition(i)).getMsgId());
        }
        return ids;
    }

    @Test
    public void aRecreatedTabShowsOnlyTheReloadedMessages() {
        String newest = ((MessageEntity) messageList(10).getItemAtPosition(0)).getMsgId();
        // Removes the newest message on the server before the fragment is detached and attached
        // again, which rebuilds its view.
        server.table("messages").remove(server.find("messages", "MsgId", newest));
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag(MainActivity.fragment2Tag);
        main.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        // Eleven messages remain, so the reloaded page still shows ten; the removed id must not
        // survive from the first load.
        assertFalse(idsShown(messageList(10)).contains(newest));
    }

    @Test
    public void aThreadShowsTheRowsBeforeAMessageWithoutContent() {
        // Message 5 gets a JSON null content; opening the thread of message 3 with user 1003 is
        // then expected to show only the two rows before it.
        server.find("messages", "MsgId", "5").add("MsgContent", JsonNull.INSTANCE);
        Intent open = new Intent().putExtra(MessageFragment.MSGID, "3").putExtra(MessageFragment.TOUSERID, "1003");
        ListView thread = Robolectric.buildActivity(MessageDetailActivity.class, open).setup().get().findViewById(R.id.messageListView);
        TestSupport.waitFor("the two rows before it", () -> thread.getCount() == 2 && thread.getChildCount() == 2);
    }

    @Test
    public void replyAppearsInTheThreadAndAnEmptyReplyIsRefused() {
        ListView list = messageList(10);
        int position = 9;
        // Position 9 is the last row of the first page and holds message 5.
        assertEquals("5", ((MessageEntity) list.getItemAtPosition(position)).getMsgId());
        list.performItemClick(list.getChildAt(position), position, position);
        Intent opened = shadowOf(main).getNextStartedActivity();
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, opened).setup().get();
        assertEquals("李强", ((TextView) detail.findViewById(R.id.titletext)).getText().toString());
        ListView thread = detail.findViewById(R.id.messageListView);
        TestSupport.waitFor("the thread", () -> thread.getCount() == 3);
        assertEquals("张老师您好，下周家长会几点开始？", ((MessageEntity) thread.getItemAtPosition(0)).getMsgContent());

        // The server's row count is recorded so the check at the end proves that only the
        // non-empty reply was stored.
        int stored = server.table("messages").size();
        TestSupport.click(detail.findViewById(R.id.sendmessagebtn));
        assertEquals("发送内容不能为空", ShadowToast.getTextOfLatestToast());

        TextView input = detail.findViewById(R.id.messageedit);
        // The reply contains "&" and a space, and it must come back unchanged both in the thread
        // and in the server table.
        input.setText("好的 & 周五见");
        TestSupport.click(detail.findViewById(R.id.sendmessagebtn));
        TestSupport.waitFor("the reply", () -> thread.getCount() == 4);
        assertEquals("好的 & 周五见", ((MessageEntity) thread.getItemAtPosition(3)).getMsgContent());
        assertEquals("1001", ((MessageEntity) thread.getItemAtPosition(3)).getSendUserId());
        // A successful send clears the input and adds exactly one row, addressed to 1003, the
        // other party of the thread.
        assertEquals("", input.getText().toString());
        assertEquals(stored + 1, server.table("messages").size());
        assertEquals("1003", server.find("messages", "MsgContent", "好的 & 周五见").get("ToUserId").getAsString());
    }
}
