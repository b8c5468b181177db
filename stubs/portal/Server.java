// Stand-in for the patient portal's mobile web services that the portal SDK's login part calls
// (phonebook, authenticate with a password, a device passcode token or a restricted access token,
// restricted access tokens, patient accesses, two-factor information,
// two-factor send and verify, terms, password change and reset, device registration, logout,
// audit logging; the pages of the phonebook's sign-up and forgot addresses: PreLoginPages). A locked
// account's login fails with the offer of the password reset where its organisation has a reset page.
// Accounts, device tokens, organisations and terms come from stubs/portal/data/;
// sessions, sent codes and audit entries live in memory. The start keeps the device tokens that it
// registers in the file that -Dstubs.portal.devices names (StartApp: target/start-data/portal-devices.json)
// and loads them from it. Every request is checked: the session token in "Authorization: MyChart <token>",
// the password, the code, the device token.
package stubs.portal;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import stubs.server.StubServer;

public final class Server {
    /** Failed password attempts after which an account is locked. */
    static final int MAX_ATTEMPTS = 5;

    public static final Map<String, JsonObject> ACCOUNTS = new ConcurrentHashMap<>();
    static final Map<String, JsonObject> DEVICES = new ConcurrentHashMap<>();
    /** Restricted access tokens (one patient's data before login), by token. */
    static final Map<String, JsonObject> TOKENS = new ConcurrentHashMap<>();
    static final Map<String, Session> SESSIONS = new ConcurrentHashMap<>();
    /** Codes "sent" by e-mail or text, by username: what the user would read from the message. */
    public static final Map<String, String> SENT_CODES = new ConcurrentHashMap<>();
    public static final List<String> AUDIT_LOG = new ArrayList<>();
    /** Logout requests, with a session or not. */
    public static final java.util.concurrent.atomic.AtomicInteger LOGOUTS = new java.util.concurrent.atomic.AtomicInteger();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Gson GSON = new Gson();

    static final class Session {
        final String username;
        boolean twoFactorDone;
        /** Where the last code went ("Email" or "SMS"). */
        String destination;
        Session(String username) { this.username = username; }
    }

    private Server() {}

    public static void register() throws IOException {
        reset();
        LibraryRoutes.reset();
        StubServer.route("interconnect.example", Server::handle);
        StubServer.route("mychart.example", Server::handle);
    }

