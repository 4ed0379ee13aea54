/*
 * One line of a new order. It is Serializable so it can ride inside Order when the order is passed
 * as an extra, and it is turned into JSON under the keys its SerializedName annotations give.
 */
package ecom.balancika.com.ecommerce.screen.confirmorder.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of one line of a new order: the item, its option text, quantity, prices and the
 * buyer's note (description).
 */
public class OrderDetail implements Serializable {
    /**
     * The item's id as a string, the same form as DetailApi's itemId path value.
     */
    @Expose
    @SerializedName("itemId")
    private String itemId;
    @Expose
    @SerializedName("uomId")
    private String uomId;
    @Expose
    @SerializedName("option")
    private String option;
    /**
     * Quantity is a double, like the price and totals, so fractional amounts fit the model.
     */
    @Expose
    @SerializedName("quantity")
    private double quantity;
    @Expose
    @SerializedName("price")
    private double price;
    /**
     * subTotal and grandTotal are stored as given; this class does not derive them from price and
     * quantity.
     */
    @Expose
    @SerializedName("subTotal")
    private double subTotal;
    @Expose
    @SerializedName("grandTotal")
    private double grandTotal;
    /**
     * The JSON key is "description", but the value is the buyer's note for this line.
     */
    @Expose
    @SerializedName("description")
    private String description;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    /**
     * uomId, price and grandTotal have setters but no getters, so they are only written here and
     * then serialized.
     */
    public void setUomId(String uomId) {
        this.uomId = uomId;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(double subTotal) {
        this.subTotal = subTotal;
    }

    public void setGrandTotal(double grandTotal) {
        this.grandTotal = grandTotal;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
