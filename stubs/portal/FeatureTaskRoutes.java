// Stand-in for the portal web services of the to-do list, COVID-19 status, "now" (current hospital
// stay) and care team screens: a person's to-do tasks with their instances (due dates counted from
// today), saving task statuses, progress per task type over a time span, reminder settings, the
// COVID-19 status, registry queries, the current stay with its activities and badge counts, the
// stay's care team and provider bios. Data come from stubs/portal/data/features_tasks.json by account ID; saved statuses
// and settings are remembered in memory.
package stubs.portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import stubs.server.StubServer;

/**
 * Answers portal to-do, COVID-19 status, current-stay and care-team requests from one JSON data
 * file keyed by person, turning each stored day offset into a "/Date(millis)/" string counted from
 * the local today at a fixed hour. Saved task statuses and reminder settings are kept only in the
 * two static maps, so they last as long as the process and are shared by every caller. Task lists
 * and progress read those saved statuses over the file's own statuses. handle returns false for
 * any path it does not serve.
 */
public final class FeatureTaskRoutes {
    /** Saved task instance statuses by person, task ID and instant. */
    public static final Map<String, Integer> STATUSES = new ConcurrentHashMap<>();
    /** Saved reminder settings by person. */
    public static final Map<String, JsonObject> SETTINGS = new ConcurrentHashMap<>();

    private FeatureTaskRoutes() {}

