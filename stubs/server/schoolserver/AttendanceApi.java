/*
 * Stand-in school server, attendance part: attesign stores a punch at the current time; attesignlist lists
 * one day's punches; timetab gives the school's standard times; getAtteList and AtteCount compute one
 * month's days and counts from the stored punches ("punches"), the standard times ("standardTimes") and
 * the leave records ("leaves": Type Leave, Travel, OverTime or GoOut on a Date).
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class AttendanceApi {
    static final DateTimeFormatter SIGN_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final String[] WEEK = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
    static final String[] LEAVE_TYPES = {"Leave", "Travel", "OverTime", "GoOut"};
    static final String[] LEAVE_NAMES = {"请假", "出差", "加班", "外出"};
    static final String LATE_COLOR = "#E53935";
    static final String EARLY_COLOR = "#FB8C00";
    static final String ON_TIME_COLOR = "#43A047";

    public static void register(final SchoolServer s) {
        s.api("attesign", new SchoolServer.Handler() {
            @Override
            public Object handle(SchoolServer.Req r) {
                JsonObject me = s.user(r);
                if (me == null) {
                    return SchoolServer.NOT_SIGNED_IN;
                }
                JsonObject punch = new JsonObject();
                punch.addProperty("Id", s.nextId("punches", "Id"));
                punch.add("UserId", me.get("UserId"));
                punch.addProperty("SignTime", LocalDateTime.now().format(SIGN_TIME));
                punch.addProperty("Address", r.p("address"));
                punch.addProperty("Longitude", r.p("longitude"));
                punch.addProperty("latitude", r.p("latitude"));
                punch.addProperty("Remark", r.p("remark"));
                punch.addProperty("PicPath", "");
                s.table("punches").add(punch);
                return SchoolServer.ok("签到成功", null);
            }
        });
        s.api("attesignlist", new SchoolServer.Handler() {
            @Override
            public Object handle(SchoolServer.Req r) {
                JsonObject who = member(s, r);
                if (who == null) {
                    return SchoolServer.NOT_SIGNED_IN;
                }
                LocalDate day = LocalDate.now().plusDays(offset(r));
                JsonArray rows = new JsonArray();
                for (JsonObject punch : punches(s, who, day)) {
                    JsonObject row = punch.deepCopy();
                    row.addProperty("SignTime", punch.get("SignTime").getAsString().substring(11));
                    row.add("Pic", who.get("Pic"));
                    rows.add(row);
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("Status", 1);
                answer.addProperty("Message", "成功");
                answer.add("Data", rows);
                answer.addProperty("CurrDay", day + " " + WEEK[day.getDayOfWeek().ordinal()]);
                answer.addProperty("CountNum", String.valueOf(rows.size()));
                return answer.toString();
            }
        });
        s.api("timetab", new SchoolServer.Handler() {
            @Override
            public Object handle(SchoolServer.Req r) {
                JsonObject who = member(s, r);
                return who == null ? SchoolServer.NOT_SIGNED_IN : SchoolServer.ok("成功", times(s, who));
            }
        });
        s.api("getAtteList", new SchoolServer.Handler() {
            @Override
            public Object handle(SchoolServer.Req r) {
                JsonObject who = member(s, r);
                if (who == null) {
                    return SchoolServer.NOT_SIGNED_IN;
                }
                JsonArray rows = new JsonArray();
                for (JsonObject row : month(s, who, YearMonth.now().plusMonths(offset(r)))) {
                    rows.add(row);
                }
                return SchoolServer.ok("成功", rows);
            }
        });
        s.api("AtteCount", new SchoolServer.Handler() {
            @Override
            public Object handle(SchoolServer.Req r) {
                JsonObject who = member(s, r);
                if (who == null) {
                    return SchoolServer.NOT_SIGNED_IN;
                }
                YearMonth month = YearMonth.now().plusMonths(offset(r));
                int late = 0;
                int early = 0;
                int absent = 0;
                for (JsonObject row : month(s, who, month)) {
                    late += row.get("isLate").getAsInt() == 1 ? 1 : 0;
                    early += row.get("isEarly").getAsInt() == 1 ? 1 : 0;
                    // A past working day without any punch or leave record.
                    if (row.get("isLate").getAsInt() == -1 && row.get("isEarly").getAsInt() == -1
                            && row.get("AMSpecDay").getAsString().isEmpty()
                            && LocalDate.parse(row.get("RegDate").getAsString()).isBefore(LocalDate.now())) {
                        absent++;
                    }
                }
                JsonObject counts = new JsonObject();
                counts.addProperty("Late", late);
                counts.addProperty("Early", early);
                for (String type : LEAVE_TYPES) {
                    int n = 0;
                    for (JsonElement e : s.table("leaves")) {
                        JsonObject leave = e.getAsJsonObject();
                        if (leave.get("UserId").equals(who.get("UserId")) && leave.get("Type").getAsString().equals(type)
                                && YearMonth.from(LocalDate.parse(leave.get("Date").getAsString())).equals(month)) {
                            n++;
                        }
                    }
                    counts.addProperty(type, n);
                }
                counts.addProperty("Absent", absent);
                return SchoolServer.ok("成功", counts);
            }
        });
    }

    /** The user named by userid when the key belongs to a user of the same school, else null. */
    static JsonObject member(SchoolServer s, SchoolServer.Req r) {
        JsonObject viewer = s.find("users", "Key", r.p("key"));
        JsonObject who = s.find("users", "UserId", r.p("userid"));
        return viewer != null && who != null && viewer.get("schid").equals(who.get("schid")) ? who : null;
    }

    static int offset(SchoolServer.Req r) {
        return r.p("currday").isEmpty() ? 0 : Integer.parseInt(r.p("currday"));
    }

    static JsonObject times(SchoolServer s, JsonObject who) {
        JsonObject t = s.find("standardTimes", "schid", who.get("schid").getAsString());
        JsonObject times = new JsonObject();
        times.add("AmTime", t.get("AmTime"));
        times.add("PmTime", t.get("PmTime"));
        return times;
    }

    /** The user's punches on a day, earliest first. */
    static List<JsonObject> punches(SchoolServer s, JsonObject who, LocalDate day) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.table("punches")) {
            JsonObject punch = e.getAsJsonObject();
            if (punch.get("UserId").equals(who.get("UserId")) && punch.get("SignTime").getAsString().startsWith(day.toString())) {
                list.add(punch);
            }
        }
        list.sort(Comparator.comparing((JsonObject p) -> p.get("SignTime").getAsString()));
        return list;
    }

    /**
     * One row per working day of the month up to today: the first punch before noon is the sign-in, the last
     * one from noon on the sign-out, each judged against the standard times (1 late or early, 0 on time,
     * -1 none).
     */
    static List<JsonObject> month(SchoolServer s, JsonObject who, YearMonth month) {
        JsonObject times = times(s, who);
        LocalTime amTime = LocalTime.parse(times.get("AmTime").getAsString());
        LocalTime pmTime = LocalTime.parse(times.get("PmTime").getAsString());
        List<JsonObject> rows = new ArrayList<>();
        for (LocalDate day = month.atDay(1); !day.isAfter(month.atEndOfMonth()) && !day.isAfter(LocalDate.now());
                day = day.plusDays(1)) {
            if (day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY) {
                continue;
            }
            JsonObject am = null;
            JsonObject pm = null;
            for (JsonObject punch : punches(s, who, day)) {
                if (LocalTime.parse(punch.get("SignTime").getAsString().substring(11)).isBefore(LocalTime.NOON)) {
                    am = am == null ? punch : am;
                } else {
                    pm = punch;
                }
            }
            String special = "";
            for (JsonElement e : s.table("leaves")) {
                JsonObject leave = e.getAsJsonObject();
                if (leave.get("UserId").equals(who.get("UserId")) && leave.get("Date").getAsString().equals(day.toString())) {
                    for (int i = 0; i < LEAVE_TYPES.length; i++) {
                        special = LEAVE_TYPES[i].equals(leave.get("Type").getAsString()) ? LEAVE_NAMES[i] : special;
                    }
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("RegDate", day.toString());
            row.addProperty("Day", String.valueOf(day.getDayOfMonth()));
            row.addProperty("WeekDay", WEEK[day.getDayOfWeek().ordinal()]);
            row.add("AmTime", times.get("AmTime"));
            row.add("PmTime", times.get("PmTime"));
            row.addProperty("AMSpecDay", special);
            row.addProperty("PMSpecDay", special);
            half(row, am, amTime, true, "isLate", "AmSignTime", "AMbgColor", "AMFontColor", "AM_Address", "LateRemark");
            half(row, pm, pmTime, false, "isEarly", "PmSignTime", "PMbgColor", "PMFontColor", "PM_Address", "EarlyRemark");
            rows.add(row);
        }
        return rows;
    }

    /** The keys of a day's morning or afternoon: whether the punch is late (or early), its time, colours, place and remark. */
    static void half(JsonObject row, JsonObject punch, LocalTime standard, boolean morning, String flag, String time,
                     String bg, String font, String address, String remark) {
        if (punch == null) {
            row.addProperty(flag, -1);
            for (String key : new String[]{time, bg, font, address, remark}) {
                row.addProperty(key, "");
            }
            return;
        }
        String signTime = punch.get("SignTime").getAsString().substring(11);
        LocalTime at = LocalTime.parse(signTime);
        boolean off = morning ? at.isAfter(standard) : at.isBefore(standard);
        row.addProperty(flag, off ? 1 : 0);
        row.addProperty(time, signTime);
        row.addProperty(bg, off ? (morning ? LATE_COLOR : EARLY_COLOR) : ON_TIME_COLOR);
        row.addProperty(font, "#FFFFFF");
        row.add(address, punch.get("Address"));
        row.add(remark, punch.get("Remark"));
    }
}
