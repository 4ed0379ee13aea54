package ecom.balancika.com.ecommerce.screen.home.fragment.cart.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the cart endpoints' answer: the status envelope and, for a page of the cart, its
 * rows, the page count and the server's base URL.
 */
public class CartResponse {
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
        @SerializedName("baseUrl")
        private String baseUrl;
        @Expose
        @SerializedName("cart")
        private List<Cart> cart;

        public int getTotalPages() {
            return totalPages;
        }

        public String getBaseUrl() {
            return baseUrl;
        }

        public List<Cart> getCart() {
            return cart;
        }
    }
}
