/*
 * Gson data holder for one product in the all-products list, filled from the JSON keys named in
 * the annotations. Name and id start as empty strings, so they are not null when their keys are
 * missing from the JSON. Price and image stay null in that case, so callers must check them before
 * reading nested values.
 */
package ecom.balancika.com.ecommerce.screen.home.fragment.home.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ecom.balancika.com.ecommerce.screen.home.entity.Image;

public class AllProductItems {

    @Expose
    @SerializedName("itemPrice")
    private ItemPrice itemPrice;
    @Expose
    @SerializedName("itemName")
    private String itemName = "";
    @Expose
    @SerializedName("itemId")
    private String itemId = "";
    @Expose
    @SerializedName("image")
    private Image image;

    public ItemPrice getItemPrice() {
        return itemPrice;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemPrice(ItemPrice itemPrice) {
        this.itemPrice = itemPrice;
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }
}
