package ecom.balancika.com.ecommerce.screen.home.fragment.home.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a featured item's lowest and highest price; equal when the product has one price.
 */
public class FeatureItemPrice {
    @Expose
    @SerializedName("min")
    private double min;
    @Expose
    @SerializedName("max")
    private double max;

    public double getMin() {
        return min;
    }

    public double getMax() {
        return max;
    }
}
