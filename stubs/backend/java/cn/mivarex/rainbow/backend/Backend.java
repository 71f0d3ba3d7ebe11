package cn.mivarex.rainbow.backend;

import cn.mivarex.rainbow.entity.Configure;
import cn.mivarex.rainbow.tools.MD5;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

import javax.imageio.ImageIO;

/**
 * Stand-in for the maker's API server (every http://203.0.113.x/api/... path that the app calls),
 * which cannot be had here. A small HTTP/1.1 server on 127.0.0.1; the JVM proxy setting sends the
 * app's requests to it with the full URL in the request line. The app puts its values into the URL
 * unencoded (Android's HTTP stack encodes them, the JVM's sends raw UTF-8 and spaces), so the
 * request line is read leniently: the target is everything between the method and the version. It reads the seed tables of
 * stubs/backend/seed/*.json at start, keeps them in memory, checks each request's sign the way
 * the app makes it and answers {"code":1,"msg":..,"data":..} or {"code":0,"msg":..}. Any image
 * path is answered with a small placeholder PNG. A test can make the next request of a route fail
 * (failNext).
 */
public class Backend {

    /** A handler answers the data of code 1, or throws Refused for code 0. */
    public interface Handler {
        Object handle(Request r) throws Refused;
    }

    public static class Refused extends Exception {
        public Refused(String msg) {
            super(msg);
        }
    }

    /** One request: its path ("User/userLogin") and its query and form parameters. */
    public class Request {
        public final String path;
        public final Map<String, String> params;

        Request(String path, Map<String, String> params) {
            this.path = path;
            this.params = params;
        }

