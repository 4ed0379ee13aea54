/*
 * Gson sets the label and items from the matching JSON keys, and the getters only return them.
 */
package ecom.balancika.com.ecommerce.screen.home.fragment.home.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of one feature row: its label and its items.
 */
public class FeatureData {
    @Expose
    @SerializedName("label")
    private String label;
    /**
     * Holds an empty list when the JSON has no items key, since Gson keeps this initializer for
     * keys it does not see.
     */
    @Expose
    @SerializedName("items")
    private List<FeatureItems> items = new ArrayList<>();

    public String getLabel() {
        return label;
    }

    public List<FeatureItems> getItems() {
        return items;
    }
}
