package ecom.balancika.com.ecommerce.screen.listorder.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the order list endpoints' answer: the status envelope and, for a page of orders,
 * its orders and the page count.
 */
public class ListOrderResponse {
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
        @SerializedName("totalPages")
        private int totalPages;
        @Expose
        @SerializedName("order")
        private List<Order> order;

        public int getTotalPages() {
            return totalPages;
        }

        public List<Order> getOrder() {
            return order;
        }
    }
}
