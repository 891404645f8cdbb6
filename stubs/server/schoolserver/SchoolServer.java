/*
 * Stand-in for the school's HTTP server (the API under /api/app2.0.aspx, /api/GetAppVar.aspx, the HTML
 * pages under /api/Html/ and the pictures). The real server cannot be had here: this one keeps its data
 * in memory, seeded from stubs/school-data.json, and does the work itself. It listens on 127.0.0.1:80;
 * stubs/hosts sends the host names that the app uses to it. Each part of the API lives in its own class
 * (SignInApi, MainApi, ...), which registers its methods and pages here.
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import fi.iki.elonen.NanoHTTPD;

public class SchoolServer extends NanoHTTPD implements java.io.Closeable {
    public static final String DATA_FILE = "stubs/school-data.json";

    /** One request: its host, path and every parameter of the query and the form, and uploaded files. */
    public static class Req {
        public String host;
        public String path;
        public Map<String, String> params = new HashMap<>();
        /** Uploaded files of a multipart form: field name to the bytes. */
        public Map<String, byte[]> files = new HashMap<>();

        /** The parameter, or "" when the request has none of that name. */
        public String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }
    }

    public interface Handler {
        /** Answers a String (JSON, or HTML when it starts with '<') or a NanoHTTPD Response. */
        Object handle(Req r) throws Exception;
    }

    private static SchoolServer server;
    /** Where the running server is kept for the whole JVM: each Robolectric sandbox loads this class anew. */
    private static final String RUNNING = "schoolserver.running";

    /** The data, as the seed file holds it and as requests change it. */
    public JsonObject db;
    private final Map<String, Handler> api = new HashMap<>();
    private final Map<String, Handler> paths = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();

    private SchoolServer() {
        super("127.0.0.1", 80);
        SignInApi.register(this);
        MainApi.register(this);
        MessageApi.register(this);
        AddressBookApi.register(this);
        ScoreApi.register(this);
        ApplyApi.register(this);
        AttendanceApi.register(this);
        MineApi.register(this);
    }

    /** Starts the server once for this JVM and (re)seeds its data, so that each caller starts from the seed. */
    public static synchronized SchoolServer run() throws IOException {
        if (server == null) {
            Object other = System.getProperties().get(RUNNING);
            if (other instanceof java.io.Closeable) {
                ((java.io.Closeable) other).close();
            }
            server = new SchoolServer();
            server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
            System.getProperties().put(RUNNING, server);
        }
        server.reset();
        return server;
    }

    @Override
    public void close() {
        stop();
        server = null;
    }

    public synchronized void reset() throws IOException {
        db = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8))
                .getAsJsonObject();
        uploads.clear();
    }

    /** Registers an API method: /api/app2.0.aspx?method=NAME. */
    public void api(String method, Handler handler) {
        api.put(method, handler);
    }

    /** Registers a path, such as /api/GetAppVar.aspx or /api/Html/cjzb_Show.html. */
    public void path(String path, Handler handler) {
        paths.put(path, handler);
    }

    /** Keeps an uploaded picture, served from then on under path. */
    public void putFile(String path, byte[] bytes) {
        uploads.put(path, bytes);
    }

    // ---- data helpers for the API classes ----

    public JsonArray table(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    /** The first row of table whose field equals value, or null. */
    public JsonObject find(String table, String field, String value) {
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** The signed-in user that the request names by userid, when its key (key, Key or KEY) is that user's. */
    public JsonObject user(Req r) {
        JsonObject u = find("users", "UserId", r.p("userid"));
        String key = !r.p("key").isEmpty() ? r.p("key") : !r.p("Key").isEmpty() ? r.p("Key") : r.p("KEY");
        return u != null && u.get("Key").getAsString().equals(key) ? u : null;
    }

    /** The next free number for the field of a table, as text. */
    public String nextId(String table, String field) {
        int max = 0;
        for (JsonElement e : table(table)) {
            max = Math.max(max, e.getAsJsonObject().get(field).getAsInt());
        }
        return String.valueOf(max + 1);
    }

    public static String ok(String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("Status", 1);
        o.addProperty("Message", message);
        if (data != null) {
            o.add("Data", data);
        }
        return o.toString();
    }

    public static String fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("Status", 0);
        o.addProperty("Message", message);
        return o.toString();
    }

    public static final String NOT_SIGNED_IN = fail("未登录或密钥错误");

    /** An HTML page with the title as its heading. */
    public static String page(String title, String body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3>" + body + "</body></html>";
    }

    // ---- serving ----

    @Override
    public Response serve(IHTTPSession session) {
        try {
            Req r = new Req();
            r.host = session.getHeaders().get("host");
            r.path = session.getUri();
            Map<String, String> tmp = new HashMap<>();
            String type = session.getHeaders().get("content-type");
            if (type != null && type.startsWith("multipart/form-data")) {
                multipart(session, type, r);
            } else if (session.getMethod() == Method.POST || session.getMethod() == Method.PUT) {
                session.parseBody(tmp);
            }
            for (Map.Entry<String, java.util.List<String>> e : session.getParameters().entrySet()) {
                if (!e.getValue().isEmpty()) {
                    r.params.put(e.getKey(), e.getValue().get(0));
                }
            }
            for (Map.Entry<String, String> e : tmp.entrySet()) {
                if (!"postData".equals(e.getKey())) {
                    r.files.put(e.getKey(), Files.readAllBytes(Paths.get(e.getValue())));
                }
            }
            Handler h = r.path.equals("/api/app2.0.aspx") ? api.get(r.p("method")) : paths.get(r.path);
            if (h != null) {
                Object answer;
                synchronized (this) {
                    answer = h.handle(r);
                }
                if (answer instanceof Response) {
                    return (Response) answer;
                }
                String text = (String) answer;
                return newFixedLengthResponse(Response.Status.OK,
                        (text.startsWith("<") ? "text/html" : "application/json") + "; charset=utf-8", text);
            }
            byte[] picture = picture(r.path);
            if (picture != null) {
                return newFixedLengthResponse(Response.Status.OK, getMimeTypeForFile(r.path),
                        new ByteArrayInputStream(picture), picture.length);
            }
            return newFixedLengthResponse(Response.Status.NOT_FOUND, "application/json; charset=utf-8",
                    fail("没有这个地址: " + r.path + " " + r.p("method")));
        } catch (Exception e) {
            e.printStackTrace();
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, String.valueOf(e));
        }
    }

    /** Reads a multipart form: a part with a filename is a file (it may come without a Content-Type), others are fields. */
    private static void multipart(IHTTPSession session, String type, Req r) throws IOException {
        byte[] body = new byte[Integer.parseInt(session.getHeaders().get("content-length"))];
        new java.io.DataInputStream(session.getInputStream()).readFully(body);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(part);
            if (split < 0 || !name.find() || name.start() > split) {
                continue;
            }
            byte[] value = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            if (part.substring(0, split).contains("filename=")) {
                r.files.put(name.group(1), value);
            } else {
                r.params.put(name.group(1), new String(value, StandardCharsets.UTF_8));
            }
        }
    }

    /** An uploaded picture, or, for a picture path that the data names, a plain placeholder picture in one colour. */
    private synchronized byte[] picture(String path) throws IOException {
        if (uploads.containsKey(path)) {
            return uploads.get(path);
        }
        if (path.matches("(?i).+\\.(png|jpg|jpeg|gif)") && db.toString().contains(path)) {
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(48, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = img.createGraphics();
            g.setColor(new java.awt.Color(0x404040 | (path.hashCode() & 0xBFBFBF)));
            g.fillRect(0, 0, 48, 48);
            g.dispose();
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "png", out);
            return out.toByteArray();
        }
        return null;
    }
}
