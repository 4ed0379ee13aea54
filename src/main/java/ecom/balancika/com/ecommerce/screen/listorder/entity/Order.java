/*
 * Gson fills each field from the JSON key in its @SerializedName, and the getters return the
 * values as read; nothing is computed here. The same model serves as an entry in a page of orders
 * in ListOrderResponse and as the single order in OrderDetailResponse.
 */
package ecom.balancika.com.ecommerce.screen.listorder.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of a placed order: id, dates, status with its colours, units, total and lines.
 */
public class Order {
    @Expose
    @SerializedName("orderId")
    private String orderId;
    @Expose
    @SerializedName("createDate")
    private String createDate;
    @Expose
    @SerializedName("dropoffDate")
    private String dropoffDate;
    @Expose
    @SerializedName("status")
    private String status;
    /**
     * ConfirmOrderedActivity passes both colour strings to Color.parseColor, so they must be in a
     * form that method accepts, such as #RRGGBB or #AARRGGBB.
     */
    @Expose
    @SerializedName("statusColor")
    private String statusColor;
    @Expose
    @SerializedName("statusBgColor")
    private String statusBgColor;
    @Expose
    @SerializedName("quantity")
    private int quantity;
    /**
     * The detail screen formats this with the pattern #,##0.00, so 1234.5 is shown as Total
     * $1,234.50.
     */
    @Expose
    @SerializedName("subTotal")
    private double subTotal;
    /**
     * Each element is one line of the order, and the detail screen lists them through
     * OrderDetailAdapter.
     */
    @Expose
    @SerializedName("orderDetail")
    private List<OrderDetail> orderDetail;

    public String getOrderId() {
        return orderId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDropoffDate() {
        return dropoffDate;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusColor() {
        return statusColor;
    }

    public String getStatusBgColor() {
        return statusBgColor;
    }

    public int getQuantity() {
        return quantity;
    }

    public double getSubTotal() {
        return subTotal;
    }

    public List<OrderDetail> getOrderDetail() {
        return orderDetail;
    }
}
