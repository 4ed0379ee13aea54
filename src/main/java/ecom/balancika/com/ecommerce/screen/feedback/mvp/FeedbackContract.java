/*
 * Splits sending feedback three ways: the view shows loading and the outcome, the presenter orders
 * the steps, and the interactor calls the service and answers through a CallBack.
 */
package ecom.balancika.com.ecommerce.screen.feedback.mvp;

import ecom.balancika.com.ecommerce.callback.CallBack;
import ecom.balancika.com.ecommerce.screen.feedback.entity.Feedback;

/**
 * A rating and a comment sent to the server.
 */
public interface FeedbackContract {

    /**
     * showLoading is always called before hideLoading, and exactly one of onSuccess or onFail
     * follows.
     */
    interface FeedbackView {
        void showLoading();

        void hideLoading();

        <E> void onSuccess(E data);

        void onFail(String message);
    }

    interface FeedbackPresenter {
        void sendFeedback(Feedback feedback);
    }

    interface FeedbackInteractor {
        void sendFeedback(Feedback feedback, CallBack callBack);
    }
}