    private static JsonObject data() throws IOException {
        return FeatureRoutes.data("features_tasks.json");
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    /** A date the given number of days from today (at the given hour), as the app's JSON dates. */
    static String date(int days, int hour) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, days);
        return "/Date(" + c.getTimeInMillis() + ")/";
    }

    private static JsonObject category(int value) {
        JsonObject category = new JsonObject();
        category.addProperty("Value", value);
        return category;
    }

    private static int status(String person, String taskId, JsonObject instance) {
        return STATUSES.getOrDefault(person + "|" + taskId + "|" + str(instance, "TaskInstant"), instance.get("Status").getAsInt());
    }

    static boolean handle(HttpExchange ex, String path, JsonObject account, JsonObject in) throws IOException {
        String person = FeatureRoutes.personId(account, in);
        switch (path) {
            case "todo/gettodo":
                StubServer.send(ex, 200, toDo(person).toString());
                return true;
            case "todo/puttaskinstance": {
                JsonObject out = new JsonObject();
                out.addProperty("Success", save(person, str(in, "TaskID"), str(in, "TaskInstant"), in.get("Status").getAsInt()));
                StubServer.send(ex, 200, out.toString());
                return true;
            }
            case "todo/puttaskinstances": {
                JsonArray infos = new JsonArray();
                for (JsonElement e : in.getAsJsonArray("SaveInfos")) {
                    JsonObject info = e.getAsJsonObject().deepCopy();
                    info.addProperty("Success", save(person, str(info, "TaskID"), str(info, "TaskInstant"), info.get("Status").getAsInt()));
                    infos.add(info);
                }
                JsonObject out = new JsonObject();
                out.add("SaveInfos", infos);
                StubServer.send(ex, 200, out.toString());
                return true;
            }
            case "todo/getprogress":
                StubServer.send(ex, 200, progress(person, in.has("TimeSpan") ? in.get("TimeSpan").getAsInt() : 6).toString());
                return true;
            case "todo/getnotificationsettings": {
                JsonObject out = new JsonObject();
                JsonObject setting = SETTINGS.get(person);
                out.addProperty("ReceiveTaskReminders", setting == null || setting.has("ReceiveGeneralTaskReminders") && setting.get("ReceiveGeneralTaskReminders").getAsBoolean());
                if (setting != null) out.add("Setting", setting);
                StubServer.send(ex, 200, out.toString());
                return true;
            }
            case "todo/savenotificationsettings":
                SETTINGS.put(person, in.has("Setting") && in.get("Setting").isJsonObject() ? in.getAsJsonObject("Setting") : new JsonObject());
                StubServer.send(ex, 200, "{\"Success\":true}");
                return true;
            case "todo/markchangeasviewed":
                StubServer.send(ex, 200, "{\"Success\":true}");
                return true;
            case "infectioncontrol/getcovidstatus":
                StubServer.send(ex, 200, covidStatus(person).toString());
                return true;
            case "infectioncontrol/queryimmunizationregistry":
            case "infectioncontrol/queryandsyncexternalcovidvaccines": {
                // The stand-in registry knows no doses beyond the record.
                JsonObject info = new JsonObject();
                info.addProperty("IsAvailable", true);
                info.addProperty("IsQueryEnabled", true);
                info.addProperty("Status", "3");
                JsonObject out = new JsonObject();
                out.add(path.endsWith("registry") ? "QueryInfo" : "QueryAndSyncInfo", info);
                StubServer.send(ex, 200, out.toString());
                return true;
            }
            case "mychartnow/getnowinfo":
                StubServer.send(ex, 200, nowInfo(person).toString());
                return true;
            case "mychartnow/getbadgecount": {
                JsonObject badges = data().getAsJsonObject("Badges");
                String csn = str(in, "CSN");
                String activity = str(in, "Activity");
                int count = badges.has(csn) && badges.getAsJsonObject(csn).has(activity) ? badges.getAsJsonObject(csn).get(activity).getAsInt() : 0;
                StubServer.send(ex, 200, "{\"BadgeCount\":" + count + "}");
                return true;
            }
            case "careteam/getencountercareteam": {
                JsonObject teams = data().getAsJsonObject("CareTeams");
                String csn = str(in, "CSN");
                JsonObject out = new JsonObject();
                out.add("Providers", teams.has(csn) ? teams.get(csn) : new JsonArray());
                StubServer.send(ex, 200, out.toString());
                return true;
            }
            case "careteam/getencounterspecificproviderbio":
            case "careteam/gettreatmentteamproviderbio": {
                JsonObject bios = data().getAsJsonObject("ProviderBios");
                String id = str(in, "ProviderID");
                if (!bios.has(id)) {
                    StubServer.send(ex, 404, "{}");
                } else {
                    JsonObject out = new JsonObject();
                    out.add("Provider", bios.get(id));
                    StubServer.send(ex, 200, out.toString());
                }
                return true;
            }
            default:
                return false;
        }
    }

    /** Records a status for a listed task instance; false when the person has no such instance. */
    private static boolean save(String person, String taskId, String instant, int status) throws IOException {
        JsonObject toDo = data().getAsJsonObject("ToDo");
        if (!toDo.has(person)) return false;
        for (JsonElement t : toDo.getAsJsonObject(person).getAsJsonArray("Tasks")) {
            JsonObject task = t.getAsJsonObject();
            if (!taskId.equals(str(task, "TaskID"))) continue;
            for (JsonElement i : task.getAsJsonArray("Instances")) {
                if (instant.equals(str(i.getAsJsonObject(), "TaskInstant"))) {
                    STATUSES.put(person + "|" + taskId + "|" + instant, status);
                    return true;
                }
            }
        }
        return false;
    }

    private static JsonObject toDo(String person) throws IOException {
        JsonObject toDo = data().getAsJsonObject("ToDo");
        JsonObject out = new JsonObject();
        JsonArray tasks = new JsonArray();
        JsonArray advisories = new JsonArray();
        JsonArray appointments = new JsonArray();
        if (toDo.has(person)) {
            JsonObject mine = toDo.getAsJsonObject(person);
            for (JsonElement t : mine.getAsJsonArray("Tasks")) {
                JsonObject source = t.getAsJsonObject();
                JsonObject task = new JsonObject();
                for (String name : new String[]{"TaskID", "DocType", "Title", "TaskDescription"}) {
                    if (source.has(name)) task.add(name, source.get(name));
                }
                JsonArray instances = new JsonArray();
                for (JsonElement i : source.getAsJsonArray("Instances")) {
                    JsonObject s = i.getAsJsonObject();
                    JsonObject instance = new JsonObject();
                    instance.addProperty("TaskInstant", str(s, "TaskInstant"));
                    instance.addProperty("GroupID", str(s, "GroupID"));
                    instance.addProperty("DueTime", date(s.get("DueInDays").getAsInt(), s.get("DueHour").getAsInt()));
                    instance.add("TaskStatus", category(status(person, str(source, "TaskID"), s)));
                    instance.add("IsActionable", s.get("IsActionable"));
                    if (s.has("Bucket")) instance.add("Bucket", s.get("Bucket"));
                    instances.add(instance);
                }
                task.add("TaskInstances", instances);
                tasks.add(task);
            }
            for (JsonElement h : mine.getAsJsonArray("HealthAdvisories")) {
                JsonObject advisory = h.getAsJsonObject().deepCopy();
                advisory.addProperty("DueDate", date(advisory.remove("DueInDays").getAsInt(), 0));
                advisories.add(advisory);
            }
            appointments = mine.getAsJsonArray("Appointments");
        }
        out.add("Tasks", tasks);
        out.add("HealthAdvisories", advisories);
        out.add("Appointments", appointments);
        return out;
    }

    /** Completed and total task instances per task type (and overall) due in the last days up to today. */
    private static JsonObject progress(String person, int span) throws IOException {
        JsonObject toDo = data().getAsJsonObject("ToDo");
        Map<Integer, int[]> counts = new java.util.TreeMap<>();
        counts.put(-1, new int[2]);
        if (toDo.has(person)) {
            for (JsonElement t : toDo.getAsJsonObject(person).getAsJsonArray("Tasks")) {
                JsonObject task = t.getAsJsonObject();
                int type = task.has("DocType") ? task.getAsJsonObject("DocType").get("Value").getAsInt() : 0;
                for (JsonElement i : task.getAsJsonArray("Instances")) {
                    JsonObject instance = i.getAsJsonObject();
                    int days = instance.get("DueInDays").getAsInt();
                    if (days > 0 || days < -span) continue;
                    boolean done = status(person, str(task, "TaskID"), instance) == 1;
                    for (int key : new int[]{type, -1}) {
                        int[] c = counts.computeIfAbsent(key, k -> new int[2]);
                        c[1]++;
                        if (done) c[0]++;
                    }
                }
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, int[]> e : counts.entrySet()) {
            JsonObject progress = new JsonObject();
            progress.addProperty("ContentType", e.getKey());
            progress.addProperty("Complete", e.getValue()[0]);
            progress.addProperty("Total", e.getValue()[1]);
            list.add(progress);
        }
        JsonObject out = new JsonObject();
        out.add("TaskTypeProgressList", list);
        return out;
    }

    private static JsonObject covidStatus(String person) throws IOException {
        JsonObject all = data().getAsJsonObject("CovidStatus");
        if (!all.has(person)) return new JsonObject();
        JsonObject status = all.getAsJsonObject(person).deepCopy();
        if (status.has("TestResults")) {
            for (JsonElement e : status.getAsJsonArray("TestResults")) {
                JsonObject result = e.getAsJsonObject();
                result.addProperty("TestDate", date(-result.remove("TestDaysAgo").getAsInt(), 8));
            }
        }
        if (status.has("AdministeredVaccines")) {
            for (JsonElement e : status.getAsJsonArray("AdministeredVaccines")) {
                JsonObject vaccine = e.getAsJsonObject();
                vaccine.addProperty("AdministeredDate", date(-vaccine.remove("AdministeredDaysAgo").getAsInt(), 10));
            }
        }
        if (status.has("LastDoseDaysAgo")) {
            status.addProperty("LastDoseDate", date(-status.remove("LastDoseDaysAgo").getAsInt(), 10));
        }
        return status;
    }

    private static JsonObject nowInfo(String person) throws IOException {
        JsonObject all = data().getAsJsonObject("NowInfo");
        JsonObject out = new JsonObject();
        if (all.has(person)) {
            JsonObject encounter = all.getAsJsonObject(person).getAsJsonObject("Encounter").deepCopy();
            encounter.addProperty("StartInstant", date(-encounter.remove("StartedDaysAgo").getAsInt(), 14));
            out.add("Encounter", encounter);
        }
        return out;
    }
}
