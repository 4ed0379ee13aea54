package ecom.balancika.com.ecommerce.callback;

/**
 * Result of an interactor's request: the parsed response on success, or a message to show.
 */
public interface CallBack {
    <E> void responseData(E data);

    void onFail(String message);
}
