package ecom.balancika.com.ecommerce.screen.ordertracking.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of an order's tracking: the status envelope, every step, and the number of the step
 * the order has reached.
 */
public class TrackingResponse {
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

    public static class Data {
        @Expose
        @SerializedName("addressStatus")
        private int addressStatus;
        @Expose
        @SerializedName("steps")
        private List<StatusItem> steps;

        public int getAddressStatus() {
            return addressStatus;
        }

        public List<StatusItem> getSteps() {
            return steps;
        }
    }
}
