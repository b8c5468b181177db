// Stand-in for the portal web services that the portal SDK's library features call: the health
// summary (allergies, current health issues, immunizations, screenings, personal notes), account
// settings in XML (device registration for passcode login, password change, push IDs), health
// links (the patient's link and rows, creating and removing links, and the readings that the
// sync job sends), video visits (loading one by CSN, start, provider status, connection status)
// and billing documents.
// Each account's data comes from stubs/portal/data/library.json; links, readings, notes and visit
// states are kept in memory; reset() also sets the stand-in of the device's Health Connect service.
// Requests are checked against the session of "Authorization: MyChart", except the background
// sync, which is checked against its link and account.
package stubs.portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.server.StubServer;

public final class LibraryRoutes {
    /** Health links by link ID: the account and source they belong to. */
    public static final Map<String, JsonObject> LINKS = new ConcurrentHashMap<>();
    /** Readings received per link ID, one JSON object each. */
    public static final Map<String, List<JsonObject>> READINGS = new ConcurrentHashMap<>();
    private static final Map<String, JsonObject> DATA = new ConcurrentHashMap<>();
    private static final Map<String, Integer> STATUS_CHECKS = new ConcurrentHashMap<>();
    private static final Pattern PATIENT_PATH = Pattern.compile("^(\\d+)/(.*)$");

    private LibraryRoutes() {}

