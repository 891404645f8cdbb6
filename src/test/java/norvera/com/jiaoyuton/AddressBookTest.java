/*
 * Robolectric tests for the address-book features: the contacts tab inside MainActivity, the
 * contact detail page, and AddressBookActivity used as a picker. setUp signs the same user in on
 * the server from TestSupport.server() before each test, so the eight contacts are served unless a
 * test edits server rows first. openTab opens the tab and waits until all eight contacts are
 * loaded. names reads whatever the list adapter currently holds, so after filtering it returns
 * only the matching rows.
 */
package norvera.com.jiaoyuton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import norvera.com.jiaoyuton.addressbook.AddressBookActivity;
import norvera.com.jiaoyuton.addressbook.AddressBookDetailActivity;
import norvera.com.jiaoyuton.main.MainActivity;
import norvera.com.jiaoyuton.tool.addressbook.PinyinComparator;
import norvera.com.jiaoyuton.tool.addressbook.SortAdapter;
import norvera.com.jiaoyuton.tool.addressbook.SortModel;
import norvera.com.jiaoyuton.tool.util.App;
import schoolserver.SchoolServer;

/** The address book tab, the contact page and the contact picker. */
@RunWith(RobolectricTestRunner.class)
public class AddressBookTest {
    private SchoolServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
        TestSupport.signIn(server, "zhangwei");
    }

    /** Opens MainActivity's address book tab and waits for the school's eight contacts. */
    private View openTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.addressbook).performClick();
        // The tab's fragment is found by MainActivity.fragment3Tag, and the test waits for it
        // first so that getView is never read from a fragment that is not there yet.
        TestSupport.waitFor("address book tab", () -> main.getSupportFragmentManager().findFragmentByTag(MainActivity.fragment3Tag) != null);
        View tab = main.getSupportFragmentManager().findFragmentByTag(MainActivity.fragment3Tag).getView();
        ListView list = tab.findViewById(R.id.country_lvcountry);
        // Asserting before the count reaches eight would race the contact load.
        TestSupport.waitFor("contacts", () -> list.getAdapter().getCount() == 8);
        return tab;
    }

    /**
     * This reads the adapter instead of child views, so rows that are off screen or not laid out
     * still count.
     */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((SortModel) list.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    @Test
    public void tabListsContactsInPinyinOrderAndTapOpensContactPage() {
        View tab = openTab();
        ListView list = tab.findViewById(R.id.country_lvcountry);
        // The expected order follows the pinyin initials C, L, L, O, S, W, Z, Z.
        assertEquals(Arrays.asList("陈静", "李明", "李强", "欧阳娜", "孙丽", "王芳", "张伟", "赵磊"), names(list));
        // Position 1 is the first contact under L, so its row shows the L catalog header. Position
        // 2 is also under L, so its header is GONE, because only the first row of each letter
        // section carries it.
        View first = list.getAdapter().getView(1, null, list);
        assertEquals("L", ((TextView) first.findViewById(R.id.catalog)).getText().toString());
        assertEquals(View.GONE, list.getAdapter().getView(2, null, list).findViewById(R.id.catalog).getVisibility());

        // Position 5 of the sorted list is the W contact. The click must start the detail page
        // with that SortModel under the SORTMODEL extra.
        shadowOf(list).performItemClick(5);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AddressBookDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("王芳", ((SortModel) open.getSerializableExtra("SORTMODEL")).getName());
        // The page is built from the captured intent, so it receives the same serialized contact.
        // The five ids are account, sex, phone, email and job number, in the order of the expected
        // list.
        AddressBookDetailActivity page = Robolectric.buildActivity(AddressBookDetailActivity.class, open).setup().get();
        int[] fields = {R.id.accountvaluetv, R.id.sexvaluetv, R.id.telvaluetv, R.id.emailvaluetv, R.id.jobnumbervaluetv};
        List<String> shown = new ArrayList<>();
        for (int id : fields) {
            shown.add(((TextView) page.findViewById(id)).getText().toString());
        }
        assertEquals(Arrays.asList("wangfang", "女", "010-62345679", "wangfang@campus.example", "T1004"), shown);
    }

    @Test
    public void filterByPinyinStartOrNameAndSideBarLetter() {
        View tab = openTab();
        ListView list = tab.findViewById(R.id.country_lvcountry);
        EditText filter = tab.findViewById(R.id.filter_edit);
        // "zh" matches the start of both Z contacts' pinyin, and the single character below
        // matches inside a name. Filtering therefore checks both the pinyin prefix and the name
        // text, and clearing it restores all eight rows.
        filter.setText("zh");
        assertEquals(Arrays.asList("张伟", "赵磊"), names(list));
        filter.setText("阳");
        assertEquals(Arrays.asList("欧阳娜"), names(list));
        filter.setText("");
        assertEquals(8, list.getAdapter().getCount());

        View sideBar = tab.findViewById(R.id.sidrbar);
        // Giving the side bar explicit bounds fixes how a touch maps to a letter. y 255 on a
        // 270-pixel bar lies in its lowest part, which the test expects to show Z in the bubble.
        sideBar.layout(0, 0, 30, 270);
        long now = SystemClock.uptimeMillis();
        sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 15, 255, 0));
        TextView dialog = tab.findViewById(R.id.dialog);
        assertEquals("Z", dialog.getText().toString());
        assertEquals(View.VISIBLE, dialog.getVisibility());
        // Lifting the finger hides the bubble as INVISIBLE, not GONE.
        sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 15, 255, 0));
        assertEquals(View.INVISIBLE, dialog.getVisibility());
    }

    @Test
    public void pickerReturnsTheTappedContactOfTheFilteredList() {
        AddressBookActivity picker = Robolectric.buildActivity(AddressBookActivity.class).setup().get();
        ListView list = picker.findViewById(R.id.country_lvcountry);
        TestSupport.waitFor("contacts", () -> list.getAdapter().getCount() == 8);
        ((EditText) picker.findViewById(R.id.filter_edit)).setText("sun");
        // After the "sun" filter only one row is left, so position 0 is that contact. In picker
        // mode the click returns it with RESULT_OK and finishes, instead of opening the detail
        // page.
        shadowOf(list).performItemClick(0);

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        SortModel picked = (SortModel) shadowOf(picker).getResultIntent().getSerializableExtra(AddressBookActivity.ADDRESSBOOK);
        assertEquals("孙丽", picked.getName());
        assertEquals("1007", picked.getUserid());
    }

    @Test
    public void pickerSortsWhatArrivesAndEndsLoadingOnABadEntryOrAFailure() {
        // The server lists 赵磊, filed under '#', first; 王芳's entry lacks its department.
        server.find("users", "UserName", "zhaolei").addProperty("PinYin", "#zhaolei");
        server.find("users", "UserName", "wangfang").add("DeptName", JsonNull.INSTANCE);
        ListView list = Robolectric.buildActivity(AddressBookActivity.class).setup().get().findViewById(R.id.country_lvcountry);
        // The dialog closes at the end of a load whether it succeeded or stopped early, so it is
        // the signal to assert on.
        TestSupport.waitFor("the loading to end", () -> !ShadowDialog.getLatestDialog().isShowing());
        // Six of eight remain: the entry with the null DeptName and the one after it in the
        // server's list are both missing. Reading stops at the bad entry, but what came before is
        // kept and sorted, and the '#' contact ends up last.
        assertEquals(6, list.getCount());
        assertEquals(Arrays.asList("陈静", "李明", "李强", "欧阳娜", "孙丽", "赵磊"), names(list));

        // Pointing the app at port 1 on the local host makes the contact request fail, which
        // should close the dialog and show the network-failure toast.
        App.getInstance().addUrl("http://localhost:1");
        Robolectric.buildActivity(AddressBookActivity.class).setup();
        TestSupport.waitFor("the failure", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("通讯录加载失败，请检查网络", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sectionsAndLetterOrder() {
        // Only sort letters are set, so the resulting order comes from them alone.
        List<SortModel> models = new ArrayList<>();
        for (String letter : new String[]{"#", "b", "A", "z"}) {
            SortModel m = new SortModel();
            m.setSortLetters(letter);
            models.add(m);
        }
        Collections.sort(models, new PinyinComparator());
        StringBuilder order = new StringBuilder();
        for (SortModel m : models) {
            order.append(m.getSortLetters());
        }
        // Upper and lower case letters interleave alphabetically (A, b, z), and '#' goes after
        // every letter.
        assertEquals("Abz#", order.toString());

        SortAdapter adapter = new SortAdapter(RuntimeEnvironment.getApplication(), models);
        // Section 'B' finds the lowercase 'b' at index 1, so the lookup ignores case. A letter
        // with no contact, such as 'C', gives -1.
        assertEquals(1, adapter.getPositionForSection('B'));
        assertEquals(-1, adapter.getPositionForSection('C'));
    }

    @Test
    public void contactPageShowsFieldsAndOffersSmsAndDial() {
        // The contact is built by hand, so no server is involved. Its phone number feeds both the
        // smsto: and tel: URIs checked below.
        SortModel contact = new SortModel();
        contact.setName("陈静");
        contact.setDepartment("英语组");
        contact.setPhone("13800001005");
        contact.setPosition("教师");
        contact.setBgcolor("/UpLoadFiles/userPic/1005.jpg");
        Intent intent = new Intent().putExtra("SORTMODEL", contact);
        AddressBookDetailActivity page = Robolectric.buildActivity(AddressBookDetailActivity.class, intent).setup().get();
        assertEquals("陈静", ((TextView) page.findViewById(R.id.textView_zhanghao)).getText().toString());
        assertEquals("英语组", ((TextView) page.findViewById(R.id.departmentvaluetv)).getText().toString());

        page.findViewById(R.id.messageImg).performClick();
        Intent sms = shadowOf(page).getNextStartedActivity();
        // SMS goes through ACTION_SENDTO and the phone icon through ACTION_DIAL, which opens the
        // dialer without placing a call.
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13800001005", sms.getDataString());
        // ButterKnife's debouncing takes the next click once the looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.phoneImg).performClick();
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800001005", dial.getDataString());
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.backimg).performClick();
        assertTrue(page.isFinishing());
    }
}
