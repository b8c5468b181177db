// Small working replacement of the virtual-visit SDK's back ends (the Retrofit contracts in
// org.elroro.services), served on fhirorch.elroro.example and virtualvisit.elroro.example. It keeps the
// patients each signed-in user creates, the visits they start (with their video sessions, chat messages,
// waiting-room events, device registrations and feedback), answers wait times from the queue of waiting
// visits per region, and serves practices, insurance issuers, coupons, status and validation settings from
// stubs/elroro/data/catalog.json.
package stubs.elroro;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import stubs.server.StubServer;

@SuppressWarnings("unchecked")
public final class Server {
    public static final String FHIR_ORCH_HOST = "fhirorch.elroro.example";
    public static final String VIRTUAL_VISIT_HOST = "virtualvisit.elroro.example";
    private static final ObjectMapper JSON = new ObjectMapper();
    private static Map<String, Object> catalog;
    /** The user (from the bearer token) -> the patient the user created for themselves. */
    static final Map<String, Map<String, Object>> PATIENTS = new ConcurrentHashMap<>();
    /** The user -> dependants the user created. */
    static final Map<String, List<Map<String, Object>>> DEPENDANTS = new ConcurrentHashMap<>();
    /** visit id -> the visit, in creation order. */
    static final Map<String, Map<String, Object>> VISITS = new ConcurrentHashMap<>();
    static final List<Map<String, Object>> LOGS = new ArrayList<>();

    private Server() {}

    public static void register() throws IOException {
        catalog = JSON.readValue(StubServer.data("elroro", "catalog.json"), Map.class);
        StubServer.route(FHIR_ORCH_HOST, Server::handle);
        StubServer.route(VIRTUAL_VISIT_HOST, Server::handle);
    }

    /** A visit the stub holds, for a test or a run that starts the visit screen directly. */
    public static Map<String, Object> visit(String visitId) {
        return VISITS.get(visitId);
    }

