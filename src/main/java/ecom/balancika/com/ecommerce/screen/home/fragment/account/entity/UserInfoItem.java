/*
 * Holds one user profile as Gson reads it, with getters only, so once parsed it is read but not
 * changed here. The billing address is exposed as getAddress, and the ship addresses come as a
 * list of ShipAddressItem, which is also Serializable, so the profile can travel inside an intent.
 */
package ecom.balancika.com.ecommerce.screen.home.fragment.account.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of a user's profile: names, contacts, billing address and its point, photo URL and
 * ship addresses.
 */
public class UserInfoItem implements Serializable {
    /**
     * The JSON key userId lands in the field id and is read through getId.
     */
    @Expose
    @SerializedName("userId")
    private String id;
    @Expose
    @SerializedName("custId")
    private String custId;
    @Expose
    @SerializedName("custName")
    private String custName;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("tel")
    private String tel;
    /**
     * Read through getAddress; this is the customer's own address, not one of the ship addresses.
     */
    @Expose
    @SerializedName("custAddress")
    private String custAddress;
    /**
     * Latitude and longitude are kept as text, as the JSON sends them.
     */
    @Expose
    @SerializedName("latitude")
    private String latitude;
    @Expose
    @SerializedName("longitude")
    private String longitude;
    /**
     * AccountFragment treats a null or empty value here as "no photo" and shows the account icon.
     */
    @Expose
    @SerializedName("image")
    private String image;
    /**
     * Null if the answer has no shipAddress key.
     */
    @Expose
    @SerializedName("shipAddress")
    private List<ShipAddressItem> shipAddress;

    public String getId() {
        return id;
    }

    public String getAddress() {
        return custAddress;
    }

    public List<ShipAddressItem> getShipAddress() {
        return shipAddress;
    }

    public String getCustId() {
        return custId;
    }

    public String getCustName() {
        return custName;
    }

    public String getEmail() {
        return email;
    }

    public String getTel() {
        return tel;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getImage() {
        return image;
    }
}
