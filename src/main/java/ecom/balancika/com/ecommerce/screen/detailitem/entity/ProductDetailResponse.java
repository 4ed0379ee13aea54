package ecom.balancika.com.ecommerce.screen.detailitem.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the product detail answer: status, the server's message and the detail.
 */
public class ProductDetailResponse {
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("data")
    private ProductDetail data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ProductDetail getData() {
        return data;
    }
}
