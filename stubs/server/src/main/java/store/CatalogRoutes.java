package store;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.util.Locale;

/**
 * The catalog endpoints of the store server stand-in: shop, settings, slides, feature rows,
 * categories, products by page, by category and by name, and the images under images/.
 *
 * Data sections (store-data.json):
 * - shop: {shopName, address, phone, email}; settings: {checkPrice "0"|"1", checkDelivery "0"|"1"}.
 * - slides: [{slideId, image}]; features: [{featureId, label, itemIds: [itemId]}].
 * - categories: [{categoryId (int), categoryName, parentId (0 for a top category), image}].
 * - items: [{itemId (String), itemName, categoryId (int), image: {original, compress},
 *   price: {min, max}}], price in dollars, min == max for a single price.
 * Image paths are relative (images/NAME.png); responses make them absolute with server.url.
 * An item goes out as {itemId, itemName, itemPrice: {min, max}, image: {original, compress}}.
 */
class CatalogRoutes {
    static void register(StoreServer server) {
        server.route("GET", "/api/shop", req -> StoreServer.success(server.data.get("shop")));
        server.route("GET", "/api/settings", req -> StoreServer.success(server.data.get("settings")));

        server.route("GET", "/api/slides", req -> {
            JsonArray slides = new JsonArray();
            for (JsonElement e : server.section("slides")) {
                JsonObject slide = new JsonObject();
                slide.addProperty("url", server.url(e.getAsJsonObject().get("image").getAsString()));
                slides.add(slide);
            }
            return StoreServer.success(slides);
        });

        server.route("GET", "/api/features", req -> {
            JsonArray features = new JsonArray();
            for (JsonElement e : server.section("features")) {
                JsonArray items = new JsonArray();
                for (JsonElement id : e.getAsJsonObject().getAsJsonArray("itemIds")) {
                    JsonObject item = server.find("items", "itemId", id.getAsString());
                    if (item != null) items.add(item(server, item));
                }
                JsonObject feature = new JsonObject();
                feature.add("label", e.getAsJsonObject().get("label"));
                feature.add("items", items);
                features.add(feature);
            }
            return StoreServer.success(features);
        });

        server.route("GET", "/api/items", req -> itemPage(server, server.section("items"), req, null));

        server.route("GET", "/api/search", req -> {
            String word = req.get("name") == null ? "" : req.get("name").toLowerCase(Locale.ROOT);
            JsonArray found = new JsonArray();
            for (JsonElement e : server.section("items")) {
                if (e.getAsJsonObject().get("itemName").getAsString().toLowerCase(Locale.ROOT).contains(word)) found.add(e);
            }
            return itemPage(server, found, req, null);
        });

        // A page of the categories under parentId, each with haveChild 1 when it has children.
        server.route("GET", "/api/categories", req -> {
            JsonArray categories = new JsonArray();
            for (JsonElement e : children(server, req.getInt("parentId", 0))) {
                JsonObject category = e.getAsJsonObject();
                JsonObject out = new JsonObject();
                out.add("categoryId", category.get("categoryId"));
                out.add("categoryName", category.get("categoryName"));
                out.addProperty("image", server.url(category.get("image").getAsString()));
                out.addProperty("haveChild", children(server, category.get("categoryId").getAsInt()).size() > 0 ? 1 : 0);
                categories.add(out);
            }
            int row = req.getInt("row", 20);
            JsonObject data = new JsonObject();
            data.addProperty("totalPages", StoreServer.totalPages(categories, row));
            data.add("categories", StoreServer.page(categories, req.getInt("page", 1), row));
            return StoreServer.success(data);
        });

        // A page of the items of the category and of its children, with the row of categories
        // shown above them: the children of its top category (its own, or its parent's). The app
        // appends the row of every page, so only page 1 carries it.
        server.route("GET", "/api/categories/{cateId}/items", req -> {
            int cateId = req.getInt("cateId", 0);
            JsonObject category = server.find("categories", "categoryId", String.valueOf(cateId));
            if (category == null) return StoreServer.fail("Category not found");
            JsonArray items = new JsonArray();
            for (JsonElement e : server.section("items")) {
                if (!e.getAsJsonObject().has("categoryId")) continue;
                int itemCategory = e.getAsJsonObject().get("categoryId").getAsInt();
                JsonObject parent = server.find("categories", "categoryId", String.valueOf(itemCategory));
                if (itemCategory == cateId || (parent != null && parent.get("parentId").getAsInt() == cateId)) items.add(e);
            }
            int parentId = category.get("parentId").getAsInt();
            JsonArray row = new JsonArray();
            for (JsonElement e : req.getInt("page", 1) == 1 ? children(server, parentId != 0 ? parentId : cateId) : new JsonArray()) {
                JsonObject child = new JsonObject();
                child.add("categoryId", e.getAsJsonObject().get("categoryId"));
                child.add("categoryName", e.getAsJsonObject().get("categoryName"));
                child.addProperty("categoryImage", server.url(e.getAsJsonObject().get("image").getAsString()));
                row.add(child);
            }
            return itemPage(server, items, req, row);
        });

        server.route("GET", "/images/{name}", req -> {
            try (InputStream in = CatalogRoutes.class.getResourceAsStream("/images/" + req.get("name"))) {
                if (in == null) return StoreServer.fail("Not found");
                return new StoreServer.Raw(in.readAllBytes(), "image/png");
            }
        });
    }

    private static JsonArray children(StoreServer server, int parentId) {
        JsonArray children = new JsonArray();
        for (JsonElement e : server.section("categories")) {
            if (e.getAsJsonObject().get("parentId").getAsInt() == parentId) children.add(e);
        }
        return children;
    }

    /** {totalPages, items} of the page asked by page and row (20 by default), plus categories. */
    private static JsonObject itemPage(StoreServer server, JsonArray all, StoreServer.Request req, JsonArray categories) {
        int row = req.getInt("row", 20);
        JsonArray items = new JsonArray();
        for (JsonElement e : StoreServer.page(all, req.getInt("page", 1), row)) items.add(item(server, e.getAsJsonObject()));
        JsonObject data = new JsonObject();
        data.addProperty("totalPages", StoreServer.totalPages(all, row));
        data.add("items", items);
        if (categories != null) data.add("categories", categories);
        return StoreServer.success(data);
    }

    /** An item as the app's lists read it. */
    static JsonObject item(StoreServer server, JsonObject item) {
        JsonObject out = new JsonObject();
        out.add("itemId", item.get("itemId"));
        out.add("itemName", item.get("itemName"));
        out.add("itemPrice", item.get("price"));
        out.add("image", server.image(item.getAsJsonObject("image")));
        return out;
    }
}
