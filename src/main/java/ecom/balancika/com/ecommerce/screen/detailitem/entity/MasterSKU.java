package ecom.balancika.com.ecommerce.screen.detailitem.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a SKU: its id, its key (the values it stands for joined in option order, e.g.
 * "RedL"), its price and its stock.
 */
public class MasterSKU {
    @Expose
    @SerializedName("ameId")
    private String ameId;
    @Expose
    @SerializedName("ameKey")
    private String ameKey;
    @Expose
    @SerializedName("amePrice")
    private double amePrice;
    @Expose
    @SerializedName("ameInStock")
    private int ameInStock;

    public String getAmeId() {
        return ameId;
    }

    public String getAmeKey() {
        return ameKey;
    }

    public double getAmePrice() {
        return amePrice;
    }

    public int getAmeInStock() {
        return ameInStock;
    }
}
