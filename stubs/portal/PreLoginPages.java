// Stand-in for the portal's pages that someone not signed in opens from the login screen: the addresses of
// an organisation's sign-up, forgot-username and forgot-password pages in the phonebook (data/phonebook.xml).
// Each is a plain page with its form, named for the organisation; a form sent back does its work on the
// accounts: sign up adds an account (in memory, as sessions are), forgot username "sends" the username of
// the account with that e-mail address, forgot password sends a code and then sets the new password with it.
package stubs.portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import stubs.server.StubServer;

public final class PreLoginPages {
    /** Usernames "sent" by e-mail, by e-mail address: what the user would read from the message. */
    public static final Map<String, String> SENT_USERNAMES = new ConcurrentHashMap<>();

    private PreLoginPages() {}

    /** Serves the page of a phonebook's sign-up, forgot-username or forgot-password address; false for any other path. */
    static boolean handle(HttpExchange ex, String body) throws IOException {
        String path = ex.getRequestURI().getPath();
        for (String org : Server.phonebookEntries()) {
            for (String page : new String[] {"SignUpUrl", "ForgotUsernameUrl", "ForgotPasswordUrl"}) {
                String url = Server.element(org, page);
                if (!url.isEmpty() && URI.create(url).getPath().equalsIgnoreCase(path)) {
                    Map<String, String> form = params(body);
                    form.putAll(params(ex.getRequestURI().getRawQuery()));
                    ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                    StubServer.send(ex, 200, page(page, Server.element(org, "MyChartBrandName"), form, ex.getRequestMethod().equals("POST")));
                    return true;
                }
            }
        }
        return false;
    }

    /** The page: its heading, what the sent form did, and the form to fill in next. */
    private static String page(String page, String brand, Map<String, String> form, boolean sent) {
        StringBuilder html = new StringBuilder("<html><body>");
        switch (page) {
            case "SignUpUrl":
                html.append("<h1>Sign up for ").append(escape(brand)).append("</h1>");
                if (sent) {
                    html.append(signUp(form));
                }
                html.append(form(form, "Name", "Email", "Username", "Password"));
                break;
            case "ForgotUsernameUrl":
                html.append("<h1>Recover your username</h1>");
                if (sent) {
                    Server.ACCOUNTS.values().stream().filter(a -> a.has("Email") && a.get("Email").getAsString().equalsIgnoreCase(form.getOrDefault("Email", "")))
                            .findFirst().ifPresent(a -> SENT_USERNAMES.put(form.get("Email").toLowerCase(), a.get("Username").getAsString()));
                    html.append("<p>If an account uses that e-mail address, we sent its username there.</p>");
                }
                html.append("<p>Enter the e-mail address of your ").append(escape(brand)).append(" account.</p>").append(form(form, "Email"));
                break;
            default:
                html.append("<h1>Reset your password</h1>");
                if ("1".equals(form.get("maxpassfail"))) {
                    html.append("<p>Your account is locked after too many tries. Reset your password to log in again.</p>");
                }
                String username = form.getOrDefault("Username", "");
                if (sent && form.containsKey("Code")) {
                    boolean changed = Server.resetPassword(username, form.get("Code"), form.getOrDefault("NewPassword", ""));
                    html.append(changed ? "<p>Your password is changed. Log in with it in the app.</p>"
                            : "<p>That code didn't work, or the password is shorter than 8 characters.</p>");
                    if (!changed) html.append(form(form, "Username", "Code", "NewPassword"));
                } else if (sent && Server.sendResetCode(username, form.getOrDefault("Email", ""))) {
                    html.append("<p>We sent a code to your e-mail address.</p>").append(form(form, "Username", "Code", "NewPassword"));
                } else {
                    if (sent) html.append("<p>No account has that username and e-mail address.</p>");
                    html.append("<p>Enter your ").append(escape(brand)).append(" username and e-mail address.</p>").append(form(form, "Username", "Email"));
                }
        }
        return html.append("</body></html>").toString();
    }

    /** Adds the account that the sign-up form names, when its username is free; says what happened. */
    private static String signUp(Map<String, String> form) {
        String username = form.getOrDefault("Username", "").trim();
        if (username.isEmpty() || form.getOrDefault("Email", "").isBlank() || form.getOrDefault("Password", "").length() < 8) {
            return "<p>Fill in every field; the password needs 8 characters or more.</p>";
        }
        JsonObject account = new JsonObject();
        account.addProperty("Username", username);
        account.addProperty("Password", form.get("Password"));
        account.addProperty("AccountId", "WPR" + (900 + Server.ACCOUNTS.size()));
        account.addProperty("Name", form.getOrDefault("Name", ""));
        account.addProperty("Email", form.get("Email"));
        account.addProperty("IsPatient", true);
        account.addProperty("LoginStatus", "Active");
        account.addProperty("FailedAttempts", 0);
        account.addProperty("TermsAccepted", false);
        account.addProperty("PasswordExpired", "false");
        account.addProperty("TwoFactorStatus", "NotRequired");
        account.add("PatientAccesses", new JsonArray());
        if (Server.ACCOUNTS.putIfAbsent(username.toLowerCase(), account) != null) {
            return "<p>That username is taken. Choose another.</p>";
        }
        return "<p>Your account is ready. Log in with it in the app.</p>";
    }

    /** A form of [fields], filled in with what was sent before except passwords and codes. */
    private static String form(Map<String, String> sent, String... fields) {
        StringBuilder html = new StringBuilder("<form method=\"post\">");
        for (String field : fields) {
            String type = field.contains("Password") ? "password" : field.equals("Email") ? "email" : "text";
            String value = type.equals("password") || field.equals("Code") ? "" : sent.getOrDefault(field, "");
            html.append("<p><label>").append(field.replaceAll("([a-z])([A-Z])", "$1 $2").replace("Email", "E-mail"))
                    .append(" <input type=\"").append(type).append("\" name=\"").append(field)
                    .append("\" value=\"").append(escape(value).replace("\"", "&quot;")).append("\"></label></p>");
        }
        return html.append("<p><button type=\"submit\">Continue</button></p></form>").toString();
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> params = new LinkedHashMap<>();
        if (raw == null || raw.isBlank()) return params;
        for (String part : raw.split("&")) {
            String[] pair = part.split("=", 2);
            params.put(URLDecoder.decode(pair[0], StandardCharsets.UTF_8), pair.length == 2 ? URLDecoder.decode(pair[1], StandardCharsets.UTF_8) : "");
        }
        return params;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
