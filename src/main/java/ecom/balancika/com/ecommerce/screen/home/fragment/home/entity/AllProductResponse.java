/*
 * Gson fills each field from the JSON key named in its @SerializedName, and the getters return the
 * values as read. The page's items and page count sit one level down in the nested Data, so
 * callers reach them through getData(). HomeInteractorImp checks getStatus() for SUCCESS before
 * passing the object on.
 */
package ecom.balancika.com.ecommerce.screen.home.fragment.home.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of one page of products: the status envelope, the page's items and the page count.
 */
public class AllProductResponse {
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
        @SerializedName("items")
        private List<AllProductItems> items;

        /**
         * Stays 0 when the key is absent, because Gson leaves a primitive at its default.
         */
        public int getTotalPages() {
            return totalPages;
        }

        public List<AllProductItems> getItems() {
            return items;
        }
    }
}
