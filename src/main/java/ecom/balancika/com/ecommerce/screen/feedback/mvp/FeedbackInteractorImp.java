/*
 * Sends one Feedback to the service and reduces the answer to one CallBack outcome. The request
 * runs on the io scheduler and reports on the main thread. A "SUCCESS" status passes the whole
 * response on, and any other status passes the server's message. A transport or parsing error
 * gives the fixed CANNOT_CONNECT text.
 */
package ecom.balancika.com.ecommerce.screen.feedback.mvp;

import ecom.balancika.com.ecommerce.api.FeedbackApi;
import ecom.balancika.com.ecommerce.callback.CallBack;
import ecom.balancika.com.ecommerce.retrofit.ServiceGenerator;
import ecom.balancika.com.ecommerce.screen.feedback.entity.Feedback;
import ecom.balancika.com.ecommerce.screen.feedback.entity.FeedbackResponse;
import ecom.balancika.com.ecommerce.utils.Constant;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class FeedbackInteractorImp implements FeedbackContract.FeedbackInteractor {

    private FeedbackApi api = ServiceGenerator.createService(FeedbackApi.class);

    @Override
    public void sendFeedback(Feedback feedback, final CallBack callBack) {
        // Nothing runs until subscribe; the scheduler pair keeps the HTTP call off the main thread
        // and brings both outcomes back to it for the view.
        api.sendFeedback(feedback).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<FeedbackResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FeedbackResponse response) {
                // The match is exact and case-sensitive, so any other status, however close, goes
                // to onFail with the server's message.
                if (response.getStatus().equals("SUCCESS")) {
                    callBack.responseData(response);
                } else callBack.onFail(response.getMessage());
            }

            @Override
            public void onError(Throwable e) {
                // Every error, from the network or from reading the body, becomes the same
                // CANNOT_CONNECT text, so the screen shows one message for all such failures.
                callBack.onFail(Constant.CANNOT_CONNECT);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
