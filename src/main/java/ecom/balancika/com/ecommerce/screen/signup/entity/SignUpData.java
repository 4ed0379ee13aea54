/*
 * Gson fills these fields from the JSON keys named in the annotations. There are only getters, so
 * an instance holds what the server sent, and any key missing from the JSON stays null.
 */
package ecom.balancika.com.ecommerce.screen.signup.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the account the server answers with after a sign-up, a login or an update.
 */
public class SignUpData {
    /**
     * Read from the JSON key "userId", although the Java field and getter say id.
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
     * Read from the JSON key "custAddress", the same key that User writes from its address field.
     */
    @Expose
    @SerializedName("custAddress")
    private String custAddress;
    /**
     * Received here but absent from User, so the account sent by the app never carries it.
     */
    @Expose
    @SerializedName("priceCode")
    private String priceCode;

    public String getId() {
        return id;
    }

    public String getCustId() {
        return custId;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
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

    public String getCustAddress() {
        return custAddress;
    }

    public String getPriceCode() {
        return priceCode;
    }
}
