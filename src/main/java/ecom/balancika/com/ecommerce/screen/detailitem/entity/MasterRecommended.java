/*
 * Only reads what Gson fills in from one entry of the detail's masterRecommended list, with no
 * constructor arguments or setters, so any key missing from the JSON leaves its field null.
 */
package ecom.balancika.com.ecommerce.screen.detailitem.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ecom.balancika.com.ecommerce.screen.home.entity.Image;

/**
 * Gson model of a recommended product: its id, name and image.
 */
public class MasterRecommended {
    @Expose
    @SerializedName("itemId")
    private String itemId;
    @Expose
    @SerializedName("itemName")
    private String itemName;
    @Expose
    @SerializedName("image")
    private Image image;

    public String getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public Image getImage() {
        return image;
    }
}
