package ecom.balancika.com.ecommerce.screen.home.fragment.cart.callback;

import java.util.Map;

/**
 * Lets the cart hand values such as "numCart" to the activity that hosts it.
 */
public interface ParseData {
    void parseData(Map<String, Object> data);
}
