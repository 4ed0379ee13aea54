package ecom.balancika.com.ecommerce.screen.detailitem.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one specifics line: a key and its value.
 */
public class MasterSpecifics {
    @Expose
    @SerializedName("specKey")
    private String specKey;
    @Expose
    @SerializedName("specValue")
    private String specValue;

    public String getSpecKey() {
        return specKey;
    }

    public String getSpecValue() {
        return specValue;
    }
}
