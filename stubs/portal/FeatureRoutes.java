// Stand-in for the portal web services that the portal SDK's feature screens call: the home page
// menus (filtered by the applications the app supports, quick links cut to the number of shortcut
// buttons), each person's item feed (with dismissing an item), menu and explore-more audits,
// the "now" item of a person in a stay, how-to video links, education titles (per person and per encounter) and their points, an
// encounter's current workflow step, visit details and viewed documents, a stay's events (times counted from today) and
// user event details.
// Data come from stubs/portal/data/features_*.json by account or record ID; dismissed items, viewed
// documents and audits are remembered in memory.
package stubs.portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import stubs.server.StubServer;

public final class FeatureRoutes {
    /** Feed item IDs each account has dismissed. */
    public static final Map<String, Set<String>> DISMISSED = new ConcurrentHashMap<>();

    /** Documents the app marked as viewed, by ID. */
    public static final Set<String> VIEWED_DOCUMENTS = ConcurrentHashMap.newKeySet();
    /** Audit requests the app sent (path and body), newest last. */
    public static final List<String> AUDITS = new java.util.concurrent.CopyOnWriteArrayList<>();

    private FeatureRoutes() {}

    static JsonObject data(String file) throws IOException {
        return JsonParser.parseString(StubServer.data("portal", file)).getAsJsonObject();
    }

    /** The person a request is for: its AccountID when the account may act for them, else the account holder. */
    static String personId(JsonObject account, JsonObject in) {
        String requested = in.has("AccountID") ? in.get("AccountID").getAsString() : null;
        for (String[] person : persons(account)) {
            if (person[0].equals(requested)) return requested;
        }
        return account.get("AccountId").getAsString();
    }

    /** The person's education titles; for an encounter, only the titles assigned in it. */
    private static JsonObject titles(String personId, JsonObject in) throws IOException {
        JsonObject titles = data("features_records.json").getAsJsonObject("Titles");
        String encounter = in.has("EncounterCSN") && !in.get("EncounterCSN").isJsonNull() ? in.get("EncounterCSN").getAsString() : null;
        JsonArray list = new JsonArray();
        if (titles.has(personId)) {
            for (JsonElement e : titles.getAsJsonArray(personId)) {
                JsonObject title = e.getAsJsonObject();
                if (encounter == null || (title.has("EncounterCSN") && encounter.equals(title.get("EncounterCSN").getAsString()))) list.add(title);
            }
        }
        JsonObject titlesList = new JsonObject();
        titlesList.add("Titles", list);
        JsonObject out = new JsonObject();
        out.add("TitlesList", titlesList);
        return out;
    }

