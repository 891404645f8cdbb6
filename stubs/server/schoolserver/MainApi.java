/*
 * Stand-in school server, main-screen part: application (the apps of the signed-in user's school, in their
 * Orders) and /api/GetAppVar.aspx (the latest app version that the data holds for a typeVer).
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class MainApi {
    /** Each application element carries exactly these keys, as the grid and the app centre read them. */
    private static final String[] APP_KEYS = {"AppName", "AppEn", "Orders", "AppIco", "IsDefault", "IsEnable"};

    public static void register(final SchoolServer s) {
        s.api("application", new SchoolServer.Handler() {
            @Override
            public Object handle(SchoolServer.Req r) {
                JsonObject u = s.user(r);
                if (u == null) {
                    return SchoolServer.NOT_SIGNED_IN;
                }
                List<JsonObject> apps = new ArrayList<>();
                for (JsonElement e : s.table("apps")) {
                    if (e.getAsJsonObject().get("schid").getAsString().equals(u.get("schid").getAsString())) {
                        apps.add(e.getAsJsonObject());
                    }
                }
                apps.sort(Comparator.comparingInt(a -> a.get("Orders").getAsInt()));
                JsonArray data = new JsonArray();
                for (JsonObject app : apps) {
                    JsonObject o = new JsonObject();
                    for (String key : APP_KEYS) {
                        o.add(key, app.get(key));
                    }
                    data.add(o);
                }
                return SchoolServer.ok("成功", data);
            }
        });
        s.path("/api/GetAppVar.aspx", new SchoolServer.Handler() {
            @Override
            public Object handle(SchoolServer.Req r) {
                JsonObject latest = null;
                for (JsonElement e : s.table("appVersions")) {
                    JsonObject v = e.getAsJsonObject();
                    if (v.get("typeVer").getAsString().equals(r.p("typeVer"))
                            && (latest == null || v.get("VersionCode").getAsInt() > latest.get("VersionCode").getAsInt())) {
                        latest = v;
                    }
                }
                if (latest == null) {
                    return SchoolServer.fail("没有这个类型的版本");
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("Status", 1);
                answer.addProperty("Message", "成功");
                answer.add("VersionCode", latest.get("VersionCode"));
                answer.add("VersionName", latest.get("VersionName"));
                answer.add("Content", latest.get("Content"));
                return answer.toString();
            }
        });
    }
}
