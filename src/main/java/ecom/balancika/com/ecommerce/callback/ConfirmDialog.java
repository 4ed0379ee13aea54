package ecom.balancika.com.ecommerce.callback;

/**
 * Receives the answer of a yes/no dialog opened by Constant.confirmDialog.
 */
public interface ConfirmDialog {
    void positive();

    void negative();
}
