// Stand-in for every outside service the app calls, on one local HTTP server (127.0.0.1 only):
//  - the update server: GET /1.0/settings/checkUpdate, answered from the APK file it serves and
//    that file's real MD5, and the APK download GET /download/<name>;
//  - Microsoft's translator: GET /translate/auth (token) and POST /translate (Bearer token needed);
//  - the AI chat service: POST /copilot/<path>, a server-sent event stream made from the question;
//  - the token refresh and sign-in service: /app_auth_tokens.refresh, /users.send_code,
//    /users.login, /users.logout, /users.cancel (tokens in the x-jike-* headers);
//  - the emoji font host: GET /emoji/<name>.
// The app reaches it when the system property pandora.server is http://127.0.0.1:<port>
// (net.HostOverride rewrites every request's scheme, host and port).
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One handler serves every request on the loopback server: it reads the whole body first, routes
 * on the path, turns any RuntimeException from a route into a 500 carrying the exception text, and
 * closes the exchange in every case. Public volatile fields let a test change the update offer,
 * the font and the chat pacing while the server runs. Sign-in codes, accounts and session tokens
 * are kept per instance and keyed by phone or token, while translator tokens are shared by every
 * instance. A refresh consumes the refresh token it presents, and issueTokens returns a fresh pair
 * in the response headers.
 */
public final class StandInServer implements HttpHandler {
    private static final String ACCESS = "x-jike-access-token";
    private static final String REFRESH = "x-jike-refresh-token";

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();

    /** The APK offered as update and its build number; null = no update. */
    public volatile File apk;
    public volatile int apkBuild;
    /** Whether the offered update is announced as forced. */
    public volatile boolean forceUpdate;
    /** When set, the update check announces this MD5 instead of the file's. */
    public volatile String announcedMd5;
    /** The font served under /emoji/. */
    public volatile byte[] font = minimalEmojiFont();
    /** When above 0, the chat stream is written in pieces of this many bytes. */
    public volatile int chatPieceBytes;
    /** How many token refresh requests came in. */
    public final AtomicInteger refreshRequests = new AtomicInteger();

    /** Shared by every instance in the JVM, as a real service keeps honouring a token it issued. */
    private static final Set<String> msTokens = ConcurrentHashMap.newKeySet();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Set<String> accounts = ConcurrentHashMap.newKeySet();
    private final Map<String, String> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();

    private StandInServer(HttpServer server) {
        this.server = server;
    }

    /** Starts on 127.0.0.1; port 0 picks a free one. */
    public static StandInServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StandInServer stub = new StandInServer(http);
        http.createContext("/", stub);
        http.start();
        return stub;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The code last sent to phone (what the SMS would carry). */
    public String codeFor(String phone) {
        return codes.get(phone);
    }

    /** Makes every access token invalid; refresh tokens stay valid. */
    public void expireAccessTokens() {
        accessTokens.clear();
    }

    /** Ends every session, as a sign-out elsewhere does: access and refresh tokens stop working. */
    public void revokeTokens() {
        accessTokens.clear();
        refreshTokens.clear();
    }

