/*
 * A process-wide singleton over one SharedPreferences. Each writer puts one or more string keys
 * and calls apply, and every reader goes through get, which turns a missing or null value into the
 * text "empty". apply updates the in-memory values at once and writes to disk later, so a read
 * right after a save already sees the new value. getInstance must be called before any other
 * method, and each call replaces the preferences the singleton uses.
 */
package ecom.balancika.com.ecommerce.utils;

import android.content.SharedPreferences;

/**
 * Keeps the signed-in user and the shop's settings in the "USER" preferences. A value never saved
 * reads as "empty".
 */
public class UserManager {
    /**
     * The sentinel that readers must compare against, rather than null or "", to tell whether a
     * value was never saved.
     */
    private static final String EMPTY = "empty";
    /**
     * Created by the first getInstance call and shared by every later caller.
     */
    private static UserManager instance;
    private SharedPreferences preferences;

    private UserManager(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * There is no other way to obtain the manager, so this is the only place preferences are
     * supplied.
     */
    public static UserManager getInstance(SharedPreferences preferences) {
        if (instance == null) {
            instance = new UserManager(preferences);
        }
        // This runs on every call, so the last caller's preferences take effect. For example,
        // passing a different preferences file later redirects all reads and writes.
        instance.preferences = preferences;
        return instance;
    }

    public void saveUser(SaveUser user) {
        // All ten keys go into one edit and one apply, so they land together. Under Editor rules,
        // a null value removes its key, and it then reads back as "empty".
        preferences.edit()
                .putString("username", user.getUserName())
                .putString("password", user.getPassword())
                .putString("userId", user.getUserId())
                .putString("cusId", user.getCusId())
                .putString("email", user.getEmail())
                .putString("tel", user.getTel())
                .putString("address", user.getAddress())
                .putString("priceCode", user.getPriceCode())
                .putString("latitude", user.getLatitude())
                .putString("longtitude", user.getLongtitude())
                .apply();
    }

    /**
     * Kept apart from saveUser, so the full name survives or changes independently of the account
     * fields.
     */
    public void saveFullName(String fullName) {
        preferences.edit().putString("fullName", fullName).apply();
    }

    public void saveBaseUrl(String baseUrl) {
        preferences.edit().putString("baseUrl", baseUrl).apply();
    }

    /**
     * These shop settings are stored as plain strings, and callers decide what the text means.
     */
    public void saveCheckPrice(String checkPrice) {
        preferences.edit().putString("checkPrice", checkPrice).apply();
    }

    public void saveCheckDelivery(String checkDelivery) {
        preferences.edit().putString("checkDelivery", checkDelivery).apply();
    }

    /**
     * The only read path, so every getter shares the same "empty" default.
     */
    private String get(String key) {
        String value = preferences.getString(key, EMPTY);
        // getString yields "empty" for a missing key, and this check also maps a null result to
        // "empty". For example, getFullName() before saveFullName returns "empty".
        return value == null ? EMPTY : value;
    }

    /**
     * Reads the key "username", the key that saveUser writes from getUserName().
     */
    public String getUsername() {
        return get("username");
    }

    public String getUserId() {
        return get("userId");
    }

    public String getCusId() {
        return get("cusId");
    }

    public String getEmail() {
        return get("email");
    }

    public String getTel() {
        return get("tel");
    }

    public String getAddress() {
        return get("address");
    }

    public String getPriceCode() {
        return get("priceCode");
    }

    public String getLatitude() {
        return get("latitude");
    }

    public String getLongtitude() {
        return get("longtitude");
    }

    public String getFullName() {
        return get("fullName");
    }

    public String getCheckPrice() {
        return get("checkPrice");
    }

    public String getCheckDelivery() {
        return get("checkDelivery");
    }
}
