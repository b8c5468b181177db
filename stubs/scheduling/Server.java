// Stand-in for the scheduling back ends: the open-scheduling API (open-scheduling.example: token,
// search with presets and filters, type-ahead, provider, availability and availability by location)
// and the mobile API (mobile-api.example: quick-search options, ratings). It searches, filters, sorts,
// pages and computes open slots from the weekly schedules in stubs/scheduling/data/.
package stubs.scheduling;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import stubs.server.StubServer;

/**
 * Each handler calls load, which reads the five data files once into the static fields that
 * search, typeAhead, availability and rating assume are set. Open-scheduling paths other than a
 * POST to oauth/token need a bearer token that token put into TOKENS with an unexpired time, else
 * 401; the mobile API checks none. Search narrows records by preset, terms (fad only) and
 * distance, counts facets on that set, applies the filters, sorts by the listed keys with the full
 * name last, then pages. Open days come from slots, which walks from the latest of start, today
 * and today plus first_open_days to end, skipping unscheduled weekdays and holidays.
 */
public final class Server {
    private static final Gson GSON = new Gson();
    private static final Map<String, Long> TOKENS = new ConcurrentHashMap<>();
    private static JsonArray records;
    private static JsonObject settings;
    private static JsonObject zips;
    private static JsonObject ratings;
    private static String quickSearch;

    private Server() {}

    public static void register() {
        StubServer.route("open-scheduling.example", Server::openScheduling);
        StubServer.route("mobile-api.example", Server::mobileApi);
    }

    private static synchronized void load() throws IOException {
        if (records != null) return;
        records = JsonParser.parseString(StubServer.data("scheduling", "providers.json")).getAsJsonArray();
        settings = JsonParser.parseString(StubServer.data("scheduling", "settings.json")).getAsJsonObject();
        zips = JsonParser.parseString(StubServer.data("scheduling", "zips.json")).getAsJsonObject();
        ratings = JsonParser.parseString(StubServer.data("scheduling", "ratings.json")).getAsJsonObject();
        quickSearch = StubServer.data("scheduling", "quicksearch.json");
    }

    // ---- open scheduling ----

    private static void openScheduling(HttpExchange ex) throws IOException {
        load();
        String path = ex.getRequestURI().getPath().replaceFirst("^/api/", "");
        Map<String, List<String>> q = query(ex.getRequestURI().getRawQuery());
        if (path.equals("oauth/token") && ex.getRequestMethod().equals("POST")) {
            token(ex);
            return;
        }
        String auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
        Long expires = TOKENS.get(auth.replaceFirst("^Bearer ", ""));
        if (expires == null || expires < System.currentTimeMillis()) {
            StubServer.send(ex, 401, "{\"error\":\"invalid_token\"}");
            return;
        }
        if (path.equals("mymethodist/search")) {
            StubServer.send(ex, 200, GSON.toJson(search(q)));
        } else if (path.equals("mymethodist/typeahead")) {
            StubServer.send(ex, 200, GSON.toJson(typeAhead(first(q, "terms", ""), Integer.parseInt(first(q, "size", "3")))));
        } else if (path.startsWith("mymethodist/provider/")) {
            String id = path.substring("mymethodist/provider/".length());
            JsonObject rec = null;
            for (JsonElement e : records) {
                JsonObject p = e.getAsJsonObject().getAsJsonObject("provider");
                if (p.get("id").getAsString().equals(id) || p.get("provider_profile_id").getAsString().equals(id)) rec = e.getAsJsonObject();
            }
            if (rec == null) {
                StubServer.send(ex, 404, "{\"error\":\"no provider " + id + "\"}");
                return;
            }
            JsonObject root = new JsonObject();
            root.add("_metadata", meta(1, 1));
            JsonArray result = new JsonArray();
            result.add(result(rec, null));
            root.add("_result", result);
            StubServer.send(ex, 200, GSON.toJson(root));
        } else if (path.equals("mymethodist/availability") || path.equals("mymethodist/availability-by-location")) {
            JsonObject body = JsonParser.parseString(StubServer.body(ex)).getAsJsonObject();
            StubServer.send(ex, 200, GSON.toJson(availability(body, path.endsWith("by-location"))));
        } else {
            StubServer.send(ex, 404, "{\"error\":\"unknown path " + path + "\"}");
        }
    }

