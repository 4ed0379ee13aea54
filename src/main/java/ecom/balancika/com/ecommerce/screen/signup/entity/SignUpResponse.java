package ecom.balancika.com.ecommerce.screen.signup.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the answer to a sign-up or an account update: the account as saved.
 */
public class SignUpResponse {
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
