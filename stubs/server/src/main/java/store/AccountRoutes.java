package store;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;

/**
 * The account endpoints of the store server stand-in.
 *
 * Sections:
 * - "users": {userId, custId, userName, password, custName, email, tel, custAddress, latitude,
 *   longitude, priceCode, image (a path on this server, or ""), and once set: roleId, isVerified,
 *   currency, imageData (the uploaded photo in base64, never sent)}. Ids are numeric strings.
 * - "shipAddresses": {id, customerId (a userId), name, address, latitude, longitude, type, zone,
 *   address1..address7}: a user's ship addresses are those whose customerId is the user's id.
 * Read only: "settings".allowRegister (true/"1" lets visitors sign up), "orderStatuses" {statusId,
 * name} and "orders" {userId, statusId} for the per-status counts.
 */
class AccountRoutes {
    private static final String[] EDITABLE = {"userName", "password", "custName", "email", "tel", "custAddress",
            "latitude", "longitude", "roleId", "isVerified", "currency"};

    static void register(StoreServer server) {
        server.route("POST", "/api/login", req -> {
            JsonObject user = server.find("users", "userName", req.get("userName"));
            if (user == null || !user.get("password").getAsString().equals(req.get("password"))) {
                return StoreServer.fail("Incorrect username or password");
            }
            return StoreServer.success(account(server, user));
        });
        server.route("GET", "/api/allowregister", req -> {
            JsonElement allow = server.data.getAsJsonObject("settings").get("allowRegister");
            String value = allow == null || allow.isJsonNull() ? "" : allow.getAsString();
            return StoreServer.success(value.equals("true") || value.equals("1"));
        });
        server.route("GET", "/api/check/username",
                req -> StoreServer.success(server.find("users", "userName", req.get("userName")) != null));
        server.route("GET", "/api/check/phone",
                req -> StoreServer.success(server.find("users", "tel", req.get("tel")) != null));
        server.route("POST", "/api/users", req -> {
            JsonObject body = req.json();
            String taken = taken(server, body, null);
            if (taken != null) return StoreServer.fail(taken);
            String id = String.valueOf(server.nextId("users", "userId"));
            JsonObject user = new JsonObject();
            user.addProperty("userId", id);
            user.addProperty("custId", "C" + id);
            user.addProperty("priceCode", "P1");
            user.addProperty("image", "");
            edit(server, user, body);
            server.section("users").add(user);
            return message(StoreServer.success(account(server, user)), "Sign up successfully");
        });
        server.route("PUT", "/api/users", req -> {
            JsonObject body = req.json();
            JsonObject user = server.find("users", "userId", text(body, "userId"));
            if (user == null) return StoreServer.fail("User not found");
            String taken = taken(server, body, user);
            if (taken != null) return StoreServer.fail(taken);
            edit(server, user, body);
            return message(StoreServer.success(account(server, user)), "Update successfully");
        });
        server.route("GET", "/api/users/{userId}", req -> {
            JsonArray list = new JsonArray();
            JsonObject user = server.find("users", "userId", req.get("userId"));
            if (user != null) {
                JsonObject info = account(server, user);
                info.remove("password");
                JsonArray ships = new JsonArray();
                for (JsonElement e : server.section("shipAddresses")) {
                    if (req.get("userId").equals(text(e.getAsJsonObject(), "customerId"))) ships.add(e);
                }
                info.add("shipAddress", ships);
                list.add(info);
            }
            return StoreServer.success(list);
        });
        server.route("GET", "/api/users/{userId}/orderstatus", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement s : server.section("orderStatuses")) {
                JsonObject status = s.getAsJsonObject();
                int count = 0;
                for (JsonElement o : server.section("orders")) {
                    JsonObject order = o.getAsJsonObject();
                    if (req.get("userId").equals(text(order, "userId"))
                            && text(status, "statusId").equals(text(order, "statusId"))) count++;
                }
                JsonObject row = new JsonObject();
                row.add("statusId", status.get("statusId"));
                row.add("name", status.get("name"));
                row.addProperty("soCount", count);
                list.add(row);
            }
            return StoreServer.success(list);
        });
        server.route("POST", "/api/users/{userId}/image", req -> {
            JsonObject user = server.find("users", "userId", req.get("userId"));
            StoreServer.Part file = req.parts().get("file");
            if (user == null || file == null) return StoreServer.fail("No photo received");
            user.addProperty("imageData", Base64.getEncoder().encodeToString(file.bytes));
            user.addProperty("image", "images/users/" + req.get("userId"));
            return StoreServer.success(server.url(user.get("image").getAsString()));
        });
        server.route("GET", "/images/users/{userId}", req -> {
            JsonObject user = server.find("users", "userId", req.get("userId"));
            String data = user == null ? null : text(user, "imageData");
            return new StoreServer.Raw(data == null ? new byte[0] : Base64.getDecoder().decode(data), "image/jpeg");
        });
        server.route("POST", "/api/shipaddresses", req -> {
            JsonElement list = req.json().get("shipAddress");
            if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
                return StoreServer.fail("No address received");
            }
            for (JsonElement e : list.getAsJsonArray()) addShipAddress(server, e.getAsJsonObject());
            return message(StoreServer.success(null), "Add address successfully");
        });
    }

    /** The user as the app sees it: photo as an absolute URL, no stored photo bytes. */
    private static JsonObject account(StoreServer server, JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("imageData");
        copy.addProperty("image", server.url(text(user, "image")));
        return copy;
    }

    /** Why the body's username or phone cannot be used by this user (null: new account), or null. */
    private static String taken(StoreServer server, JsonObject body, JsonObject self) {
        JsonObject byName = server.find("users", "userName", text(body, "userName"));
        if (byName != null && byName != self) return "This username is already taken";
        JsonObject byTel = server.find("users", "tel", text(body, "tel"));
        if (byTel != null && byTel != self) return "This phone number is already used";
        return null;
    }

    /** Copies the fields the body gives; a given shipAddress list replaces the user's list. */
    private static void edit(StoreServer server, JsonObject user, JsonObject body) {
        for (String key : EDITABLE) {
            if (body.has(key) && !body.get(key).isJsonNull()) user.add(key, body.get(key));
        }
        JsonElement ships = body.get("shipAddress");
        if (ships != null && ships.isJsonArray()) {
            String id = text(user, "userId");
            JsonArray all = server.section("shipAddresses");
            for (int i = all.size() - 1; i >= 0; i--) {
                if (id.equals(text(all.get(i).getAsJsonObject(), "customerId"))) all.remove(i);
            }
            for (JsonElement e : ships.getAsJsonArray()) {
                JsonObject ship = e.getAsJsonObject();
                ship.addProperty("customerId", id);
                addShipAddress(server, ship);
            }
        }
    }

    private static void addShipAddress(StoreServer server, JsonObject ship) {
        ship.addProperty("id", server.nextId("shipAddresses", "id"));
        server.section("shipAddresses").add(ship);
    }

    private static JsonObject message(JsonObject response, String message) {
        response.addProperty("message", message);
        return response;
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }
}