    private static void token(HttpExchange ex) throws IOException {
        Map<String, List<String>> form = query(StubServer.body(ex));
        for (JsonElement c : settings.getAsJsonArray("clients")) {
            JsonObject client = c.getAsJsonObject();
            if (client.get("client_id").getAsString().equals(first(form, "client_id", null))
                    && client.get("client_secret").getAsString().equals(first(form, "client_secret", null))
                    && "client_credentials".equals(first(form, "grant_type", null))) {
                int seconds = settings.get("token_seconds").getAsInt();
                String token = UUID.randomUUID().toString();
                TOKENS.put(token, System.currentTimeMillis() + seconds * 1000L);
                StubServer.send(ex, 200, "{\"access_token\":\"" + token + "\",\"token_type\":\"Bearer\",\"expires_in\":" + seconds + "}");
                return;
            }
        }
        StubServer.send(ex, 401, "{\"error\":\"invalid_client\"}");
    }

    /** Search with a preset (fad, sdcs, breast_imaging), terms, scope, filters, ZIP and radius, sort and paging. */
    static JsonObject search(Map<String, List<String>> q) {
        String preset = first(q, "preset", "fad");
        String terms = first(q, "terms", "").trim().toLowerCase(Locale.US);
        String scope = first(q, "scope", null);
        List<String> filters = q.getOrDefault("filter", List.of());
        List<String> features = q.getOrDefault("feature", List.of());
        String zip = first(q, "location", null);
        double[] origin = origin(zip);
        int radius = Integer.parseInt(first(q, "radius", "50"));
        int perPage = Integer.parseInt(first(q, "per_page", settings.get("per_page").getAsString()));
        int page = Integer.parseInt(first(q, "page", "1"));
        String sort = first(q, "sort", null);
        if (sort == null) {
            boolean firstAvailable = false;
            for (JsonElement t : settings.getAsJsonArray("first_available_terms")) firstAvailable |= t.getAsString().equals(terms);
            sort = firstAvailable ? "networks,availability_soonest,name" : settings.get("sort_default").getAsString();
        }
        JsonObject root = new JsonObject();
        JsonObject extensions = new JsonObject();
        extensions.addProperty("sort", sort);
        // A ZIP that can't be placed searches without the distance limit, and says so.
        if (zip != null && !zip.isEmpty() && origin == null) extensions.addProperty("distance_expansion_removal", true);
        // Every search carries the holidays, and whether today is one.
        JsonObject holidays = new JsonObject();
        holidays.addProperty("today", has(settings.getAsJsonArray("holidays"), LocalDate.now().toString()));
        holidays.add("days", settings.getAsJsonArray("holidays"));
        extensions.add("holidays", holidays);
        root.add("extensions", extensions);

        boolean refinedBySpecialty = filters.stream().anyMatch(f -> f.startsWith("provider.specialties.name:"));
        JsonObject refinement = settings.getAsJsonObject("refinements").getAsJsonObject(terms);
        if (preset.equals("fad") && refinement != null && !refinedBySpecialty && features.contains("enable_query_refinement")) {
            root.add("_metadata", meta(0, 0));
            root.add("_result", new JsonArray());
            extensions.add("refinements", refinement);
            return root;
        }

        List<JsonObject> matched = new ArrayList<>();
        for (JsonElement e : records) {
            JsonObject rec = e.getAsJsonObject();
            if (!has(rec.getAsJsonArray("presets"), preset)) continue;
            if (preset.equals("fad") && !matchesTerms(rec.getAsJsonObject("provider"), terms, scope)) continue;
            if (origin != null && distance(rec, origin) > radius) continue;
            matched.add(rec);
        }
        // Facets count the term matches before the user's filters, so each choice shows its total.
        root.add("facets", facets(matched));
        List<JsonObject> filtered = new ArrayList<>();
        for (JsonObject rec : matched) if (passes(rec.getAsJsonObject("provider"), filters)) filtered.add(rec);

        // The sort names its keys in order (networks, availability_soonest, distance, name); the name breaks ties.
        Comparator<JsonObject> byName = Comparator.comparing(r -> r.getAsJsonObject("provider").getAsJsonObject("name").get("full").getAsString());
        Map<JsonObject, String> soonest = new IdentityHashMap<>();
        Comparator<JsonObject> order = (a, b) -> 0;
        for (String key : sort.split(",")) {
            if (key.equals("networks")) order = order.thenComparing(r -> r.getAsJsonObject("provider").getAsJsonArray("networks").get(0).getAsString());
            // a provider with no opening comes after those with one
            if (key.equals("availability_soonest")) order = order.thenComparing(r -> soonest.computeIfAbsent(r, o -> {
                String next = nextOpen(o, LocalDate.now());
                return next.isEmpty() ? "9999" : next;
            }));
            if (key.equals("distance") && origin != null) order = order.thenComparingDouble(r -> distance(r, origin));
        }
        filtered.sort(order.thenComparing(byName));

        root.add("_metadata", meta(filtered.size(), filtered.size()));
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(filtered.size(), page * perPage); i++) {
            result.add(result(filtered.get(i), origin));
        }
        root.add("_result", result);
        if (preset.equals("fad")) {
            extensions.add("cards", byTerms(settings.getAsJsonArray("cards"), terms, "card"));
            extensions.add("banners", byTerms(settings.getAsJsonArray("banners"), terms, "banner"));
        }
        return root;
    }

    private static boolean matchesTerms(JsonObject p, String terms, String scope) {
        if (terms.isEmpty()) return true;
        boolean any = scope == null || scope.isEmpty();
        scope = any ? "" : scope.toLowerCase(Locale.US);
        if ((any || scope.equals("specialties")) && contains(p.getAsJsonArray("specialties"), "name", terms)) return true;
        if ((any || scope.equals("conditions")) && p.has("clinical_interests")
                && p.get("clinical_interests").getAsString().toLowerCase(Locale.US).contains(terms)) return true;
        return (any || scope.equals("doctors")) && p.getAsJsonObject("name").get("full").getAsString().toLowerCase(Locale.US).contains(terms);
    }

    /** Each filter is field:value#value; a provider passes when the field holds one of the values. */
    private static boolean passes(JsonObject p, List<String> filters) {
        for (String f : filters) {
            int colon = f.indexOf(':');
            if (colon < 0 || !f.startsWith("provider.")) continue;
            String[] field = f.substring("provider.".length(), colon).split("\\.");
            Set<String> wanted = new HashSet<>();
            for (String v : f.substring(colon + 1).split("#")) wanted.add(v.toLowerCase(Locale.US));
            JsonElement value = p.get(field[0]);
            boolean ok = false;
            for (String have : values(value, field.length > 1 ? field[1] : null)) ok |= wanted.contains(have.toLowerCase(Locale.US));
            if (!ok) return false;
        }
        return true;
    }

    private static List<String> values(JsonElement value, String member) {
        List<String> out = new ArrayList<>();
        if (value == null || value.isJsonNull()) return out;
        if (value.isJsonArray()) {
            for (JsonElement e : value.getAsJsonArray()) out.addAll(values(e, member));
        } else if (value.isJsonObject()) {
            if (member != null && value.getAsJsonObject().has(member)) out.add(value.getAsJsonObject().get(member).getAsString());
        } else {
            out.add(value.getAsString());
        }
        return out;
    }

    private static JsonArray facets(List<JsonObject> recs) {
        JsonArray facets = new JsonArray();
        for (String field : new String[] {"gender", "languages", "insurance_accepted"}) {
            Map<String, Integer> counts = new TreeMap<>();
            for (JsonObject rec : recs) {
                for (String v : new HashSet<>(values(rec.getAsJsonObject("provider").get(field), null))) {
                    if (!v.isEmpty()) counts.merge(v, 1, Integer::sum);
                }
            }
            facets.add(facet("provider." + field, counts, null));
        }
        return facets;
    }

    private static JsonObject facet(String field, Map<String, Integer> counts, Map<String, String> sub) {
        JsonObject facet = new JsonObject();
        facet.addProperty("field", field);
        JsonArray terms = new JsonArray();
        int total = 0;
        for (Map.Entry<String, Integer> c : counts.entrySet()) {
            JsonObject term = new JsonObject();
            term.addProperty("value", c.getKey());
            term.addProperty("count", c.getValue());
            if (sub != null && sub.containsKey(c.getKey())) {
                term.addProperty("subfield", "location_id");
                JsonArray subTerms = new JsonArray();
                JsonObject subTerm = new JsonObject();
                subTerm.addProperty("value", sub.get(c.getKey()));
                subTerm.addProperty("count", 1);
                subTerms.add(subTerm);
                term.add("terms", subTerms);
            }
            terms.add(term);
            total += c.getValue();
        }
        facet.add("terms", terms);
        facet.addProperty("total", total);
        return facet;
    }

    private static JsonObject result(JsonObject rec, double[] origin) {
        JsonObject r = new JsonObject();
        r.add("provider", rec.get("provider"));
        JsonArray locations = new JsonArray();
        for (JsonElement l : rec.getAsJsonArray("locations")) {
            JsonObject loc = l.getAsJsonObject().deepCopy();
            if (origin != null) loc.addProperty("distance", Math.round(miles(origin, coordinates(loc)) * 10) / 10.0);
            locations.add(loc);
        }
        r.add("locations", locations);
        r.addProperty("provider_id", rec.getAsJsonObject("provider").get("id").getAsString());
        r.add("provider_external_ids", rec.has("provider_external_ids") ? rec.get("provider_external_ids") : new JsonArray());
        // The next open day with the location it is at, as the availability_facet date#location_id.
        JsonObject availability = new JsonObject();
        String next = nextOpen(rec, LocalDate.now());
        JsonArray facets = new JsonArray();
        if (!next.isEmpty()) {
            Map<String, Integer> counts = new LinkedHashMap<>();
            counts.put(next, 1);
            facets.add(facet("date", counts, Map.of(next, locations.get(0).getAsJsonObject().get("id").getAsString())));
        }
        availability.add("facets", facets);
        r.add("availability", availability);
        return r;
    }

    private static JsonObject meta(int providers, int total) {
        JsonObject m = new JsonObject();
        m.addProperty("provider_count", providers);
        m.addProperty("total_providers", total);
        m.addProperty("slot_count", 0);
        return m;
    }

    private static JsonArray byTerms(JsonArray items, String terms, String member) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            if (has(e.getAsJsonObject().getAsJsonArray("terms"), terms)) out.add(e.getAsJsonObject().get(member));
        }
        return out;
    }

    /** Type-ahead groups: specialties, conditions (clinical interests) and doctors that contain the terms. */
    static JsonObject typeAhead(String terms, int size) {
        String t = terms.trim().toLowerCase(Locale.US);
        Map<String, JsonObject> specialties = new TreeMap<>();
        Map<String, JsonObject> conditions = new TreeMap<>();
        Map<String, JsonObject> doctors = new TreeMap<>();
        for (JsonElement e : records) {
            JsonObject rec = e.getAsJsonObject();
            if (!has(rec.getAsJsonArray("presets"), "fad") || t.isEmpty()) continue;
            JsonObject p = rec.getAsJsonObject("provider");
            for (String s : values(p.get("specialties"), "name")) {
                if (s.toLowerCase(Locale.US).contains(t)) specialties.put(s, item(s, "specialties", "Specialties", null));
            }
            for (String c : p.has("clinical_interests") ? p.get("clinical_interests").getAsString().split(",\\s*") : new String[0]) {
                if (!c.isEmpty() && c.toLowerCase(Locale.US).contains(t)) conditions.put(c, item(c, "conditions", "Conditions & Procedures", null));
            }
            String name = p.getAsJsonObject("name").get("full").getAsString();
            if (name.toLowerCase(Locale.US).contains(t)) doctors.put(name, item(name, "doctors", "Doctors", p.get("id").getAsLong()));
        }
        JsonObject result = new JsonObject();
        result.add("Specialties", limit(specialties, size));
        result.add("Conditions & Procedures", limit(conditions, size));
        result.add("Doctors", limit(doctors, size));
        JsonObject root = new JsonObject();
        root.add("_result", result);
        return root;
    }

    private static JsonObject item(String name, String scope, String group, Long id) {
        JsonObject item = new JsonObject();
        item.addProperty("name", name);
        item.addProperty("scope", scope);
        item.addProperty("group", group);
        if (id != null) item.addProperty("id", id);
        return item;
    }

    private static JsonElement limit(Map<String, JsonObject> items, int size) {
        if (items.isEmpty()) return null;
        JsonArray out = new JsonArray();
        items.values().stream().limit(size).forEach(out::add);
        return out;
    }

    // ---- availability ----

    /** Open slots of the provider (or location) at the asked locations and visit types, between the dates. */
    static JsonObject availability(JsonObject body, boolean byLocation) {
        LocalDate start = date(body, "StartDate", LocalDate.now());
        LocalDate end = date(body, "EndDate", start.plusDays(90));
        int limit = body.has("Limit") ? body.get("Limit").getAsInt() : 1;
        Set<String> locations = new HashSet<>();
        if (byLocation) locations.add(body.get("Location").getAsString());
        else for (JsonElement l : body.getAsJsonArray("Locations")) locations.add(l.getAsJsonObject().get("ID").getAsString());
        Set<String> types = new HashSet<>();
        for (JsonElement v : body.getAsJsonArray("VisitTypes")) types.add(v.getAsJsonObject().get("ID").getAsString());

        JsonArray slots = new JsonArray();
        Map<String, Integer> dates = new TreeMap<>();
        Map<String, Integer> typeCounts = new TreeMap<>();
        JsonObject provider = new JsonObject();
        for (JsonElement e : records) {
            JsonObject rec = e.getAsJsonObject();
            JsonObject p = rec.getAsJsonObject("provider");
            boolean who = byLocation
                    ? rec.has("provider_external_ids") && overlaps(rec.getAsJsonArray("provider_external_ids"), body.getAsJsonArray("Providers"))
                    : p.get("npi").getAsString().equals(body.get("Provider").getAsString());
            if (!who) continue;
            provider.addProperty("npi", p.get("npi").getAsString());
            provider.addProperty("po_group", p.get("po_group").getAsString());
            for (JsonElement l : rec.getAsJsonArray("locations")) {
                String ehr = l.getAsJsonObject().get("ehr_location_id").getAsString();
                if (!locations.contains(ehr)) continue;
                for (JsonObject slot : slots(rec, ehr, start, end)) {
                    if (!types.contains(slot.get("visit_type").getAsString())) continue;
                    dates.merge(slot.get("date").getAsString(), 1, Integer::sum);
                    typeCounts.merge(slot.get("visit_type").getAsString(), 1, Integer::sum);
                    if (limit == 0 || slots.size() < limit) slots.add(slot);
                }
            }
        }
        JsonObject availability = new JsonObject();
        availability.add("slots", slots);
        JsonArray facets = new JsonArray();
        facets.add(facet("date", dates, null));
        facets.add(facet("visit_type", typeCounts, null));
        availability.add("facets", facets);
        JsonObject entry = new JsonObject();
        entry.add("provider", provider);
        entry.add("availability", availability);
        JsonArray result = new JsonArray();
        result.add(entry);
        JsonObject root = new JsonObject();
        root.add("_result", result);
        return root;
    }

    /** Slots from the weekly schedule: open days from first_open_days on, a slot every listed time, in date order. */
    static List<JsonObject> slots(JsonObject rec, String ehrLocation, LocalDate start, LocalDate end) {
        JsonObject schedule = rec.getAsJsonObject("schedule");
        JsonObject p = rec.getAsJsonObject("provider");
        LocalDate today = LocalDate.now();
        LocalDate from = start.isBefore(today) ? today : start;
        LocalDate firstOpen = today.plusDays(schedule.get("first_open_days").getAsInt());
        if (from.isBefore(firstOpen)) from = firstOpen;
        Set<Integer> days = new HashSet<>();
        for (JsonElement d : schedule.getAsJsonArray("days")) days.add(d.getAsInt());
        Set<String> holidays = new HashSet<>();
        for (JsonElement h : settings.getAsJsonArray("holidays")) holidays.add(h.getAsString());
        List<JsonObject> out = new ArrayList<>();
        for (LocalDate d = from; !d.isAfter(end); d = d.plusDays(1)) {
            if (!days.contains(d.getDayOfWeek().getValue()) || holidays.contains(d.toString())) continue;
            for (String method : new String[] {"in_person", "video"}) {
                String type = visitType(p, method);
                if (type == null) continue;
                for (JsonElement time : schedule.getAsJsonArray(method)) {
                    JsonObject slot = new JsonObject();
                    slot.addProperty("date", d.toString());
                    slot.addProperty("start", time.getAsString());
                    slot.addProperty("ehr_location_id", ehrLocation);
                    slot.addProperty("provider_id", p.get("npi").getAsString());
                    slot.addProperty("ehr_provider_id", "E" + p.get("id").getAsString());
                    slot.addProperty("source_system", "epic");
                    slot.addProperty("visit_type", type);
                    slot.addProperty("visit_method", method);
                    slot.addProperty("patient_relationship", "new");
                    slot.addProperty("purpose", method.equals("video") ? "Office video" : "Office");
                    JsonArray routing = new JsonArray();
                    routing.add("https://mychart.scheduling.example/mychart/openscheduling/standalone/?vt=" + type
                            + "&id=" + p.get("npi").getAsString() + "&dept=" + ehrLocation + "&startdate=" + d + "&time=" + time.getAsString());
                    slot.add("webRouting", routing);
                    out.add(slot);
                }
            }
        }
        out.sort(Comparator.comparing((JsonObject s) -> s.get("date").getAsString()).thenComparing(s -> s.get("start").getAsString()));
        return out;
    }

    private static String visitType(JsonObject p, String method) {
        if (!p.has("appointment_ehr_purposes")) return null;
        for (JsonElement purpose : p.getAsJsonArray("appointment_ehr_purposes")) {
            for (JsonElement data : purpose.getAsJsonObject().getAsJsonArray("ehr_data")) {
                if (data.getAsJsonObject().get("visit_method").getAsString().equals(method)) {
                    return data.getAsJsonObject().get("book_as_type_id").getAsString();
                }
            }
        }
        return null;
    }

    /** The first open day within 90 days, as yyyy-MM-dd, or "" when the schedule has none. */
    private static String nextOpen(JsonObject rec, LocalDate from) {
        String ehr = rec.getAsJsonArray("locations").get(0).getAsJsonObject().get("ehr_location_id").getAsString();
        List<JsonObject> slots = slots(rec, ehr, from, from.plusDays(90));
        return slots.isEmpty() ? "" : slots.get(0).get("date").getAsString();
    }

    // ---- mobile API ----

    private static void mobileApi(HttpExchange ex) throws IOException {
        load();
        String path = ex.getRequestURI().getPath().replaceFirst("^/api/", "");
        Map<String, List<String>> q = query(ex.getRequestURI().getRawQuery());
        if (path.equals("quicksearch/GetSpecialtyQuickSearchOptions")) {
            StubServer.send(ex, 200, quickSearch);
        } else if (path.equals("rating/getrating")) {
            StubServer.send(ex, 200, GSON.toJson(rating(first(q, "npi", ""), Integer.parseInt(first(q, "page", "1")),
                    Boolean.parseBoolean(first(q, "showComments", "false")))));
        } else {
            StubServer.send(ex, 404, "{\"error\":\"unknown path " + path + "\"}");
        }
    }

    /** Ratings of one provider with its comments five to a page. */
    static JsonObject rating(String npi, int page, boolean showComments) {
        JsonArray entities = new JsonArray();
        JsonObject stored = ratings.getAsJsonObject(npi);
        if (stored != null) {
            JsonArray all = stored.getAsJsonArray("comments");
            JsonObject entity = new JsonObject();
            entity.addProperty("id", npi);
            entity.addProperty("name", npi);
            entity.addProperty("totalCommentCount", all.size());
            entity.addProperty("totalRatingCount", all.size() * 3);
            entity.addProperty("totalSurveyCount", all.size() * 3);
            entity.addProperty("totalPages", (all.size() + 4) / 5);
            JsonObject overall = new JsonObject();
            overall.addProperty("name", "Overall");
            overall.addProperty("value", stored.get("value").getAsDouble());
            overall.addProperty("categoryResponseCount", all.size() * 3);
            JsonArray questions = new JsonArray();
            String[] names = {"Explained things clearly", "Listened carefully", "Spent enough time"};
            for (int i = 0; i < names.length; i++) {
                JsonObject question = new JsonObject();
                question.addProperty("name", names[i]);
                question.addProperty("value", Math.max(1.0, stored.get("value").getAsDouble() - i * 0.1));
                question.addProperty("responseCount", all.size() * 3);
                questions.add(question);
            }
            overall.add("questionRatings", questions);
            entity.add("overallRating", overall);
            JsonArray comments = new JsonArray();
            for (int i = (page - 1) * 5; showComments && i < Math.min(all.size(), page * 5); i++) {
                JsonObject comment = new JsonObject();
                comment.addProperty("comment", all.get(i).getAsString());
                comment.addProperty("mentionTime", LocalDate.now().minusDays(7L * (i + 1)) + "T10:00:00Z");
                comments.add(comment);
            }
            entity.add("comments", comments);
            entities.add(entity);
        }
        JsonObject data = new JsonObject();
        data.addProperty("client", "hospital");
        data.add("entities", entities);
        JsonObject status = new JsonObject();
        status.addProperty("code", 200);
        status.addProperty("message", "OK");
        JsonObject root = new JsonObject();
        root.add("status", status);
        root.add("data", data);
        return root;
    }

    // ---- helpers ----

    private static double[] origin(String zip) {
        if (zip == null || !zips.has(zip)) return null;
        JsonArray ll = zips.getAsJsonArray(zip);
        return new double[] {ll.get(0).getAsDouble(), ll.get(1).getAsDouble()};
    }

    private static double[] coordinates(JsonObject location) {
        JsonObject c = location.getAsJsonObject("coordinates");
        return new double[] {c.get("lat").getAsDouble(), c.get("lon").getAsDouble()};
    }

    private static double distance(JsonObject rec, double[] origin) {
        double best = Double.MAX_VALUE;
        for (JsonElement l : rec.getAsJsonArray("locations")) best = Math.min(best, miles(origin, coordinates(l.getAsJsonObject())));
        return best;
    }

    /** Great-circle distance in miles. */
    static double miles(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLon = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 3958.8 * 2 * Math.asin(Math.sqrt(h));
    }

    private static boolean has(JsonArray array, String value) {
        if (array == null) return false;
        for (JsonElement e : array) if (e.getAsString().equalsIgnoreCase(value)) return true;
        return false;
    }

    private static boolean contains(JsonArray array, String member, String part) {
        for (String v : values(array, member)) if (v.toLowerCase(Locale.US).contains(part)) return true;
        return false;
    }

    private static boolean overlaps(JsonArray ids, JsonArray providers) {
        for (JsonElement p : providers) if (has(ids, p.getAsJsonObject().get("ID").getAsString())) return true;
        return false;
    }

    private static LocalDate date(JsonObject body, String key, LocalDate fallback) {
        return body.has(key) && !body.get(key).getAsString().isEmpty() ? LocalDate.parse(body.get(key).getAsString()) : fallback;
    }

    static Map<String, List<String>> query(String raw) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            out.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return out;
    }

    private static String first(Map<String, List<String>> q, String key, String fallback) {
        List<String> v = q.get(key);
        return v == null || v.isEmpty() ? fallback : v.get(0);
    }
}