    private static void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        String user = user(ex);
        Matcher m;
        if (method.equals("GET") && path.equals("/v1/statuspage")) {
            Map<String, Object> status = new LinkedHashMap<>((Map<String, Object>) catalog.get("statusPage"));
            status.put("updated_at", ZonedDateTime.now(ZoneOffset.UTC).toString());
            json(ex, 200, status);
        } else if (method.equals("GET") && path.equals("/v1/validationConfigs")) {
            json(ex, 200, catalog.get("validationConfigs"));
        } else if (method.equals("POST") && path.equals("/v2/clientLogging")) {
            synchronized (LOGS) { LOGS.add(read(ex)); }
            StubServer.send(ex, 204, "");
        } else if (method.equals("GET") && path.equals("/v1/suffixes")) {
            json(ex, 200, catalog.get("suffixes"));
        } else if (method.equals("GET") && (path.equals("/v1/patient") || path.equals("/v1/emr/patient/getByToken"))) {
            Map<String, Object> patient = user == null ? null : PATIENTS.get(user);
            if (user == null) json(ex, 401, Map.of("error", "sign in first"));
            // a signed-in user who has not yet given demographics: an account with no links
            else if (patient == null) json(ex, 200, Map.of("id", UUID.nameUUIDFromBytes(user.getBytes(StandardCharsets.UTF_8)).toString(), "identifiers", List.of(), "links", List.of()));
            else json(ex, 200, patient);
        } else if (method.equals("POST") && path.equals("/v1/patient/self")) {
            if (user == null) { json(ex, 401, Map.of("error", "sign in first")); return; }
            Map<String, Object> demographics = read(ex);
            Map<String, Object> patient = PATIENTS.get(user);
            if (patient == null || !samePerson(((List<Map<String, Object>>) patient.get("links")).get(0), demographics)) {
                patient = newPatient(demographics, null);
                PATIENTS.put(user, patient);
            }
            json(ex, 200, Map.of("patientGuid", patient.get("id")));
        } else if (method.equals("POST") && path.equals("/v1/patient/other")) {
            if (user == null) { json(ex, 401, Map.of("error", "sign in first")); return; }
            Map<String, Object> demographics = read(ex);
            List<Map<String, Object>> dependants = DEPENDANTS.computeIfAbsent(user, k -> new ArrayList<>());
            Map<String, Object> found = null;
            for (Map<String, Object> d : dependants) {
                if (samePerson(((List<Map<String, Object>>) d.get("links")).get(0), demographics)) found = d;
            }
            if (found == null) {
                found = newPatient(demographics, "other");
                dependants.add(found);
            }
            json(ex, 200, Map.of("patientGuid", found.get("id")));
        } else if (method.equals("DELETE") && path.equals("/v1/patient/deletePatientAccount")) {
            if (user == null) { json(ex, 401, Map.of("error", "sign in first")); return; }
            if (PATIENTS.remove(user) == null) { json(ex, 404, Map.of("error", "no patient for this user")); return; }
            DEPENDANTS.remove(user);
            json(ex, 200, Map.of());
        } else if (method.equals("GET") && (m = match("/api/9/practices/([^/]+)", path)) != null) {
            Map<String, Object> practice = byKey("practices", "id", m.group(1));
            if (practice == null) json(ex, 404, Map.of("error", "no such practice"));
            else json(ex, 200, practice);
        } else if (method.equals("GET") && path.equals("/api/9/modalities")) {
            json(ex, 200, names("modalities"));
        } else if (method.equals("GET") && path.equals("/api/9/assignmentqualifiers")) {
            json(ex, 200, names("assignmentQualifiers"));
        } else if (method.equals("GET") && path.equals("/api/9/regions/waittimes")) {
            json(ex, 200, waitTimes(ex.getRequestURI().getRawQuery(), query));
        } else if (method.equals("GET") && (m = match("/api/v2/brand/([^/]+)/insuranceissuers", path)) != null) {
            Object issuers = ((Map<String, Object>) catalog.get("insuranceIssuers")).get(m.group(1));
            if (issuers == null) json(ex, 404, Map.of("error", "no such brand"));
            else json(ex, 200, Map.of("insuranceIssuers", issuers));
        } else if (method.equals("GET") && (m = match("/api/v2/coupon/([^/]+)/verify", path)) != null) {
            Map<String, Object> coupon = byKey("coupons", "couponCode", m.group(1).toUpperCase());
            if (coupon == null) json(ex, 404, Map.of("error", "unknown coupon code"));
            else json(ex, 200, coupon);
        } else if (method.equals("POST") && path.equals("/api/9/visits")) {
            if (user == null) { json(ex, 401, Map.of("error", "sign in first")); return; }
            Map<String, Object> visit = newVisit(user, read(ex));
            json(ex, 200, Map.of("visitId", visit.get("visitId")));
        } else if ((m = match("/api/\\d+/visits?/(?:virtual/)?([^/]+)/(summary|waittime|token|chat|feedback|waitingRoomEvents|cancel|integrations)(?:/([^/]+))?(?:/devices)?", path)) != null) {
            Map<String, Object> visit = VISITS.get(m.group(1));
            if (visit == null) { json(ex, 404, Map.of("error", "no such visit")); return; }
            visitCall(ex, method, visit, m.group(2), m.group(3));
        } else if (method.equals("POST") && (m = match("/api/6/mobile/app/([^/]+)/platform/([^/]+)/devices", path)) != null) {
            Map<String, Object> registration = read(ex);
            for (Map<String, Object> visit : VISITS.values()) {
                if (visit.get("userId").equals(registration.get("userId"))) visit.put("device", registration.get("deviceId"));
            }
            StubServer.send(ex, 204, "");
        } else {
            json(ex, 404, Map.of("error", "no such endpoint: " + method + " " + path));
        }
    }

    private static void visitCall(HttpExchange ex, String method, Map<String, Object> visit, String call, String arg) throws IOException {
        switch (call) {
            case "summary":
                json(ex, 200, summary(visit));
                break;
            case "waittime": {
                int seconds = waitSeconds((String) visit.get("region"), visit);
                Map<String, Object> wait = new LinkedHashMap<>();
                wait.put("estimatedWaitTimeSeconds", seconds);
                wait.put("estimatedWaitTimeMessage", message(seconds));
                wait.put("estimateGeneratedAt", ZonedDateTime.now(ZoneOffset.UTC).toString());
                json(ex, 200, wait);
                break;
            }
            case "token": {
                Map<String, Object> tokbox = (Map<String, Object>) visit.get("tokBoxVisit");
                Map<String, Object> room = (Map<String, Object>) tokbox.get("waitingRoomSession");
                Map<String, Object> conference = (Map<String, Object>) tokbox.get("videoConferenceSession");
                if (arg.equals(room.get("sessionId"))) json(ex, 200, Map.of("token", room.get("patientToken")));
                else if (arg.equals(conference.get("sessionId"))) json(ex, 200, Map.of("token", conference.get("patientToken")));
                else json(ex, 404, Map.of("error", "no such session"));
                break;
            }
            case "chat":
                ((List<Object>) visit.get("messages")).add(Map.of("sessionId", arg, "message", read(ex)));
                StubServer.send(ex, 204, "");
                break;
            case "feedback":
                ((List<Object>) visit.get("feedback")).add(read(ex));
                StubServer.send(ex, 204, "");
                break;
            case "waitingRoomEvents":
                ((List<Object>) visit.get("waitingRoomEvents")).add(read(ex));
                StubServer.send(ex, 204, "");
                break;
            case "cancel":
                if (!"requested".equals(visit.get("status")) && !"waitingroom".equals(visit.get("status"))) {
                    json(ex, 400, Map.of("error", "visit is " + visit.get("status")));
                } else {
                    visit.put("status", "cancelled");
                    StubServer.send(ex, 204, "");
                }
                break;
            case "integrations": {
                // the pairing details the TytoCare device reads from the QR code
                Map<String, Object> details = new LinkedHashMap<>();
                details.put("accountKey", arg);
                details.put("visitId", visit.get("visitId"));
                details.put("pairingCode", UUID.randomUUID().toString().substring(0, 8));
                visit.put("pairing", details);
                json(ex, 200, Map.of("tytoCare", Map.of("pairingDetails", details)));
                break;
            }
            default:
                json(ex, 404, Map.of("error", "no such call"));
        }
    }

    private static Map<String, Object> newPatient(Map<String, Object> demographics, String relationship) {
        Map<String, Object> patient = new LinkedHashMap<>();
        patient.put("id", UUID.randomUUID().toString());
        Object identifiers = demographics.getOrDefault("identifiers", List.of());
        patient.put("identifiers", identifiers);
        patient.put("links", List.of(demographics));
        if (relationship != null) patient.put("relationshipToPatient", relationship);
        return patient;
    }

    private static boolean samePerson(Map<String, Object> a, Map<String, Object> b) {
        return String.valueOf(a.get("name")).equalsIgnoreCase(String.valueOf(b.get("name")))
            && String.valueOf(a.get("birthdate")).equals(String.valueOf(b.get("birthdate")));
    }

    private static Map<String, Object> newVisit(String user, Map<String, Object> request) {
        Map<String, Object> details = (Map<String, Object>) request.getOrDefault("visitDetails", Map.of());
        Map<String, Object> patient = (Map<String, Object>) request.getOrDefault("patient", Map.of());
        String visitId = UUID.randomUUID().toString();
        Map<String, Object> visit = new LinkedHashMap<>();
        visit.put("visitId", visitId);
        visit.put("userId", user);
        visit.put("created", Instant.now().toString());
        visit.put("status", "requested");
        visit.put("region", details.getOrDefault("stateLicensure", ""));
        visit.put("practiceId", details.getOrDefault("practiceId", ""));
        visit.put("homeMarket", details.getOrDefault("homeMarket", ""));
        visit.put("request", request);
        visit.put("patientName", patient.get("firstName") + " " + patient.get("lastName"));
        Map<String, Object> room = new LinkedHashMap<>(Map.of("sessionId", "room-" + visitId, "patientToken", "room-token-" + UUID.randomUUID()));
        Map<String, Object> conference = new LinkedHashMap<>(Map.of("sessionId", "conference-" + visitId,
            "patientToken", "patient-token-" + UUID.randomUUID(), "providerToken", "provider-token-" + UUID.randomUUID()));
        visit.put("tokBoxVisit", new LinkedHashMap<>(Map.of("apiKey", catalog.get("tokboxApiKey"), "waitingRoomSession", room, "videoConferenceSession", conference)));
        visit.put("messages", new ArrayList<>());
        visit.put("feedback", new ArrayList<>());
        visit.put("waitingRoomEvents", new ArrayList<>());
        VISITS.put(visitId, visit);
        return visit;
    }

    private static Map<String, Object> summary(Map<String, Object> visit) {
        Map<String, Object> request = (Map<String, Object>) visit.get("request");
        Map<String, Object> details = (Map<String, Object>) request.getOrDefault("visitDetails", Map.of());
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("visitId", visit.get("visitId"));
        s.put("userId", visit.get("userId"));
        s.put("status", visit.get("status"));
        s.put("type", "virtual");
        s.put("tokBoxVisit", visit.get("tokBoxVisit"));
        Map<String, Object> practice = byKey("practices", "id", (String) visit.get("practiceId"));
        boolean tyto = practice != null && Boolean.TRUE.equals(practice.get("tytoCareEnabled"));
        s.put("integrations", Map.of("tytoCare", tyto ? Map.of("enabled", true, "account", Map.of("accountId", "tyto-" + visit.get("userId"), "isActive", true, "devicePairingStatus", visit.containsKey("pairing") ? "paired" : "not_paired", "isDeviceOnline", false)) : Map.of("enabled", false)));
        s.put("assignmentQualifiers", details.getOrDefault("assignmentQualifiers", List.of()));
        s.put("isHighPriority", false);
        s.put("stateLicensure", visit.get("region"));
        s.put("practiceId", visit.get("practiceId"));
        s.put("homeMarket", visit.get("homeMarket"));
        s.put("assessmentToolUsed", details.get("assessmentToolUsed"));
        s.put("modality", "virtual");
        return s;
    }

    /** Base wait of the region plus five minutes for each visit ahead in its queue. */
    private static int waitSeconds(String region, Map<String, Object> upTo) {
        Map<String, Object> bases = (Map<String, Object>) catalog.get("regionBaseWaitSeconds");
        int base = ((Number) bases.getOrDefault(region, bases.get("default"))).intValue();
        int ahead = 0;
        for (Map<String, Object> v : VISITS.values()) {
            if (v == upTo) continue;
            boolean waiting = "requested".equals(v.get("status")) || "waitingroom".equals(v.get("status"));
            if (waiting && region.equals(v.get("region"))
                && (upTo == null || ((String) v.get("created")).compareTo((String) upTo.get("created")) < 0)) ahead++;
        }
        return base + ahead * 300;
    }

    private static String message(int seconds) {
        long minutes = Math.max(1, Math.round(seconds / 60.0));
        return "About " + minutes + (minutes == 1 ? " minute" : " minutes");
    }

    private static List<Map<String, Object>> waitTimes(String rawQuery, Map<String, String> query) {
        List<String> regions = all(rawQuery, "regionCodes");
        String practiceId = query.getOrDefault("practiceId", "");
        List<Map<String, Object>> out = new ArrayList<>();
        // without a practice named, the regions of every practice count
        List<Map<String, Object>> practiceRegions = new ArrayList<>();
        for (Map<String, Object> practice : (List<Map<String, Object>>) catalog.get("practices")) {
            if (practiceId.isEmpty() || practiceId.equals(practice.get("id"))) practiceRegions.addAll((List<Map<String, Object>>) practice.get("practiceRegions"));
        }
        if (regions.isEmpty()) for (Map<String, Object> r : practiceRegions) regions.add((String) r.get("regionCode"));
        for (String code : regions) {
            Map<String, Object> region = null;
            for (Map<String, Object> r : practiceRegions) if (code.equals(r.get("regionCode"))) region = r;
            Map<String, Object> w = new LinkedHashMap<>();
            w.put("estimateGeneratedAt", Instant.now().toString());
            boolean available = region != null && Boolean.TRUE.equals(region.get("active")) && !Boolean.TRUE.equals(region.get("busy"));
            w.put("available", available);
            if (available) {
                int seconds = waitSeconds(code, null);
                w.put("estimatedWaitTimeSeconds", seconds);
                w.put("estimatedWaitTimeMessage", message(seconds));
            } else {
                w.put("reason", region == null ? "REGION_NOT_FOUND" : "REGION_UNAVAILABLE");
            }
            w.put("regionCode", code);
            w.put("practiceId", practiceId);
            w.put("visitTypeName", query.get("visitTypeNames"));
            w.put("assignmentQualifiers", all(rawQuery, "assignmentQualifiers"));
            w.put("homeMarket", query.get("homeMarket"));
            out.add(w);
        }
        return out;
    }

    /** The signed-in user: the subject of a JWT bearer token, or the token itself. */
    private static String user(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Bearer ") || auth.length() <= 7) return null;
        String token = auth.substring(7);
        String[] parts = token.split("\\.");
        if (parts.length == 3) {
            try {
                Map<String, Object> claims = JSON.readValue(Base64.getUrlDecoder().decode(parts[1]), Map.class);
                Object who = claims.getOrDefault("email", claims.get("sub"));
                if (who != null) return who.toString();
            } catch (IOException | IllegalArgumentException notJwt) {
                // an opaque token names the user by itself
            }
        }
        return token;
    }

    private static Map<String, Object> byKey(String section, String key, String value) {
        for (Map<String, Object> item : (List<Map<String, Object>>) catalog.get(section)) {
            if (String.valueOf(item.get(key)).equals(value)) return item;
        }
        return null;
    }

    private static List<Map<String, Object>> names(String section) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object name : (List<Object>) catalog.get(section)) out.add(Map.of("name", name));
        return out;
    }

    private static Matcher match(String regex, String path) {
        Matcher m = Pattern.compile(regex).matcher(path);
        return m.matches() ? m : null;
    }

    private static Map<String, Object> read(HttpExchange ex) throws IOException {
        String body = StubServer.body(ex);
        return body.isBlank() ? new LinkedHashMap<>() : JSON.readValue(body, Map.class);
    }

    private static void json(HttpExchange ex, int status, Object body) throws IOException {
        StubServer.send(ex, status, JSON.writeValueAsString(body));
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) out.putIfAbsent(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
        return out;
    }

    private static List<String> all(String raw, String name) {
        List<String> out = new ArrayList<>();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && decode(pair.substring(0, eq)).equals(name) && eq + 1 < pair.length()) out.add(decode(pair.substring(eq + 1)));
        }
        return out;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
