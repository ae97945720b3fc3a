// Stand-in for the app's backend server, which can't be had here: a small HTTP server on
// 127.0.0.1 that answers the app's form-encoded POSTs under /api/ with the app's JSON envelope
// ({"success", "msg", "suggestAction", "data", "pager"}), keeping users, session tokens and SMS
// codes in memory and computing every answer from the requests (the user's cards: see Cards;
// the real-name authentication: see Auth; repayment plans: see Plans; charges, balances, records
// and member grades: see Money; page addresses and the home page: see Web). The licence server's
// part (user/bind/equipment) refuses every activation code. Picture uploads (PUT or POST of any
// path outside /api/) are kept in memory and served back.
// Run it on its own with `java stub.backend.BackendServer <port>`, or start it from tests.
package stub.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class BackendServer {
    static final String RELOGIN = "请重新登录";
    /** The app's own version (its manifest's versionName): by default no newer one is offered. */
    private static final String APP_VERSION = "1.0";

    private final HttpServer http;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, String> lastSms = new ConcurrentHashMap<>();
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private String latestVersion = APP_VERSION;
    private boolean forcedUpdate;
    private String downloadPath = "/download/repay-" + APP_VERSION + ".apk";
    final Cards cards = new Cards(this);
    final Auth auth = new Auth();
    final Plans plans = new Plans(this);
    final Money money = new Money(this);

    static final class User {
        final String phone;
        String password;
        final String userId;
        String imagePath = "";

        User(String phone, String password, String userId) {
            this.phone = phone;
            this.password = password;
            this.userId = userId;
        }
    }

    /** An answer that sets the envelope's success, msg, suggestAction or pager itself. */
    static final class Reply {
        final boolean success;
        final String msg;
        final Object data;
        final String action;
        final Object pager;

        Reply(boolean success, String msg, Object data, String action, Object pager) {
            this.success = success;
            this.msg = msg;
            this.data = data;
            this.action = action;
            this.pager = pager;
        }
    }

    /** A failed call: its message is what the app shows. */
    static final class Refusal extends RuntimeException {
        Refusal(String msg) {
            super(msg);
        }
    }

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
    }

    public static BackendServer start(int port) {
        try {
            BackendServer server = new BackendServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in on http://127.0.0.1:" + server.port() + "/api/");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last code the SMS gateway would have sent to this phone. */
    public String lastSmsCode(String phone) {
        return lastSms.get(phone);
    }

    /** Only a test may call this: the phone's next real-name submission waits for a review (04). */
    public synchronized void holdForReview(String phone) {
        auth.holdForReview(phone);
    }

    /** Only a test may call this: the order's charge is paid, and what it pays for takes effect. */
    public synchronized void markPaid(String orderId) {
        money.markPaid(orderId);
    }

    /** Only a test may call this: the ids of the phone's charge orders, oldest first. */
    public synchronized java.util.List<String> orderIds(String phone) {
        return money.orderIds(phone);
    }

    /**
     * Only a test may call this: puts on the card a plan waiting for its deposit (state 00), one
     * repayment of repayMoney cents today. Returns the plan's id.
     */
    public synchronized String addPlan(String phone, String creditCardId, String repayMoney) {
        return plans.addPlan(phone, creditCardId, repayMoney);
    }

    /**
     * Only a test may call this: the running plan's first waiting purchase fails, as when the
     * card declines it. Returns the purchase's id.
     */
    public synchronized String failItem(String phone, String planId) {
        return plans.failItem(phone, planId);
    }

    /** Only a test may call this: adds yuanAmount (as "12.50") to the user's balance. */
    public synchronized void seedBalance(String phone, String yuanAmount) {
        if (!users.containsKey(phone)) throw new IllegalArgumentException("no user " + phone);
        money.seedBalance(phone, yuanAmount);
    }

    /**
     * Only a test may call this: the version app/versions answers, whether updating to it is
     * forced, and the path its package is served on.
     */
    public synchronized void setLatestVersion(String version, boolean forced, String downloadPath) {
        this.latestVersion = version;
        this.forcedUpdate = forced;
        this.downloadPath = downloadPath.startsWith("/") ? downloadPath : "/" + downloadPath;
    }

    /** An answer written as it is, without the envelope (the home page's answers). */
    static final class Raw {
        final Map<String, Object> body;

        Raw(Map<String, Object> body) {
            this.body = body;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = read(exchange.getRequestBody());
            if (!path.startsWith("/api/")) {
                storeObject(exchange, path, body);
                return;
            }
            Map<String, String> form = parseForm(new String(body, StandardCharsets.UTF_8));
            Map<String, Object> reply;
            try {
                Object answer;
                synchronized (this) {
                    answer = route(path.substring("/api/".length()).trim(), form);
                }
                if (answer instanceof Raw) {
                    reply = ((Raw) answer).body;
                } else if (answer instanceof Reply) {
                    Reply r = (Reply) answer;
                    reply = envelope(r.success, r.msg, r.data, r.pager);
                    reply.put("suggestAction", r.action);
                } else {
                    reply = envelope(true, "操作成功", answer, null);
                }
            } catch (Refusal refusal) {
                reply = envelope(false, refusal.getMessage(), null, null);
            }
            send(exchange, 200, Json.write(reply).getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, new byte[0], "text/plain");
        }
    }

    private Object route(String path, Map<String, String> form) {
        String[] part = path.split("/");
        if (part[0].equals("sms") && part.length == 6) return sendSms(part[1], part[5]);
        if (path.startsWith("app/versions/")) return version();
        if (Cards.PATHS.contains(path)) return cards.route(path, user(form), form);
        if (Web.PATHS.contains(path)) return Web.route(path, user(form), form);
        if (Auth.PATHS.contains(path)) return auth.route(path, user(form), form);
        if (Plans.PATHS.contains(path)) return plans.route(path, user(form), form);
        if (Money.PATHS.contains(path)) return money.route(path, user(form), form);
        switch (path) {
            case "sys/get/uuid":
                return UUID.randomUUID().toString();
            case "user/AppRegister":
                return register(form);
            case "user/login":
                return login(form);
            case "user/findPwd":
                return findPassword(form);
            case "user/appUpPwd":
                return changePassword(form);
            case "user/enter/appMyAccountV3":
            case "user/enter/appMyAccount":
                return account(user(form));
            case "user/show/indexImage":
                user(form);
                return new Raw(Web.home(false));
            case "user/show/indexImageNew":
                Map<String, Object> home = Web.home(true);
                home.put("repayPlanEntities", plans.list(user(form).phone));
                return new Raw(home);
            case "user/mod/icon":
                User owner = user(form);
                String imagePath = form.getOrDefault("imagePath", "");
                if (imagePath.isEmpty()) throw new Refusal("头像地址为空");
                owner.imagePath = imagePath;
                return new Reply(true, "头像修改成功", imagePath, "", null);
            case "user/getAliYunSecret":
                user(form);
                return map("accessKeyId", "test-access-key-id", "accessKeySecret", "test-access-key-secret",
                        "securityToken", "test-security-token", "bucketName", "repay-avatars");
            case "user/bind/equipment":
                user(form);
                throw new Refusal("激活码无效，绑定失败");
            default:
                throw new Refusal("暂不支持该功能");
        }
    }

    Object sendSms(String action, String phone) {
        if (!phone.matches("1\\d{10}")) throw new Refusal("手机号格式错误");
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(action + ":" + phone, code);
        lastSms.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return "";
    }

    void checkSms(String action, String phone, String code) {
        String expected = smsCodes.get(action + ":" + phone);
        if (expected == null || !expected.equals(code)) throw new Refusal("验证码错误");
        smsCodes.remove(action + ":" + phone);
    }

    private Object register(Map<String, String> form) {
        String phone = decodePhone(form.get("phoneNo"));
        if (users.containsKey(phone)) throw new Refusal("该手机号已注册");
        checkSms("reg", phone, form.get("verifyCode"));
        users.put(phone, new User(phone, form.get("pwd"), UUID.randomUUID().toString()));
        String inviter = form.get("agentCode");
        if (inviter != null && users.containsKey(inviter)) money.invitedBy(phone, inviter);
        return map();
    }

    private Object login(Map<String, String> form) {
        String phone = decodePhone(form.get("phoneNo"));
        User user = users.get(phone);
        if (user == null || !user.password.equals(form.get("pwd"))) throw new Refusal("手机号或密码错误");
        String token = UUID.randomUUID().toString();
        tokens.put(phone, token);
        return map("phoneNo", phone, "token", token);
    }

    private Object findPassword(Map<String, String> form) {
        String phone = decodePhone(form.get("phoneNo"));
        User user = users.get(phone);
        if (user == null) throw new Refusal("该手机号未注册");
        checkSms("upPwd", phone, form.get("verifyCode"));
        user.password = form.get("pwd");
        tokens.remove(phone);
        return "";
    }

    private Object changePassword(Map<String, String> form) {
        User user = user(form);
        if (!user.password.equals(form.get("oldPassword"))) throw new Refusal("原密码错误");
        checkSms("updatePwd", user.phone, form.get("verifyCode"));
        user.password = form.get("newPassword");
        tokens.remove(user.phone);
        return "";
    }

    /**
     * The app compares the version with its own and sends none; "update" tells it whether the
     * update is forced (then it offers no cancel).
     */
    private Object version() {
        return map("update", forcedUpdate, "version", latestVersion, "url", "http://127.0.0.1:" + port() + downloadPath);
    }

    private Object account(User user) {
        return map("phoneNo", user.phone, "userId", user.userId, "name", auth.name(user), "sid", auth.sid(user),
                "balance", String.valueOf(money.balance(user.phone)), "profitMoney", String.valueOf(money.profit(user.phone)),
                "assureMoney", String.valueOf(plans.held(user.phone)), "property", "0",
                "attestation", auth.status(user), "cardNo", String.valueOf(cards.cardCount(user.phone)),
                "imagePath", user.imagePath, "scanCsn", "", "userLevel", map("type", money.levelType(user.phone)));
    }

    /** The caller's user, by the phone and session token the call sends. */
    private User user(Map<String, String> form) {
        String phone = form.get("phoneNo");
        String token = form.get("token");
        User user = phone == null ? null : users.get(phone);
        if (user == null || token == null || !token.equals(tokens.get(phone))) throw new Refusal(RELOGIN);
        return user;
    }

    private static String decodePhone(String value) {
        if (value == null) throw new Refusal("请输入手机号");
        try {
            return new String(Base64.getDecoder().decode(value), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new Refusal("手机号格式错误");
        }
    }

    private void storeObject(HttpExchange exchange, String path, byte[] body) throws IOException {
        // The storage SDK asks an endpoint given by IP for "//key", which reads as a host: the key is the path.
        path = URLDecoder.decode(exchange.getRequestURI().toString().replaceAll("\\?.*", "").replaceAll("/{2,}", "/"),
                StandardCharsets.UTF_8);
        if ("GET".equals(exchange.getRequestMethod())) {
            byte[] stored;
            synchronized (this) {
                stored = path.equals(downloadPath)
                        ? ("stand-in package of version " + latestVersion + "\n").getBytes(StandardCharsets.UTF_8)
                        : objects.get(path);
            }
            send(exchange, stored == null ? 404 : 200, stored == null ? new byte[0] : stored, "application/octet-stream");
            return;
        }
        objects.put(path, body);
        exchange.getResponseHeaders().add("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(body)) + "\"");
        send(exchange, 200, new byte[0], "text/plain");
    }

    static Map<String, Object> envelope(boolean success, String msg, Object data, Object pager) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("success", success);
        reply.put("msg", msg);
        reply.put("suggestAction", "");
        reply.put("data", data);
        reply.put("pager", pager);
        return reply;
    }

    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) map.put((String) pairs[i], pairs[i + 1]);
        return map;
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }
}
