package store;

/**
 * The account endpoints of the store server stand-in.
 */
class AccountRoutes {
    static void register(StoreServer server) {
    }
}
