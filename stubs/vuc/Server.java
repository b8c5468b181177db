// Stand-ins for the outside services of the virtual urgent care screens (not rebuilt; they only let
// the app's code run):
// - auth.elroro.example: the Auth0 tenant. Any user signs in: /authorize answers at once with a code
//   for the redirect URI, /oauth/token swaps the code (PKCE checked) or a refresh token for tokens,
//   with an RS256 ID token whose key /.well-known/jwks.json publishes; /userinfo and /v2/logout.
// - api.stripe.com: Stripe payments. Every card is declined; a test alone may route this host to a
//   handler of its own that answers paid.
package stubs.vuc;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import stubs.server.StubServer;

public final class Server {
    public static final String AUTH_HOST = "auth.elroro.example";
    static final String STRIPE_HOST = "api.stripe.com";
    private static final String KEY_ID = "vuc-stand-in";
    private static final Gson GSON = new Gson();
    private static KeyPair keys;
    /** Authorization codes waiting to be swapped: code -> request parameters of /authorize. */
    private static final Map<String, Map<String, String>> CODES = new ConcurrentHashMap<>();
    /** Issued access and refresh tokens -> the user's e-mail. */
    private static final Map<String, String> ACCESS = new ConcurrentHashMap<>();
    private static final Map<String, String> REFRESH = new ConcurrentHashMap<>();

    private Server() {}

