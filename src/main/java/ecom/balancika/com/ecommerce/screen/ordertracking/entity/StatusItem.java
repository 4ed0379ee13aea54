/*
 * Holds one tracking step as Gson reads it from JSON; the class has no setters, only getters.
 */
package ecom.balancika.com.ecommerce.screen.ordertracking.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one tracking step: its number, text and picture.
 */
public class StatusItem {
    /**
     * If the JSON has no "id" key, Gson leaves this int at 0.
     */
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("desc")
    private String desc;
    @Expose
    @SerializedName("image")
    private String image;

    public int getId() {
        return id;
    }

    public String getDesc() {
        return desc;
    }

    public String getImage() {
        return image;
    }
}
