/*
 * Gson maps the shop reply into a status and message envelope plus a nested Data object that
 * carries the shop's four contact fields. All of these fields are strings, and any key absent from
 * the JSON leaves its field null.
 */
package ecom.balancika.com.ecommerce.screen.shopdetail.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the shop's details: name, address, phone and email.
 */
public class ShopResponse {
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * If the reply has no data key this stays null, and getData returns null.
     */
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
     * Static nested, so Gson can create it directly without an outer ShopResponse instance.
     */
    public static class Data {
        @Expose
        @SerializedName("shopName")
        private String shopName;
        @Expose
        @SerializedName("address")
        private String address;
        @Expose
        @SerializedName("phone")
        private String phone;
        @Expose
        @SerializedName("email")
        private String email;

        public String getShopName() {
            return shopName;
        }

        public String getAddress() {
            return address;
        }

        public String getPhone() {
            return phone;
        }

        public String getEmail() {
            return email;
        }
    }
}
