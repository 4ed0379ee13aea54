/*
 * Holds one ship address as both a Gson model and a plain bean. Readers get the point, the name
 * and the address text, while setters fill every field, including type, customer, zone and seven
 * numbered address fields that nothing in this class reads back. Every field is a String, so the
 * whole object serializes as it stands when put in an intent.
 */
package ecom.balancika.com.ecommerce.screen.home.fragment.account.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of one of a customer's named ship addresses: a map point and its address text. It
 * travels in intents, so it is Serializable.
 */
public class ShipAddressItem implements Serializable {
    /**
     * Written only through setType; no getter reads it here.
     */
    @Expose
    @SerializedName("type")
    private String type;
    /**
     * Written only through setCustomerId; kept as text, not a number.
     */
    @Expose
    @SerializedName("customerId")
    private String customerId;
    /**
     * Written only through setZone; no getter reads it here.
     */
    @Expose
    @SerializedName("zone")
    private String zone;
    /**
     * The coordinates stay text exactly as the JSON gives them, so any use as numbers needs
     * parsing first.
     */
    @Expose
    @SerializedName("latitude")
    private String latitude;
    @Expose
    @SerializedName("longitude")
    private String longitude;
    /**
     * The label read through getName.
     */
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * The full address text read through getAddress, separate from the numbered fields below.
     */
    @Expose
    @SerializedName("address")
    private String address;
    /**
     * address1 to address7 each map to their own JSON key and are filled only through their
     * setters.
     */
    @Expose
    @SerializedName("address1")
    private String address1;
    @Expose
    @SerializedName("address2")
    private String address2;
    @Expose
    @SerializedName("address3")
    private String address3;
    @Expose
    @SerializedName("address4")
    private String address4;
    @Expose
    @SerializedName("address5")
    private String address5;
    @Expose
    @SerializedName("address6")
    private String address6;
    @Expose
    @SerializedName("address7")
    private String address7;

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Setters store what they get, null included, with no checks.
     */
    public void setType(String type) {
        this.type = type;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public void setAddress3(String address3) {
        this.address3 = address3;
    }

    public void setAddress4(String address4) {
        this.address4 = address4;
    }

    public void setAddress5(String address5) {
        this.address5 = address5;
    }

    public void setAddress6(String address6) {
        this.address6 = address6;
    }

    public void setAddress7(String address7) {
        this.address7 = address7;
    }
}
