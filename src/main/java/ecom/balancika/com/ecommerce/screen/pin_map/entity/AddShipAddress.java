package ecom.balancika.com.ecommerce.screen.pin_map.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ecom.balancika.com.ecommerce.screen.home.fragment.account.entity.ShipAddressItem;

import java.util.List;

/**
 * Gson model of the ship addresses sent to be added to their customers' lists.
 */
public class AddShipAddress {
    @Expose
    @SerializedName("shipAddress")
    private List<ShipAddressItem> shipAddress;

    public void setShipAddress(List<ShipAddressItem> shipAddress) {
        this.shipAddress = shipAddress;
    }
}
