// Stand-in for the portal's push notification service: what a notification that was sent to the
// signed-in account opens (its deep link and the person it is about), from data/push_notifications.json.
// A notification of another account is not found.
package stubs.portal;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

import stubs.server.StubServer;

final class PushRoutes {
    private PushRoutes() {}

    static boolean handle(HttpExchange ex, String path, JsonObject account, JsonObject in) throws IOException {
        if (!path.equals("pushnotifications/getpushnotificationdetails")) {
            return false;
        }
        String id = in.has("NotificationID") ? in.get("NotificationID").getAsString() : "";
        for (JsonElement e : JsonParser.parseString(StubServer.data("portal", "push_notifications.json")).getAsJsonArray()) {
            JsonObject notification = e.getAsJsonObject();
            if (notification.get("ID").getAsString().equals(id)
                    && notification.get("AccountId").getAsString().equals(account.get("AccountId").getAsString())) {
                JsonObject out = new JsonObject();
                out.add("PushNotification", notification);
                StubServer.send(ex, 200, out.toString());
                return true;
            }
        }
        StubServer.send(ex, 404, "{\"error\":\"no notification " + id + "\"}");
        return true;
    }
}
