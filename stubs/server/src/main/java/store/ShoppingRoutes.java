package store;

/**
 * The shopping endpoints of the store server stand-in.
 */
class ShoppingRoutes {
    static void register(StoreServer server) {
    }
}
