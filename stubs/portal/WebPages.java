// Stand-in for the portal's web pages that the portal SDK's web view opens for a feature (test results,
// the message list, track my health, billing, check-in and arrival, screenings, symptom checker, account
// settings, visits, the care team): the page of a mode lists the signed-in patient's records of that
// feature, with a link where the record has one (a bill's document), looked up in
// stubs/portal/data/web_pages.json (which also maps each mode to its records) and then in library.json;
// account settings show the account's own contact details from accounts.json, the care team the
// providers of the patient's stay from features_tasks.json.
package stubs.portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

final class WebPages {
    private WebPages() {}

    /** The HTML page of [mode] for the patient with [personId]: its title, then one line per record, or that there are none. */
    static String render(String personId, String mode) throws IOException {
        JsonObject pages = FeatureRoutes.data("web_pages.json");
        mode = mode.toLowerCase();
        String key = pages.getAsJsonObject("Pages").has(mode) ? pages.getAsJsonObject("Pages").get(mode).getAsString() : mode;
        StringBuilder html = new StringBuilder("<html><body><h1>").append(escape(key)).append("</h1>");
        JsonArray records = records(pages, personId, key);
        if (records.isEmpty()) {
            html.append("<p>Nothing to show.</p>");
        }
        for (JsonElement record : records) {
            JsonObject r = record.getAsJsonObject();
            html.append("<p>").append(escape(r.has("Name") ? r.get("Name").getAsString() : r.get("DocumentId").getAsString()));
            if (r.has("Status")) html.append(": ").append(escape(r.get("Status").getAsString()));
            if (r.has("Link")) html.append(" <a href=\"").append(escape(r.get("Link").getAsString())).append("\">Open</a>");
            html.append("</p>");
        }
        return html.append("<p>Patient ").append(escape(personId)).append("</p></body></html>").toString();
    }

    private static JsonArray records(JsonObject pages, String personId, String key) throws IOException {
        if (pages.has(personId) && pages.getAsJsonObject(personId).has(key)) {
            return pages.getAsJsonObject(personId).getAsJsonArray(key);
        }
        JsonObject library = FeatureRoutes.data("library.json");
        if (library.has(personId) && library.getAsJsonObject(personId).has(key)) {
            return library.getAsJsonObject(personId).getAsJsonArray(key);
        }
        JsonArray records = new JsonArray();
        JsonObject account = null;
        for (JsonObject a : Server.ACCOUNTS.values()) {
            if (a.get("AccountId").getAsString().equals(personId)) account = a;
        }
        if (key.equals("AccountSettings") && account != null) {
            for (String field : new String[] {"Email", "Phone"}) {
                JsonObject row = new JsonObject();
                row.addProperty("Name", field);
                row.addProperty("Status", account.get(field).getAsString());
                records.add(row);
            }
        }
        if (key.equals("CareTeam")) {
            // the care team of the patient's stay, as the stay's care team service serves it
            JsonObject tasks = FeatureRoutes.data("features_tasks.json");
            JsonObject now = tasks.getAsJsonObject("NowInfo");
            String csn = now.has(personId) ? now.getAsJsonObject(personId).getAsJsonObject("Encounter").get("ContactSerialNumber").getAsString() : "";
            if (tasks.getAsJsonObject("CareTeams").has(csn)) {
                for (JsonElement provider : tasks.getAsJsonObject("CareTeams").getAsJsonArray(csn)) {
                    JsonObject row = new JsonObject();
                    row.addProperty("Name", provider.getAsJsonObject().get("Name").getAsString());
                    row.addProperty("Status", provider.getAsJsonObject().get("RoleName").getAsString());
                    records.add(row);
                }
            }
        }
        return records;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