    public boolean hasAccount(String phone) {
        return accounts.contains(phone);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            if (path.equals("/1.0/settings/checkUpdate")) checkUpdate(ex);
            else if (path.startsWith("/download/")) download(ex, path.substring("/download/".length()));
            else if (path.equals("/translate/auth")) msToken(ex);
            else if (path.equals("/translate")) translate(ex, body);
            else if (path.startsWith("/copilot/")) chat(ex, path.substring("/copilot/".length()), body);
            else if (path.equals("/app_auth_tokens.refresh")) refresh(ex);
            else if (path.startsWith("/users.")) users(ex, path.substring("/users.".length()), body);
            else if (path.startsWith("/emoji/")) send(ex, 200, "font/ttf", font);
            else send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void checkUpdate(HttpExchange ex) throws IOException {
        Map<String, String> query = query(ex);
        File file = apk;
        int build = parseInt(query.get("buildNo"));
        JsonObject upgrade = new JsonObject();
        boolean hasUpdate = file != null && file.isFile() && apkBuild > build;
        upgrade.addProperty("hasUpdate", hasUpdate);
        upgrade.addProperty("forceUpdate", forceUpdate);
        if (hasUpdate) {
            upgrade.addProperty("downloadUrl", url() + "/download/" + file.getName());
            upgrade.addProperty("availableVersion", String.valueOf(apkBuild));
            upgrade.addProperty("releaseNotes", "构建 " + apkBuild + "（当前 " + build + "）");
            upgrade.addProperty("md5", announcedMd5 != null ? announcedMd5 : md5(Files.readAllBytes(file.toPath())));
        }
        sendJson(ex, 200, upgrade);
    }

    private void download(HttpExchange ex, String name) throws IOException {
        File file = apk;
        if (file == null || !file.getName().equals(name)) {
            send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, "application/vnd.android.package-archive", Files.readAllBytes(file.toPath()));
    }

    private void msToken(HttpExchange ex) throws IOException {
        String token = UUID.randomUUID().toString();
        msTokens.add(token);
        send(ex, 200, "text/plain", token.getBytes(StandardCharsets.UTF_8));
    }

    /** No real translation: each text comes back marked with the target language. */
    private void translate(HttpExchange ex, byte[] body) throws IOException {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        // Tokens here never expire; tokens from Microsoft's translator lapse after ten minutes.
        if (auth == null || !auth.startsWith("Bearer ") || !msTokens.contains(auth.substring(7))) {
            send(ex, 401, "text/plain", "bad token".getBytes(StandardCharsets.UTF_8));
            return;
        }
        // Only one target language is read, the last "to" in the query, so each text gets one
        // translation, whereas Microsoft's translator returns one for every "to" given.
        String to = query(ex).get("to");
        JsonArray result = new JsonArray();
        for (JsonElement item : gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonArray.class)) {
            JsonObject translation = new JsonObject();
            translation.addProperty("text", "[" + to + "] " + item.getAsJsonObject().get("Text").getAsString());
            translation.addProperty("to", to);
            JsonArray translations = new JsonArray();
            translations.add(translation);
            JsonObject entry = new JsonObject();
            entry.add("translations", translations);
            result.add(entry);
        }
        sendJson(ex, 200, result);
    }

    /** Streams "<path>: <question>" back, a few characters per event. */
    private void chat(HttpExchange ex, String path, byte[] body) throws IOException {
        JsonObject request = gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
        String answer = path + ": " + request.get("query").getAsString();
        StringBuilder stream = new StringBuilder();
        int[] points = answer.codePoints().toArray();
        for (int i = 0; i < points.length; i += 3) {
            stream.append("data: ").append(gson.toJson(delta(new String(points, i, Math.min(3, points.length - i)), null))).append("\n\n");
        }
        stream.append("data: ").append(gson.toJson(delta("", "stop"))).append("\n\n");
        stream.append("data: [DONE]\n\n");
        byte[] bytes = stream.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/event-stream; charset=utf-8");
        ex.sendResponseHeaders(200, 0);
        OutputStream out = ex.getResponseBody();
        int piece = chatPieceBytes > 0 ? chatPieceBytes : bytes.length;
        for (int i = 0; i < bytes.length; i += piece) {
            out.write(bytes, i, Math.min(piece, bytes.length - i));
            out.flush();
            if (chatPieceBytes > 0) sleep();
        }
        out.close();
    }

    private JsonObject delta(String content, String finishReason) {
        JsonObject delta = new JsonObject();
        delta.addProperty("content", content);
        JsonObject choice = new JsonObject();
        choice.add("delta", delta);
        choice.addProperty("finish_reason", finishReason);
        JsonArray choices = new JsonArray();
        choices.add(choice);
        JsonObject item = new JsonObject();
        item.add("choices", choices);
        return item;
    }

