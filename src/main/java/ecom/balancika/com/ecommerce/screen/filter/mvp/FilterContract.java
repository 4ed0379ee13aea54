package ecom.balancika.com.ecommerce.screen.filter.mvp;

/**
 * The filter's contract. The products screen keeps a presenter field of this type but calls
 * nothing on it.
 */
public interface FilterContract {

    interface FilterPresenter {
    }
}
