package ecom.balancika.com.ecommerce.callback;

/**
 * Receives the OK of a result dialog opened by Constant.resultDialog.
 */
public interface ConfirmDialogCallback {
    void confirm();
}
