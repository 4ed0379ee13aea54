package ecom.balancika.com.ecommerce.screen.filter.entity;

import java.io.Serializable;

/**
 * The filter a products screen of type "filter" receives under "filterInsert". No screen of this
 * app fills it, so it holds nothing.
 */
public class FilterInsert implements Serializable {
}
