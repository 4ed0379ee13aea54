package ecom.balancika.com.ecommerce;

import java.io.Serializable;
import java.util.List;

/**
 * The image URLs of a product, passed whole to the image viewer under "listImage".
 */
public class ListImage implements Serializable {
    private List<String> listImage;

    public List<String> getListImage() {
        return listImage;
    }

    public void setListImage(List<String> listImage) {
        this.listImage = listImage;
    }
}
