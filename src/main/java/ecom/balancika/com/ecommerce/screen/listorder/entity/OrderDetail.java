/*
 * Gson builds each order line from its JSON keys, and the getters only return the parsed values.
 * Each option is nested two levels deep, so the text of option i is read as
 * getItemAttr().get(i).getValue().getValue(). The image uses the home screen's Image model.
 */
package ecom.balancika.com.ecommerce.screen.listorder.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ecom.balancika.com.ecommerce.screen.home.entity.Image;

import java.util.List;

/**
 * Gson model of one line of a placed order: item name and image, option values, units and the
 * line's total.
 */
public class OrderDetail {
    @Expose
    @SerializedName("itemName")
    private String itemName;
    @Expose
    @SerializedName("image")
    private Image image;
    @Expose
    @SerializedName("itemAttr")
    private List<ItemAttr> itemAttr;
    @Expose
    @SerializedName("quantity")
    private int quantity;
    @Expose
    @SerializedName("subTotalDetail")
    private double subTotalDetail;

    public String getItemName() {
        return itemName;
    }

    public Image getImage() {
        return image;
    }

    public List<ItemAttr> getItemAttr() {
        return itemAttr;
    }

    public int getQuantity() {
        return quantity;
    }

    public double getSubTotalDetail() {
        return subTotalDetail;
    }

    /**
     * Represents one chosen option of the line. Its only key, value, holds a further object rather
     * than the option's text.
     */
    public static class ItemAttr {
        @Expose
        @SerializedName("value")
        private Value value;

        public Value getValue() {
            return value;
        }
    }

    /**
     * The inner object, whose own value key carries the option's text.
     */
    public static class Value {
        @Expose
        @SerializedName("value")
        private String value;

        public String getValue() {
            return value;
        }
    }
}
