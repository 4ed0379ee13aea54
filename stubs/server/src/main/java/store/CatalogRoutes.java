package store;

/**
 * The catalog endpoints of the store server stand-in.
 */
class CatalogRoutes {
    static void register(StoreServer server) {
    }
}
