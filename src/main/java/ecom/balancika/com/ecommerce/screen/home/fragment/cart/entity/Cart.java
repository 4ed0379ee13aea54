/*
 * Holds one cart row in two layers. Gson fills cartId, quantity and item, while check, finalPrice
 * and option carry no annotations and start at false, 0.0 and null. Item nests the product with
 * its unit, image and attribute list, and Uom and Attribute each map a single string.
 */
package ecom.balancika.com.ecommerce.screen.home.fragment.cart.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ecom.balancika.com.ecommerce.screen.home.entity.Image;

import java.util.List;

/**
 * Gson model of one cart row: its id, quantity and item (the chosen SKU's price and option
 * values). check, finalPrice and option are kept by the screen.
 */
public class Cart {
    @Expose
    @SerializedName("cartId")
    private String cartId;
    /**
     * A double, so a fractional amount such as 1.5 parses; setCartQty overwrites it locally.
     */
    @Expose
    @SerializedName("quantity")
    private double cartQty;
    @Expose
    @SerializedName("item")
    private Item item;
    /**
     * Starts false, so a freshly parsed row is unchecked until setCheck is called.
     */
    private boolean check;
    /**
     * Starts at 0.0 and changes only through setFinalPrice; nothing here derives it from price and
     * quantity.
     */
    private double finalPrice;
    /**
     * Null until setOption is called.
     */
    private String option;

    public String getCartId() {
        return cartId;
    }

    public double getCartQty() {
        return cartQty;
    }

    public void setCartQty(double cartQty) {
        this.cartQty = cartQty;
    }

    public Item getItem() {
        return item;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public double getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(double finalPrice) {
        this.finalPrice = finalPrice;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public static class Item {
        @Expose
        @SerializedName("itemId")
        private String itemId;
        @Expose
        @SerializedName("itemName")
        private String itemName;
        /**
         * Parsed as a double, so a price such as 12.5 keeps its fraction.
         */
        @Expose
        @SerializedName("itemPrice")
        private double itemPrice;
        @Expose
        @SerializedName("itemUom")
        private Uom itemUom;
        @Expose
        @SerializedName("image")
        private Image image;
        /**
         * Only the value key of each entry is mapped; Gson ignores any other keys in the JSON.
         */
        @Expose
        @SerializedName("itemAttribute")
        private List<Attribute> itemAttribute;

        public String getItemId() {
            return itemId;
        }

        public String getItemName() {
            return itemName;
        }

        public double getItemPrice() {
            return itemPrice;
        }

        public Uom getItemUom() {
            return itemUom;
        }

        public Image getImage() {
            return image;
        }

        public List<Attribute> getItemAttribute() {
            return itemAttribute;
        }
    }

    /**
     * Only the unit's id is mapped.
     */
    public static class Uom {
        @Expose
        @SerializedName("id")
        private String id;

        public String getId() {
            return id;
        }
    }

    public static class Attribute {
        @Expose
        @SerializedName("value")
        private String value;

        public String getValue() {
            return value;
        }
    }
}