    /**
     * Answers the feature calls of a signed-in account; returns false for any other path.
     */
    static boolean handle(HttpExchange ex, String path, JsonObject account, JsonObject in) throws IOException {
        switch (path) {
            case "homepage/getmenus":
                StubServer.send(ex, 200, menus(account, in).toString());
                return true;
            case "homepage/getitemfeed":
                StubServer.send(ex, 200, feed(account, in).toString());
                return true;
            case "homepage/auditmenuactions":
            case "homepage/auditexploremoreview":
                AUDITS.add(path + " " + in);
                StubServer.send(ex, 200, "{\"Success\":true}");
                return true;
            case "howtovideos/getvideolink": {
                JsonObject videos = data("features_records.json").getAsJsonObject("Videos");
                String key = in.has("VideoKey") ? in.get("VideoKey").getAsString() : "";
                JsonObject out = new JsonObject();
                if (videos.has(key)) out.add("VideoURL", videos.get(key));
                StubServer.send(ex, 200, out.toString());
                return true;
            }
            case "education/gettitles":
                StubServer.send(ex, 200, titles(personId(account, in), in).toString());
                return true;
            case "education/gettitleelements": {
                JsonObject books = data("features_records.json").getAsJsonObject("Books");
                String id = in.has("TitleElementID") ? in.get("TitleElementID").getAsString() : "";
                if (!books.has(id)) {
                    StubServer.send(ex, 404, "{}");
                } else {
                    StubServer.send(ex, 200, books.get(id).toString());
                }
                return true;
            }
            case "workflowstep/getcurrentworkflowstep": {
                JsonObject steps = data("features_records.json").getAsJsonObject("WorkflowSteps");
                String csn = in.has("PlanningEpicCsn") ? in.get("PlanningEpicCsn").getAsString() : "";
                JsonObject out = new JsonObject();
                if (steps.has(csn)) out.add("CurrentWorkflowStepDetails", steps.get(csn));
                StubServer.send(ex, 200, out.toString());
                return true;
            }
            case "happeningsoon/getevents": {
                JsonObject stays = data("features_records.json").getAsJsonObject("Events");
                String csn = in.has("CSN") ? in.get("CSN").getAsString() : "";
                JsonArray events = new JsonArray();
                if (stays.has(csn)) {
                    for (JsonElement e : stays.getAsJsonArray(csn)) {
                        JsonObject event = e.getAsJsonObject().deepCopy();
                        event.addProperty("StartInstant", FeatureTaskRoutes.date(event.remove("Day").getAsInt(), event.remove("Hour").getAsInt()));
                        events.add(event);
                    }
                }
                JsonObject out = new JsonObject();
                out.add("Events", events);
                StubServer.send(ex, 200, out.toString());
                return true;
            }
            case "happeningsoon/getusereventdetails": {
                JsonObject events = data("features_records.json").getAsJsonObject("UserEvents");
                String id = in.has("EventID") ? in.get("EventID").getAsString() : "";
                JsonObject out = new JsonObject();
                if (events.has(id)) out.add("EventDetails", events.get(id));
                StubServer.send(ex, 200, out.toString());
                return true;
            }
            case "visits/getvisitdetails": {
                JsonObject visits = data("features_records.json").getAsJsonObject("Visits");
                String csn = in.has("CSN") ? in.get("CSN").getAsString() : "";
                if (!visits.has(csn)) {
                    StubServer.send(ex, 404, "{}");
                } else {
                    StubServer.send(ex, 200, visits.get(csn).toString());
                }
                return true;
            }
            case "visits/markdocumentviewed":
                VIEWED_DOCUMENTS.add(in.get("DcsID").getAsString());
                StubServer.send(ex, 200, "{\"Success\":true}");
                return true;
            case "homepage/dismissfeeditem":
                DISMISSED.computeIfAbsent(in.get("AccountID").getAsString(), k -> ConcurrentHashMap.newKeySet()).add(in.get("ItemID").getAsString());
                StubServer.send(ex, 200, "{\"Success\":true}");
                return true;
            default:
                return VisitDocumentRoutes.handle(ex, path, account, in) || FeatureTaskRoutes.handle(ex, path, account, in);
        }
    }

    /** The account holder and everyone they may act for, as account ID and name. */
    private static List<String[]> persons(JsonObject account) {
        List<String[]> persons = new ArrayList<>();
        persons.add(new String[]{account.get("AccountId").getAsString(), account.get("Name").getAsString()});
        if (account.has("PatientAccesses")) {
            for (JsonElement e : account.getAsJsonArray("PatientAccesses")) {
                JsonObject access = e.getAsJsonObject();
                persons.add(new String[]{access.get("AccountId").getAsString(), access.get("Name").getAsString()});
            }
        }
        return persons;
    }