    public static void register() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        keys = generator.generateKeyPair();
        StubServer.route(AUTH_HOST, Server::auth);
        StubServer.route(STRIPE_HOST, Server::stripe);
    }

    private static void auth(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> query = form(ex.getRequestURI().getRawQuery());
        switch (path) {
            // The code is issued without checking client_id or redirect_uri, which Auth0 validates
            // against the application's settings before it redirects.
            case "/authorize": {
                String code = UUID.randomUUID().toString();
                CODES.put(code, query);
                String location = query.get("redirect_uri") + "?code=" + code + "&state=" + query.get("state");
                ex.getResponseHeaders().set("Location", location);
                StubServer.send(ex, 302, "");
                return;
            }
            case "/oauth/token": {
                String body = StubServer.body(ex);
                Map<String, String> params = body.trim().startsWith("{") ? json(body) : form(body);
                if ("refresh_token".equals(params.get("grant_type"))) {
                    String user = REFRESH.get(params.get("refresh_token"));
                    if (user == null) { error(ex, 403, "invalid_grant", "Unknown or invalid refresh token."); return; }
                    StubServer.send(ex, 200, tokens(user, params.get("client_id"), null, params.get("refresh_token")));
                    return;
                }
                Map<String, String> request = CODES.remove(String.valueOf(params.get("code")));
                // A code sent to /authorize without a code_challenge is swapped with no verifier
                // at all, and the redirect_uri and client_id given here are not compared with
                // those sent to /authorize, unlike Auth0, which rejects a mismatch.
                if (request == null || !pkceMatches(request.get("code_challenge"), params.get("code_verifier"))) {
                    error(ex, 403, "invalid_grant", "Invalid authorization code");
                    return;
                }
                String user = request.getOrDefault("login_hint", "patient@vuc.example");
                StubServer.send(ex, 200, tokens(user, request.get("client_id"), request.get("nonce"), null));
                return;
            }
            case "/.well-known/jwks.json": {
                RSAPublicKey pub = (RSAPublicKey) keys.getPublic();
                JsonObject key = new JsonObject();
                key.addProperty("kty", "RSA");
                key.addProperty("use", "sig");
                key.addProperty("alg", "RS256");
                key.addProperty("kid", KEY_ID);
                key.addProperty("n", b64(unsigned(pub.getModulus())));
                key.addProperty("e", b64(unsigned(pub.getPublicExponent())));
                StubServer.send(ex, 200, "{\"keys\":[" + key + "]}");
                return;
            }
            case "/userinfo": {
                String header = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
                // Both access and ID tokens are accepted as the bearer here, and their exp is
                // never checked, so an issued token stays valid for the life of the JVM; Auth0
                // rejects expired tokens.
                String user = ACCESS.get(header.replaceFirst("(?i)^Bearer ", ""));
                if (user == null) { error(ex, 401, "invalid_token", "Unknown access token."); return; }
                StubServer.send(ex, 200, "{\"sub\":\"" + subject(user) + "\",\"email\":\"" + user + "\",\"email_verified\":true}");
                return;
            }
            case "/v2/logout": {
                // returnTo is followed as given, and no tokens are revoked, unlike Auth0, which
                // only redirects to allowed logout URLs.
                String returnTo = query.get("returnTo");
                if (returnTo == null) { StubServer.send(ex, 200, "OK"); return; }
                ex.getResponseHeaders().set("Location", returnTo);
                StubServer.send(ex, 302, "");
                return;
            }
            default:
                error(ex, 404, "not_found", "No such endpoint: " + path);
        }
    }

    private static String tokens(String user, String clientId, String nonce, String refresh) throws IOException {
        String access = UUID.randomUUID().toString();
        ACCESS.put(access, user);
        if (refresh == null) {
            refresh = UUID.randomUUID().toString();
            REFRESH.put(refresh, user);
        }
        long now = System.currentTimeMillis() / 1000;
        JsonObject claims = new JsonObject();
        claims.addProperty("iss", "https://" + AUTH_HOST + "/");
        claims.addProperty("sub", subject(user));
        claims.addProperty("aud", clientId);
        claims.addProperty("email", user);
        claims.addProperty("iat", now);
        claims.addProperty("exp", now + 3600);
        if (nonce != null) claims.addProperty("nonce", nonce);
        JsonObject out = new JsonObject();
        out.addProperty("access_token", access);
        String id = sign(claims);
        ACCESS.put(id, user); // the app sends its ID token as the bearer too
        out.addProperty("id_token", id);
        out.addProperty("refresh_token", refresh);
        out.addProperty("token_type", "Bearer");
        out.addProperty("expires_in", 3600);
        out.addProperty("scope", "openid offline_access email");
        return out.toString();
    }

    private static String sign(JsonObject claims) throws IOException {
        try {
            String head = b64(("{\"alg\":\"RS256\",\"typ\":\"JWT\",\"kid\":\"" + KEY_ID + "\"}").getBytes(StandardCharsets.UTF_8));
            String content = head + "." + b64(claims.toString().getBytes(StandardCharsets.UTF_8));
            Signature rsa = Signature.getInstance("SHA256withRSA");
            rsa.initSign(keys.getPrivate());
            rsa.update(content.getBytes(StandardCharsets.US_ASCII));
            return content + "." + b64(rsa.sign());
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private static boolean pkceMatches(String challenge, String verifier) {
        if (challenge == null) return true;
        if (verifier == null) return false;
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
            return b64(hash).equals(challenge);
        } catch (Exception e) {
            return false;
        }
    }

    private static void stripe(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        // The body is read and ignored, and no API key is checked: any request on these paths gets
        // the decline, whatever its method or card, where Stripe answers 401 without a valid key.
        StubServer.body(ex);
        if (path.startsWith("/v1/tokens") || path.startsWith("/v1/payment_methods") || path.startsWith("/v1/payment_intents")) {
            StubServer.send(ex, 402, "{\"error\":{\"type\":\"card_error\",\"code\":\"card_declined\","
                    + "\"decline_code\":\"generic_decline\",\"message\":\"Your card was declined.\"}}");
        } else {
            StubServer.send(ex, 404, "{\"error\":{\"type\":\"invalid_request_error\",\"message\":\"Unrecognized request URL.\"}}");
        }
    }

    private static void error(HttpExchange ex, int status, String code, String description) throws IOException {
        StubServer.send(ex, status, "{\"error\":\"" + code + "\",\"error_description\":\"" + description + "\"}");
    }

    private static String subject(String user) {
        return "auth0|" + UUID.nameUUIDFromBytes(user.getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> json(String body) {
        Map<String, Object> raw = GSON.fromJson(body, Map.class);
        Map<String, String> out = new HashMap<>();
        raw.forEach((k, v) -> out.put(k, v == null ? null : String.valueOf(v)));
        return out;
    }

    private static byte[] unsigned(BigInteger value) {
        byte[] bytes = value.toByteArray();
        if (bytes.length > 1 && bytes[0] == 0) return java.util.Arrays.copyOfRange(bytes, 1, bytes.length);
        return bytes;
    }

    private static String b64(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }
}
