/*
 * Robolectric tests for punching in, the per-day punch record with its map page, and the monthly
 * attendance analysis. setUp signs a user in, grants both location permissions, and keeps the
 * LocationManager so tests can set or simulate the device's position through its shadow. punch
 * writes rows straight into the server's punches table with fixed coordinates and an empty remark
 * and picture, so each test seeds only the days it needs before starting an activity. Dates are
 * computed with java.time relative to today, so expected counts and row positions are derived
 * rather than fixed.
 */
package norvera.com.jiaoyuton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;

import norvera.com.jiaoyuton.addressbook.AddressBookActivity;
import norvera.com.jiaoyuton.adhibition.punchtimecard.AnalysisReportsActivity;
import norvera.com.jiaoyuton.adhibition.punchtimecard.AtteCountEntity;
import norvera.com.jiaoyuton.adhibition.punchtimecard.LocationMapActivity;
import norvera.com.jiaoyuton.adhibition.punchtimecard.PunchTimeCardActivity;
import norvera.com.jiaoyuton.adhibition.punchtimecard.PunchTimeCardRecordActivity;
import norvera.com.jiaoyuton.adhibition.punchtimecard.PunchTimeEntity;
import norvera.com.jiaoyuton.tool.addressbook.SortModel;
import schoolserver.SchoolServer;

