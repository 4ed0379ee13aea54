/*
 * Detail answer of one product as Gson fills it from the response's data object. Nothing sets
 * these fields after parsing, and each getter hands back the stored object itself rather than a
 * copy. Changes made through a returned list or its elements therefore change this detail. A list
 * the server leaves out stays null rather than empty.
 */
package ecom.balancika.com.ecommerce.screen.detailitem.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ecom.balancika.com.ecommerce.screen.home.fragment.home.entity.ItemPrice;

import java.util.List;

/**
 * Gson model of one product's detail: its master id and name, price range, images, options and
 * their SKUs, specifics, package, recommended items, whether it takes feedback ("0" no) and
 * whether it is the user's favourite.
 */
public class ProductDetail {
    @Expose
    @SerializedName("masterId")
    private String masterId;
    @Expose
    @SerializedName("masterName")
    private String masterName;
    /**
     * Kept as the server's text, so it is tested by string comparison, not as a number.
     */
    @Expose
    @SerializedName("isFeedback")
    private String isFeedback;
    @Expose
    @SerializedName("favorites")
    private Favorites favorites;
    /**
     * Reuses the price type of the home product list, so the detail and the list read prices the
     * same way.
     */
    @Expose
    @SerializedName("masterPrice")
    private ItemPrice masterPrice;
    @Expose
    @SerializedName("masterImages")
    private List<MasterImage> masterImages;
    /**
     * Each SKU's key is matched against the option values chosen on the screen, so its order
     * follows the order of masterOption.
     */
    @Expose
    @SerializedName("masterSKU")
    private List<MasterSKU> masterSKU;
    @Expose
    @SerializedName("masterSpecifics")
    private List<MasterSpecifics> masterSpecifics;
    /**
     * Holds the Values objects whose check flag the screen flips, so this list carries the user's
     * current choices as well as the server's data.
     */
    @Expose
    @SerializedName("masterOption")
    private List<MasterOption> masterOption;
    @Expose
    @SerializedName("masterPackage")
    private List<MasterPackage> masterPackage;
    @Expose
    @SerializedName("masterRecommended")
    private List<MasterRecommended> masterRecommended;

    public String getMasterId() {
        return masterId;
    }

    public String getMasterName() {
        return masterName;
    }

    public String getIsFeedback() {
        return isFeedback;
    }

    public Favorites getFavorites() {
        return favorites;
    }

    public ItemPrice getMasterPrice() {
        return masterPrice;
    }

    public List<MasterImage> getMasterImages() {
        return masterImages;
    }

    public List<MasterSKU> getMasterSKU() {
        return masterSKU;
    }

    public List<MasterSpecifics> getMasterSpecifics() {
        return masterSpecifics;
    }

    public List<MasterOption> getMasterOption() {
        return masterOption;
    }

    public List<MasterPackage> getMasterPackage() {
        return masterPackage;
    }

    public List<MasterRecommended> getMasterRecommended() {
        return masterRecommended;
    }
}
