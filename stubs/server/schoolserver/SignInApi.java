/*
 * Stand-in school server, sign-in part: SelectSchool (the school search) and login.
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class SignInApi {
    /** The login answer carries these keys of the stored user. */
    private static final String[] LOGIN_KEYS = {"Key", "UserId", "UserName", "RealName", "DeptName", "Duty", "RoleName",
            "HeatSrc", "UserNum", "sex", "Birthday", "Academic", "jobTel", "Mobile", "Email", "School", "Profiles",
            "OnlineMod", "SiteName", "Update_Mark"};

    public static void register(final SchoolServer s) {
        s.api("SelectSchool", new SchoolServer.Handler() {
            @Override
            public Object handle(SchoolServer.Req r) {
                int page = r.p("page").isEmpty() ? 1 : Integer.parseInt(r.p("page"));
                int size = r.p("pagesize").isEmpty() ? 10 : Integer.parseInt(r.p("pagesize"));
                JsonArray found = new JsonArray();
                for (JsonElement e : s.table("schools")) {
                    if (e.getAsJsonObject().get("school").getAsString().contains(r.p("QueryStr").trim())) {
                        found.add(e);
                    }
                }
                JsonArray pageRows = new JsonArray();
                for (int i = (page - 1) * size; i >= 0 && i < found.size() && i < page * size; i++) {
                    pageRows.add(found.get(i));
                }
                return SchoolServer.ok(found.size() == 0 ? "没有找到学校" : "成功", pageRows);
            }
        });
        s.api("login", new SchoolServer.Handler() {
            @Override
            public Object handle(SchoolServer.Req r) {
                JsonObject u = s.find("users", "UserName", r.p("username"));
                if (u == null) {
                    return SchoolServer.fail("用户不存在");
                }
                if (!u.get("pwd").getAsString().equals(r.p("pwd"))) {
                    return SchoolServer.fail("密码错误");
                }
                JsonObject school = s.find("schools", "schid", u.get("schid").getAsString());
                if (!school.get("url").getAsString().equals("http://" + r.host)) {
                    return SchoolServer.fail("该用户不属于此单位");
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("Status", "1");
                answer.addProperty("Message", "登录成功");
                for (String key : LOGIN_KEYS) {
                    answer.add(key, u.get(key));
                }
                return answer.toString();
            }
        });
    }
}
