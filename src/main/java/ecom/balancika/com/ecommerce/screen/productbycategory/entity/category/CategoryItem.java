/*
 * Gson fills each field from the key named in its SerializedName and builds the price and the
 * image as their own nested models; the class has no setters.
 */
package ecom.balancika.com.ecommerce.screen.productbycategory.entity.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ecom.balancika.com.ecommerce.screen.home.entity.Image;
import ecom.balancika.com.ecommerce.screen.home.fragment.home.entity.ItemPrice;

/**
 * Gson model of one product in a category's grid.
 */
public class CategoryItem {
    /**
     * The item id is read as a string, unlike the int ids of categories and tracking steps.
     */
    @Expose
    @SerializedName("itemId")
    private String itemId;
    @Expose
    @SerializedName("itemName")
    private String itemName;
    @Expose
    @SerializedName("itemPrice")
    private ItemPrice itemPrice;
    @Expose
    @SerializedName("image")
    private Image image;

    public String getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public ItemPrice getItemPrice() {
        return itemPrice;
    }

    public Image getImage() {
        return image;
    }
}
