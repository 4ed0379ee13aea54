/*
 * Built field by field through setters and read only when Gson serializes it. Every field is an
 * object type (String, Integer, List), so a field that is never set stays null instead of taking a
 * default such as 0.
 */
package ecom.balancika.com.ecommerce.screen.updateuser.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ecom.balancika.com.ecommerce.screen.home.fragment.account.entity.ShipAddressItem;

import java.util.List;

/**
 * Gson model of the account sent to create a user or to update one; fields left unset are sent as
 * absent, and the server keeps what it had for them.
 */
public class User {
    /**
     * Written under the JSON key "userId", the same key that SignUpData reads back into its id.
     */
    @Expose
    @SerializedName("userId")
    private String id;
    @Expose
    @SerializedName("custId")
    private String custId;
    @Expose
    @SerializedName("userName")
    private String userName;
    @Expose
    @SerializedName("password")
    private String password;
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
     * The Java field is address, but it goes out as "custAddress", matching what SignUpData
     * receives.
     */
    @Expose
    @SerializedName("custAddress")
    private String address;
    /**
     * The Java field is latitute, but it goes out under the key "latitude". The setter keeps the
     * field's spelling, setLatitute.
     */
    @Expose
    @SerializedName("latitude")
    private String latitute;
    @Expose
    @SerializedName("longitude")
    private String longitude;
    @Expose
    @SerializedName("currency")
    private String currency;
    /**
     * Boxed so that an unset role stays null. The setter takes an int, so once set, the field
     * cannot be cleared back to null.
     */
    @Expose
    @SerializedName("roleId")
    private Integer roleId;
    @Expose
    @SerializedName("isVerified")
    private Integer isVerified;
    /**
     * The list is held by reference, so what Gson writes is the caller's list as it stands at
     * serialization time.
     */
    @Expose
    @SerializedName("shipAddress")
    private List<ShipAddressItem> shipAddress;

    public void setId(String id) {
        this.id = id;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLatitute(String latitute) {
        this.latitute = latitute;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * The int argument is auto-boxed. For example, setRoleId(0) sends 0, which differs from never
     * calling it, which leaves the field null.
     */
    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public void setIsVerified(int isVerified) {
        this.isVerified = isVerified;
    }

    public void setShipAddress(List<ShipAddressItem> shipAddress) {
        this.shipAddress = shipAddress;
    }
}
