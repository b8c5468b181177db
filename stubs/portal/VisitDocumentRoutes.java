// Stand-in for the portal web services that hand out a visit's documents (after-visit summaries): a
// document of the signed-in person asked for by its ID is answered with its label and a one-time
// blob resource ticket (the app says it supports them), and the ticket then gives the document's
// bytes. Documents come from stubs/portal/data/features_records.json ("Documents", by person and
// document ID, the bytes in base64); tickets live in memory.
package stubs.portal;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import stubs.server.StubServer;

final class VisitDocumentRoutes {
    /** The document each open ticket gives. */
    private static final Map<String, JsonObject> TICKETS = new ConcurrentHashMap<>();

    private VisitDocumentRoutes() {}

    static boolean handle(HttpExchange ex, String path, JsonObject account, JsonObject in) throws IOException {
        switch (path) {
            case "documents/getdocument": {
                JsonObject documents = FeatureRoutes.data("features_records.json").getAsJsonObject("Documents");
                String person = FeatureRoutes.personId(account, in);
                String id = in.has("DcsID") ? in.get("DcsID").getAsString() : "";
                if (!documents.has(person) || !documents.getAsJsonObject(person).has(id)) {
                    StubServer.send(ex, 404, "{\"error\":\"no such document\"}");
                    return true;
                }
                JsonObject document = documents.getAsJsonObject(person).getAsJsonObject(id);
                JsonObject attachment = new JsonObject();
                attachment.addProperty("DcsID", id);
                attachment.add("Label", document.get("Label"));
                if (in.has("SupportsBlobResourceTicket") && in.get("SupportsBlobResourceTicket").getAsBoolean()) {
                    String ticket = UUID.randomUUID().toString();
                    TICKETS.put(ticket, document);
                    attachment.addProperty("BlobResourceTicket", ticket);
                }
                JsonObject out = new JsonObject();
                out.add("Attachment", attachment);
                StubServer.send(ex, 200, out.toString());
                return true;
            }
            case "blob/getblobresource": {
                JsonObject document = TICKETS.remove(in.has("Ticket") ? in.get("Ticket").getAsString() : "");
                if (document == null) {
                    StubServer.send(ex, 404, "{\"error\":\"no such ticket\"}");
                    return true;
                }
                byte[] bytes = Base64.getDecoder().decode(document.get("Data").getAsString());
                ex.getResponseHeaders().set("Content-Type", "application/pdf");
                ex.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(bytes);
                }
                return true;
            }
            default:
                return false;
        }
    }
}