    /** The video visit of the account with the CSN, with the connection statuses reported for it ("StatusHistory"). */
    public static JsonObject videoVisit(String accountId, String csn) {
        for (JsonElement e : array(DATA.getOrDefault(accountId, new JsonObject()), "VideoVisits")) {
            if (e.getAsJsonObject().get("Csn").getAsString().equals(csn)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Forgets links, readings and visit states and loads the data file again. */
    public static synchronized void reset() throws IOException {
        LINKS.clear();
        READINGS.clear();
        STATUS_CHECKS.clear();
        DATA.clear();
        JsonObject all = JsonParser.parseString(StubServer.data("portal", "library.json")).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : all.entrySet()) DATA.put(e.getKey(), e.getValue().getAsJsonObject());
        // The device side of the health data sync: this machine has no Health Connect service.
        HealthConnectStandIn.install();
    }

    /** Answers the library calls; returns false for any other path. */
    static boolean handle(HttpExchange ex, String path, String body) throws IOException {
        if (DATA.isEmpty()) reset();
        if (path.equals("healthlinks/savereadings")) {
            saveReadings(ex, json(body));
            return true;
        }
        boolean accountXml = body != null && body.trim().startsWith("<") && (path.equals("device/register") || path.startsWith("password/change")
                || path.equals("device/savenotificationpreferences"));
        boolean xml = accountXml || path.equals("allergies") || path.equals("currenthealthissues") || path.equals("immunizations")
                || path.startsWith("telemedicine/") || path.equals("appointments/getappointment") || path.equals("device/sync");
        if (!xml && !path.startsWith("healthlinks/") && !path.startsWith("billing/") && !path.equals("extensibility/getextensiblelink") && !PATIENT_PATH.matcher(path).matches()) {
            return false;
        }
        Server.Session session = Server.session(ex);
        if (session == null) {
            StubServer.send(ex, 401, "{\"error\":\"no session\"}");
            return true;
        }
        JsonObject account = Server.ACCOUNTS.get(session.username);
        String accountId = account.get("AccountId").getAsString();
        String patientIndex = ex.getRequestHeaders().getFirst("X-Epic-PatientIndex");
        Matcher m = PATIENT_PATH.matcher(path);
        if (m.matches()) {
            patientIndex = m.group(1);
            path = m.group(2);
        }
        JsonObject patient = patient(account, patientIndex);
        if (patient == null) {
            StubServer.send(ex, 403, "{\"error\":\"no access to patient " + patientIndex + "\"}");
            return true;
        }
        if (accountXml) {
            accountSettings(ex, path, account, body);
            return true;
        }
        switch (path) {
            case "device/sync":
                syncDevice(ex, account);
                return true;
            case "allergies":
                xmlList(ex, patient, "Allergies", "Allergy");
                return true;
            case "currenthealthissues":
                xmlList(ex, patient, "HealthIssues", "CurrentHealthIssue");
                return true;
            case "immunizations":
                xmlList(ex, patient, "Immunizations", "Immunization");
                return true;
            case "screenings":
                JsonObject screenings = new JsonObject();
                screenings.add("Screenings", array(patient, "Screenings"));
                StubServer.send(ex, 200, screenings.toString());
                return true;
            case "flowsheets/getflowsheets":
                JsonObject flowsheets = new JsonObject();
                flowsheets.add("Flowsheets", array(patient, "Flowsheets"));
                StubServer.send(ex, 200, flowsheets.toString());
                return true;
            case "flowsheets/addreadings":
                addReadings(ex, patient, json(body));
                return true;
            case "personalnotes/getpersonalnotes":
                JsonObject notes = new JsonObject();
                notes.add("NoteType", json(body).get("NoteType"));
                notes.add("Notes", array(patient, "PersonalNotes"));
                notes.addProperty("LastUpdated", patient.has("NotesUpdated") ? patient.get("NotesUpdated").getAsString() : "");
                JsonObject notesOut = new JsonObject();
                notesOut.add("PersonalNotes", notes);
                StubServer.send(ex, 200, notesOut.toString());
                return true;
            case "personalnotes/savepersonalnotes":
                patient.add("PersonalNotes", json(body).getAsJsonArray("Notes"));
                patient.addProperty("NotesUpdated", java.time.LocalDate.now().toString());
                StubServer.send(ex, 200, "{\"Success\":true}");
                return true;
            default:
                break;
        }
        if (path.startsWith("healthlinks/")) {
            healthLinks(ex, path, accountId, patient, json(body));
        } else if (path.startsWith("telemedicine/") || path.equals("appointments/getappointment")) {
            telemedicine(ex, path, patient, body);
        } else if (path.equals("extensibility/getextensiblelink")) {
            extensibleLink(ex, patient, json(body));
        } else if (path.startsWith("billing/")) {
            billingDocument(ex, patient, json(body));
        } else {
            StubServer.send(ex, 404, "{\"error\":\"unknown service " + path + "\"}");
        }
        return true;
    }

    /** The account holder (index 0, or none given) or the proxy subject at that index of their accesses. */
    private static JsonObject patient(JsonObject account, String index) {
        int i = index == null || index.isEmpty() ? 0 : Integer.parseInt(index);
        String id = account.get("AccountId").getAsString();
        if (i > 0) {
            JsonArray accesses = account.getAsJsonArray("PatientAccesses");
            if (accesses == null || i > accesses.size()) return null;
            id = accesses.get(i - 1).getAsJsonObject().get("AccountId").getAsString();
        }
        return DATA.computeIfAbsent(id, k -> new JsonObject());
    }

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static JsonObject json(String body) {
        return body == null || body.isBlank() || !body.trim().startsWith("{") ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** The list as XML: one element per entry, one child element per field. */
    private static void xmlList(HttpExchange ex, JsonObject patient, String key, String tag) throws IOException {
        StringBuilder xml = new StringBuilder("<" + tag + "s>");
        for (JsonElement e : array(patient, key)) {
            xml.append('<').append(tag).append('>');
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                xml.append('<').append(f.getKey()).append('>').append(esc(f.getValue().getAsString())).append("</").append(f.getKey()).append('>');
            }
            xml.append("</").append(tag).append('>');
        }
        StubServer.send(ex, 200, xml.append("</").append(tag).append("s>").toString());
    }

    private static void healthLinks(HttpExchange ex, String path, String accountId, JsonObject patient, JsonObject in) throws IOException {
        JsonObject out = new JsonObject();
        switch (path) {
            case "healthlinks/getaccountinfo": {
                JsonObject link = patient.has("HealthLink") ? patient.getAsJsonObject("HealthLink").deepCopy() : new JsonObject();
                JsonObject status = new JsonObject();
                String linkId = in.has("LinkId") ? in.get("LinkId").getAsString() : "";
                JsonObject known = LINKS.get(linkId);
                status.addProperty("Linked", known != null && known.get("AccountId").getAsString().equals(accountId));
                status.addProperty("Active", known != null);
                link.add("LinkStatus", status);
                link.addProperty("ExternalSource", in.has("ExternalSource") ? in.get("ExternalSource").getAsInt() : 0);
                JsonArray devices = new JsonArray();
                for (Map.Entry<String, JsonObject> e : LINKS.entrySet()) {
                    if (!e.getKey().equals(linkId) && e.getValue().get("AccountId").getAsString().equals(accountId)) {
                        JsonObject device = new JsonObject();
                        device.addProperty("LinkId", e.getKey());
                        device.add("DeviceId", e.getValue().get("DeviceId"));
                        device.addProperty("Name", "Android device");
                        device.addProperty("IsAndroid", true);
                        devices.add(device);
                    }
                }
                link.add("LinkedDevices", devices);
                StubServer.send(ex, 200, link.toString());
                return;
            }
            case "healthlinks/createlink": {
                if (!patient.has("HealthLink")) {
                    out.addProperty("Success", false);
                    break;
                }
                String linkId = UUID.randomUUID().toString();
                JsonObject link = new JsonObject();
                link.addProperty("AccountId", accountId);
                link.add("DeviceId", in.get("DeviceId"));
                link.add("ExternalSource", in.get("ExternalSource"));
                LINKS.put(linkId, link);
                out.addProperty("Success", true);
                out.addProperty("LinkId", linkId);
                break;
            }
            case "healthlinks/removelink": {
                String id = in.has("LinkId") ? in.get("LinkId").getAsString() : "";
                JsonObject link = LINKS.get(id);
                boolean mine = link != null && link.get("AccountId").getAsString().equals(accountId);
                if (mine) LINKS.remove(id);
                out.addProperty("Success", mine);
                break;
            }
            case "healthlinks/savesourcedetails": {
                JsonObject link = LINKS.get(in.has("LinkId") ? in.get("LinkId").getAsString() : "");
                if (link != null) link.add("SourceName", in.get("SourceName"));
                out.addProperty("Success", link != null);
                break;
            }
            default:
                // Google's code exchange (sign-in services are not rebuilt): no refresh token is issued.
                out.addProperty("Success", false);
        }
        StubServer.send(ex, 200, out.toString());
    }

    /**
     * The sync job's readings: accepted per row when the link exists for the account and the row is
     * one the patient may sync; a reading with no value makes its row invalid.
     */
    private static void saveReadings(HttpExchange ex, JsonObject in) throws IOException {
        String linkId = in.has("LinkId") ? in.get("LinkId").getAsString() : "";
        JsonObject link = LINKS.get(linkId);
        JsonObject rows = new JsonObject();
        boolean linked = link != null && link.get("AccountId").getAsString().equals(in.has("CprId") ? in.get("CprId").getAsString() : "");
        JsonObject patient = linked ? DATA.get(link.get("AccountId").getAsString()) : null;
        JsonArray allowed = patient != null && patient.has("HealthLink") ? patient.getAsJsonObject("HealthLink").getAsJsonArray("AvailableTypes") : new JsonArray();
        for (JsonElement e : in.has("Readings") ? in.getAsJsonArray("Readings") : new JsonArray()) {
            JsonObject reading = e.getAsJsonObject();
            String row = reading.get("RowId").getAsString();
            if (!linked) {
                rows.addProperty(row, "Disconnected");
            } else if (!allowed.contains(reading.get("RowId")) || !reading.has("Value") || reading.get("Value").isJsonNull()) {
                rows.addProperty(row, "Invalid");
            } else {
                if (!"Invalid".equals(rows.has(row) ? rows.get(row).getAsString() : "")) rows.addProperty(row, "Accepted");
                READINGS.computeIfAbsent(linkId, k -> new CopyOnWriteArrayList<>()).add(reading);
            }
        }
        JsonObject out = new JsonObject();
        out.add("Rows", rows);
        StubServer.send(ex, 200, out.toString());
    }

    private static String xmlValue(String xml, String tag) {
        Matcher m = Pattern.compile("<(?:\\w+:)?" + tag + ">([^<]*)</", Pattern.CASE_INSENSITIVE).matcher(xml == null ? "" : xml);
        return m.find() ? m.group(1).trim() : "";
    }

    /**
     * Video visits by DAT or CSN (plain or encrypted): loading one gives its details, starting one its video key; the
     * provider is ready after the visit's number of status checks.
     */
    private static void telemedicine(HttpExchange ex, String path, JsonObject patient, String body) throws IOException {
        JsonObject visit = null;
        String dat = xmlValue(body, "Dat");
        String csn = xmlValue(body, "CSN");
        for (JsonElement e : array(patient, "VideoVisits")) {
            JsonObject v = e.getAsJsonObject();
            if (v.get("Dat").getAsString().equals(dat) || v.get("Csn").getAsString().equals(csn) || (v.has("Ecsn") && v.get("Ecsn").getAsString().equals(csn))) visit = v;
        }
        if (visit == null) {
            StubServer.send(ex, 404, "<Error>no such visit</Error>");
            return;
        }
        String key = "VV-" + visit.get("Csn").getAsString();
        switch (path) {
            case "appointments/getappointment":
                StringBuilder xml = new StringBuilder("<Appointment><IsVideoVisit>true</IsVideoVisit><VideoVisitKey>" + key + "</VideoVisitKey>");
                for (String field : new String[]{"Csn", "Dat", "FeatureId", "ProviderName", "OrgID"}) {
                    xml.append('<').append(field).append('>').append(esc(visit.get(field).getAsString())).append("</").append(field).append('>');
                }
                StubServer.send(ex, 200, xml.append("</Appointment>").toString());
                return;
            case "telemedicine/initialize":
                StubServer.send(ex, 200, "<InitializeResponse><VideoVisitKey>" + key + "</VideoVisitKey></InitializeResponse>");
                return;
            case "telemedicine/getproviderstatus":
                int checks = STATUS_CHECKS.merge(key, 1, Integer::sum);
                boolean ready = checks > visit.get("ProviderReadyAfterChecks").getAsInt();
                StubServer.send(ex, 200, "<GetProviderStatusResponse><IsReady>" + ready + "</IsReady></GetProviderStatusResponse>");
                return;
            case "telemedicine/setconnectionstatus":
                boolean good = key.equals(xmlValue(body, "VideoVisitKey"));
                if (good) {
                    visit.addProperty("ConnectionStatus", xmlValue(body, "ConnectionStatus"));
                    if (!visit.has("StatusHistory")) visit.add("StatusHistory", new JsonArray());
                    visit.getAsJsonArray("StatusHistory").add(xmlValue(body, "ConnectionStatus"));
                }
                StubServer.send(ex, good ? 200 : 400, "<SetConnectionStatusResponse><Success>" + good + "</Success></SetConnectionStatusResponse>");
                return;
            default:
                StubServer.send(ex, 404, "<Error>unknown service</Error>");
        }
    }

    /**
     * The link of a custom feature launched from a video visit (found by the CSN among the context
     * parameters): the visit's waiting room page for its feature ID, the video session for its video key.
     */
    private static void extensibleLink(HttpExchange ex, JsonObject patient, JsonObject in) throws IOException {
        String feature = in.has("FeatureID") ? in.get("FeatureID").getAsString() : "";
        String csn = "";
        for (JsonElement p : in.has("ContextParameters") ? in.getAsJsonArray("ContextParameters") : new JsonArray()) {
            JsonObject param = p.getAsJsonObject();
            if (param.has("Name") && "CSN".equals(param.get("Name").getAsString())) csn = param.get("Value").getAsString();
        }
        for (JsonElement e : array(patient, "VideoVisits")) {
            JsonObject v = e.getAsJsonObject();
            if (!v.get("Csn").getAsString().equals(csn)) continue;
            String page = feature.equals(v.get("FeatureId").getAsString()) ? "waitingroom" : feature.equals("VV-" + csn) ? "videosession" : null;
            if (page != null) {
                StubServer.send(ex, 200, "{\"Url\":\"https://mychart.example/MyChart/Extensibility/" + page + "?csn=" + csn + "\"}");
                return;
            }
        }
        StubServer.send(ex, 404, "{\"error\":\"no link for feature " + feature + "\"}");
    }

    /** Adds the readings to the flowsheet when every one is a number for one of its rows. */
    private static void addReadings(HttpExchange ex, JsonObject patient, JsonObject in) throws IOException {
        for (JsonElement f : array(patient, "Flowsheets")) {
            JsonObject flowsheet = f.getAsJsonObject();
            if (!flowsheet.get("Id").getAsString().equals(in.has("FlowsheetId") ? in.get("FlowsheetId").getAsString() : "")) continue;
            JsonArray readings = in.has("Readings") ? in.getAsJsonArray("Readings") : new JsonArray();
            for (JsonElement r : readings) {
                JsonObject reading = r.getAsJsonObject();
                boolean known = false;
                for (JsonElement row : flowsheet.getAsJsonArray("Rows")) {
                    known |= row.getAsJsonObject().get("Id").getAsInt() == reading.get("RowId").getAsInt();
                }
                if (!known || !reading.get("Value").getAsString().matches("-?\\d+(\\.\\d+)?")) {
                    StubServer.send(ex, 400, "{\"error\":\"invalid reading\"}");
                    return;
                }
            }
            flowsheet.getAsJsonArray("Readings").addAll(readings);
            StubServer.send(ex, 200, "{\"Success\":true}");
            return;
        }
        StubServer.send(ex, 404, "{\"error\":\"no such flowsheet\"}");
    }

    /**
     * The account settings calls in their XML form: registering the device after checking the
     * password again, changing the password (status 1 done, 2 wrong current password, 3 length out
     * of 8 to 64, 10 same as before) and keeping the device's push notification IDs.
     */
    private static void accountSettings(HttpExchange ex, String path, JsonObject account, String body) throws IOException {
        String password = account.get("Password").getAsString();
        switch (path) {
            case "device/register": {
                // without a password the signed-in session stands for the user (the set-up step after a login)
                boolean good = xmlValue(body, "Password").isEmpty() || password.equals(xmlValue(body, "Password"));
                String token = UUID.randomUUID().toString().replace("-", "");
                if (good) {
                    JsonObject device = new JsonObject();
                    device.addProperty("DeviceToken", token);
                    device.add("Username", account.get("Username"));
                    device.addProperty("PasswordAtRegistration", password);
                    Server.addDevice(device);
                }
                String deviceId = xmlValue(body, "DeviceId").isEmpty() ? UUID.randomUUID().toString() : xmlValue(body, "DeviceId");
                StubServer.send(ex, 200, "<AddDeviceResponse><Success>" + good + "</Success><DeviceId>" + esc(deviceId) + "</DeviceId><Token>"
                        + (good ? token : "") + "</Token></AddDeviceResponse>");
                return;
            }
            case "device/savenotificationpreferences":
                account.addProperty("PushNotificationId", xmlValue(body, "PnToken"));
                StubServer.send(ex, 200, "<SaveNotificationPreferencesResponse><Success>true</Success></SaveNotificationPreferencesResponse>");
                return;
            default: {
                String newPassword = xmlValue(body, "NewPassword");
                int status = path.equals("password/change") && !password.equals(xmlValue(body, "OldPassword")) ? 2
                        : newPassword.length() < 8 || newPassword.length() > 64 ? 3 : newPassword.equals(password) ? 10 : 1;
                if (status == 1) {
                    account.addProperty("Password", newPassword);
                    account.addProperty("PasswordExpired", "false");
                }
                StubServer.send(ex, 200, "<PasswordResetResponse><PasswordStatus>" + status
                        + "</PasswordStatus><MinPasswordLength>8</MinPasswordLength><MaxPasswordLength>64</MaxPasswordLength></PasswordResetResponse>");
            }
        }
    }

    /** A new login token for the signed-in account's registered device (after biometric set-up). */
    private static void syncDevice(HttpExchange ex, JsonObject account) throws IOException {
        JsonObject device = new JsonObject();
        String token = UUID.randomUUID().toString().replace("-", "");
        device.addProperty("DeviceToken", token);
        device.add("Username", account.get("Username"));
        device.add("PasswordAtRegistration", account.get("Password"));
        Server.addDevice(device);
        StubServer.send(ex, 200, "<SyncDeviceResponse><Success>true</Success><Token>" + token + "</Token></SyncDeviceResponse>");
    }

    private static void billingDocument(HttpExchange ex, JsonObject patient, JsonObject in) throws IOException {
        for (JsonElement e : array(patient, "BillingDocuments")) {
            JsonObject doc = e.getAsJsonObject();
            if (doc.get("FileKey").getAsString().equals(in.has("FileKey") ? in.get("FileKey").getAsString() : "")
                    && doc.get("DocumentId").getAsString().equals(in.has("DocumentId") ? in.get("DocumentId").getAsString() : "")) {
                JsonObject out = new JsonObject();
                out.add("DocumentFormat", doc.get("Format"));
                out.add("DocumentData", doc.get("Data"));
                out.add("DecryptedDocumentId", doc.get("DocumentId"));
                StubServer.send(ex, 200, out.toString());
                return;
            }
        }
        StubServer.send(ex, 404, "{\"error\":\"no such document\"}");
    }
}
