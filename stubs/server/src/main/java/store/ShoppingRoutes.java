package store;

import static store.StoreServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The shopping endpoints of the store server stand-in (the app's api/CartApi, OrderApi and
 * FeedbackApi): the cart by page and the removal of its rows, placing an order, a user's orders of
 * one status by page, cancelling, an order's detail and tracking, feedback on an order or an item.
 *
 * Sections of the data file kept here:
 * "carts": {"cartId": int, "userId": String, "itemId": String, "skuId": String, "quantity": int},
 *   appended by DetailRoutes' add-to-cart; served with the item's name and image from "items" and
 *   the SKU's price and option values from "itemDetails". Rows that an order takes leave the cart.
 * "orderStatuses": {"statusId": int, "name": String, "statusColor": "#RRGGBB",
 *   "statusBgColor": "#RRGGBB"}: 1 Pending, 2 Shipping in progress, 3 Cancelled, 4 Received by
 *   customer (the app compares these names).
 * "trackingSteps": {"id": int, "desc": String, "image": path or ""}, in their order.
 * "orders": {"orderId": int, "userId": String, "custId": String, "statusId": int,
 *   "trackingStep": int (the id of the step reached), "createDate": "yyyy-MM-dd",
 *   "dropoffDate": String, "isDelivery": 0 | 1, "shipAddress": String, "latitude": String,
 *   "longitude": String, "totalPrice": number, "lines": [{"itemId": String, "option": "Red,XL",
 *   "quantity": number, "price": number, "subTotal": number, "description": String}]}.
 * "feedbacks": {"feedbackId": int, "userId": String, "orderId" or "itemId": String,
 *   "rating": number, "comment": String, "date": "yyyy-MM-dd"}.
 */
class ShoppingRoutes {
    static void register(StoreServer server) {
        server.route("GET", "/api/cart", req -> {
            String userId = req.get("userId");
            if (server.find("users", "userId", userId) == null) return StoreServer.fail("Please login first");
            JsonArray rows = new JsonArray();
            for (JsonElement e : server.section("carts")) {
                if (str(e.getAsJsonObject(), "userId").equals(userId)) rows.add(cartRow(server, e.getAsJsonObject()));
            }
            int row = req.getInt("row", 20);
            JsonObject data = new JsonObject();
            data.addProperty("totalPages", StoreServer.totalPages(rows, row));
            data.addProperty("baseUrl", server.baseUrl());
            data.add("cart", StoreServer.page(rows, req.getInt("page", 1), row));
            return StoreServer.success(data);
        });

        server.route("POST", "/api/cart/delete", req -> {
            Set<String> ids = new HashSet<>();
            for (JsonElement e : req.json().getAsJsonArray("cartId")) ids.add(e.getAsString());
            JsonArray carts = server.section("carts");
            int before = carts.size();
            for (int i = carts.size() - 1; i >= 0; i--) {
                if (ids.contains(str(carts.get(i).getAsJsonObject(), "cartId"))) carts.remove(i);
            }
            return carts.size() < before ? StoreServer.success(null) : StoreServer.fail("These items are no longer in the cart");
        });

        server.route("POST", "/api/orders", req -> {
            JsonObject body = req.json();
            JsonObject user = server.find("users", "userId", str(body, "userId"));
            if (user == null) return StoreServer.fail("Please login first");
            JsonArray details = body.has("orderDetail") ? body.getAsJsonArray("orderDetail") : new JsonArray();
            if (details.size() == 0) return StoreServer.fail("The order has no items");
            int delivery = body.has("isDelivery") ? body.get("isDelivery").getAsInt() : 0;
            if (delivery == 1 && str(body, "shipAddress").isEmpty()) return StoreServer.fail("Please choose a ship address");
            JsonArray lines = new JsonArray();
            double total = 0;
            for (JsonElement e : details) {
                JsonObject d = e.getAsJsonObject();
                double quantity = d.get("quantity").getAsDouble();
                double price = d.get("price").getAsDouble();
                if (quantity < 1) return StoreServer.fail("The quantity must be at least 1");
                JsonObject line = new JsonObject();
                line.addProperty("itemId", str(d, "itemId"));
                line.addProperty("option", str(d, "option").trim());
                line.addProperty("quantity", quantity);
                line.addProperty("price", price);
                line.addProperty("subTotal", price * quantity);
                line.addProperty("description", str(d, "description"));
                lines.add(line);
                total += price * quantity;
            }
            JsonObject order = new JsonObject();
            int orderId = server.nextId("orders", "orderId");
            order.addProperty("orderId", orderId);
            order.addProperty("userId", str(user, "userId"));
            order.addProperty("custId", str(user, "custId"));
            order.addProperty("statusId", 1);
            order.addProperty("trackingStep", 1);
            order.addProperty("createDate", LocalDate.now().toString());
            order.addProperty("dropoffDate", "");
            order.addProperty("isDelivery", delivery);
            order.addProperty("shipAddress", str(body, "shipAddress"));
            order.addProperty("latitude", str(body, "latitude"));
            order.addProperty("longitude", str(body, "longitude"));
            order.addProperty("totalPrice", total);
            order.add("lines", lines);
            server.section("orders").add(order);
            for (JsonElement e : lines) takeFromCart(server, str(user, "userId"), e.getAsJsonObject());
            JsonObject data = new JsonObject();
            data.addProperty("orderId", String.valueOf(orderId));
            return StoreServer.success(data);
        });

        server.route("GET", "/api/orders", req -> {
            String userId = req.get("userId");
            if (server.find("users", "userId", userId) == null) return StoreServer.fail("Please login first");
            String statusId = req.get("statusId");
            JsonArray orders = new JsonArray();
            JsonArray all = server.section("orders");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject o = all.get(i).getAsJsonObject();
                if (str(o, "userId").equals(userId) && str(o, "statusId").equals(statusId)) orders.add(order(server, o));
            }
            int row = req.getInt("row", 30);
            JsonObject data = new JsonObject();
            data.addProperty("totalPages", StoreServer.totalPages(orders, row));
            data.add("order", StoreServer.page(orders, req.getInt("page", 1), row));
            return StoreServer.success(data);
        });