    private static JsonObject menus(JsonObject account, JsonObject in) throws IOException {
        JsonObject data = JsonParser.parseString(StubServer.data("portal", "features_menus.json")).getAsJsonObject();
        List<String> supported = new ArrayList<>();
        if (in.has("SupportedApplications") && in.get("SupportedApplications").isJsonArray()) {
            for (JsonElement e : in.getAsJsonArray("SupportedApplications")) supported.add(e.getAsString());
        }
        int shortcuts = in.has("TotalShortcutButtons") ? in.get("TotalShortcutButtons").getAsInt() : 4;
        JsonArray personMenus = new JsonArray();
        boolean self = true;
        for (String[] person : persons(account)) {
            JsonArray groups = new JsonArray();
            JsonArray quickLinks = new JsonArray();
            for (JsonElement g : data.getAsJsonArray(self ? "MenuGroups" : "ProxyMenuGroups")) {
                JsonArray items = new JsonArray();
                for (JsonElement i : g.getAsJsonObject().getAsJsonArray("MenuItems")) {
                    JsonObject item = i.getAsJsonObject();
                    String key = item.has("ApplicationKey") ? item.get("ApplicationKey").getAsString() : "";
                    if (!key.isEmpty() && !supported.contains(key)) continue;
                    items.add(item);
                    if (item.has("QuickLink") && item.get("QuickLink").getAsBoolean() && quickLinks.size() < shortcuts) quickLinks.add(item);
                }
                JsonObject group = new JsonObject();
                group.addProperty("Title", g.getAsJsonObject().get("Title").getAsString());
                group.add("MenuItems", items);
                groups.add(group);
            }
            JsonObject menu = new JsonObject();
            menu.addProperty("PersonID", person[0]);
            menu.addProperty("Title", person[1]);
            menu.add("MenuGroups", groups);
            menu.add("QuickLinks", quickLinks);
            personMenus.add(menu);
            self = false;
        }
        JsonObject out = new JsonObject();
        out.add("PersonMenus", personMenus);
        return out;
    }

    /**
     * The "now" item of a person in a stay of a kind the app shows (the request's NowContexts), opening the stay's
     * screen; null when they are in none.
     */
    private static JsonObject nowItem(String personId, JsonObject in) throws IOException {
        JsonObject stays = data("features_tasks.json").getAsJsonObject("NowInfo");
        if (!stays.has(personId)) return null;
        JsonObject encounter = stays.getAsJsonObject(personId).getAsJsonObject("Encounter");
        String context = encounter.get("NowContextID").getAsString();
        String kind = context.equals("1") ? "INPATIENT" : context.equals("2") ? "EMERGENCY" : "NONE";
        String shown = in.has("NowContexts") && !in.get("NowContexts").isJsonNull() ? in.get("NowContexts").getAsString() : "";
        if (!List.of(shown.split(",")).contains(kind)) return null;
        JsonObject action = new JsonObject();
        action.addProperty("UriDisplayText", "Open");
        action.addProperty("Uri", "epichttp://mychartnow/home");
        action.addProperty("UriType", 0);
        JsonObject item = new JsonObject();
        item.addProperty("__type", "MyChartNowFeedItem");
        item.addProperty("ItemID", "NOW-" + encounter.get("ContactSerialNumber").getAsString());
        item.addProperty("NowContextID", context);
        item.addProperty("DisplayText", encounter.get("DepartmentName").getAsString() + ", " + encounter.get("LocationName").getAsString());
        item.add("PrimaryAction", action);
        return item;
    }

    private static JsonObject feed(JsonObject account, JsonObject in) throws IOException {
        JsonObject data = JsonParser.parseString(StubServer.data("portal", "features_feed.json")).getAsJsonObject();
        JsonArray subjects = new JsonArray();
        for (String[] person : persons(account)) {
            Set<String> dismissed = DISMISSED.getOrDefault(person[0], Set.of());
            JsonArray items = new JsonArray();
            JsonObject now = nowItem(person[0], in);
            if (now != null) items.add(now);
            if (data.has(person[0])) {
                for (JsonElement e : data.getAsJsonArray(person[0])) {
                    JsonObject item = e.getAsJsonObject();
                    if (!item.has("ItemID") || !dismissed.contains(item.get("ItemID").getAsString())) items.add(item);
                }
            }
            JsonObject subject = new JsonObject();
            subject.addProperty("AccountID", person[0]);
            subject.add("FeedItems", items);
            if (data.has("ExploreMore")) subject.add("ExploreMoreGroupItem", data.get("ExploreMore"));
            subjects.add(subject);
        }
        JsonObject out = new JsonObject();
        out.add("Subjects", subjects);
        return out;
    }
}
