/*
 * Stand-in school server, messages part: msglist (the messages addressed to the user, newest first, paged),
 * msgdel (deletes the user's own messages by comma-separated ids), msgcontent (a thread: its first message and
 * the replies in order) and msgreply (appends a reply to a thread). Messages live in the "messages" table; a
 * reply's ParentId is its thread's first MsgId ("0" for a first message). Sender name and picture come from
 * the users table.
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class MessageApi {
    private static final int PAGE_SIZE = 10;

    public static void register(final SchoolServer s) {
        s.api("msglist", new SchoolServer.Handler() {
            @Override
            public Object handle(SchoolServer.Req r) {
                JsonObject u = s.user(r);
                if (u == null) {
                    return SchoolServer.NOT_SIGNED_IN;
                }
                List<JsonObject> mine = new ArrayList<>();
                for (JsonElement e : s.table("messages")) {
                    if (e.getAsJsonObject().get("ToUserId").getAsString().equals(u.get("UserId").getAsString())) {
                        mine.add(e.getAsJsonObject());
                    }
                }
                mine.sort(Comparator.comparing((JsonObject m) -> m.get("SendDate").getAsString())
                        .thenComparing(m -> m.get("MsgId").getAsInt()).reversed());
                int page = r.p("page").isEmpty() ? 1 : Integer.parseInt(r.p("page"));
                JsonArray rows = new JsonArray();
                for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < mine.size() && i < page * PAGE_SIZE; i++) {
                    rows.add(row(s, mine.get(i)));
                }
                return SchoolServer.ok(mine.isEmpty() ? "没有消息" : "成功", rows);
            }
        });
        s.api("msgdel", new SchoolServer.Handler() {
            @Override
            public Object handle(SchoolServer.Req r) {
                JsonObject u = s.user(r);
                if (u == null) {
                    return SchoolServer.NOT_SIGNED_IN;
                }
                List<String> ids = Arrays.asList(r.p("ids").split(","));
                JsonArray messages = s.table("messages");
                int deleted = 0;
                for (int i = messages.size() - 1; i >= 0; i--) {
                    JsonObject m = messages.get(i).getAsJsonObject();
                    if (ids.contains(m.get("MsgId").getAsString())
                            && m.get("ToUserId").getAsString().equals(u.get("UserId").getAsString())) {
                        messages.remove(i);
                        deleted++;
                    }
                }
                return deleted == 0 ? SchoolServer.fail("没有可删除的消息") : SchoolServer.ok("已删除" + deleted + "条消息", null);
            }
        });
        s.api("msgcontent", new SchoolServer.Handler() {
            @Override
            public Object handle(SchoolServer.Req r) {
                JsonObject u = s.user(r);
                if (u == null) {
                    return SchoolServer.NOT_SIGNED_IN;
                }
                List<JsonObject> thread = thread(s, r.p("msgid"), u);
                if (thread == null) {
                    return SchoolServer.fail("没有这条消息");
                }
                JsonArray rows = new JsonArray();
                for (JsonObject m : thread) {
                    rows.add(row(s, m));
                }
                return SchoolServer.ok("成功", rows);
            }
        });
        s.api("msgreply", new SchoolServer.Handler() {
            @Override
            public Object handle(SchoolServer.Req r) {
                JsonObject u = s.user(r);
                if (u == null) {
                    return SchoolServer.NOT_SIGNED_IN;
                }
                List<JsonObject> thread = thread(s, r.p("msgid"), u);
                if (thread == null || s.find("users", "UserId", r.p("touserid")) == null) {
                    return SchoolServer.fail("没有这条消息");
                }
                JsonObject first = thread.get(0);
                JsonObject reply = new JsonObject();
                reply.addProperty("MsgId", s.nextId("messages", "MsgId"));
                reply.addProperty("ParentId", root(first));
                reply.addProperty("Title", first.get("Title").getAsString());
                reply.addProperty("MsgContent", r.p("content"));
                reply.addProperty("SendUserId", u.get("UserId").getAsString());
                reply.addProperty("ToUserId", r.p("touserid"));
                reply.addProperty("SendDate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                reply.addProperty("IsNew", "1");
                s.table("messages").add(reply);
                return SchoolServer.ok("回复成功", null);
            }
        });
    }

    /** The MsgId of the thread that a message belongs to. */
    private static String root(JsonObject m) {
        String parent = m.get("ParentId").getAsString();
        return parent.equals("0") ? m.get("MsgId").getAsString() : parent;
    }

    /** The messages of msgid's thread in the order they were sent, or null when the user takes no part in it. */
    private static List<JsonObject> thread(SchoolServer s, String msgid, JsonObject u) {
        JsonObject m = s.find("messages", "MsgId", msgid);
        if (m == null) {
            return null;
        }
        String root = root(m);
        String me = u.get("UserId").getAsString();
        boolean takesPart = false;
        List<JsonObject> thread = new ArrayList<>();
        for (JsonElement e : s.table("messages")) {
            JsonObject o = e.getAsJsonObject();
            if (root(o).equals(root)) {
                thread.add(o);
                takesPart |= o.get("SendUserId").getAsString().equals(me) || o.get("ToUserId").getAsString().equals(me);
            }
        }
        thread.sort((a, b) -> a.get("MsgId").getAsInt() - b.get("MsgId").getAsInt());
        return takesPart ? thread : null;
    }

    /** A message as the app reads it, with its sender's name and picture. */
    private static JsonObject row(SchoolServer s, JsonObject m) {
        JsonObject sender = s.find("users", "UserId", m.get("SendUserId").getAsString());
        JsonObject row = new JsonObject();
        for (String key : new String[]{"MsgId", "Title", "MsgContent", "SendUserId", "SendDate", "IsNew"}) {
            row.add(key, m.get(key));
        }
        row.addProperty("SendUserName", sender.get("RealName").getAsString());
        row.addProperty("SendUserPic", sender.get("HeatSrc").getAsString());
        return row;
    }
}