        server.route("POST", "/api/orders/{orderId}/status", req -> {
            JsonObject order = server.find("orders", "orderId", req.get("orderId"));
            if (order == null) return StoreServer.fail("This order no longer exists");
            if (req.getInt("statusId", 0) != 3) return StoreServer.fail("An order can only be cancelled");
            if (order.get("statusId").getAsInt() != 1) return StoreServer.fail("Only a pending order can be cancelled");
            order.addProperty("statusId", 3);
            return StoreServer.success(null);
        });

        server.route("GET", "/api/orders/{orderId}", req -> {
            JsonObject order = server.find("orders", "orderId", req.get("orderId"));
            return order == null ? StoreServer.fail("This order no longer exists") : StoreServer.success(order(server, order));
        });

        server.route("GET", "/api/orders/{orderId}/tracking", req -> {
            JsonObject order = server.find("orders", "orderId", req.get("orderId"));
            if (order == null) return StoreServer.fail("This order no longer exists");
            JsonArray steps = new JsonArray();
            for (JsonElement e : server.section("trackingSteps")) {
                JsonObject step = e.getAsJsonObject().deepCopy();
                step.addProperty("image", server.url(str(step, "image")));
                steps.add(step);
            }
            JsonObject data = new JsonObject();
            data.add("addressStatus", order.get("trackingStep"));
            data.add("steps", steps);
            return StoreServer.success(data);
        });

