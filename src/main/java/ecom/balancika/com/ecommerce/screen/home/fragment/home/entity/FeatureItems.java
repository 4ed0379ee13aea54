/*
 * Gson data holder for one featured item, read-only once parsed because it has getters only.
 * createdDate defaults to an empty string when its key is missing. The name, id, price and image
 * fields stay null in that case, and isDelivery stays 0.
 */
package ecom.balancika.com.ecommerce.screen.home.fragment.home.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ecom.balancika.com.ecommerce.screen.home.entity.Image;

public class FeatureItems {

    @Expose
    @SerializedName("createdDate")
    private String createdDate = "";
    /**
     * The delivery flag is kept as the raw JSON integer, and no meaning is given to its values
     * here.
     */
    @Expose
    @SerializedName("isDelivery")
    private int isDelivery;
    @Expose
    @SerializedName("itemPrice")
    private FeatureItemPrice itemPrice;
    @Expose
    @SerializedName("itemName")
    private String itemName;
    @Expose
    @SerializedName("itemId")
    private String itemId;
    @Expose
    @SerializedName("image")
    private Image image;

    public String getCreatedDate() {
        return createdDate;
    }

    public int getIsDelivery() {
        return isDelivery;
    }

    public FeatureItemPrice getItemPrice() {
        return itemPrice;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemId() {
        return itemId;
    }

    public Image getImage() {
        return image;
    }
}
