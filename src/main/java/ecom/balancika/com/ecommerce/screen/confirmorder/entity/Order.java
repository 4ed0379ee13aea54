/*
 * Gson body of a new order, built across the checkout screens and passed between them as the
 * "ORDER" extra before OrderApi.addOrder sends it. Its fields are set one by one, and
 * ConfirmAddressActivity fills the delivery fields last. Each SerializedName fixes the JSON key
 * the server receives, so renaming a Java field does not change the request.
 */
package ecom.balancika.com.ecommerce.screen.confirmorder.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson body of a new order: who orders, its lines and total, and where it goes (isDelivery 1 for
 * a ship address, 0 for the profile address). It travels between screens as an extra.
 */
public class Order implements Serializable {
    @Expose
    @SerializedName("currency")
    private String currency;
    @Expose
    @SerializedName("priceCode")
    private String priceCode;
    @Expose
    @SerializedName("customerId")
    private String customerId;
    @Expose
    @SerializedName("userId")
    private String userId;
    @Expose
    @SerializedName("orderFrom")
    private String orderFrom;
    /**
     * The order's total as a double.
     */
    @Expose
    @SerializedName("totalPrice")
    private double totalPrice;
    /**
     * Set to 1 by ConfirmAddressActivity before sending; otherwise it keeps the int default 0.
     */
    @Expose
    @SerializedName("isDelivery")
    private int isDelivery;
    @Expose
    @SerializedName("shipAddress")
    private String shipAddress;
    /**
     * Latitude and longitude are strings, copied as they are from the chosen ShipAddressItem.
     */
    @Expose
    @SerializedName("latitude")
    private String latitude;
    @Expose
    @SerializedName("longitude")
    private String longitude;
    /**
     * OrderDetail is Serializable too, so the lines survive being passed as an extra, as long as
     * the list object itself is serializable.
     */
    @Expose
    @SerializedName("orderDetail")
    private List<OrderDetail> orderDetail;

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setPriceCode(String priceCode) {
        this.priceCode = priceCode;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOrderFrom(String orderFrom) {
        this.orderFrom = orderFrom;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setIsDelivery(int isDelivery) {
        this.isDelivery = isDelivery;
    }

    public void setShipAddress(String shipAddress) {
        this.shipAddress = shipAddress;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * The only getter here, so other screens can read the order lines back after the Order has
     * been passed between screens.
     */
    public List<OrderDetail> getOrderDetail() {
        return orderDetail;
    }

    public void setOrderDetail(List<OrderDetail> orderDetail) {
        this.orderDetail = orderDetail;
    }
}
