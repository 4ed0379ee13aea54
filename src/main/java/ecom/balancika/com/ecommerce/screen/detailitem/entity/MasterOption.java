package ecom.balancika.com.ecommerce.screen.detailitem.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of an option group (e.g. "Color"): its values, shown as text or, when isImage is 1,
 * as pictures.
 */
public class MasterOption {
    @Expose
    @SerializedName("key")
    private String key;
    @Expose
    @SerializedName("isImage")
    private int isImage;
    @Expose
    @SerializedName("values")
    private List<Values> values;

    public String getKey() {
        return key;
    }

    public int getIsImage() {
        return isImage;
    }

    public List<Values> getValues() {
        return values;
    }
}
