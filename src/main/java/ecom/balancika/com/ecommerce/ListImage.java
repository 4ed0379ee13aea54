package ecom.balancika.com.ecommerce;

import ecom.balancika.com.ecommerce.screen.home.entity.Image;

import java.io.Serializable;
import java.util.List;

/**
 * The images of a product, passed whole to the image viewer under "listImage".
 */
public class ListImage implements Serializable {
    private List<Image> listImage;

    public List<Image> getListImage() {
        return listImage;
    }

    public void setListImage(List<Image> listImage) {
        this.listImage = listImage;
    }
}
