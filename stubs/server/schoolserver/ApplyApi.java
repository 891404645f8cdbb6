/*
 * Stand-in school server, applications part: paramlist (the choices of the weak-subject and donated-lesson
 * forms, by audittype), RKSQ (weak-subject application), jszk (donated-lesson application) and the help
 * articles page news_show.html.
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class ApplyApi {
    /** The form fields of each application method, and which of them name a paramlist row of which audittype. */
    private static final String[] RKSQ_FIELDS = {"kmid", "pscj", "bbid", "mkid", "tel", "qq", "isnet", "jlbx", "memo"};
    private static final String[][] RKSQ_PARAMS = {{"kmid", "弱科"}, {"bbid", "版本号"}, {"mkid", "模块"}};
    private static final String[] JSZK_FIELDS = {"xm", "kmid", "pscj", "bbid", "tel", "qq", "isnet", "jlbx", "memo", "schid", "nj"};
    private static final String[][] JSZK_PARAMS = {{"kmid", "弱科"}, {"bbid", "版本号"}, {"schid", "学校"}, {"nj", "年级"}};

    public static void register(final SchoolServer s) {
        s.api("paramlist", new SchoolServer.Handler() {
            @Override
            public Object handle(SchoolServer.Req r) {
                if (s.user(r) == null) {
                    return SchoolServer.NOT_SIGNED_IN;
                }
                JsonArray rows = new JsonArray();
                for (JsonElement e : s.table("params")) {
                    JsonObject p = e.getAsJsonObject();
                    if (p.get("audittype").getAsString().equals(r.p("audittype"))) {
                        JsonObject row = new JsonObject();
                        row.add("AuditName", p.get("AuditName"));
                        row.add("AuditNo", p.get("AuditNo"));
                        rows.add(row);
                    }
                }
                return SchoolServer.ok("成功", rows);
            }
        });
        s.api("RKSQ", new SchoolServer.Handler() {
            @Override
            public Object handle(SchoolServer.Req r) {
                return apply(s, r, RKSQ_FIELDS, RKSQ_PARAMS);
            }
        });
        s.api("jszk", new SchoolServer.Handler() {
            @Override
            public Object handle(SchoolServer.Req r) {
                return apply(s, r, JSZK_FIELDS, JSZK_PARAMS);
            }
        });
        s.path("/api/Html/news_show.html", new SchoolServer.Handler() {
            @Override
            public Object handle(SchoolServer.Req r) {
                if (s.user(r) == null) {
                    return "<html><body>未登录或密钥错误</body></html>";
                }
                JsonObject news = s.find("news", "id", r.p("id"));
                if (news == null) {
                    return "<html><body>没有这篇文章</body></html>";
                }
                String title = news.get("Title").getAsString();
                return SchoolServer.page(title, news.get("Content").getAsString());
            }
        });
    }

    /** Stores the application of the user when every chosen item is a paramlist row of its audittype. */
    private static String apply(SchoolServer s, SchoolServer.Req r, String[] fields, String[][] params) {
        JsonObject u = s.user(r);
        if (u == null) {
            return SchoolServer.NOT_SIGNED_IN;
        }
        for (String[] param : params) {
            if (!hasParam(s, param[1], r.p(param[0]))) {
                return SchoolServer.fail("申请未受理：" + param[1] + "不存在");
            }
        }
        JsonObject application = new JsonObject();
        application.addProperty("Id", s.nextId("applications", "Id"));
        application.addProperty("method", r.p("method"));
        application.add("UserId", u.get("UserId"));
        for (String field : fields) {
            application.addProperty(field, r.p(field));
        }
        s.table("applications").add(application);
        return SchoolServer.ok("申请已提交", null);
    }

    private static boolean hasParam(SchoolServer s, String audittype, String auditNo) {
        for (JsonElement e : s.table("params")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("audittype").getAsString().equals(audittype) && p.get("AuditNo").getAsString().equals(auditNo)) {
                return true;
            }
        }
        return false;
    }
}
