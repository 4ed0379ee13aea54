/*
 * Holds the server's status and message from an add-address call; the interactor checks status
 * against SUCCESS and passes message on as the failure text.
 */
package ecom.balancika.com.ecommerce.screen.pin_map.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the answer to adding ship addresses.
 */
public class AddShipAddressResponse {
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("message")
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
