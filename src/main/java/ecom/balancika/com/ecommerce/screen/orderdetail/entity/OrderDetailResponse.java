/*
 * Gson fills status, message and data from the matching JSON keys, and the getters return them
 * unchanged. data reuses the list screen's Order model, so one order's detail has the same fields
 * as an entry in a page of orders.
 */
package ecom.balancika.com.ecommerce.screen.orderdetail.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ecom.balancika.com.ecommerce.screen.listorder.entity.Order;

/**
 * Gson model of one order's detail: the status envelope and the order.
 */
public class OrderDetailResponse {
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("data")
    private Order data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Order getData() {
        return data;
    }
}
