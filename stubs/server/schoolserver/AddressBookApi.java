/*
 * Stand-in school server, address book part: phonebook, the contacts of the signed-in user's school
 * in pinyin order, taken from the stored users.
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AddressBookApi {
    public static void register(final SchoolServer s) {
        s.api("phonebook", new SchoolServer.Handler() {
            @Override
            public Object handle(SchoolServer.Req r) {
                JsonObject me = s.user(r);
                if (me == null) {
                    return SchoolServer.NOT_SIGNED_IN;
                }
                List<JsonObject> users = new ArrayList<>();
                for (JsonElement e : s.table("users")) {
                    if (e.getAsJsonObject().get("schid").equals(me.get("schid"))) {
                        users.add(e.getAsJsonObject());
                    }
                }
                Collections.sort(users, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject a, JsonObject b) {
                        return a.get("PinYin").getAsString().compareToIgnoreCase(b.get("PinYin").getAsString());
                    }
                });
                JsonArray contacts = new JsonArray();
                for (JsonObject u : users) {
                    JsonObject c = new JsonObject();
                    for (String key : new String[]{"UserId", "RealName", "DeptName", "Mobile", "DutyName", "PinYin", "Pic",
                            "UserName", "sex", "jobTel", "Email", "UserNum"}) {
                        c.add(key, u.get(key));
                    }
                    // The app loads the contact's picture from the school's address followed by bgColor.
                    c.add("bgColor", u.get("HeatSrc"));
                    contacts.add(c);
                }
                return SchoolServer.ok("成功", contacts);
            }
        });
    }
}
