package ecom.balancika.com.ecommerce.api;

import ecom.balancika.com.ecommerce.screen.feedback.entity.Feedback;
import ecom.balancika.com.ecommerce.screen.feedback.entity.FeedbackResponse;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The feedback endpoint: a rating and a comment on an order or on an item.
 */
public interface FeedbackApi {
    @POST("api/feedbacks")
    Observable<FeedbackResponse> sendFeedback(@Body Feedback feedback);
}