        public String get(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        public int getInt(String name, int def) {
            try {
                return Integer.parseInt(get(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The caller's row of users, by phone. */
        public JsonObject user() throws Refused {
            JsonObject u = find("users", "phone", get("phone"));
            if (u == null) {
                throw new Refused("用户不存在");
            }
            return u;
        }
    }

    private static final Gson GSON = new Gson();
    private final Map<String, JsonArray> tables = new HashMap<>();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<String, CountDownLatch> failing = new ConcurrentHashMap<>();
    private ServerSocket server;

    public Backend(File seedDir) throws IOException {
        File[] files = seedDir.listFiles((d, n) -> n.endsWith(".json"));
        if (files != null) {
            for (File f : files) {
                String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
                tables.put(f.getName().replace(".json", ""), JsonParser.parseString(text).getAsJsonArray());
            }
        }
        AccountApi.register(this);
        GoodsApi.register(this);
        VaultApi.register(this);
        CentreApi.register(this);
        MoreApi.register(this);
        MerchantApi.register(this);
    }

    /** Starts on a free loopback port and points the JVM's HTTP proxy at it. */
    public static Backend start() throws IOException {
        Backend b = new Backend(new File("stubs/backend/seed"));
        b.server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(b::accept, "backend");
        accept.setDaemon(true);
        accept.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(b.port()));
        return b;
    }

    public int port() {
        return server.getLocalPort();
    }

    public void stop() throws IOException {
        server.close();
    }

    public void on(String path, Handler h) {
        routes.put(path, h);
    }

    /** The next request of the route ("Jdk/getCateGoods") fails with HTTP 500, as a server or network fault would. */
    public void failNext(String route) {
        failNext(route, new CountDownLatch(0));
    }

    /** The same, answered only once the latch is counted down: a request still pending while the user goes on. */
    public void failNext(String route, CountDownLatch answer) {
        failing.put(route, answer);
    }

    public JsonArray table(String name) {
        return tables.computeIfAbsent(name, k -> new JsonArray());
    }

    /** The first row of a table whose field equals the value. */
    public JsonObject find(String table, String field, String value) {
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** The rows of a table whose field equals the value. */
    public JsonArray filter(String table, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && o.get(field).getAsString().equals(value)) {
                out.add(o);
            }
        }
        return out;
    }

    /** The first row of a table whose field equals the value, or refused with msg. */
    public JsonObject need(String table, String field, String value, String msg) throws Refused {
        JsonObject o = find(table, field, value);
        if (o == null) {
            throw new Refused(msg);
        }
        return o;
    }

    /** A new object with these fields of the row. */
    public static JsonObject pick(JsonObject row, String... fields) {
        JsonObject out = new JsonObject();
        for (String f : fields) {
            out.add(f, row.get(f));
        }
        return out;
    }

    /** The rows in the order of c. */
    public static JsonArray sorted(Iterable<? extends JsonElement> rows, Comparator<JsonObject> c) {
        List<JsonObject> list = new ArrayList<>();
        rows.forEach(e -> list.add(e.getAsJsonObject()));
        list.sort(c);
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    /** The time now, as the tables keep it. */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Page `page` (from 1) of `size` rows. */
    public static JsonArray page(JsonArray rows, int page, int size) {
        JsonArray out = new JsonArray();
        int from = Math.max(page - 1, 0) * size;
        for (int i = from; i < rows.size() && i < from + size; i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    /** Logs a line, as the SMS gateway or the server's log would show it. */
    public static void log(String line) {
        System.out.println("[backend] " + line);
    }

    /** The sign the app makes: phone paths add the agent id, login_name paths do not. */
    static String expectedSign(String method, Map<String, String> p) {
        if (p.containsKey("login_name")) {
            return MD5.toMD5(method + p.get("login_name") + Configure.sign_key);
        }
        return MD5.toMD5(method + p.get("phone") + Configure.sign_key + Configure.agent_id);
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread t = new Thread(() -> serve(socket), "backend-request");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            String line = readLine(in);
            int first = line.indexOf(' ');
            int last = line.lastIndexOf(' ');
            if (first < 0 || last <= first) {
                return;
            }
            int length = 0;
            for (String h = readLine(in); !h.isEmpty(); h = readLine(in)) {
                if (h.toLowerCase().startsWith("content-length:")) {
                    length = Integer.parseInt(h.substring(15).trim());
                }
            }
            byte[] body = in.readNBytes(length);
            String target = line.substring(first + 1, last);
            int q = target.indexOf('?');
            String path = target.replaceAll("[?#].*", "").replaceFirst("^[a-z]+://[^/]*", "");
            OutputStream out = s.getOutputStream();
            if (path.matches("(?i).*\\.(png|jpe?g|gif|webp)$")) {
                send(out, "image/png", placeholder(path));
                return;
            }
            Map<String, String> params = new HashMap<>();
            parse(q < 0 ? null : target.substring(q + 1), params);
            parse(new String(body, StandardCharsets.UTF_8), params);
            String json = answer(path, params);
            if (json == null) {
                out.write("HTTP/1.1 500 Internal Server Error\r\nContent-Length: 0\r\nConnection: close\r\n\r\n"
                        .getBytes(StandardCharsets.US_ASCII));
                return;
            }
            send(out, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (IOException | InterruptedException e) {
            log("request failed: " + e);
        }
    }

    /** The JSON answer, or null for a request made to fail (see failNext). */
    private String answer(String path, Map<String, String> params) throws InterruptedException {
        int api = path.indexOf("/api/");
        String route = api < 0 ? path : path.substring(api + 5);
        CountDownLatch fail = failing.remove(route);
        if (fail != null) {
            fail.await();
            log(route + " " + params + " -> 500");
            return null;
        }
        String method = route.substring(route.lastIndexOf('/') + 1);
        JsonObject answer = new JsonObject();
        Handler h = routes.get(route);
        try {
            if (h == null) {
                throw new Refused("未提供的接口: " + route);
            }
            if (!expectedSign(method, params).equals(params.get("sign"))) {
                throw new Refused("签名错误");
            }
            Object data;
            synchronized (this) {
                data = h.handle(new Request(route, params));
            }
            answer.addProperty("code", 1);
            answer.addProperty("msg", "成功");
            if (data instanceof String) {
                answer.addProperty("msg", (String) data);
            } else if (data != null) {
                answer.add("data", GSON.toJsonTree(data));
            }
        } catch (Refused r) {
            answer.addProperty("code", 0);
            answer.addProperty("msg", r.getMessage());
        }
        log(route + " " + params + " -> " + answer);
        return answer.toString();
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c >= 0 && c != '\n'; c = in.read()) {
            if (c != '\r') {
                line.write(c);
            }
        }
        return line.toString(StandardCharsets.UTF_8);
    }

    private static void parse(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] placeholder(String path) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color c = new Color(Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.5f, 0.9f));
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                img.setRGB(x, y, c.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void send(OutputStream out, String type, byte[] body) throws IOException {
        out.write(("HTTP/1.1 200 OK\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.flush();
    }
}
