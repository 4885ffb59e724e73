/*
 * Stand-in for the game platform server that the SDK (io.lorrerel) talks to. A loopback HTTP server
 * that keeps its state in memory:
 * - POST /graphql answers each GraphQL operation by its operationName from that state (projects,
 *   members, guests, tokens, linkings, user data, agree/GDPR settings, app status, purchases, voided
 *   purchases, notices, coupons). The member is the one the "Authorization: Bearer" token names.
 *   Errors carry "code" (and "state" for field errors) next to "message", as the client reads them.
 *   A game service account (signInWithGameService) belongs to one member; the "gameServiceId"
 *   header names the device's one for the conflict check and its resolution.
 *   IDs are base64("Type:n").
 * - GET /notice/{n}.png is the image of the n-th notice (its path relative to the notices' baseUrl).
 * - GET /gdpr/confirm?key= is the link of a GDPR mail; /gdpr/agree?memberid=&checked= the consent page
 *   that a sign-in answered with 420 (project setting gdprAtSignIn, member without consent) opens;
 *   /v1/auth/apple/{login,authorize,done,refresh} the Apple sign-in pages; DELETE of any other path needs the x-ncp-* headers that getNcpSignature
 *   issued for it; /v1/license always refuses.
 * Point the SDK at url() through the system property lorrerel.server_url.
 */
package platformserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class PlatformServer {
    /** The image of each notice: a 4x4 PNG. */
    private static final String NOTICE_IMAGE = "iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEElEQVR4nGNQaHgARwzEcQBkUhgBQc3Y3wAAAABJRU5ErkJggg==";
    private final HttpServer server;
    private final Map<String, JSONObject> projects = new HashMap<String, JSONObject>();
    private final Map<Integer, JSONObject> members = new LinkedHashMap<Integer, JSONObject>();
    private final Map<String, JSONObject> guests = new HashMap<String, JSONObject>();
    private final Map<String, Integer> tokens = new HashMap<String, Integer>();
    private final Map<Integer, JSONObject> linkings = new LinkedHashMap<Integer, JSONObject>();
    private final List<JSONObject> purchases = new ArrayList<JSONObject>();
    private final List<JSONObject> voideds = new ArrayList<JSONObject>();
    private final List<JSONObject> notices = new ArrayList<JSONObject>();
    private final Map<String, JSONObject> coupons = new HashMap<String, JSONObject>();
    private final Map<String, JSONObject> mails = new HashMap<String, JSONObject>();
    private final Map<String, String> appleTokens = new HashMap<String, String>();
    private final List<String> requests = new ArrayList<String>();
    private final byte[] secret = UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8);
    private JSONObject appleAccount;
    private String gameService;
    private int downStatus;
    private int nextId = 1;

    /** A GraphQL error: code and message, with the field messages under "state" when given. */
    static class Failure extends Exception {
        final int code;
        final String field;

        Failure(int code, String message, String field) {
            super(message);
            this.code = code;
            this.field = field;
        }
    }

    public PlatformServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                int code = 200;
                byte[] image = null;
                String answer;
                try {
                    synchronized (PlatformServer.this) {
                        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                        requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + new TreeMap<String, List<String>>(exchange.getRequestHeaders()));
                        String path = exchange.getRequestURI().getPath();
                        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
                        if (downStatus != 0) {
                            code = downStatus;
                            answer = "<html><body>Service unavailable</body></html>";
                        } else if (path.equals("/graphql")) {
                            gameService = exchange.getRequestHeaders().getFirst("gameServiceId");
                            answer = graphql(new JSONObject(body), exchange.getRequestHeaders().getFirst("Authorization")).toString();
                        } else if (path.matches("/notice/[0-9]+\\.png") && Integer.parseInt(path.replaceAll("\\D", "")) <= notices.size()) {
                            image = Base64.getDecoder().decode(NOTICE_IMAGE);
                            answer = "";
                        } else if (path.startsWith("/v1/license")) {
                            code = 403;
                            answer = new JSONObject().put("status", 0).put("message", "no licence").toString();
                        } else if (path.startsWith("/v1/auth/apple/") || path.startsWith("/gdpr/")) {
                            answer = page(path, query);
                            if (answer.startsWith("http")) {
                                exchange.getResponseHeaders().add("Location", answer);
                                code = 302;
                                answer = "";
                            }
                        } else if ("DELETE".equals(exchange.getRequestMethod())) {
                            boolean signed = exchange.getRequestHeaders().getFirst("x-ncp-apigw-signature-v2") != null
                                    && exchange.getRequestHeaders().getFirst("x-ncp-apigw-signature-v2").equals(
                                    sign("DELETE", path, exchange.getRequestHeaders().getFirst("x-ncp-apigw-timestamp"),
                                            exchange.getRequestHeaders().getFirst("x-ncp-iam-access-key")));
                            code = signed ? 200 : 401;
                            answer = new JSONObject().put("status", signed ? 1 : 0).toString();
                        } else {
                            code = 404;
                            answer = "not found";
                        }
                    }
                } catch (JSONException e) {
                    code = 400;
                    answer = e.getMessage();
                }
                byte[] bytes = image != null ? image : answer.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        });
        server.start();
    }

    public String url() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The project's settings, made on first use: chat, ccu_enable, gdpr stories, items, maintenance, update, public_key (per store). */
    public synchronized JSONObject project(String projectId) {
        JSONObject project = projects.get(projectId);
        if (project == null) {
            try {
                project = new JSONObject().put("chat", false).put("ccu_enable", false)
                        .put("ncp_project_id", "ncp-" + projectId).put("extra_permission", "")
                        .put("accesskey", "ak-" + projectId).put("gdpr", new JSONArray()).put("items", new JSONArray());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            projects.put(projectId, project);
        }
        return project;
    }

    /** The stored member (settings, device, user data), or null. */
    public synchronized JSONObject member(String memberId) {
        return members.get(num(memberId));
    }

    /** Adds a notice of the given type to the project. */
    public synchronized void addNotice(String projectId, String type, String url) throws JSONException {
        addNotice(projectId, type, url, "");
    }

    /** Adds a notice that opens the url or, with none, hands the game the scheme; its image path is relative to baseUrl. */
    public synchronized void addNotice(String projectId, String type, String url, String scheme) throws JSONException {
        notices.add(new JSONObject().put("id", id("Notice", notices.size() + 1)).put("projectId", projectId)
                .put("type", type).put("url", url).put("scheme", scheme)
                .put("image", new JSONArray().put(node("Image", "lang", "en", "value", "/" + (notices.size() + 1) + ".png", "default", true))));
    }

    /** Issues a coupon number that useCoupon accepts once. */
    public synchronized void addCoupon(String projectId, String number) throws JSONException {
        coupons.put(number, new JSONObject().put("projectId", projectId).put("used", false));
    }

    /** Records a refund of the member's stored purchase with that order id: a voided purchase to buy again. */
    public synchronized void refund(String orderId) throws JSONException {
        for (JSONObject purchase : purchases) {
            if (orderId.equals(purchase.optString("orderId"))) {
                voideds.add(new JSONObject().put("id", id("Voided", voideds.size() + 1)).put("member", purchase.getInt("member"))
                        .put("purchase", purchase).put("resolved", false));
            }
        }
    }

    /** Withdraws the member (as its own request would, outside the SDK), at this time in seconds. */
    public synchronized void withdraw(String memberId) throws JSONException {
        members.get(num(memberId)).put("withdrewAt", System.currentTimeMillis() / 1000);
    }

    /** The last GDPR mail sent to that address: its confirm link, or null. */
    public synchronized String mailTo(String email) {
        for (Map.Entry<String, JSONObject> mail : mails.entrySet()) {
            if (email.equals(mail.getValue().optString("email"))) {
                return url() + "/gdpr/confirm?key=" + mail.getKey();
            }
        }
        return null;
    }

    /** The Apple account that the Apple sign-in page signs in (null: the page reports a cancel). */
    public synchronized void setAppleAccount(String id, String email, String name) throws JSONException {
        appleAccount = new JSONObject().put("id", id).put("email", email).put("name", name);
    }

    /** While non-zero, every request is answered with this HTTP status and an HTML page. */
    public synchronized void setDown(int status) {
        downStatus = status;
    }

    /** Each request as "METHOD uri {header=[values], ...}". */
    public synchronized List<String> requests() {
        return new ArrayList<String>(requests);
    }

    /** The page's answer, or the address it redirects to. */
    private String page(String path, Map<String, String> q) throws JSONException {
        if (path.equals("/gdpr/confirm")) {
            JSONObject mail = mails.get(q.get("key"));
            if (mail != null) {
                mail.put("confirmed", true);
            }
            return mail != null ? "confirmed" : "unknown key";
        } else if (path.equals("/gdpr/agree")) {
            JSONArray checked = new JSONArray();
            for (String story : q.getOrDefault("checked", "").split(",")) {
                if (!story.isEmpty()) {
                    checked.put(story);
                }
            }
            members.get(num(q.get("memberid"))).put("gdpr", checked);
            return new JSONObject().put("checkedCategoryIds", checked).toString();
        } else if (path.endsWith("/login")) {
            return new JSONObject().put("status", q.get("projectid") != null ? 1 : 0)
                    .put("url", url() + "/v1/auth/apple/authorize?projectid=" + q.get("projectid")).toString();
        } else if (path.endsWith("/authorize")) {
            if (appleAccount == null) {
                return url() + "/v1/auth/apple/done?status=0&message=cancelled";
            }
            String refresh = UUID.randomUUID().toString();
            appleTokens.put(refresh, appleAccount.getString("id"));
            return url() + "/v1/auth/apple/done?status=1&access_token=" + UUID.randomUUID() + "&refresh_token=" + refresh
                    + "&id=" + appleAccount.getString("id") + "&email=" + appleAccount.getString("email") + "&name=" + appleAccount.getString("name");
        } else if (path.endsWith("/refresh")) {
            return appleTokens.containsKey(q.get("refreshToken"))
                    ? new JSONObject().put("access_token", UUID.randomUUID().toString()).put("token_type", "bearer").toString()
                    : new JSONObject().put("message", "invalid refresh token").toString();
        }
        return "";
    }

    private JSONObject graphql(JSONObject request, String authorization) throws JSONException {
        String op = request.optString("operationName");
        JSONObject v = request.optJSONObject("variables");
        if (v == null) {
            v = new JSONObject();
        }
        String token = authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7) : null;
        Integer me = token != null ? tokens.get(token) : null;
        try {
            return new JSONObject().put("data", answer(op, v, me, token));
        } catch (Failure f) {
            JSONObject error = new JSONObject().put("message", f.getMessage()).put("code", f.code);
            if (f.field != null) {
                error.put("state", new JSONObject().put(f.field, new JSONArray().put(f.getMessage())));
            }
            return new JSONObject().put("data", JSONObject.NULL).put("errors", new JSONArray().put(error));
        }
    }

    private JSONObject answer(String op, JSONObject v, Integer me, String token) throws JSONException, Failure {
        String pid = v.optString("projectId", v.optString("project_id", null));
        switch (op) {
            case "CCUEnable":
                return data("project", node("Project", "ccu_enable", project(v.getString("id")).getBoolean("ccu_enable")));
            case "Project":
                return data("project", node("Project", "chat", project(v.getString("id")).getBoolean("chat")));
            case "ProjectInfo":
                JSONObject info = project(v.getString("id"));
                return data("project", node("Project", "ncp_project_id", info.get("ncp_project_id"), "extra_permission", info.get("extra_permission")));
            case "CheckAppStatus":
                return data("maintenanceApp", maintenance(pid), "updateApp", update(pid, v.optString("storeId"), false));
            case "CheckAppStatusUpdateUrl":
                return data("updateApp", update(pid, v.optString("storeId"), true));
            case "InitializeV2":
                return data("initializeV2", initialize(pid, v.getString("storeId")));
            case "InitializeGDPR":
                JSONArray stories = new JSONArray();
                JSONArray gdpr = project(pid).getJSONArray("gdpr");
                for (int i = 0; i < gdpr.length(); i++) {
                    stories.put(node("GDPRStory", "required", gdpr.getJSONObject(i).optBoolean("required"), "title", gdpr.getJSONObject(i).getString("key"),
                            "detailUrl", url() + "/gdpr/" + gdpr.getJSONObject(i).getString("key"), "key", gdpr.getJSONObject(i).getString("key")));
                }
                return data("initializeGDPR", node("InitializeGDPR", "enable", gdpr.length() > 0, "isAdApp", false, "eu", "1",
                        "country", "KR", "remoteIp", "127.0.0.1", "gdprStory", stories));
            case "InitializeUrls":
                return data("initializeUrls", node("InitializeUrls", "cs_term", url() + "/terms/" + pid, "cs_privacy", url() + "/privacy/" + pid, "cs_refund", url() + "/refund/" + pid));
            case "getNcpSignature":
                String timestamp = String.valueOf(System.currentTimeMillis());
                String accessKey = project(pid).getString("accesskey");
                return data("getNcpSignature", node("NcpSignature", "signature", sign(v.getString("method"), v.getString("url"), timestamp, accessKey),
                        "accesskey", accessKey, "timestamp", timestamp));
            case "Guest":
                return data("guest", guests.get(pid + "/" + v.getString("deviceId")));
            case "createGuest":
                if (v.getString("userId").isEmpty()) {
                    throw new Failure(4000, "userId is empty", "userId");
                }
                JSONObject guest = node("Guest", "id", id("Guest", guests.size() + 1), "project_id", pid, "device_id", v.getString("deviceId"),
                        "user_id", v.getString("userId"), "password", v.opt("password"), "userdata", v.opt("userData"));
                guests.put(pid + "/" + v.getString("deviceId"), guest);
                return data("createGuest", node("CreateGuestPayload", "guest", guest));
            case "CreateMember":
                return data("createMember", node("CreateMemberPayload", "member", ref("Member", create(v.optString("username"), v.optString("password"), null, null))));
            case "CreateMemberByThirdPartySDK":
                return data("createMemberByThirdPartySDK", node("CreateMemberPayload", "member", ref("Member", findOrCreate("sdk", v.getString("id")))));
            case "signInV2":
                JSONObject member = members.get(num(v.getString("memberId")));
                if (member == null) {
                    throw new Failure(406, "member id incorrect", null);
                }
                if (!member.has("password") && "sdk".equals(member.optString("provider"))) {
                    // a third-party SDK's member has no password until its device's first sign-in
                    member.put("password", v.getString("password"));
                }
                if (!member.optString("password").equals(v.getString("password"))) {
                    throw new Failure(4000, "wrong member or password", "password");
                }
                if (member.optLong("withdrewAt") > 0) {
                    throw new Failure(409, new JSONObject().put("message", "withdrawn member").put("withdrewAt", member.getLong("withdrewAt"))
                            .put("token", issue(member.getInt("id"))).put("id", ref("Member", member.getInt("id")).getString("id")).toString(), null);
                }
                for (JSONObject voided : voideds) {
                    if (voided.getInt("member") == member.getInt("id") && !voided.getBoolean("resolved")) {
                        throw new Failure(408, issue(member.getInt("id")), null);
                    }
                }
                if (project(pid).optBoolean("gdprAtSignIn") && !member.has("gdpr")) {
                    throw new Failure(420, new JSONObject().put("url", "/agree").put("eu", true).put("country", "DE").put("remoteip", "127.0.0.1")
                            .put("memberid", member.getInt("id")).put("token", issue(member.getInt("id"))).toString(), null);
                }
                return data("signInV2", node("SignInPayload", "token", issue(member.getInt("id")), "member", node("Member", "push", member.optBoolean("push"),
                        "night", member.optBoolean("night"), "ad", member.optBoolean("ad"),
                        "gdpr", node("GDPR", "checked_story_category_ids", member.optJSONArray("gdpr") != null ? member.getJSONArray("gdpr") : new JSONArray()))));
            case "signInWithCredential":
                int credential;
                if (v.isNull("options")) {
                    credential = findOrCreate(v.getString("providerId"), v.getString("providerToken"));
                } else {
                    // the device's game service account (gameServiceId header) in conflict with the
                    // signed-in member: "switch" signs its member in, "resolve" moves it to the signed-in one
                    Integer holder = gameServiceMember();
                    credential = signedIn(me);
                    if (holder == null) {
                        throw new Failure(404, "no game service account", null);
                    }
                    if ("switch".equals(v.getString("options"))) {
                        credential = holder;
                    } else {
                        members.get(holder).remove("providerId");
                        members.get(credential).put("provider", "GOOGLEPLAY").put("providerId", gameService);
                    }
                }
                return data("signInWithCredential", node("SignInPayload", "token", issue(credential), "member", memberFlags(credential)));
            case "signInWithGameService":
                int gamer = findOrCreate(v.getString("provider"), v.getString("providerId"));
                return data("signInWithGameService", node("SignInPayload", "token", issue(gamer), "provider", v.getString("provider"), "member", memberFlags(gamer)));
            case "CheckGameServiceConflict":
                Integer bound = gameServiceMember();
                return data("checkGameServiceConflict", node("ConflictPayload", "conflict", bound != null && bound != num(v.getString("memberId"))));
            case "signOut":
                signedIn(me);
                tokens.remove(token);
                return data("signOut", node("SignOutPayload", "member", ref("Member", me)));
            case "WithDrawMember":
                JSONObject withdrawn = members.get(num(v.getString("id")));
                if (withdrawn == null) {
                    throw new Failure(404, "no member", null);
                }
                // the SDK sends it only to restore a withdrawn member
                withdrawn.put("withdrewAt", 0);
                return data("withdrawMember", node("WithdrawPayload", "member", ref("Member", withdrawn.getInt("id"))));
            case "DeleteMember":
                Integer deleted = tokens.containsKey(v.getString("id")) ? tokens.get(v.getString("id")) : Integer.valueOf(num(v.getString("id")));
                if (members.remove(deleted) == null) {
                    throw new Failure(404, "no member", null);
                }
                tokens.values().remove(deleted);
                for (Iterator<JSONObject> i = linkings.values().iterator(); i.hasNext(); ) {
                    if (i.next().getInt("member") == deleted) {
                        i.remove();
                    }
                }
                for (Iterator<JSONObject> i = guests.values().iterator(); i.hasNext(); ) {
                    String user = i.next().optString("user_id");
                    if (user.equals(String.valueOf(deleted)) || user.equals(id("Member", deleted))) {
                        i.remove();
                    }
                }
                return data("deleteMember", node("DeleteMemberPayload", "member", ref("Member", deleted)));
            case "setMember":
            case "UpdateDevice":
            case "setUserData":
                JSONObject self = members.get(signedIn(me));
                for (String key : new String[]{"adid", "device", "network", "version", "model", "token", "push", "night", "ad", "gdpr", "userdata"}) {
                    if (v.has(key) && !v.isNull(key)) {
                        self.put(key, key.equals("gdpr") ? v.getJSONObject("gdpr").getJSONArray("checked_story_category_ids") : v.get(key));
                    }
                }
                for (String key : new String[]{"termsofuse", "privacypolicy"}) {
                    if (v.has("agree_" + key) && !v.isNull("agree_" + key)) {
                        self.put(key, v.getBoolean("agree_" + key)).put(key + "At", (int) (System.currentTimeMillis() / 1000));
                    }
                }
                JSONObject result = node("Member", "id", ref("Member", me).getString("id"), "push", self.optBoolean("push"), "night", self.optBoolean("night"),
                        "ad", self.optBoolean("ad"), "agree", node("Agree", "termsofuse", String.valueOf(self.optBoolean("termsofuse")), "privacypolicy", String.valueOf(self.optBoolean("privacypolicy")),
                                "termsofuseAt", self.optInt("termsofuseAt"), "privacypolicyAt", self.optInt("privacypolicyAt")));
                return data("setMember", node("SetMemberPayload", "member", result));
            case "UserData":
            case "Member":
                return data("member", me == null ? null : node("Member", "userdata", members.get(me).opt("userdata")));
            case "Linkings":
                JSONArray edges = new JSONArray();
                for (JSONObject linking : linkings.values()) {
                    if (me != null && linking.getInt("member") == me) {
                        edges.put(node("LinkingEdge", "node", node("Linking", "id", linking.get("id"), "username", linking.get("username"), "provider", linking.get("provider"))));
                    }
                }
                return data("linkings", node("LinkingConnection", "edges", edges));
            case "LinkingByUser":
                JSONObject found = linking(v.optString("username"), v.optString("provider"));
                return data("linkingByUser", found == null ? null : node("Linking", "id", found.get("id"), "username", found.get("username"),
                        "member_id", ref("Member", found.getInt("member"))));
            case "CreateLinking":
                int owner = v.isNull("memberId") || v.optString("memberId").isEmpty() ? signedIn(me) : num(v.getString("memberId"));
                if (linking(v.getString("username"), v.getString("provider")) != null) {
                    throw new Failure(4000, "already linked", "username");
                }
                int linkingId = nextId++;
                linkings.put(linkingId, new JSONObject().put("id", id("Linking", linkingId)).put("member", owner).put("username", v.getString("username"))
                        .put("provider", v.getString("provider")).put("email", v.opt("email")));
                if (!v.isNull("password")) {
                    members.get(owner).put("password", v.getString("password"));
                }
                return data("createLinking", node("LinkingPayload", "linking", node("Linking", "id", id("Linking", linkingId))));
            case "UpdateLinking":
                signedIn(me);
                if (v.optString("username").isEmpty()) {
                    throw new Failure(4000, "username is empty", "username");
                }
                for (JSONObject linking : linkings.values()) {
                    if (linking.getInt("member") == me && linking.getString("provider").equals(v.getString("provider"))) {
                        linking.put("username", v.getString("username")).put("email", v.opt("email"));
                        return data("updateLinking", node("LinkingPayload", "linking", node("Linking", "id", linking.get("id"))));
                    }
                }
                throw new Failure(404, "no linking", null);
            case "DeleteLinking":
                if (linkings.remove(num(v.getString("id"))) == null) {
                    throw new Failure(404, "no linking", null);
                }
                return data("deleteLinking", node("LinkingPayload", "linking", node("Linking", "id", v.getString("id"))));
            case "RequestGDPRMail":
                String key = UUID.randomUUID().toString();
                mails.put(key, new JSONObject().put("email", v.getString("email")).put("confirmed", false));
                return data("requestGDPRMail", node("GDPRMail", "key", key, "expiredAt", String.valueOf(System.currentTimeMillis() + 600000)));
            case "VerifyGDPRMail":
                JSONObject mail = mails.get(v.getString("key"));
                boolean verified = mail != null && mail.getString("email").equals(v.getString("email")) && mail.getBoolean("confirmed");
                return data("verifyGDPRMail", node("GDPRMailStatus", "status", verified ? 1 : 0));
            case "NoticeCount":
            case "NoticeType":
                JSONArray noticeEdges = new JSONArray();
                for (JSONObject notice : notices) {
                    if (notice.getString("projectId").equals(pid) && (v.isNull("type") || !v.has("type") || notice.getString("type").equals(v.getString("type")))) {
                        noticeEdges.put(node("NoticeEdge", "node", node("Notice", "id", notice.get("id"), "image", notice.get("image"), "url", notice.get("url"), "scheme", notice.get("scheme"))));
                    }
                }
                return data("noticeApp", node("NoticeConnection", "totalCount", noticeEdges.length(), "baseUrl", url() + "/notice", "edges", noticeEdges));
            case "Items":
                JSONArray itemEdges = new JSONArray();
                JSONArray items = project(pid).getJSONArray("items");
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    if (item.optString("type", "inapp").equals(v.getString("type"))) {
                        itemEdges.put(node("ItemEdge", "node", node("Item", "type", item.optString("type", "inapp"), "name", item.getString("name"), "store_item_id", item.getString("store_item_id"),
                                "prices", new JSONArray().put(node("Price", "currency", "USD", "price", item.optDouble("price"), "printPrice", "$" + item.optDouble("price"))))));
                    }
                }
                return data("items", node("ItemConnection", "totalCount", itemEdges.length(), "edges", itemEdges));
            case "CheckPurchase":
                signedIn(me);
                boolean known = item(pid, v.getString("productId")) != null;
                return data("checkPurchase", node("CheckPurchasePayload", "status", known ? 1 : 0, "code", known ? null : "unknown product"));
            case "createPurchase":
            case "createPurchaseVoided":
            case "CreatePurchaseByThirdPartySDK":
                return data(op.equals("CreatePurchaseByThirdPartySDK") ? "createPurchaseByThirdPartySDK" : op, node("PurchasePayload", "purchase", purchase(v, signedIn(me))));
            case "Voideds":
                JSONArray voidedEdges = new JSONArray();
                for (JSONObject voided : voideds) {
                    JSONObject bought = voided.getJSONObject("purchase");
                    if (voided.getInt("member") == num(v.getString("memberId")) && !voided.getBoolean("resolved")) {
                        JSONObject item = item(bought.getString("projectId"), bought.getString("itemId"));
                        voidedEdges.put(node("VoidedEdge", "node", node("Voided", "id", voided.get("id"), "purchase_id", node("Purchase",
                                "item_id", node("Item", "store_item_id", bought.getString("itemId"), "name", item != null ? item.getString("name") : bought.getString("itemId")),
                                "currency", bought.getString("currency"), "price", bought.getDouble("price")))));
                    }
                }
                return data("voideds", node("VoidedConnection", "totalCount", voidedEdges.length(), "edges", voidedEdges));
            case "useCoupon":
                JSONObject coupon = coupons.get(v.getString("number"));
                if (coupon == null || !coupon.getString("projectId").equals(pid)) {
                    throw new Failure(404, "unknown coupon", null);
                }
                if (coupon.getBoolean("used")) {
                    throw new Failure(410, "coupon already used", null);
                }
                coupon.put("used", true).put("member", signedIn(me)).put("userData", v.opt("userData"));
                return data("useCoupon", node("UseCouponPayload", "couponlog", node("Couponlog", "id", id("Couponlog", nextId++))));
            default:
                throw new Failure(400, "unknown operation " + op, null);
        }
    }

    private JSONObject purchase(JSONObject v, int member) throws JSONException, Failure {
        String orderId = v.optString("orderId", v.optString("transactionId"));
        for (JSONObject purchase : purchases) {
            if (purchase.getString("orderId").equals(orderId)) {
                throw new Failure(405, "purchase already provided", null);
            }
        }
        if (v.has("voidedId")) {
            boolean resolved = false;
            for (JSONObject voided : voideds) {
                if (voided.getString("id").equals(v.getString("voidedId")) || ref("Voided", num(voided.getString("id"))).getString("id").equals(v.getString("voidedId"))
                        || String.valueOf(num(voided.getString("id"))).equals(v.getString("voidedId"))) {
                    voided.put("resolved", true);
                    resolved = true;
                }
            }
            if (!resolved) {
                throw new Failure(405, "no such voided purchase", null);
            }
        }
        JSONObject purchase = new JSONObject().put("id", id("Purchase", purchases.size() + 1)).put("member", member).put("projectId", v.getString("projectId"))
                .put("orderId", orderId).put("itemId", v.optString("itemId", v.optString("productId"))).put("currency", v.getString("currency"))
                // kept in the currency's units: Google's purchase sends micros
                .put("price", v.getDouble("price") / ("google".equals(v.optString("storeId")) && v.has("receipt") ? 1000000 : 1));
        purchases.add(purchase);
        return node("Purchase", "id", purchase.get("id"));
    }

    private JSONObject maintenance(String pid) throws JSONException {
        JSONObject m = project(pid).optJSONObject("maintenance");
        if (m == null) {
            return null;
        }
        return node("MaintenanceApp", "store", node("Store", "google", m.optString("google", "0"), "one", m.optString("one", "0"), "galaxy", m.optString("galaxy", "0"),
                "huawei", m.optString("huawei", "0")), "store_id", m.optString("store_id", null),
                "message", new JSONArray().put(node("Message", "default", true, "lang", "en", "value", m.getString("message"))),
                "url", m.optString("url", null), "startedAt", m.optString("startedAt", "0"), "endedAt", m.optString("endedAt", "0"));
    }

    private JSONObject update(String pid, String storeId, boolean urlOnly) throws JSONException {
        JSONObject u = project(pid).optJSONObject("update");
        if (u == null || !u.optString("store_id", storeId).equals(storeId)) {
            return null;
        }
        if (urlOnly) {
            return node("UpdateApp", "url", u.optString("url", null));
        }
        return node("UpdateApp", "store_id", storeId, "version", u.getString("version"), "version_code", u.getString("version_code"), "is_force", u.optBoolean("is_force"),
                "project_id", node("Project", "app_id", node("AppId", "google", u.optString("app_id", null), "one", null, "galaxy", null, "huawei", null)));
    }

    private JSONObject initialize(String pid, String storeId) throws JSONException {
        JSONObject p = project(pid);
        JSONObject itemlist = node("Itemlist");
        for (String store : new String[]{"google", "one", "galaxy", "huawei", "nowgg"}) {
            JSONArray ids = new JSONArray();
            JSONArray items = p.getJSONArray("items");
            for (int i = 0; i < items.length(); i++) {
                ids.put(node("Item", "store_item_id", items.getJSONObject(i).getString("store_item_id")));
            }
            itemlist.put(store, ids);
        }
        JSONObject maintenance = maintenance(pid);
        if (maintenance != null) {
            maintenance.put("__typename", "Maintenance");
        }
        JSONObject update = update(pid, storeId, false);
        JSONObject keys = p.optJSONObject("public_key") != null ? p.getJSONObject("public_key") : new JSONObject();
        return node("InitializeV2", "platform", "android", "country", "KR", "language", "en", "remote_ip", "127.0.0.1", "sendbox", false,
                "project", node("Project", "app_id", node("AppId", "google", null, "one", null, "galaxy", null, "huawei", null, "nowgg", null),
                        "public_key", node("PublicKey", "google", keys.opt("google"), "one", keys.opt("one"), "nowgg", keys.opt("nowgg")),
                        "ncp", node("Ncp", "objectstorage_access_key", p.getString("accesskey"), "sens_push_service_id", "sens-" + pid),
                        "hash_key", null, "plugin", node("Plugin", "url", null, "member_migration", false)),
                "maintenance", maintenance, "update", update, "itemlist", itemlist, "config", new JSONArray());
    }

    private JSONObject item(String pid, String storeItemId) throws JSONException {
        JSONArray items = project(pid).getJSONArray("items");
        for (int i = 0; i < items.length(); i++) {
            if (items.getJSONObject(i).getString("store_item_id").equals(storeItemId)) {
                return items.getJSONObject(i);
            }
        }
        return null;
    }

    private JSONObject linking(String username, String provider) throws JSONException {
        for (JSONObject linking : linkings.values()) {
            if (linking.getString("username").equals(username) && linking.getString("provider").equals(provider)) {
                return linking;
            }
        }
        return null;
    }

    private int create(String username, String password, String provider, String providerId) throws JSONException {
        int id = nextId++;
        members.put(id, new JSONObject().put("id", id).put("username", username).put("password", password)
                .put("provider", provider).put("providerId", providerId).put("push", true).put("night", false).put("ad", true));
        return id;
    }

    private int findOrCreate(String provider, String providerId) throws JSONException {
        for (JSONObject member : members.values()) {
            if (provider.equals(member.optString("provider")) && providerId.equals(member.optString("providerId"))) {
                return member.getInt("id");
            }
        }
        return create(null, null, provider, providerId);
    }

    /** The member that the game service account of the gameServiceId header signs in, or null. */
    private Integer gameServiceMember() throws JSONException {
        for (JSONObject member : members.values()) {
            if ("GOOGLEPLAY".equalsIgnoreCase(member.optString("provider")) && gameService != null && gameService.equals(member.optString("providerId"))) {
                return member.getInt("id");
            }
        }
        return null;
    }

    private JSONObject memberFlags(int id) throws JSONException {
        JSONObject member = members.get(id);
        return node("Member", "id", ref("Member", id).getString("id"), "push", member.optBoolean("push"), "night", member.optBoolean("night"), "ad", member.optBoolean("ad"));
    }

    private String issue(int member) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, member);
        return token;
    }

    private int signedIn(Integer me) throws Failure {
        if (me == null || !members.containsKey(me)) {
            throw new Failure(401, "not signed in", null);
        }
        return me;
    }

    private String sign(String method, String url, String timestamp, String accessKey) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret, "HmacSHA256"));
            byte[] sig = mac.doFinal((method + " " + url + "\n" + timestamp + "\n" + accessKey).getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(sig);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String id(String type, int n) {
        return Base64.getEncoder().encodeToString((type + ":" + n).getBytes(StandardCharsets.UTF_8));
    }

    /** n from base64("Type:n"), or from n itself. */
    private static int num(String id) {
        try {
            return Integer.parseInt(id);
        } catch (NumberFormatException e) {
            String decoded = new String(Base64.getDecoder().decode(id), StandardCharsets.UTF_8);
            return Integer.parseInt(decoded.substring(decoded.indexOf(':') + 1));
        }
    }

    private static JSONObject ref(String type, int n) throws JSONException {
        return node(type, "id", id(type, n));
    }

    private static JSONObject node(String typename, Object... fields) throws JSONException {
        JSONObject node = new JSONObject().put("__typename", typename);
        for (int i = 0; i < fields.length; i += 2) {
            node.put((String) fields[i], fields[i + 1] == null ? JSONObject.NULL : fields[i + 1]);
        }
        return node;
    }

    private static JSONObject data(Object... fields) throws JSONException {
        JSONObject data = new JSONObject();
        for (int i = 0; i < fields.length; i += 2) {
            data.put((String) fields[i], fields[i + 1] == null ? JSONObject.NULL : fields[i + 1]);
        }
        return data;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<String, String>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }
}
