// Stand-in for the portal's web-session services that the portal SDK's web view (MyChartWebViewFragment)
// calls before it opens a portal page: a one-time jump token for a signed-in account's page, or the
// page's direct address; and the portal pages themselves: the jump page takes its token once and starts a
// web session (a cookie), in which the direct addresses (inside.asp) then open, each showing the
// patient's page of its mode (WebPages). Tokens and web sessions live in memory.
package stubs.portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import stubs.server.StubServer;

public final class WebSessionRoutes {
    private static final String PAGES = "https://mychart.example/MyChart/";
    private static final String COOKIE = "MyChartWebSession";
    /** Jump tokens not yet used, by token: the patient's account ID. */
    public static final Map<String, String> JUMP_TOKENS = new ConcurrentHashMap<>();
    /** Web sessions started by a jump page, by cookie value: the patient's account ID. */
    public static final Map<String, String> WEB_SESSIONS = new ConcurrentHashMap<>();

    private WebSessionRoutes() {}

    /**
     * Answers the web-session calls of a signed-in account; returns false for any other path.
     */
    static boolean handle(HttpExchange ex, String path, JsonObject account, JsonObject in) throws IOException {
        JsonObject out = new JsonObject();
        switch (path) {
            case "websession/getlogintoken":
                String token = UUID.randomUUID().toString();
                JUMP_TOKENS.put(token, FeatureRoutes.personId(account, in));
                out.addProperty("RedirectURL", PAGES + "Authentication/Login?token=" + token + "&" + query(in));
                out.addProperty("DoesSupportMobileTokenJump", true);
                break;
            case "websession/getmycharturl":
                out.addProperty("RedirectURL", PAGES + "inside.asp?" + query(in));
                break;
            default:
                return false;
        }
        JsonArray hosts = new JsonArray();
        hosts.add("mychart.example");
        out.add("AllowedHosts", hosts);
        out.addProperty("ShouldLaunchOutsideApp", false);
        StubServer.send(ex, 200, out.toString());
        return true;
    }

    /**
     * Serves a portal page (path "mychart/..."): the jump page with a valid token, or inside.asp within a
     * web session; returns false for any other path.
     */
    static boolean page(HttpExchange ex, String path) throws IOException {
        Map<String, String> params = params(ex.getRequestURI().getRawQuery());
        String user;
        if (path.equals("mychart/authentication/login")) {
            user = JUMP_TOKENS.remove(params.getOrDefault("token", ""));
            if (user != null) {
                String session = UUID.randomUUID().toString();
                WEB_SESSIONS.put(session, user);
                ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + session + "; Path=/MyChart; Secure; HttpOnly");
            }
        } else if (path.equals("mychart/inside.asp")) {
            user = WEB_SESSIONS.get(cookie(ex));
        } else {
            return false;
        }
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        if (user == null) {
            StubServer.send(ex, 401, "<html><body><h1>Your session has ended.</h1></body></html>");
        } else {
            StubServer.send(ex, 200, WebPages.render(user, params.getOrDefault("mode", "home")));
        }
        return true;
    }

    private static String query(JsonObject in) {
        StringBuilder query = new StringBuilder("mode=").append(encode(in.has("Mode") ? in.get("Mode").getAsString() : ""));
        if (in.has("Parameters") && in.get("Parameters").isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : in.getAsJsonObject("Parameters").entrySet()) {
                query.append('&').append(encode(e.getKey())).append('=').append(encode(e.getValue().getAsString()));
            }
        }
        return query.toString();
    }

    private static String cookie(HttpExchange ex) {
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", java.util.List.of())) {
            for (String part : header.split(";")) {
                String[] pair = part.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals(COOKIE)) return pair[1];
            }
        }
        return "";
    }

    private static Map<String, String> params(String rawQuery) {
        Map<String, String> params = new LinkedHashMap<>();
        if (rawQuery == null) return params;
        for (String part : rawQuery.split("&")) {
            String[] pair = part.split("=", 2);
            params.put(URLDecoder.decode(pair[0], StandardCharsets.UTF_8), pair.length == 2 ? URLDecoder.decode(pair[1], StandardCharsets.UTF_8) : "");
        }
        return params;
    }

    private static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }
}
