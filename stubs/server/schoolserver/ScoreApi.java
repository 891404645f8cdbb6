/*
 * Stand-in school server, score part: FocusPic (the banner pictures and their pages, focus_Show), the exam lists
 * anyletap (the user's classes' exams of the latest term), allanyletap (all their exams) and alleduanyletap (their
 * district-wide exams, Edu "1"), kmlist (the subjects of an exam), stulist (the students who sat it), cjkw (a
 * teacher's score correction) and the score pages cjzb_Show, educjzb_show / educjzb_Show, anyle_Show and
 * cjcx_Show, all computed from the "scores" table. An exam belongs to one class (ClassId); a student's scores are
 * kept under the student number xh (the user's UserNum); a parent sees the child's (ChildId) scores.
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ScoreApi {

    public static void register(final SchoolServer s) {
        // The app asks with a fixed key for the pictures that every school shows, so no sign-in is needed.
        s.api("FocusPic", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.table("focusPics")) {
                JsonObject row = new JsonObject();
                row.add("mobilePic", e.getAsJsonObject().get("mobilePic"));
                row.add("mobilePicUrl", e.getAsJsonObject().get("mobilePicUrl"));
                rows.add(row);
            }
            return SchoolServer.ok("成功", rows);
        });
        s.path("/api/Html/focus_Show.html", r -> {
            JsonObject pic = s.find("focusPics", "Id", r.p("id"));
            return pic == null ? SchoolServer.page("没有这篇文章", "")
                    : SchoolServer.page(text(pic, "Title"), "<p>" + text(pic, "Content") + "</p>");
        });
        s.api("anyletap", r -> examList(s, r, "term"));
        s.api("allanyletap", r -> examList(s, r, "all"));
        s.api("alleduanyletap", r -> examList(s, r, "edu"));
        s.api("kmlist", r -> {
            JsonObject exam = s.find("exams", "KsId", r.p("ksid"));
            if (s.user(r) == null) {
                return SchoolServer.NOT_SIGNED_IN;
            }
            if (exam == null) {
                return SchoolServer.fail("没有这次考试");
            }
            JsonArray rows = new JsonArray();
            for (JsonElement km : exam.getAsJsonArray("Subjects")) {
                JsonObject row = new JsonObject();
                row.addProperty("Column1", subjectName(s, km.getAsString()));
                row.addProperty("kmId", km.getAsString());
                rows.add(row);
            }
            return SchoolServer.ok("成功", rows);
        });
        s.api("stulist", r -> {
            JsonObject exam = s.find("exams", "KsId", r.p("ksid"));
            if (s.user(r) == null) {
                return SchoolServer.NOT_SIGNED_IN;
            }
            if (exam == null) {
                return SchoolServer.fail("没有这次考试");
            }
            JsonArray rows = new JsonArray();
            List<JsonObject> students = students(s, exam);
            for (int i = 0; i < students.size(); i++) {
                JsonObject row = new JsonObject();
                row.addProperty("kh", text(exam, "KsId") + String.format("%02d", i + 1));
                row.addProperty("xh", text(students.get(i), "UserNum"));
                row.addProperty("xm", text(students.get(i), "RealName"));
                rows.add(row);
            }
            return SchoolServer.ok("成功", rows);
        });
        s.api("cjkw", r -> {
            JsonObject u = s.user(r);
            if (u == null) {
                return SchoolServer.NOT_SIGNED_IN;
            }
            JsonObject student = s.find("users", "UserNum", r.p("xh"));
            if (!"教师".equals(text(u, "Duty")) || student == null || !classes(s, u).contains(text(student, "ClassId"))) {
                return SchoolServer.fail("无权修改该学生的成绩");
            }
            if (!r.p("ghcj").matches("\\d+(\\.\\d+)?")) {
                return SchoolServer.fail("改后成绩应为数字");
            }
            // The newest exam's score of that student in that subject; with the score before (gqcj) given, the
            // newest one that equals it.
            for (JsonObject exam : examsNewestFirst(s)) {
                for (JsonElement e : s.table("scores")) {
                    JsonObject score = e.getAsJsonObject();
                    if (text(score, "ksid").equals(text(exam, "KsId")) && text(score, "xh").equals(r.p("xh"))
                            && text(score, "kmid").equals(r.p("kmid"))
                            && (r.p("gqcj").isEmpty() || text(score, "cj").equals(r.p("gqcj")))) {
                        score.addProperty("cj", r.p("ghcj"));
                        score.addProperty("memo", r.p("memo"));
                        score.addProperty("ByUserId", text(u, "UserId"));
                        return SchoolServer.ok("修改成功", null);
                    }
                }
            }
            return SchoolServer.fail("没有找到要修改的成绩");
        });
        // One student's scores in exam ksid; a teacher sees every student of the exam.
        s.path("/api/Html/cjzb_Show.html", r -> {
            JsonObject u = s.user(r);
            JsonObject exam = s.find("exams", "KsId", r.p("ksid"));
            if (u == null || exam == null) {
                return SchoolServer.page("未登录或没有这次考试", "");
            }
            List<String> xhs = new ArrayList<>();
            for (JsonObject student : students(s, exam)) {
                if ("教师".equals(text(u, "Duty")) || text(student, "UserNum").equals(ownXh(s, u))) {
                    xhs.add(text(student, "UserNum"));
                }
            }
            return SchoolServer.page(text(exam, "KsName"), table(s, exam, xhs, false));
        });
        s.path("/api/Html/educjzb_show.html", r -> examTable(s, r));
        s.path("/api/Html/educjzb_Show.html", r -> examTable(s, r));
        // Subject kmid of exam ksid: average, highest, lowest, and the user's (or child's) score and rank.
        s.path("/api/Html/anyle_Show.html", r -> {
            JsonObject u = s.user(r);
            JsonObject exam = s.find("exams", "KsId", r.p("ksid"));
            if (u == null || exam == null) {
                return SchoolServer.page("未登录或没有这次考试", "");
            }
            List<Double> all = new ArrayList<>();
            Double mine = null;
            for (JsonObject student : students(s, exam)) {
                Double cj = score(s, text(exam, "KsId"), r.p("kmid"), text(student, "UserNum"));
                if (cj != null) {
                    all.add(cj);
                    if (text(student, "UserNum").equals(ownXh(s, u))) {
                        mine = cj;
                    }
                }
            }
            if (all.isEmpty()) {
                return SchoolServer.page(subjectName(s, r.p("kmid")), "<p>暂无成绩</p>");
            }
            double sum = 0;
            int rank = 1;
            for (double cj : all) {
                sum += cj;
                rank += mine != null && cj > mine ? 1 : 0;
            }
            return SchoolServer.page(text(exam, "KsName") + " " + subjectName(s, r.p("kmid")),
                    "<table border=\"1\"><tr><th>平均分</th><th>最高分</th><th>最低分</th><th>我的成绩</th><th>名次</th></tr><tr><td>"
                            + num(sum / all.size()) + "</td><td>" + num(all.stream().max(Double::compare).get())
                            + "</td><td>" + num(all.stream().min(Double::compare).get()) + "</td><td>"
                            + (mine == null ? "-" : num(mine)) + "</td><td>" + (mine == null ? "-" : rank + "/" + all.size())
                            + "</td></tr></table>");
        });
        // The user's (or child's) scores in subject kmid across the exams of the class, newest first.
        s.path("/api/Html/cjcx_Show.html", r -> {
            JsonObject u = s.user(r);
            if (u == null) {
                return SchoolServer.page("未登录或密钥错误", "");
            }
            StringBuilder rows = new StringBuilder("<table border=\"1\"><tr><th>考试</th><th>成绩</th></tr>");
            for (JsonObject exam : examsNewestFirst(s)) {
                Double cj = score(s, text(exam, "KsId"), r.p("kmid"), ownXh(s, u));
                if (cj != null) {
                    rows.append("<tr><td>").append(text(exam, "KsName")).append("</td><td>")
                            .append(num(cj)).append("</td></tr>");
                }
            }
            return SchoolServer.page(subjectName(s, r.p("kmid")) + "成绩", rows + "</table>");
        });
    }

    /** The exams of the user's classes: "term" those of their latest term, "edu" the district-wide ones, "all" all. */
    private static String examList(SchoolServer s, SchoolServer.Req r, String which) {
        JsonObject u = s.user(r);
        if (u == null) {
            return SchoolServer.NOT_SIGNED_IN;
        }
        List<String> classes = classes(s, u);
        String latestTerm = "";
        for (JsonElement e : s.table("exams")) {
            String term = text(e.getAsJsonObject(), "Term");
            if (classes.contains(text(e.getAsJsonObject(), "ClassId")) && term.compareTo(latestTerm) > 0) {
                latestTerm = term;
            }
        }
        JsonArray rows = new JsonArray();
        for (JsonElement e : s.table("exams")) {
            JsonObject exam = e.getAsJsonObject();
            if (classes.contains(text(exam, "ClassId")) && (which.equals("all")
                    || which.equals("term") && text(exam, "Term").equals(latestTerm)
                    || which.equals("edu") && text(exam, "Edu").equals("1"))) {
                JsonObject row = new JsonObject();
                row.add("KsId", exam.get("KsId"));
                row.add("KsName", exam.get("KsName"));
                rows.add(row);
            }
        }
        return SchoolServer.ok(rows.size() == 0 ? "没有考试" : "成功", rows);
    }

    /** The exam's table: every student's scores, total and rank. */
    private static String examTable(SchoolServer s, SchoolServer.Req r) {
        JsonObject exam = s.find("exams", "KsId", r.p("ksid"));
        if (s.user(r) == null || exam == null) {
            return SchoolServer.page("未登录或没有这次考试", "");
        }
        List<String> xhs = new ArrayList<>();
        for (JsonObject student : students(s, exam)) {
            xhs.add(text(student, "UserNum"));
        }
        return SchoolServer.page(text(exam, "KsName") + " 成绩总表", table(s, exam, xhs, true));
    }

    private static String table(SchoolServer s, JsonObject exam, List<String> xhs, boolean ranks) {
        JsonArray subjects = exam.getAsJsonArray("Subjects");
        StringBuilder html = new StringBuilder("<table border=\"1\"><tr><th>学号</th><th>姓名</th>");
        for (JsonElement km : subjects) {
            html.append("<th>").append(subjectName(s, km.getAsString())).append("</th>");
        }
        html.append("<th>总分</th>").append(ranks ? "<th>名次</th>" : "").append("</tr>");
        List<Double> totals = new ArrayList<>();
        for (JsonObject student : students(s, exam)) {
            totals.add(total(s, exam, text(student, "UserNum")));
        }
        for (String xh : xhs) {
            html.append("<tr><td>").append(xh).append("</td><td>")
                    .append(text(s.find("users", "UserNum", xh), "RealName")).append("</td>");
            for (JsonElement km : subjects) {
                Double cj = score(s, text(exam, "KsId"), km.getAsString(), xh);
                html.append("<td>").append(cj == null ? "-" : num(cj)).append("</td>");
            }
            double total = total(s, exam, xh);
            int rank = 1;
            for (double other : totals) {
                rank += other > total ? 1 : 0;
            }
            html.append("<td>").append(num(total)).append("</td>").append(ranks ? "<td>" + rank + "</td>" : "")
                    .append("</tr>");
        }
        return html + "</table>";
    }

    private static double total(SchoolServer s, JsonObject exam, String xh) {
        double total = 0;
        for (JsonElement km : exam.getAsJsonArray("Subjects")) {
            Double cj = score(s, text(exam, "KsId"), km.getAsString(), xh);
            total += cj == null ? 0 : cj;
        }
        return total;
    }

    private static Double score(SchoolServer s, String ksid, String kmid, String xh) {
        for (JsonElement e : s.table("scores")) {
            JsonObject score = e.getAsJsonObject();
            if (text(score, "ksid").equals(ksid) && text(score, "kmid").equals(kmid) && text(score, "xh").equals(xh)) {
                return Double.parseDouble(text(score, "cj"));
            }
        }
        return null;
    }

    /** The exams, newest first: the later term, then the later exam number. */
    private static List<JsonObject> examsNewestFirst(SchoolServer s) {
        List<JsonObject> exams = new ArrayList<>();
        for (JsonElement e : s.table("exams")) {
            exams.add(e.getAsJsonObject());
        }
        exams.sort(Comparator.comparing((JsonObject e) -> text(e, "Term")).thenComparing(e -> text(e, "KsId")).reversed());
        return exams;
    }

    /** The students of the exam's class, in the order of the users table. */
    private static List<JsonObject> students(SchoolServer s, JsonObject exam) {
        List<JsonObject> students = new ArrayList<>();
        for (JsonElement e : s.table("users")) {
            JsonObject user = e.getAsJsonObject();
            if ("学生".equals(text(user, "Duty")) && text(exam, "ClassId").equals(text(user, "ClassId"))) {
                students.add(user);
            }
        }
        return students;
    }

    /** The student whose scores the user sees: the user, or a parent's child. */
    private static JsonObject ownStudent(SchoolServer s, JsonObject u) {
        return u.has("ChildId") ? s.find("users", "UserId", text(u, "ChildId")) : u;
    }

    private static String ownXh(SchoolServer s, JsonObject u) {
        JsonObject student = ownStudent(s, u);
        return student != null && "学生".equals(text(student, "Duty")) ? text(student, "UserNum") : "";
    }

    /** A teacher's Classes, or the class of the student that the user sees. */
    private static List<String> classes(SchoolServer s, JsonObject u) {
        List<String> classes = new ArrayList<>();
        if (u.has("Classes")) {
            for (JsonElement c : u.getAsJsonArray("Classes")) {
                classes.add(c.getAsString());
            }
        }
        JsonObject student = ownStudent(s, u);
        if (student != null && student.has("ClassId")) {
            classes.add(text(student, "ClassId"));
        }
        return classes;
    }

    private static String subjectName(SchoolServer s, String kmid) {
        JsonObject subject = s.find("subjects", "kmId", kmid);
        return subject == null ? kmid : text(subject, "Column1");
    }

    private static String text(JsonObject o, String key) {
        return o != null && o.has(key) ? o.get(key).getAsString() : "";
    }

    private static String num(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format("%.1f", value);
    }
}
