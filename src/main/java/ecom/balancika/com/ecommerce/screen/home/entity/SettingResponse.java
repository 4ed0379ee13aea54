/*
 * Gson fills a status and message envelope around a nested Data object that carries the two
 * settings flags.
 */
package ecom.balancika.com.ecommerce.screen.home.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the shop's settings: checkPrice "0" hides prices from guests, checkDelivery "1"
 * offers delivery and its tracking.
 */
public class SettingResponse {
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("data")
    private Data data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    /**
     * Both flags stay strings exactly as the JSON sends them, so callers compare text, not
     * numbers. A key missing from the answer leaves its field null.
     */
    public static class Data {
        @Expose
        @SerializedName("checkPrice")
        private String checkPrice;
        @Expose
        @SerializedName("checkDelivery")
        private String checkDelivery;

        public String getCheckPrice() {
            return checkPrice;
        }

        public String getCheckDelivery() {
            return checkDelivery;
        }
    }
}
