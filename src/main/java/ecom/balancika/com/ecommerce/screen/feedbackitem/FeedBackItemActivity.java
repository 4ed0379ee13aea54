/*
 * Reuses the whole feedback screen and changes only its subject: the body carries the intent's
 * itemId and a null orderId, where the parent sends the ORDER_ID extra.
 */
package ecom.balancika.com.ecommerce.screen.feedbackitem;

import ecom.balancika.com.ecommerce.screen.feedback.FeedbackActivity;
import ecom.balancika.com.ecommerce.screen.feedback.entity.Feedback;

/**
 * The feedback screen for the item "itemId".
 */
public class FeedBackItemActivity extends FeedbackActivity {

    @Override
    protected Feedback feedback(float rating, String comment) {
        return new Feedback(null, getIntent().getStringExtra("itemId"), userManager.getUserId(), rating, comment);
    }
}
