/*
 * Tests the order and item feedback screens through one send helper, which takes
 * FeedBackItemActivity as a FeedbackActivity type. send signs in, seeds the server, sets a rating
 * of 4, types the comment and presses send. A valid feedback finishes the screen and adds a row to
 * "feedbacks"; a blank comment is refused with a field error.
 */
package ecom.balancika.com.ecommerce.screen.feedback;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ecom.balancika.com.ecommerce.R;
import ecom.balancika.com.ecommerce.ServerTest;
import ecom.balancika.com.ecommerce.screen.feedbackitem.FeedBackItemActivity;
import ecom.balancika.com.ecommerce.screen.home.fragment.cart.Shop;

public class FeedbackActivityTest extends ServerTest {

    /**
     * key names the extra the screen reads the id from: "ORDER_ID" for an order, "itemId" for an
     * item. The returned activity lets callers wait on it or read its fields.
     */
    private Activity send(Class<? extends FeedbackActivity> screen, String key, String id, String comment) {
        Shop.signIn();
        Shop.addItem(server);
        Shop.addOrder(server, 4, 4);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, id);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        ((RatingBar) activity.findViewById(R.id.rating_bar)).setRating(4);
        ((EditText) activity.findViewById(R.id.ed_comment)).setText(comment);
        // Sending happens on the click, so the caller sees the result only after waiting or at
        // once for a refused comment.
        activity.findViewById(R.id.btn_send).performClick();
        return activity;
    }

    @Test
    public void aRatingAndCommentOnAnOrderReachTheServer() {
        Activity activity = send(FeedbackActivity.class, "ORDER_ID", "1", "Fast delivery");
        // Waits for the screen to finish before reading the thank-you toast and the stored row.
        // Its orderId, rating and comment must match what was sent.
        waitFor(activity::isFinishing);
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
        JsonObject feedback = server.section("feedbacks").get(0).getAsJsonObject();
        assertEquals("1", feedback.get("orderId").getAsString());
        assertEquals(4, feedback.get("rating").getAsInt());
        assertEquals("Fast delivery", feedback.get("comment").getAsString());
    }

    @Test
    public void aRatingAndCommentOnAnItemReachTheServer() {
        Activity activity = send(FeedBackItemActivity.class, "itemId", "t1", "Nice cloth");
        // For an item, the stored row carries itemId "t1" instead of an orderId.
        waitFor(activity::isFinishing);
        JsonObject feedback = server.section("feedbacks").get(0).getAsJsonObject();
        assertEquals("t1", feedback.get("itemId").getAsString());
        assertEquals("Nice cloth", feedback.get("comment").getAsString());
    }

    @Test
    public void anEmptyCommentIsRefused() {
        // A comment of only spaces counts as empty. The field shows an error at once after the
        // click, and nothing reaches "feedbacks".
        Activity activity = send(FeedbackActivity.class, "ORDER_ID", "1", "  ");
        assertEquals("Please write a comment", ((EditText) activity.findViewById(R.id.ed_comment)).getError().toString());
        assertEquals(0, server.section("feedbacks").size());
    }
}
