package store;

import static store.StoreServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The product detail endpoints of the store server stand-in (the app's api/DetailApi): a product's
 * detail, adding to the cart, adding to and removing from the wish list.
 *
 * Sections of the data file kept here:
 * "itemDetails": one object per item of "items" that has a detail:
 *   {"itemId": "1", "isFeedback": "1" (takes feedback) | "0",
 *    "images": [{"original": path, "compress": path}],
 *    "options": [{"key": "Color", "isImage": 0 | 1 (values shown as pictures),
 *                 "values": [{"valueId": "1-red", "value": "Red", "image": path or ""}]}],
 *    "skus": [{"skuId": "1-S1", "valueIds": ["1-red", "1-m"] (one value of each option),
 *              "price": 12.5 (within the item's price min..max), "stock": 10}],
 *    "specifics": [{"key": "Brand", "value": "Acme"}], "packages": [{"key": "Box", "value": "1"}],
 *    "recommended": ["2", "3"] (item ids)}
 *   An item with no entry has a detail made of its own name, price and image only.
 * "wishLists": [{"userId": "1", "itemId": "1"}].
 * Adding to the cart writes the "carts" section's rows, {"cartId": int, "userId": String,
 *   "itemId": String, "skuId": String, "quantity": int}: the same user's row of the same SKU grows,
 *   else a row is appended; the quantity held may not pass the SKU's stock.
 * Items (itemId, itemName, image {original, compress}, price {min, max}) come from "items".
 */
class DetailRoutes {
    static void register(StoreServer server) {
        server.route("GET", "/api/items/{itemId}/detail", req -> {
            JsonObject item = server.find("items", "itemId", req.get("itemId"));
            if (item == null) return StoreServer.fail("This product no longer exists");
            return StoreServer.success(detail(server, item, req.get("userId")));
        });

        server.route("POST", "/api/carts", req -> {
            JsonObject body = req.json();
            String userId = str(body, "userId");
            String skuId = str(body, "skuId");
            int quantity = body.has("quantity") ? body.get("quantity").getAsInt() : 0;
            if (server.find("users", "userId", userId) == null) return StoreServer.fail("Please login first");
            JsonObject sku = null;
            String itemId = null;
            for (JsonElement e : server.section("itemDetails")) {
                for (JsonElement s : e.getAsJsonObject().getAsJsonArray("skus")) {
                    if (s.getAsJsonObject().get("skuId").getAsString().equals(skuId)) {
                        sku = s.getAsJsonObject();
                        itemId = e.getAsJsonObject().get("itemId").getAsString();
                    }
                }
            }
            if (sku == null) return StoreServer.fail("This product is not available");
            if (quantity < 1) return StoreServer.fail("The quantity must be at least 1");
            JsonObject row = null;
            for (JsonElement e : server.section("carts")) {
                JsonObject o = e.getAsJsonObject();
                if (str(o, "userId").equals(userId) && str(o, "skuId").equals(skuId)) row = o;
            }
            int held = row == null ? 0 : row.get("quantity").getAsInt();
            int stock = sku.get("stock").getAsInt();
            if (held + quantity > stock) {
                return StoreServer.fail("Only " + (stock - held) + " more of this product can be added");
            }
            if (row == null) {
                row = new JsonObject();
                row.addProperty("cartId", server.nextId("carts", "cartId"));
                row.addProperty("userId", userId);
                row.addProperty("itemId", itemId);
                row.addProperty("skuId", skuId);
                server.section("carts").add(row);
            }
            row.addProperty("quantity", held + quantity);
            return StoreServer.success(null);
        });

        server.route("POST", "/api/wishlists", req -> {
            JsonObject body = req.json();
            String userId = str(body, "userId");
            String itemId = str(body, "itemId");
            if (server.find("users", "userId", userId) == null) return StoreServer.fail("Please login first");
            if (server.find("items", "itemId", itemId) == null) return StoreServer.fail("This product no longer exists");
            if (wishIndex(server, userId, itemId) < 0) {
                JsonObject row = new JsonObject();
                row.addProperty("userId", userId);
                row.addProperty("itemId", itemId);
                server.section("wishLists").add(row);
            }
            return StoreServer.success(null);
        });

        server.route("DELETE", "/api/wishlists/{itemId}", req -> {
            String userId = req.get("userId");
            if (server.find("users", "userId", userId) == null) return StoreServer.fail("Please login first");
            int index = wishIndex(server, userId, req.get("itemId"));
            if (index >= 0) server.section("wishLists").remove(index);
            return StoreServer.success(null);
        });
    }

    private static JsonObject detail(StoreServer server, JsonObject item, String userId) {
        String itemId = str(item, "itemId");
        JsonObject extra = server.find("itemDetails", "itemId", itemId);
        JsonObject d = new JsonObject();
        d.addProperty("masterId", itemId);
        d.addProperty("masterName", str(item, "itemName"));
        d.addProperty("isFeedback", extra == null ? "0" : str(extra, "isFeedback"));
        JsonObject favorites = new JsonObject();
        favorites.addProperty("selected", userId != null && wishIndex(server, userId, itemId) >= 0 ? 1 : 0);
        d.add("favorites", favorites);
        d.add("masterPrice", item.get("price"));
        JsonArray images = new JsonArray();
        if (extra == null) {
            images.add(server.image(item.getAsJsonObject("image")));
        } else {
            for (JsonElement e : extra.getAsJsonArray("images")) images.add(server.image(e.getAsJsonObject()));
        }
        JsonArray masterImages = new JsonArray();
        for (JsonElement e : images) {
            JsonObject o = new JsonObject();
            o.add("image", e);
            masterImages.add(o);
        }
        d.add("masterImages", masterImages);
        JsonArray options = new JsonArray();
        JsonArray skus = new JsonArray();
        JsonArray specifics = new JsonArray();
        JsonArray packages = new JsonArray();
        JsonArray recommended = new JsonArray();
        if (extra != null) {
            for (JsonElement e : extra.getAsJsonArray("options")) {
                JsonObject option = e.getAsJsonObject().deepCopy();
                for (JsonElement v : option.getAsJsonArray("values")) {
                    JsonObject value = v.getAsJsonObject();
                    value.addProperty("image", server.url(str(value, "image")));
                }
                options.add(option);
            }
            for (JsonElement e : extra.getAsJsonArray("skus")) {
                JsonObject s = e.getAsJsonObject();
                JsonObject sku = new JsonObject();
                sku.addProperty("ameId", str(s, "skuId"));
                sku.addProperty("ameKey", skuKey(extra, s));
                sku.add("amePrice", s.get("price"));
                sku.add("ameInStock", s.get("stock"));
                skus.add(sku);
            }
            specifics = lines(extra.getAsJsonArray("specifics"));
            packages = lines(extra.getAsJsonArray("packages"));
            for (JsonElement e : extra.getAsJsonArray("recommended")) {
                JsonObject other = server.find("items", "itemId", e.getAsString());
                if (other == null) continue;
                JsonObject r = new JsonObject();
                r.addProperty("itemId", str(other, "itemId"));
                r.addProperty("itemName", str(other, "itemName"));
                r.add("image", server.image(other.getAsJsonObject("image")));
                recommended.add(r);
            }
        }
        d.add("masterOption", options);
        d.add("masterSKU", skus);
        d.add("masterSpecifics", specifics);
        d.add("masterPackage", packages);
        d.add("masterRecommended", recommended);
        return d;
    }

    /** The values a SKU stands for, joined in option order: how the app matches chosen values. */
    private static String skuKey(JsonObject extra, JsonObject sku) {
        StringBuilder key = new StringBuilder();
        JsonArray ids = sku.getAsJsonArray("valueIds");
        for (JsonElement o : extra.getAsJsonArray("options")) {
            for (JsonElement v : o.getAsJsonObject().getAsJsonArray("values")) {
                if (ids.contains(v.getAsJsonObject().get("valueId"))) key.append(str(v.getAsJsonObject(), "value"));
            }
        }
        return key.toString();
    }

    private static JsonArray lines(JsonArray source) {
        JsonArray out = new JsonArray();
        for (JsonElement e : source) {
            JsonObject line = new JsonObject();
            line.addProperty("specKey", str(e.getAsJsonObject(), "key"));
            line.addProperty("specValue", str(e.getAsJsonObject(), "value"));
            out.add(line);
        }
        return out;
    }

    private static int wishIndex(StoreServer server, String userId, String itemId) {
        JsonArray wishes = server.section("wishLists");
        for (int i = 0; i < wishes.size(); i++) {
            JsonObject o = wishes.get(i).getAsJsonObject();
            if (str(o, "userId").equals(userId) && str(o, "itemId").equals(itemId)) return i;
        }
        return -1;
    }
}
