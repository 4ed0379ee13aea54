package ecom.balancika.com.ecommerce.screen.home.fragment.cart.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson body of a cart delete: the ids of the rows to remove.
 */
public class DeleteCart {
    @Expose
    @SerializedName("cartId")
    private List<Integer> cartId;

    public DeleteCart(List<Integer> cartId) {
        this.cartId = cartId;
    }
}
