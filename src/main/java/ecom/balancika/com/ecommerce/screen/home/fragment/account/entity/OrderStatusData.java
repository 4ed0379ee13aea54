package ecom.balancika.com.ecommerce.screen.home.fragment.account.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of an order status with the number of the user's orders in it.
 */
public class OrderStatusData {
    @Expose
    @SerializedName("statusId")
    private int id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("soCount")
    private int soCount;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getSoCount() {
        return soCount;
    }
}
