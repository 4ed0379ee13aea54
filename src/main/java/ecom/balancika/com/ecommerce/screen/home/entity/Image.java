package ecom.balancika.com.ecommerce.screen.home.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of a product image: the full-size URL and a smaller compressed copy.
 */
public class Image implements Serializable {
    @Expose
    @SerializedName("original")
    private String original;
    @Expose
    @SerializedName("compress")
    private String compress;

    public String getOriginal() {
        return original;
    }

    public String getCompress() {
        return compress;
    }
}
