package ecom.balancika.com.ecommerce.screen.detailitem.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ecom.balancika.com.ecommerce.screen.home.entity.Image;

/**
 * Gson model of one of the product's slide images.
 */
public class MasterImage {
    @Expose
    @SerializedName("image")
    private Image image;

    public Image getImage() {
        return image;
    }
}