/** Jobs 14 to 16: punch in, the day records with the place of a punch, and the monthly analysis. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceTest {
    private SchoolServer server;
    private LocationManager locationManager;

    @Before
    public void setUp() {
        server = TestSupport.server();
        TestSupport.signIn(server, "zhangwei");
        // The permissions are granted before any activity is built, because the punch screen shows
        // the position right after setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    private void punch(String userId, LocalDate day, String time, String address) {
        JsonObject p = new JsonObject();
        p.addProperty("Id", server.nextId("punches", "Id"));
        p.addProperty("UserId", userId);
        // LocalDate prints as yyyy-MM-dd, so SignTime reads as the date, a space, then the time.
        p.addProperty("SignTime", day + " " + time);
        p.addProperty("Address", address);
        // Every seeded punch sits at longitude 116.3 and latitude 39.9, and the map page shows the
        // longitude with six decimals as 116.300000.
        p.addProperty("Longitude", "116.3");
        p.addProperty("latitude", "39.9");
        p.addProperty("Remark", "");
        // PicPath is empty by default, and tests that need a picture overwrite it on the last row.
        p.addProperty("PicPath", "");
        server.table("punches").add(p);
    }

    private static Location place(double longitude, double latitude) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLongitude(longitude);
        l.setLatitude(latitude);
        l.setTime(System.currentTimeMillis());
        return l;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void punchAtTheDevicesPlaceIsStoredAndListed() {
        // The last known GPS fix is set before the activity starts, so the coordinates show at
        // once, printed as longitude,latitude with six decimals.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, place(116.310316, 39.992907));
        PunchTimeCardActivity a = Robolectric.setupActivity(PunchTimeCardActivity.class);
        assertEquals(LocalDate.now().toString(), text(a, R.id.dateandtimeTv));
        assertEquals("116.310316,39.992907", text(a, R.id.locationTv));

        TestSupport.click(a.findViewById(R.id.signinTv));
        ListView list = a.findViewById(R.id.punchcardList);
        // One listed row shows that the punch was stored and that the screen reloaded its list,
        // and only then is the toast checked.
        TestSupport.waitFor("the new punch listed", () -> list.getAdapter().getCount() == 1);
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        JsonObject stored = server.table("punches").get(server.table("punches").size() - 1).getAsJsonObject();
        assertEquals("1001", stored.get("UserId").getAsString());
        // The stored Address is the same coordinate text shown on screen, while latitude is kept
        // separately.
        assertEquals("116.310316,39.992907", stored.get("Address").getAsString());
        assertEquals("39.992907", stored.get("latitude").getAsString());

        TestSupport.click(a.findViewById(R.id.signinRecordTv));
        assertEquals(PunchTimeCardRecordActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        TestSupport.click(a.findViewById(R.id.analysisTv));
        assertEquals(AnalysisReportsActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void punchWaitsUntilTheDeviceReportsItsPlace() {
        // No fix is set in this test, so the first tap is refused with the locating toast.
        PunchTimeCardActivity a = Robolectric.setupActivity(PunchTimeCardActivity.class);
        int before = server.table("punches").size();
        TestSupport.click(a.findViewById(R.id.signinTv));
        assertEquals("正在定位，请稍后签到", ShadowToast.getTextOfLatestToast());

        // The simulated fix reaches the screen, and 116.5 and 40.0 print as 116.500000,40.000000.
        // Only after that does the next tap store a punch.
        shadowOf(locationManager).simulateLocation(place(116.5, 40.0));
        TestSupport.waitFor("the reported place", () -> text(a, R.id.locationTv).equals("116.500000,40.000000"));
        TestSupport.click(a.findViewById(R.id.signinTv));
        TestSupport.waitFor("the punch stored", () -> server.table("punches").size() == before + 1);
    }

    @Test
    public void recordGoesBackADayAndMapIconShowsThePlace() {
        LocalDate yesterday = LocalDate.now().minusDays(1);
        punch("1001", yesterday, "07:55:00", "北辰实验中学东门");
        // Only the newer punch gets a picture. The punch two days back checks that the record
        // screen lists a single day.
        last(server).addProperty("PicPath", "/UpLoadFiles/sign/1.jpg");
        punch("1001", yesterday.minusDays(1), "08:05:00", "西门");
        PunchTimeCardRecordActivity a = Robolectric.setupActivity(PunchTimeCardRecordActivity.class);
        // The record screen opens on today, which has no punches, and it cannot step past today,
        // so next-day is disabled.
        TestSupport.waitFor("today's count", () -> text(a, R.id.signTimeTv).equals("0"));
        assertFalse(a.findViewById(R.id.nextDayTv).isEnabled());

        TestSupport.click(a.findViewById(R.id.lastDayTv));
        ListView list = a.findViewById(R.id.punchcardList);
        TestSupport.waitFor("yesterday's punch", () -> list.getAdapter().getCount() == 1);
        assertTrue(text(a, R.id.dateAndWeekTv).startsWith(yesterday.toString()));
        assertTrue(a.findViewById(R.id.nextDayTv).isEnabled());
        assertEquals("07:55:00", ((PunchTimeEntity) list.getAdapter().getItem(0)).getSigntime());
        // The relative PicPath comes back prefixed with the image host.
        assertEquals("http://images.example/UpLoadFiles/sign/1.jpg", ((PunchTimeEntity) list.getAdapter().getItem(0)).getPicpath());
        // Back a day and forward again before any answer: only yesterday's punch is listed, once.
        a.onClick(a.findViewById(R.id.lastDayTv));
        a.onClick(a.findViewById(R.id.nextDayTv));
        TestSupport.waitFor("yesterday alone", () -> list.getAdapter().getCount() == 1
                && text(a, R.id.dateAndWeekTv).startsWith(yesterday.toString()));

        // The row's map icon starts LocationMapActivity with that punch's address and coordinates.
        list.getAdapter().getView(0, null, list).findViewById(R.id.mapiconimg).performClick();
        Intent map = shadowOf(a).getNextStartedActivity();
        LocationMapActivity m = Robolectric.buildActivity(LocationMapActivity.class, map).setup().get();
        assertEquals("北辰实验中学东门", text(m, R.id.addressTv));
        assertTrue(text(m, R.id.coordinateTv).contains("116.300000"));
        m.findViewById(R.id.titleimg).performClick();
        assertTrue(m.isFinishing());
    }

    /** Taps the picker icon and answers the address book's request with 王芳. */
    private static void pickWangFang(Activity a) {
        TestSupport.click(a.findViewById(R.id.actionimg));
        // The pick is started for a result, so the answer is fed back through receiveResult on the
        // same intent, carrying a SortModel with only name and user id set.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(AddressBookActivity.class.getName(), pick.getComponent().getClassName());
        SortModel colleague = new SortModel();
        colleague.setName("王芳");
        colleague.setUserid("1004");
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("ADDRESSBOOK", colleague));
    }

    private static JsonObject last(SchoolServer server) {
        return server.table("punches").get(server.table("punches").size() - 1).getAsJsonObject();
    }

    private static boolean photo(ImageView head) {
        // Picasso wraps the images it loads in PicassoDrawable, so the class name tells a loaded
        // photo apart from any other drawable.
        return head.getDrawable().getClass().getSimpleName().equals("PicassoDrawable");
    }

    @Test
    public void pickedColleaguesPunchesAreShown() {
        // The user's own punch is yesterday and the colleague's is today, so each view lists
        // exactly one row.
        punch("1001", LocalDate.now().minusDays(1), "07:50:00", "东门");
        punch("1004", LocalDate.now(), "07:48:00", "北辰实验中学北门");
        // Blanking the colleague's Pic leaves their row without a photo.
        server.find("users", "UserId", "1004").addProperty("Pic", "");
        PunchTimeCardRecordActivity a = Robolectric.setupActivity(PunchTimeCardRecordActivity.class);
        TestSupport.click(a.findViewById(R.id.lastDayTv));
        ListView list = a.findViewById(R.id.punchcardList);
        TestSupport.waitFor("my punch", () -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        ImageView head = row.findViewById(R.id.headimg);
        TestSupport.waitFor("my photo", () -> photo(head));
        pickWangFang(a);
        // After the pick the screen shows today, so both the row count and the date must match
        // before asserting.
        TestSupport.waitFor("the colleague's punch", () -> list.getAdapter().getCount() == 1
                && text(a, R.id.dateAndWeekTv).startsWith(LocalDate.now().toString()));
        // The colleague has no photo: a row that showed mine no longer does.
        list.getAdapter().getView(0, row, list);
        assertFalse(photo(head));
        assertEquals("王芳", text(a, R.id.titletext));
        // The screen is on today again, so the next-day step is disabled.
        assertFalse(a.findViewById(R.id.nextDayTv).isEnabled());
        assertEquals("北辰实验中学北门", ((PunchTimeEntity) list.getAdapter().getItem(0)).getAddress());
    }

    @Test
    public void analysisCountsLastMonthFromStoredPunchesAndLeaves() {
        YearMonth last = YearMonth.now().minusMonths(1);
        LocalDate monday = last.atDay(1);
        // The loop finds the first Monday of last month. index counts the weekdays passed on the
        // way, which is that Monday's row in the day list, one row per weekday. For example, a
        // month starting on a Wednesday gives index 3 (Wed, Thu, Fri; Sat and Sun add nothing).
        int index = 0;
        while (monday.getDayOfWeek() != DayOfWeek.MONDAY) {
            index += monday.getDayOfWeek().getValue() < 6 ? 1 : 0;
            monday = monday.plusDays(1);
        }
        // On Monday, the 08:20 sign-in is late against 08:00 and the 17:40 sign-out is fine. On
        // Tuesday, the 07:50 sign-in is fine and the 16:30 sign-out is early against 17:30.
        // Wednesday is a leave day.
        punch("1001", monday, "08:20:00", "东门");
        punch("1001", monday, "17:40:00", "东门");
        punch("1001", monday.plusDays(1), "07:50:00", "东门");
        punch("1001", monday.plusDays(1), "16:30:00", "东门");
        JsonObject leave = new JsonObject();
        leave.addProperty("UserId", "1001");
        leave.addProperty("Type", "Leave");
        leave.addProperty("Date", monday.plusDays(2).toString());
        server.table("leaves").add(leave);
        int workdays = 0;
        int workdaysSoFar = 0;
        // The loop counts Monday to Friday from the first of last month through today: workdays
        // for last month and workdaysSoFar for this month including today. Holidays are ignored,
        // so these are the row counts the day list must show.
        for (LocalDate d = last.atDay(1); d.isBefore(LocalDate.now().plusDays(1)); d = d.plusDays(1)) {
            boolean workday = d.getDayOfWeek().getValue() < 6;
            workdays += workday && d.isBefore(YearMonth.now().atDay(1)) ? 1 : 0;
            workdaysSoFar += workday && !d.isBefore(YearMonth.now().atDay(1)) ? 1 : 0;
        }
        final int thisMonthRows = workdaysSoFar;

        AnalysisReportsActivity a = Robolectric.setupActivity(AnalysisReportsActivity.class);
        Adapter counts = ((android.widget.AdapterView<?>) a.findViewById(R.id.atteCountHlv)).getAdapter();
        ListView days = a.findViewById(R.id.listview);
        // The default view is this month. Its 08:00 and 17:30 times are the limits the late and
        // early checks below rely on.
        TestSupport.waitFor("this month", () -> counts.getCount() == 7 && days.getAdapter().getCount() == thisMonthRows
                && text(a, R.id.amTimeTv).equals("08:00"));
        assertEquals("17:30", text(a, R.id.pmTimeTv));

        TestSupport.click(a.findViewById(R.id.lastMonthTv));
        final int rows = workdays;
        TestSupport.waitFor("last month", () -> counts.getCount() == 7 && days.getAdapter().getCount() == rows);
        // Back a month and forward again before any answer: last month alone, once.
        a.onClick(a.findViewById(R.id.lastMonthTv));
        a.onClick(a.findViewById(R.id.nextMonthTv));
        TestSupport.waitFor("last month again", () -> counts.getCount() == 7 && days.getAdapter().getCount() == rows
                && text(a, R.id.titletext).equals("zhangwei" + last.getMonthValue() + "月考勤"));
        // Three counts of 1 match the three marked days and three stay at 0. The seventh is last
        // month's workdays minus those three days.
        String[] expected = {"1", "1", "1", "0", "0", "0", String.valueOf(rows - 3)};
        for (int i = 0; i < 7; i++) {
            assertEquals(expected[i], ((AtteCountEntity) counts.getItem(i)).getAttecounttv());
        }
        assertEquals("迟到", ((AtteCountEntity) counts.getItem(0)).getAttetv());
        assertEquals("zhangwei" + last.getMonthValue() + "月考勤", text(a, R.id.titletext));
        assertTrue(a.findViewById(R.id.nextMonthTv).isEnabled());

        // Clicking the computed index opens that day's detail. Monday shows the late badge with
        // its 08:20 sign-in, and Tuesday shows the early badge with its 16:30 sign-out.
        days.performItemClick(null, index, index);
        assertEquals(View.VISIBLE, a.findViewById(R.id.lateTv).getVisibility());
        assertEquals("08:20:00", text(a, R.id.amSignTimeTv));
        assertEquals(View.GONE, a.findViewById(R.id.earlyTv).getVisibility());
        days.performItemClick(null, index + 1, index + 1);
        assertEquals(View.GONE, a.findViewById(R.id.lateTv).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.earlyTv).getVisibility());
        assertEquals("16:30:00", text(a, R.id.pmSignTimeTv));

        pickWangFang(a);
        assertFalse(a.findViewById(R.id.nextMonthTv).isEnabled());
    }

    @Test
    public void analysisListsTheDaysBeforeADayItCannotRead() {
        YearMonth month = YearMonth.now().minusMonths(1);
        LocalDate end = month.atEndOfMonth();
        // The loop steps back over Saturday and Sunday so the punch lands on a weekday that has a
        // row. For example, a month ending on a Sunday moves the punch to the Friday before.
        while (end.getDayOfWeek().getValue() > 5) {
            end = end.minusDays(1);
        }
        punch("1001", end, "08:00:00", "东门");
        // Removing Remark leaves this one row without a field the screen reads. The test expects
        // the days before it to still be listed once last month's title shows.
        last(server).remove("Remark");
        AnalysisReportsActivity a = Robolectric.setupActivity(AnalysisReportsActivity.class);
        TestSupport.click(a.findViewById(R.id.lastMonthTv));
        ListView days = a.findViewById(R.id.listview);
        TestSupport.waitFor("the days before it", () -> days.getChildCount() > 0
                && text(a, R.id.titletext).equals("zhangwei" + month.getMonthValue() + "月考勤"));
    }
}
