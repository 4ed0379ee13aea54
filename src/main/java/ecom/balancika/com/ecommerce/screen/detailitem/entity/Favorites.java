package ecom.balancika.com.ecommerce.screen.detailitem.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the product's favourite state for the user: selected 1 when it is on the wish list.
 */
public class Favorites {
    @Expose
    @SerializedName("selected")
    private int selected;

    public int getSelected() {
        return selected;
    }
}
