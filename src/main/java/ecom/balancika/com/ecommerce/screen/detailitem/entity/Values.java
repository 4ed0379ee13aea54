package ecom.balancika.com.ecommerce.screen.detailitem.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one value of an option group, with its picture URL when the group shows pictures.
 * check is the screen's own state: whether the user has chosen this value.
 */
public class Values {
    @Expose
    @SerializedName("value")
    private String value;
    @Expose
    @SerializedName("image")
    private String image;
    private boolean check;

    public String getValue() {
        return value;
    }

    public String getImage() {
        return image;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
