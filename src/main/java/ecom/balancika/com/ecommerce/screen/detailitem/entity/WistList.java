package ecom.balancika.com.ecommerce.screen.detailitem.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson body of adding a product to the user's wish list.
 */
public class WistList {
    @Expose
    @SerializedName("userId")
    private String userId;
    @Expose
    @SerializedName("itemId")
    private String itemId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }
}
