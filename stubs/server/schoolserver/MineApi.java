/*
 * Stand-in school server, "mine" part: personalinfo (changes the user's Mobile, Email, jobTel or sex),
 * headpic (a multipart upload of the user's head picture: stored, served and kept as the user's HeatSrc)
 * and getkcb (the path of the user's timetable page, kcb_Show.html, rendered from the "timetables" table:
 * a teacher's lessons by TeacherId, a student's by ClassId, a parent's by the child's ClassId).
 */
package schoolserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class MineApi {
    private static final String[] PERSONAL_FIELDS = {"Mobile", "Email", "jobTel", "sex"};
    private static final String[] WEEK_DAYS = {"星期一", "星期二", "星期三", "星期四", "星期五"};

    public static void register(final SchoolServer s) {
        s.api("personalinfo", new SchoolServer.Handler() {
            @Override
            public Object handle(SchoolServer.Req r) {
                JsonObject u = s.user(r);
                if (u == null) {
                    return SchoolServer.NOT_SIGNED_IN;
                }
                for (String field : PERSONAL_FIELDS) {
                    if (!r.p(field).isEmpty()) {
                        u.addProperty(field, r.p(field));
                        return SchoolServer.ok("修改成功", null);
                    }
                }
                return SchoolServer.fail("没有要修改的内容");
            }
        });
        s.api("headpic", new SchoolServer.Handler() {
            @Override
            public Object handle(SchoolServer.Req r) {
                JsonObject u = s.user(r);
                if (u == null) {
                    return SchoolServer.NOT_SIGNED_IN;
                }
                byte[] picture = r.files.get("HeadPicData");
                if (picture == null || picture.length == 0) {
                    return SchoolServer.fail("没有收到图片");
                }
                String path = "/UpLoadFiles/userPic/" + u.get("UserId").getAsString() + "_" + System.currentTimeMillis() + ".jpg";
                s.putFile(path, picture);
                u.addProperty("HeatSrc", path);
                u.addProperty("Pic", path);
                JsonObject answer = new JsonObject();
                answer.addProperty("Status", 1);
                answer.addProperty("Message", "上传成功");
                answer.addProperty("heatSrc", path);
                return answer.toString();
            }
        });
        s.api("getkcb", new SchoolServer.Handler() {
            @Override
            public Object handle(SchoolServer.Req r) {
                JsonObject u = s.user(r);
                if (u == null) {
                    return SchoolServer.NOT_SIGNED_IN;
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("Status", 1);
                answer.addProperty("Message", "成功");
                answer.addProperty("ContentHrml", "/api/Html/kcb_Show.html?userid=" + u.get("UserId").getAsString()
                        + "&key=" + u.get("Key").getAsString());
                return answer.toString();
            }
        });
        s.path("/api/Html/kcb_Show.html", new SchoolServer.Handler() {
            @Override
            public Object handle(SchoolServer.Req r) {
                JsonObject u = s.user(r);
                if (u == null) {
                    return "<html><body>未登录或密钥错误</body></html>";
                }
                return timetable(s, u);
            }
        });
    }

    /** The user's lessons as a table: a row a section, a column a week day. */
    private static String timetable(SchoolServer s, JsonObject u) {
        JsonObject classOf = u.has("ChildId") ? s.find("users", "UserId", u.get("ChildId").getAsString()) : u;
        String classId = classOf != null && classOf.has("ClassId") ? classOf.get("ClassId").getAsString() : "";
        String userId = u.get("UserId").getAsString();
        int sections = 0;
        String[][] cells = new String[9][WEEK_DAYS.length];
        for (JsonElement e : s.table("timetables")) {
            JsonObject lesson = e.getAsJsonObject();
            if (lesson.get("TeacherId").getAsString().equals(userId) || lesson.get("ClassId").getAsString().equals(classId)) {
                int section = lesson.get("Section").getAsInt();
                cells[section - 1][lesson.get("Week").getAsInt() - 1] = lesson.get("Subject").getAsString();
                sections = Math.max(sections, section);
            }
        }
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>我的课表</title></head><body>"
                + "<h3>" + u.get("RealName").getAsString() + "的课表</h3><table border=\"1\"><tr><th>节次</th>");
        for (String day : WEEK_DAYS) {
            html.append("<th>").append(day).append("</th>");
        }
        html.append("</tr>");
        for (int i = 0; i < sections; i++) {
            html.append("<tr><td>第").append(i + 1).append("节</td>");
            for (String subject : cells[i]) {
                html.append("<td>").append(subject == null ? "" : subject).append("</td>");
            }
            html.append("</tr>");
        }
        return html.append("</table></body></html>").toString();
    }
}
