/*
 * Shows the loader, sends the feedback through its own interactor, then always hides the loader
 * before passing the result or the failure message on. So every showLoading is matched by one
 * hideLoading.
 */
package ecom.balancika.com.ecommerce.screen.feedback.mvp;

import ecom.balancika.com.ecommerce.callback.CallBack;
import ecom.balancika.com.ecommerce.screen.feedback.entity.Feedback;

public class FeedbackPresenterImp implements FeedbackContract.FeedbackPresenter {

    private FeedbackContract.FeedbackView view;
    private FeedbackContract.FeedbackInteractor interactor;

    public FeedbackPresenterImp(FeedbackContract.FeedbackView view) {
        this.view = view;
        interactor = new FeedbackInteractorImp();
    }

    @Override
    public void sendFeedback(Feedback feedback) {
        // Shown first, since the view's hideLoading expects the HUD to exist when either outcome
        // arrives.
        view.showLoading();
        interactor.sendFeedback(feedback, new CallBack() {
            @Override
            public <E> void responseData(E data) {
                view.hideLoading();
                view.onSuccess(data);
            }

            @Override
            public void onFail(String message) {
                view.hideLoading();
                view.onFail(message);
            }
        });
    }
}