        server.route("POST", "/api/feedbacks", req -> {
            JsonObject body = req.json();
            String userId = str(body, "userId");
            if (server.find("users", "userId", userId) == null) return StoreServer.fail("Please login first");
            if (str(body, "comment").trim().isEmpty()) return StoreServer.fail("Please write a comment");
            JsonObject feedback = new JsonObject();
            feedback.addProperty("feedbackId", server.nextId("feedbacks", "feedbackId"));
            feedback.addProperty("userId", userId);
            if (body.has("orderId")) {
                JsonObject order = server.find("orders", "orderId", str(body, "orderId"));
                if (order == null || !str(order, "userId").equals(userId)) return StoreServer.fail("This order no longer exists");
                if (order.get("statusId").getAsInt() != 4) return StoreServer.fail("Only a received order takes feedback");
                feedback.addProperty("orderId", str(body, "orderId"));
            } else {
                if (server.find("items", "itemId", str(body, "itemId")) == null) return StoreServer.fail("This product no longer exists");
                feedback.addProperty("itemId", str(body, "itemId"));
            }
            feedback.add("rating", body.get("rating"));
            feedback.addProperty("comment", str(body, "comment").trim());
            feedback.addProperty("date", LocalDate.now().toString());
            server.section("feedbacks").add(feedback);
            return StoreServer.success(null);
        });
    }

    /** A cart row as the app reads it: id, quantity and the item with its SKU's price and options. */
    private static JsonObject cartRow(StoreServer server, JsonObject cart) {
        JsonObject source = server.find("items", "itemId", str(cart, "itemId"));
        JsonObject sku = sku(server, cart);
        JsonObject item = new JsonObject();
        item.addProperty("itemId", str(cart, "itemId"));
        item.addProperty("itemName", source == null ? "" : str(source, "itemName"));
        item.addProperty("itemPrice", sku == null ? 0 : sku.get("price").getAsDouble());
        item.add("image", image(server, source));
        JsonArray attributes = new JsonArray();
        for (String value : optionValues(server, cart)) {
            JsonObject attribute = new JsonObject();
            attribute.addProperty("value", value);
            attributes.add(attribute);
        }
        item.add("itemAttribute", attributes);
        JsonObject row = new JsonObject();
        row.add("cartId", cart.get("cartId"));
        row.add("quantity", cart.get("quantity"));
        row.add("item", item);
        return row;
    }

    /** A placed order as the app reads it: status names and colours, units, total and lines. */
    private static JsonObject order(StoreServer server, JsonObject order) {
        JsonObject status = server.find("orderStatuses", "statusId", str(order, "statusId"));
        JsonObject o = new JsonObject();
        o.addProperty("orderId", str(order, "orderId"));
        o.addProperty("createDate", str(order, "createDate"));
        o.addProperty("dropoffDate", str(order, "dropoffDate"));
        o.addProperty("status", str(status, "name"));
        o.addProperty("statusColor", str(status, "statusColor"));
        o.addProperty("statusBgColor", str(status, "statusBgColor"));
        long units = 0;
        JsonArray details = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("lines")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject source = server.find("items", "itemId", str(line, "itemId"));
            JsonObject d = new JsonObject();
            d.addProperty("itemName", source == null ? "" : str(source, "itemName"));
            d.add("image", image(server, source));
            JsonArray attributes = new JsonArray();
            for (String value : str(line, "option").split(",")) {
                if (value.trim().isEmpty()) continue;
                JsonObject inner = new JsonObject();
                inner.addProperty("value", value.trim());
                JsonObject attribute = new JsonObject();
                attribute.add("value", inner);
                attributes.add(attribute);
            }
            d.add("itemAttr", attributes);
            d.addProperty("quantity", Math.round(line.get("quantity").getAsDouble()));
            d.add("subTotalDetail", line.get("subTotal"));
            details.add(d);
            units += Math.round(line.get("quantity").getAsDouble());
        }
        o.addProperty("quantity", units);
        o.add("subTotal", order.get("totalPrice"));
        o.add("orderDetail", details);
        return o;
    }

    /** Removes the user's first cart row of the line's item whose option values match the line's. */
    private static void takeFromCart(StoreServer server, String userId, JsonObject line) {
        JsonArray carts = server.section("carts");
        for (int i = 0; i < carts.size(); i++) {
            JsonObject cart = carts.get(i).getAsJsonObject();
            if (str(cart, "userId").equals(userId) && str(cart, "itemId").equals(str(line, "itemId"))
                    && String.join(",", optionValues(server, cart)).equals(str(line, "option"))) {
                carts.remove(i);
                return;
            }
        }
    }

    private static JsonObject sku(StoreServer server, JsonObject cart) {
        JsonObject detail = server.find("itemDetails", "itemId", str(cart, "itemId"));
        if (detail == null) return null;
        for (JsonElement e : detail.getAsJsonArray("skus")) {
            if (str(e.getAsJsonObject(), "skuId").equals(str(cart, "skuId"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** The SKU's option values in the order of the item's options. */
    private static List<String> optionValues(StoreServer server, JsonObject cart) {
        List<String> values = new ArrayList<>();
        JsonObject detail = server.find("itemDetails", "itemId", str(cart, "itemId"));
        JsonObject sku = sku(server, cart);
        if (sku == null) return values;
        Set<String> chosen = new HashSet<>();
        for (JsonElement e : sku.getAsJsonArray("valueIds")) chosen.add(e.getAsString());
        for (JsonElement option : detail.getAsJsonArray("options")) {
            for (JsonElement v : option.getAsJsonObject().getAsJsonArray("values")) {
                if (chosen.contains(str(v.getAsJsonObject(), "valueId"))) values.add(str(v.getAsJsonObject(), "value"));
            }
        }
        return values;
    }

    private static JsonObject image(StoreServer server, JsonObject item) {
        JsonObject source = item == null || !item.has("image") ? null : item.getAsJsonObject("image");
        return server.image(source);
    }
}
