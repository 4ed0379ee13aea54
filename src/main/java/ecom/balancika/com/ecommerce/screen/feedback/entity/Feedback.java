package ecom.balancika.com.ecommerce.screen.feedback.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson body of a feedback: on an order (orderId) or on an item (itemId), by a user, with a rating
 * and a comment.
 */
public class Feedback {
    @Expose
    @SerializedName("orderId")
    private String orderId;
    @Expose
    @SerializedName("itemId")
    private String itemId;
    @Expose
    @SerializedName("userId")
    private String userId;
    @Expose
    @SerializedName("rating")
    private float rating;
    @Expose
    @SerializedName("comment")
    private String comment;

    public Feedback(String orderId, String itemId, String userId, float rating, String comment) {
        this.orderId = orderId;
        this.itemId = itemId;
        this.userId = userId;
        this.rating = rating;
        this.comment = comment;
    }
}