    private void refresh(HttpExchange ex) throws IOException {
        refreshRequests.incrementAndGet();
        String phone = refreshTokens.remove(String.valueOf(ex.getRequestHeaders().getFirst(REFRESH)));
        if (phone == null) {
            send(ex, 401, "text/plain", "bad refresh token".getBytes(StandardCharsets.UTF_8));
            return;
        }
        issueTokens(ex, phone);
        send(ex, 200, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
    }

    private void users(HttpExchange ex, String action, byte[] body) throws IOException {
        JsonObject request = body.length == 0 ? new JsonObject()
                : gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
        String phone = request.has("phone") ? request.get("phone").getAsString() : null;
        switch (action) {
            case "send_code": {
                if (phone == null || !phone.matches("\\+?[0-9]{5,15}")) {
                    send(ex, 400, "text/plain", "bad phone".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                String code = String.format("%06d", random.nextInt(1_000_000));
                codes.put(phone, code);
                System.out.println("[stand-in] sign-in code for " + phone + ": " + code);
                sendJson(ex, 200, new JsonObject());
                return;
            }
            case "login": {
                String code = request.has("code") ? request.get("code").getAsString() : null;
                if (phone == null || code == null || !code.equals(codes.get(phone))) {
                    send(ex, 400, "text/plain", "wrong code".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                codes.remove(phone);
                accounts.add(phone);
                issueTokens(ex, phone);
                JsonObject account = new JsonObject();
                account.addProperty("account", phone);
                sendJson(ex, 200, account);
                return;
            }
            case "logout":
            case "cancel": {
                String owner = accessTokens.get(String.valueOf(ex.getRequestHeaders().getFirst(ACCESS)));
                if (owner == null) {
                    send(ex, 401, "text/plain", "not signed in".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                accessTokens.values().removeIf(owner::equals);
                refreshTokens.values().removeIf(owner::equals);
                if (action.equals("cancel")) accounts.remove(owner);
                sendJson(ex, 200, new JsonObject());
                return;
            }
            default:
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private void issueTokens(HttpExchange ex, String phone) {
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, phone);
        refreshTokens.put(refresh, phone);
        ex.getResponseHeaders().set(ACCESS, access);
        ex.getResponseHeaders().set(REFRESH, refresh);
    }

    private void sendJson(HttpExchange ex, int code, JsonElement json) throws IOException {
        send(ex, code, "application/json; charset=utf-8", gson.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> map = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static int parseInt(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void sleep() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The smallest font EmojiCompat accepts: an OpenType table directory with one 'meta' table whose
     * 'Emji' entry is an empty emoji metadata list (a FlatBuffer). It maps no emoji.
     */
    public static byte[] minimalEmojiFont() {
        ByteBuffer font = ByteBuffer.allocate(68).order(ByteOrder.BIG_ENDIAN);
        font.putInt(0x00010000).putShort((short) 1).putShort((short) 16).putShort((short) 0).putShort((short) 0);
        font.putInt(0x6D657461).putInt(0).putInt(28).putInt(40);          // 'meta' table record
        font.putInt(1).putInt(0).putInt(0).putInt(1);                      // meta header, one data map
        font.putInt(0x456D6A69).putInt(28).putInt(12);                     // 'Emji' map: offset in meta, length
        font.order(ByteOrder.LITTLE_ENDIAN);
        font.putInt(8).putShort((short) 4).putShort((short) 4).putInt(4);  // root table with no fields
        return font.array();
    }

    /** Args: [port] [apk file] [apk build number]; prints the address to use as pandora.server. */
    public static void main(String[] args) throws IOException {
        StandInServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        if (args.length > 2) {
            stub.apk = new File(args[1]);
            stub.apkBuild = Integer.parseInt(args[2]);
        }
        System.out.println("stand-in server: " + stub.url() + "  (run the app with -Dpandora.server=" + stub.url() + ")");
        System.out.println("emoji font md5: " + md5(stub.font));
    }
}
