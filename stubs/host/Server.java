// Stand-in for the host app's back end (app-backend.example/services/): onboarding screens, app version check,
// privacy-policy date, locations, contacts and contact areas, help topics (recommended, groups, search, details),
// and the onboarding pages' pictures (app-backend.example/images/).
// It answers from the data files in stubs/host/data/, looking up, filtering and searching them per request.
package stubs.host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import stubs.server.StubServer;

public final class Server {
    private Server() {}

    public static void register() {
        StubServer.route("app-backend.example", Server::backend);
    }

    private static JsonElement data(String name) throws IOException {
        return JsonParser.parseString(StubServer.data("host", name));
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            q.put(key.toLowerCase(Locale.ROOT), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static int intParam(Map<String, String> q, String key) {
        try {
            return Integer.parseInt(q.getOrDefault(key, ""));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static void backend(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/services/", "").toLowerCase(Locale.ROOT);
        Map<String, String> q = query(ex);
        if (path.equals("screen/getscreenset")) {
            screens(ex, q.getOrDefault("name", ""));
        } else if (path.equals("androidappversion/get")) {
            appVersion(ex, intParam(q, "versioncode"));
        } else if (path.equals("privacypolicy/getprivacypoliceupdate")) {
            privacyDate(ex);
        } else if (path.equals("location/getmobilelocations")) {
            StubServer.send(ex, 200, data("locations.json").toString());
        } else if (path.equals("contact/get")) {
            StubServer.send(ex, 200, data("contacts.json").getAsJsonObject().get("contacts").toString());
        } else if (path.equals("contact/getcontactareas")) {
            StubServer.send(ex, 200, data("contacts.json").getAsJsonObject().get("areas").toString());
        } else if (path.startsWith("helptopic/")) {
            help(ex, path.substring("helptopic/".length()), q);
        } else if (path.startsWith("/images/")) {
            image(ex, path.substring("/images/".length()));
        } else {
            StubServer.send(ex, 404, "{\"error\":\"unknown path " + path + "\"}");
        }
    }

    /** The active pages of the named screen set, in their order. */
    private static void screens(HttpExchange ex, String name) throws IOException {
        JsonElement set = data("screens.json").getAsJsonObject().get(name);
        if (set == null) {
            StubServer.send(ex, 404, "{\"error\":\"no screen set " + name + "\"}");
            return;
        }
        List<JsonObject> pages = new ArrayList<>();
        for (JsonElement page : set.getAsJsonArray()) {
            if (page.getAsJsonObject().get("Active").getAsBoolean()) pages.add(page.getAsJsonObject());
        }
        pages.sort((a, b) -> Integer.compare(a.get("Order").getAsInt(), b.get("Order").getAsInt()));
        JsonArray out = new JsonArray();
        pages.forEach(out::add);
        StubServer.send(ex, 200, out.toString());
    }

    /** A PNG picture of the data files, by its name. */
    private static void image(HttpExchange ex, String name) throws IOException {
        Path file = Paths.get("stubs", "host", "data", name);
        if (!name.matches("[a-z0-9_-]+\\.png") || !Files.isRegularFile(file)) {
            StubServer.send(ex, 404, "{\"error\":\"no picture " + name + "\"}");
            return;
        }
        byte[] bytes = Files.readAllBytes(file);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * The newest release and, for an older installed version, the action to take: required below the
     * minimum supported version, optional otherwise.
     */
    private static void appVersion(HttpExchange ex, int installed) throws IOException {
        JsonObject releases = data("app_versions.json").getAsJsonObject();
        JsonObject latest = null;
        for (JsonElement r : releases.getAsJsonArray("releases")) {
            if (latest == null || r.getAsJsonObject().get("VersionCode").getAsInt() > latest.get("VersionCode").getAsInt()) {
                latest = r.getAsJsonObject();
            }
        }
        JsonObject out = new JsonObject();
        out.add("VersionCode", latest.get("VersionCode"));
        out.add("VersionName", latest.get("VersionName"));
        if (installed >= 0 && installed < latest.get("VersionCode").getAsInt()) {
            // the back end's setting of the oldest supported version (a run or test may raise it: -Dstubs.host.minimumVersionCode)
            int minimum = Integer.getInteger("stubs.host.minimumVersionCode", releases.get("minimumSupportedVersionCode").getAsInt());
            boolean required = installed < minimum;
            out.add("Action", releases.getAsJsonObject(required ? "requiredAction" : "optionalAction"));
        }
        StubServer.send(ex, 200, out.toString());
    }

    /** The date of the newest policy revision already in force, as the quoted timestamp the service sends. */
    private static void privacyDate(HttpExchange ex) throws IOException {
        LocalDate today = LocalDate.now();
        LocalDate newest = null;
        for (JsonElement r : data("privacy_policy.json").getAsJsonObject().getAsJsonArray("revisions")) {
            LocalDate d = LocalDate.parse(r.getAsJsonObject().get("effective").getAsString());
            if (!d.isAfter(today) && (newest == null || d.isAfter(newest))) newest = d;
        }
        if (newest == null) StubServer.send(ex, 404, "");
        else StubServer.send(ex, 200, "\"" + newest + "T00:00:00\"");
    }

    private static void help(HttpExchange ex, String call, Map<String, String> q) throws IOException {
        JsonArray groups = data("help.json").getAsJsonArray();
        if (call.equals("getrecommended")) {
            List<JsonObject> topics = new ArrayList<>();
            for (JsonElement g : groups) {
                for (JsonElement t : g.getAsJsonObject().getAsJsonArray("Topics")) {
                    if (t.getAsJsonObject().get("Recommended").getAsBoolean()) topics.add(withGroup(t, g));
                }
            }
            topics.sort((a, b) -> Integer.compare(a.get("SortOrder").getAsInt(), b.get("SortOrder").getAsInt()));
            JsonArray out = new JsonArray();
            topics.forEach(out::add);
            StubServer.send(ex, 200, out.toString());
        } else if (call.equals("topicnamelist")) {
            JsonArray out = new JsonArray();
            for (JsonElement g : groups) {
                JsonObject copy = g.getAsJsonObject().deepCopy();
                copy.add("Topics", new JsonArray());
                out.add(copy);
            }
            StubServer.send(ex, 200, out.toString());
        } else if (call.equals("gettopicgroup")) {
            int id = intParam(q, "groupid");
            for (JsonElement g : groups) {
                if (g.getAsJsonObject().get("Id").getAsInt() == id) {
                    StubServer.send(ex, 200, g.toString());
                    return;
                }
            }
            StubServer.send(ex, 404, "{\"error\":\"no group " + id + "\"}");
        } else if (call.startsWith("get/")) {
            int id;
            try {
                id = Integer.parseInt(call.substring(4));
            } catch (NumberFormatException e) {
                id = -1;
            }
            for (JsonElement g : groups) {
                for (JsonElement t : g.getAsJsonObject().getAsJsonArray("Topics")) {
                    if (t.getAsJsonObject().get("Id").getAsInt() == id) {
                        StubServer.send(ex, 200, withGroup(t, g).toString());
                        return;
                    }
                }
            }
            StubServer.send(ex, 404, "{\"error\":\"no topic " + id + "\"}");
        } else if (call.equals("autocomplete")) {
            String token = q.getOrDefault("token", "").toLowerCase(Locale.ROOT).trim();
            JsonArray out = new JsonArray();
            for (JsonElement g : groups) {
                JsonArray hits = new JsonArray();
                for (JsonElement t : g.getAsJsonObject().getAsJsonArray("Topics")) {
                    JsonObject topic = t.getAsJsonObject();
                    String text = (topic.get("Topic").getAsString() + " " + topic.get("Content").getAsString()).toLowerCase(Locale.ROOT);
                    if (!token.isEmpty() && text.contains(token)) hits.add(topic);
                }
                if (hits.size() > 0) {
                    JsonObject copy = g.getAsJsonObject().deepCopy();
                    copy.add("Topics", hits);
                    out.add(copy);
                }
            }
            StubServer.send(ex, 200, out.toString());
        } else {
            StubServer.send(ex, 404, "{\"error\":\"unknown help call " + call + "\"}");
        }
    }

    private static JsonObject withGroup(JsonElement topic, JsonElement group) {
        JsonObject copy = topic.getAsJsonObject().deepCopy();
        copy.addProperty("GroupDisplayName", group.getAsJsonObject().get("DisplayName").getAsString());
        return copy;
    }
}
