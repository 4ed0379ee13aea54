/*
 * Wraps a category page in the status and message envelope that the interactor checks. The whole
 * response is handed on only when the status is SUCCESS. Readers then reach the products, the page
 * count and the child categories through getData.
 */
package ecom.balancika.com.ecommerce.screen.productbycategory.entity.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ecom.balancika.com.ecommerce.screen.productbycategory.entity.Categories;

import java.util.List;

/**
 * Gson model of one page of a category's products, with the page count and the category's
 * children.
 */
public class CategoryResponse {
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
        /**
         * If the JSON has no totalPages key this stays 0, as Gson leaves missing int fields at
         * their default.
         */
        @Expose
        @SerializedName("totalPages")
        private int totalPages;
        @Expose
        @SerializedName("items")
        private List<CategoryItem> items;
        /**
         * The child categories arrive in the same reply as the product page.
         */
        @Expose
        @SerializedName("categories")
        private List<Categories> categories;

        public int getTotalPages() {
            return totalPages;
        }

        public List<CategoryItem> getItems() {
            return items;
        }

        public List<Categories> getCategories() {
            return categories;
        }
    }
}
