/*
 * Backend stand-in: one small HTTP server (the JDK's com.sun.net.httpserver, also over TLS) in place of the three
 * servers the app talks to and that can't be had here — the Yunzhong shop API (?route=..., answers
 * {"result":1,"msg":..,"data":..}) and the Biyingniao open API v2 (/api/...) and v3 (/api/v3/...),
 * answering {"code":0,"msg":..,"data":..}. It works on an in-memory store seeded from
 * stubs/server/data/seed.json; every answer is computed from the request and the store.
 * Run alone: see README.md. Tests and StartApp start it in-process with BackendServer.start().
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.SequenceInputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

public class BackendServer {

    /** The port the app's settings name: yz_domain in res/values/strings.xml (18080 if unreadable). */
    public static final int PORT = settingPort();

    /** A failed request: Yunzhong answers result 0, Biyingniao answers this code. */
    public static class Fail extends RuntimeException {
        public final int code;

        public Fail(String msg) {
            this(1, msg);
        }

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: query, form and JSON body fields in one map, plus the headers. */
    public static class Req {
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public String path;
        byte[] body;

        /** The bytes of the multipart body's file part, or null when it has none. */
        public byte[] filePart() {
            String ct = headers.getOrDefault("content-type", "");
            String text = new String(body, StandardCharsets.ISO_8859_1);
            int f = text.indexOf("filename=");
            if (!ct.contains("boundary=") || f < 0) {
                return null;
            }
            int start = text.indexOf("\r\n\r\n", f) + 4;
            int end = text.indexOf("\r\n--" + ct.substring(ct.indexOf("boundary=") + 9), start);
            return text.substring(start, end).getBytes(StandardCharsets.ISO_8859_1);
        }

        public String get(String key) {
            return params.get(key);
        }

        public String get(String key, String def) {
            String v = params.get(key);
            return v == null || v.isEmpty() ? def : v;
        }

        public int getInt(String key, int def) {
            try {
                return Integer.parseInt(get(key, String.valueOf(def)));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    private static BackendServer running;
    private static SSLContext tls;

    public final Gson gson = new Gson();
    /** The store: every collection of the seed file, changed in place by the routes. */
    public final JsonObject store;
    /** Yunzhong routes by route name; Biyingniao routes by path. */
    public final Map<String, Function<Req, Object>> yzRoutes = new ConcurrentHashMap<>();
    public final Map<String, Function<Req, Object>> bynRoutes = new ConcurrentHashMap<>();
    /** Login tokens issued by the login routes: token → member of the store's "members". */
    public final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();
    /** Uploaded files by the path they are served under. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private HttpServer server;

    public BackendServer(JsonObject store) {
        this.store = store;
        Routes.register(this);
    }

    /** Issues a new login token for a member. */
    public String issueToken(JsonObject member) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, member);
        return token;
    }

    /**
     * The member whose token the request carries: yz_token (Yunzhong) or the authorization header
     * (Biyingniao). Without a valid one: Yunzhong result 0, Biyingniao 1011 "log in again".
     */
    public JsonObject member(Req r) {
        String token = r.get("yz_token", r.headers.get("authorization"));
        JsonObject m = token == null ? null : tokens.get(token);
        if (m == null) {
            throw new Fail(1011, "请先登录");
        }
        return m;
    }

    /** Starts the shared server once per JVM on 127.0.0.1:PORT, seeded from the data file. */
    public static synchronized BackendServer start() {
        if (running == null) {
            try {
                BackendServer b = new BackendServer(loadSeed());
                b.listen(PORT);
                running = b;
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in could not start", e);
            }
        }
        return running;
    }

    private static int settingPort() {
        try {
            String strings = new String(Files.readAllBytes(new File("src/main/res/values/strings.xml").toPath()), StandardCharsets.UTF_8);
            Matcher m = Pattern.compile("name=\"yz_domain\">http://127\\.0\\.0\\.1:(\\d+)<").matcher(strings);
            return m.find() ? Integer.parseInt(m.group(1)) : 18080;
        } catch (IOException e) {
            return 18080;
        }
    }

    /** The seed file, with this server's address (the port the settings name) for its "{backend}". */
    public static JsonObject loadSeed() throws IOException {
        File f = new File("stubs/server/data/seed.json");
        if (!f.exists()) {
            f = new File(System.getProperty("backend.seed", "seed.json"));
        }
        String seed = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).replace("{backend}", "http://127.0.0.1:" + PORT);
        return JsonParser.parseString(seed).getAsJsonObject();
    }

    /**
     * The HTTP server listens inside; the port the settings name takes plain HTTP and TLS (the app
     * asks for pictures and files as https://) and relays both to it.
     */
    public void listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        ServerSocket front = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        daemon(() -> {
            while (!front.isClosed()) {
                Socket client = front.accept();
                daemon(() -> {
                    try {
                        relay(client);
                    } catch (Exception e) {
                        client.close(); // the client is not left waiting
                    }
                });
            }
        });
    }

    /** A key pair for 127.0.0.1, made once with the JDK's keytool; a client that is to trust it uses this context. */
    public static synchronized SSLContext tls() throws Exception {
        if (tls == null) {
            File ks = new File("target/backend-tls.p12");
            if (!ks.exists()) {
                ks.getParentFile().mkdirs();
                new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keyalg", "RSA",
                        "-alias", "backend", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-validity", "3650",
                        "-storetype", "PKCS12", "-keystore", ks.getPath(), "-storepass", "backend").inheritIO().start().waitFor();
            }
            KeyStore store = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(ks)) {
                store.load(in, "backend".toCharArray());
            }
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, "backend".toCharArray());
            TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trust.init(store);
            tls = SSLContext.getInstance("TLS");
            tls.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
        }
        return tls;
    }

    /** One connection: a TLS handshake (first byte 0x16) is answered with the key pair; both kinds then go to the server. */
    private void relay(Socket client) throws Exception {
        InputStream raw = client.getInputStream();
        int first = raw.read();
        if (first < 0) {
            client.close();
            return;
        }
        Socket reply = client;
        InputStream in;
        if (first == 0x16) {
            SSLSocket ssl = (SSLSocket) tls().getSocketFactory().createSocket(client, new ByteArrayInputStream(new byte[]{0x16}), true);
            ssl.setUseClientMode(false);
            reply = ssl;
            in = ssl.getInputStream();
        } else {
            in = new SequenceInputStream(new ByteArrayInputStream(new byte[]{(byte) first}), raw);
        }
        Socket inner = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort());
        Socket out = reply;
        daemon(() -> {
            try (out) {
                inner.getInputStream().transferTo(out.getOutputStream());
            }
        });
        try (inner) {
            in.transferTo(inner.getOutputStream());
        }
    }

    private interface Job {
        void run() throws Exception;
    }

    private static void daemon(Job job) {
        Thread t = new Thread(() -> {
            try {
                job.run();
            } catch (Exception ignored) {
                // the connection ended
            }
        }, "backend");
        t.setDaemon(true);
        t.start();
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("backend stand-in on http://127.0.0.1:" + PORT);
    }

    private void handle(HttpExchange ex) throws IOException {
        Req req = parse(ex);
        String body;
        String type = "application/json; charset=utf-8";
        if (files.containsKey(req.path)) {
            ex.sendResponseHeaders(200, files.get(req.path).length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(files.get(req.path));
            }
            return;
        } else if (req.path.startsWith("/img/") || req.path.startsWith("/poster/")) {
            byte[] png = picture(req.path);
            ex.getResponseHeaders().set("Content-Type", "image/png");
            ex.sendResponseHeaders(200, png.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(png);
            }
            return;
        } else if (req.path.endsWith("/api.php") && req.get("route") != null) {
            body = answer(yzRoutes.get(req.get("route")), req, "result", 1, 0);
        } else if (req.path.startsWith("/api/")) {
            body = answer(bynRoutes.get(req.path), req, "code", 0, -1);
        } else {
            // H5 pages of the shop: a plain page naming what was asked for.
            type = "text/html; charset=utf-8";
            body = "<html><body><h3>" + req.path + "</h3></body></html>";
        }
        byte[] out = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /**
     * A picture the store names: a small PNG of one colour (taken from its path); a member's invite
     * poster (/poster/member_N.png) holds the QR code of that member's invite link.
     */
    private byte[] picture(String path) throws IOException {
        Matcher poster = Pattern.compile("/poster/member_(\\d+)\\.png").matcher(path);
        JsonArray member = poster.matches() ? Routes.where(store.getAsJsonArray("members"), "uid", poster.group(1)) : new JsonArray();
        BitMatrix qr = null;
        if (member.size() > 0) {
            try {
                qr = new QRCodeWriter().encode(GoodsRoutes.inviteLink(member.get(0).getAsJsonObject()), BarcodeFormat.QR_CODE, 300, 300);
            } catch (WriterException e) {
                throw new IOException(e);
            }
        }
        int size = qr == null ? 64 : qr.getWidth();
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                img.setRGB(x, y, qr == null ? path.hashCode() & 0xffffff : qr.get(x, y) ? 0 : 0xffffff);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private String answer(Function<Req, Object> route, Req req, String codeKey, int ok, int failDefault) {
        JsonObject o = new JsonObject();
        try {
            if (route == null) {
                throw new Fail("no such route: " + (req.get("route") != null ? req.get("route") : req.path));
            }
            Object data = route.apply(req);
            o.addProperty(codeKey, ok);
            o.addProperty("msg", "成功");
            o.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data == null ? new JsonArray() : data));
        } catch (Fail f) {
            o.addProperty(codeKey, failDefault == 0 ? 0 : f.code);
            o.addProperty("msg", f.getMessage());
            o.add("data", new JsonArray());
        }
        return o.toString();
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req req = new Req();
        req.path = ex.getRequestURI().getPath();
        ex.getRequestHeaders().forEach((k, v) -> req.headers.put(k.toLowerCase(), v.get(0)));
        form(ex.getRequestURI().getRawQuery(), req.params);
        req.body = ex.getRequestBody().readAllBytes();
        String body = new String(req.body, StandardCharsets.UTF_8);
        String ct = req.headers.getOrDefault("content-type", "");
        if (body.startsWith("{")) {
            JsonObject json = JsonParser.parseString(body).getAsJsonObject();
            json.entrySet().forEach(e -> req.params.put(e.getKey(),
                    e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
        } else if (ct.startsWith("application/x-www-form-urlencoded")) {
            form(body, req.params);
        }
        return req;
    }

    private static void form(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            into.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
    }
}
