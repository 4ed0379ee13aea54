package ecom.balancika.com.ecommerce.screen.home.fragment.category.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one category: id, name, image URL, and haveChild 1 when it has child categories.
 */
public class Categories {
    @Expose
    @SerializedName("categoryId")
    private int categoryId;
    @Expose
    @SerializedName("categoryName")
    private String categoryName;
    @Expose
    @SerializedName("image")
    private String image;
    @Expose
    @SerializedName("haveChild")
    private int haveChild;

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getImage() {
        return image;
    }

    public int getHaveChild() {
        return haveChild;
    }
}