    /** Loads the data files again and forgets sessions, codes and audit entries. */
    public static synchronized void reset() throws IOException {
        ACCOUNTS.clear();
        DEVICES.clear();
        TOKENS.clear();
        SESSIONS.clear();
        SENT_CODES.clear();
        AUDIT_LOG.clear();
        LOGOUTS.set(0);
        PreLoginPages.SENT_USERNAMES.clear();
        for (JsonElement e : JsonParser.parseString(StubServer.data("portal", "accounts.json")).getAsJsonArray()) {
            ACCOUNTS.put(e.getAsJsonObject().get("Username").getAsString().toLowerCase(), e.getAsJsonObject());
        }
        String kept = System.getProperty("stubs.portal.devices");
        String devices = kept != null && Files.isRegularFile(Paths.get(kept)) ? Files.readString(Paths.get(kept)) : StubServer.data("portal", "devices.json");
        for (JsonElement e : JsonParser.parseString(devices).getAsJsonArray()) {
            DEVICES.put(e.getAsJsonObject().get("DeviceToken").getAsString(), e.getAsJsonObject());
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^.*?/rest(_\\d+)?/", "").replaceAll("^/+", "").toLowerCase();
        String body = StubServer.body(ex);
        if (LibraryRoutes.handle(ex, path, body)) return;
        JsonObject in = body.trim().startsWith("{") ? JsonParser.parseString(body).getAsJsonObject() : new JsonObject();
        if (WebSessionRoutes.page(ex, path)) return;
        if (PreLoginPages.handle(ex, body)) return;
        if (branding(ex, path) || picture(ex, path)) {
            return;
        }
        switch (path) {
            case "phonebook":
                phonebook(ex);
                return;
            case "authentication/login":
                login(ex, in);
                return;
            case "passwordreset/sendcode":
                resetSend(ex, in);
                return;
            case "passwordreset/reset":
                resetPassword(ex, in);
                return;
            case "authentication/logout":
            case "logout":
                LOGOUTS.incrementAndGet();
                break;
            default:
                break;
        }
        Session session = session(ex);
        if (session == null) {
            StubServer.send(ex, 401, "{\"error\":\"no session\"}");
            return;
        }
        JsonObject account = ACCOUNTS.get(session.username);
        boolean needsTwoFactor = str(account, "TwoFactorStatus").matches("Required|EnrollmentRequired") && !session.twoFactorDone;
        switch (path) {
            case "twofactor/sendcode":
                sendCode(ex, session, account, in);
                return;
            case "twofactor/verifycode":
                verifyCode(ex, session, account, in);
                return;
            case "twofactor/getinformation":
                twoFactorInformation(ex, account);
                return;
            default:
                break;
        }
        if (needsTwoFactor) {
            StubServer.send(ex, 403, "{\"error\":\"two-factor verification required\"}");
            return;
        }
        switch (path) {
            case "authentication/getpatientaccesses":
                StubServer.send(ex, 200, GSON.toJson(account.get("PatientAccesses")));
                break;
            case "termsconditions":
                terms(ex, body.trim().startsWith("<"));
                break;
            case "accepttermsconditions":
                account.addProperty("TermsAccepted", true);
                if (body.trim().startsWith("<") || body.isBlank()) {
                    StubServer.send(ex, 200, "<AcceptTermsConditionsResponse><Success>true</Success></AcceptTermsConditionsResponse>");
                } else {
                    ok(ex, true);
                }
                break;
            case "password/change":
                changePassword(ex, account, in);
                break;
            case "device/register":
                registerDevice(ex, session, in);
                break;
            case "device/unregister":
                boolean removed = DEVICES.remove(str(in, "DeviceToken")) != null;
                keepDevices();
                ok(ex, removed);
                break;
            case "utility/logsecureaudit":
                synchronized (AUDIT_LOG) {
                    for (JsonElement e : in.getAsJsonArray("Logs")) AUDIT_LOG.add(session.username + " " + e);
                }
                ok(ex, true);
                break;
            case "authentication/createrestrictedaccesstoken":
                JsonObject token = new JsonObject();
                token.addProperty("Token", newToken());
                token.addProperty("Username", str(account, "Username"));
                token.addProperty("PatientId", str(in, "PatientId"));
                TOKENS.put(str(token, "Token"), token);
                StubServer.send(ex, 200, token.toString());
                break;
            case "authentication/deleterestrictedaccesstoken":
                ok(ex, TOKENS.remove(str(in, "Token")) != null);
                break;
            case "authentication/logout":
            case "logout":
                SESSIONS.values().remove(session);
                ok(ex, true);
                break;
            default:
                if (PushRoutes.handle(ex, path, account, in)) break;
                if (FeatureRoutes.handle(ex, path, account, in)) break;
                if (WebSessionRoutes.handle(ex, path, account, in)) break;
                StubServer.send(ex, 404, "{\"error\":\"unknown service " + path + "\"}");
        }
    }

    /**
     * A website's branding: the paths of its style sheet for a language, and the style sheet
     * (data/branding-<website>.css, the same for every language). False when the path is no branding path.
     */
    private static boolean branding(HttpExchange ex, String path) throws IOException {
        java.util.regex.Matcher sheet = java.util.regex.Pattern.compile("^([^/]+)/+branding/[^/]+/branding\\.css$").matcher(path);
        java.util.regex.Matcher paths = java.util.regex.Pattern.compile("^([^/]+)/+api/branding/getbrandingpaths$").matcher(path);
        if (sheet.matches()) {
            java.nio.file.Path file = java.nio.file.Paths.get("stubs", "portal", "data", "branding-" + sheet.group(1) + ".css");
            if (java.nio.file.Files.exists(file)) {
                StubServer.send(ex, 200, java.nio.file.Files.readString(file));
            } else {
                StubServer.send(ex, 404, "");
            }
            return true;
        }
        if (paths.matches()) {
            String query = ex.getRequestURI().getQuery();
            String lang = query != null && query.startsWith("lang=") ? query.substring(5) : "en-US";
            JsonObject out = new JsonObject();
            out.addProperty("BrandingPath", "Branding/" + lang + "/branding.css");
            out.addProperty("BackgroundImagePath", "Branding/" + lang + "/background.png");
            StubServer.send(ex, 200, out.toString());
            return true;
        }
        return false;
    }

    /** A PNG picture or MP4 video of the data files by its name (mychart.example/MyChart/Images/<name>.png: the quick links' icon; interconnect.example/videos/<name>.mp4: the how-to video). False when the path is none. */
    private static boolean picture(HttpExchange ex, String path) throws IOException {
        java.nio.file.Path file = Paths.get("stubs", "portal", "data", path.replaceFirst("^(mychart/images|videos)/", ""));
        if (!path.matches("mychart/images/[a-z0-9_-]+\\.png|videos/[a-z0-9_-]+\\.mp4") || !Files.isRegularFile(file)) {
            return false;
        }
        byte[] bytes = Files.readAllBytes(file);
        ex.getResponseHeaders().set("Content-Type", path.endsWith(".mp4") ? "video/mp4" : "image/png");
        ex.sendResponseHeaders(200, bytes.length);
        try (java.io.OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
        return true;
    }

    private static void phonebook(HttpExchange ex) throws IOException {
        JsonObject out = new JsonObject();
        out.addProperty("CacheValid", false);
        out.addProperty("ClearCache", false);
        out.addProperty("DateUpdated", "2026-01-01");
        out.addProperty("ArrayOfWebserver", StubServer.data("portal", "phonebook.xml"));
        StubServer.send(ex, 200, out.toString());
    }

    /**
     * AuthType PASSWORD checks Username and Password; DEVICE_TOKEN checks the device token that a
     * passcode or biometric login sends as Password for its Username. Answers with a Status.
     */
    private static void login(HttpExchange ex, JsonObject in) throws IOException {
        String username = str(in, "Username").toLowerCase();
        String password = str(in, "Password");
        JsonObject account;
        if ("TOKEN".equals(str(in, "AuthType"))) {
            JsonObject token = TOKENS.get(password);
            account = ACCOUNTS.get(username);
            if (account == null || token == null || !str(token, "Username").equalsIgnoreCase(username)) {
                status(ex, "Failed");
                return;
            }
        } else if ("DEVICE_TOKEN".equals(str(in, "AuthType"))) {
            JsonObject device = DEVICES.get(password);
            account = ACCOUNTS.get(username);
            if (account == null) {
                status(ex, "SecondaryLoginDeviceNotFound");
                return;
            }
            if (device == null || !str(device, "Username").equalsIgnoreCase(username)) {
                status(ex, "SecondaryLoginInvalidAuthToken");
                return;
            }
            if (!str(device, "PasswordAtRegistration").equals(str(account, "Password"))) {
                status(ex, "SecondaryLoginPasswordChanged");
                return;
            }
        } else {
            account = ACCOUNTS.get(username);
            if (account == null) {
                status(ex, "Failed");
                return;
            }
            if (account.get("FailedAttempts").getAsInt() >= MAX_ATTEMPTS) {
                lockedOut(ex);
                return;
            }
            if (!str(account, "Password").equals(password)) {
                int failed = account.get("FailedAttempts").getAsInt() + 1;
                account.addProperty("FailedAttempts", failed);
                if (failed >= MAX_ATTEMPTS) {
                    lockedOut(ex);
                } else {
                    status(ex, "Failed");
                }
                return;
            }
            account.addProperty("FailedAttempts", 0);
        }
        if (!"Active".equals(str(account, "LoginStatus"))) {
            status(ex, str(account, "LoginStatus"));
            return;
        }
        String token = newToken();
        Session session = new Session(str(account, "Username").toLowerCase());
        SESSIONS.put(token, session);
        JsonObject out = account.deepCopy();
        out.remove("Password");
        out.remove("FailedAttempts");
        out.remove("PatientAccesses");
        out.addProperty("Status", str(account, "PasswordExpired").equals("true") ? "PasswordExpired" : "Success");
        out.addProperty("Token", token);
        // the session ticket that the client sends back as "MyChart <username>:<ticket>:<encryption>"
        out.addProperty("Ticket", token);
        out.addProperty("TicketEncryptionMethod", 0);
        out.addProperty("ShowTerms", account.get("TermsAccepted").getAsBoolean() ? "DoNotShow" : "Show");
        StubServer.send(ex, 200, out.toString());
    }

    /**
     * A locked account: where the organisation whose server was asked (its phonebook entry's Url) has a
     * password reset page (ForgotPasswordUrl), the login failed and the client may send the user to it;
     * else the attempts are exceeded.
     */
    private static void lockedOut(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().toLowerCase();
        for (String entry : phonebookEntries()) {
            String url = element(entry, "Url");
            if (!url.isEmpty() && path.startsWith(java.net.URI.create(url).getPath().toLowerCase())
                    && !element(entry, "ForgotPasswordUrl").isEmpty()) {
                StubServer.send(ex, 200, "{\"Status\":\"Failed\",\"CanRedirectToPasswordReset\":true}");
                return;
            }
        }
        status(ex, "MaxAttemptsExceeded");
    }

    /** The phonebook's organisations (data/phonebook.xml), each its WebServer element. */
    static java.util.List<String> phonebookEntries() throws IOException {
        java.util.regex.Matcher entry = java.util.regex.Pattern.compile("<WebServer>.*?</WebServer>", java.util.regex.Pattern.DOTALL)
                .matcher(StubServer.data("portal", "phonebook.xml"));
        java.util.List<String> entries = new java.util.ArrayList<>();
        while (entry.find()) entries.add(entry.group());
        return entries;
    }

    /** The text of the element [name] in [xml] (a phonebook entry), or "". */
    static String element(String xml, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("<" + name + ">(.*?)</" + name + ">", java.util.regex.Pattern.DOTALL).matcher(xml);
        return m.find() ? m.group(1).trim() : "";
    }

    /** Where the account's codes can go: its e-mail and phone, masked. */
    private static void twoFactorInformation(HttpExchange ex, JsonObject account) throws IOException {
        JsonObject out = new JsonObject();
        com.google.gson.JsonArray destinations = new com.google.gson.JsonArray();
        if (account.has("Email")) destinations.add("Email");
        if (account.has("Phone")) destinations.add("SMS");
        out.add("AllowedDestinations", destinations);
        out.addProperty("AllowTrustedDevices", true);
        out.addProperty("MaskedEmail", str(account, "MaskedEmail"));
        out.addProperty("MaskedPhone", str(account, "MaskedPhone"));
        StubServer.send(ex, 200, out.toString());
    }

    private static void sendCode(HttpExchange ex, Session session, JsonObject account, JsonObject in) throws IOException {
        String destination = str(in, "Destination");
        if (!("Email".equals(destination) && account.has("Email")) && !("SMS".equals(destination) && account.has("Phone"))) {
            ok(ex, false);
            return;
        }
        SENT_CODES.put(session.username, String.format("%06d", RANDOM.nextInt(1_000_000)));
        session.destination = destination;
        ok(ex, true);
    }

    /** A good code completes the session's second step; an account that had to enrol is enrolled with the code's destination. */
    private static void verifyCode(HttpExchange ex, Session session, JsonObject account, JsonObject in) throws IOException {
        String sent = SENT_CODES.get(session.username);
        boolean good = sent != null && sent.equals(str(in, "Code"));
        if (good) {
            session.twoFactorDone = true;
            SENT_CODES.remove(session.username);
            if ("EnrollmentRequired".equals(str(account, "TwoFactorStatus"))) {
                account.addProperty("TwoFactorStatus", "Required");
                account.addProperty("TwoFactorAllowedDestinations", session.destination);
            }
        }
        ok(ex, good);
    }

    /** The terms, as XML (the text in a string element) to an XML request, else as JSON. */
    private static void terms(HttpExchange ex, boolean xml) throws IOException {
        if (xml) {
            String text = StubServer.data("portal", "terms.html").replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
            StubServer.send(ex, 200, "<TermsConditionsResponse><string>" + text + "</string></TermsConditionsResponse>");
            return;
        }
        JsonObject out = new JsonObject();
        out.addProperty("Content", StubServer.data("portal", "terms.html"));
        StubServer.send(ex, 200, out.toString());
    }

    private static void changePassword(HttpExchange ex, JsonObject account, JsonObject in) throws IOException {
        String newPassword = str(in, "NewPassword");
        boolean good = str(account, "Password").equals(str(in, "OldPassword")) && newPassword.length() >= 8
                && !newPassword.equals(str(in, "OldPassword"));
        if (good) {
            account.addProperty("Password", newPassword);
            account.addProperty("PasswordExpired", "false");
        }
        ok(ex, good);
    }

    private static void resetSend(HttpExchange ex, JsonObject in) throws IOException {
        ok(ex, sendResetCode(str(in, "Username"), str(in, "Email")));
    }

    /** Sends a reset code when the account of [username] has [email]; true when sent. */
    static boolean sendResetCode(String username, String email) {
        JsonObject account = ACCOUNTS.get(username.toLowerCase());
        boolean good = account != null && str(account, "Email").equalsIgnoreCase(email);
        if (good) SENT_CODES.put(str(account, "Username").toLowerCase(), String.format("%06d", RANDOM.nextInt(1_000_000)));
        return good;
    }

    private static void resetPassword(HttpExchange ex, JsonObject in) throws IOException {
        ok(ex, resetPassword(str(in, "Username"), str(in, "Code"), str(in, "NewPassword")));
    }

    /** Sets [newPassword] (8 characters or more) with the code sent to the account of [username]; true when set. */
    static boolean resetPassword(String username, String code, String newPassword) {
        username = username.toLowerCase();
        JsonObject account = ACCOUNTS.get(username);
        String sent = SENT_CODES.get(username);
        boolean good = account != null && sent != null && sent.equals(code) && newPassword.length() >= 8;
        if (good) {
            SENT_CODES.remove(username);
            account.addProperty("Password", newPassword);
            account.addProperty("FailedAttempts", 0);
        }
        return good;
    }

    /** Issues a device token for passcode or biometric login after the password is checked again. */
    private static void registerDevice(HttpExchange ex, Session session, JsonObject in) throws IOException {
        JsonObject account = ACCOUNTS.get(session.username);
        if (!str(account, "Password").equals(str(in, "Password"))) {
            ok(ex, false);
            return;
        }
        JsonObject device = new JsonObject();
        device.addProperty("DeviceToken", newToken());
        device.addProperty("Username", str(account, "Username"));
        device.addProperty("PasswordAtRegistration", str(account, "Password"));
        addDevice(device);
        JsonObject out = new JsonObject();
        out.addProperty("Token", str(device, "DeviceToken"));
        out.addProperty("Success", true);
        StubServer.send(ex, 200, out.toString());
    }

    /** Registers a device token. */
    static void addDevice(JsonObject device) throws IOException {
        DEVICES.put(str(device, "DeviceToken"), device);
        keepDevices();
    }

    /** Writes the registered devices to the start's file, as the portal keeps them across starts. */
    private static synchronized void keepDevices() throws IOException {
        String kept = System.getProperty("stubs.portal.devices");
        if (kept != null) {
            Files.writeString(Paths.get(kept), GSON.toJson(DEVICES.values()));
        }
    }

    /** The session of "MyChart <token>" or "MyChart <username>:<ticket>:<encryption method>" (ticket unencrypted). */
    static Session session(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("MyChart ")) {
            return null;
        }
        String[] parts = auth.substring(8).trim().split(":");
        Session session = SESSIONS.get(parts.length == 3 ? parts[1] : parts[0]);
        return session != null && (parts.length != 3 || session.username.equalsIgnoreCase(parts[0])) ? session : null;
    }

    private static void status(HttpExchange ex, String status) throws IOException {
        StubServer.send(ex, 200, "{\"Status\":\"" + status + "\"}");
    }

    private static void ok(HttpExchange ex, boolean success) throws IOException {
        StubServer.send(ex, 200, "{\"Success\":" + success + "}");
    }

    private static String newToken() {
        return Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
