package ecom.balancika.com.ecommerce.screen.detailitem.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson body of adding a quantity of a SKU to the user's cart.
 */
public class AddCart {
    @Expose
    @SerializedName("userId")
    private String userId;
    @Expose
    @SerializedName("quantity")
    private int quantity;
    @Expose
    @SerializedName("skuId")
    private String skuId;

    public AddCart(String userId, int quantity, String skuId) {
        this.userId = userId;
        this.quantity = quantity;
        this.skuId = skuId;
    }
}
