package ecom.balancika.com.ecommerce.screen.login.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ecom.balancika.com.ecommerce.screen.signup.entity.SignUpData;

/**
 * Gson model of the answer to a login: the account, in the same form as after a sign-up.
 */
public class LoginResponse {
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("data")
    private SignUpData data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public SignUpData getData() {
        return data;
    }
}
