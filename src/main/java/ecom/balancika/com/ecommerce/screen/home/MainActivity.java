/*
 * Builds the four tab fragments once, or finds them again after recreation, and switches tabs by
 * showing one and hiding the rest, so each keeps its state. Tab clicks and the ADD_CART extra both
 * go through showTab. The Cart badge changes only when a fragment calls parseData with a numCart
 * value. A settings request made on creation answers through onSettingResponse, which saves two
 * flags into the shared "USER" preferences, or through onFail, which shows a toast.
 */
package ecom.balancika.com.ecommerce.screen.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import ecom.balancika.com.ecommerce.R;
import ecom.balancika.com.ecommerce.screen.home.entity.SettingResponse;
import ecom.balancika.com.ecommerce.screen.home.fragment.account.AccountFragment;
import ecom.balancika.com.ecommerce.screen.home.fragment.cart.CartFragment;
import ecom.balancika.com.ecommerce.screen.home.fragment.cart.callback.ParseData;
import ecom.balancika.com.ecommerce.screen.home.fragment.category.CategoryFragment;
import ecom.balancika.com.ecommerce.screen.home.fragment.home.HomeFragment;
import ecom.balancika.com.ecommerce.screen.home.mvp.MainContract;
import ecom.balancika.com.ecommerce.screen.home.mvp.MainPresenterImp;
import ecom.balancika.com.ecommerce.utils.UserManager;

import java.util.Map;

/**
 * The launcher: a bottom bar of four tabs, Home, Category, Cart and Account, each showing its
 * fragment. The extra ADD_CART = 1 opens the Cart tab. At start it loads the shop's settings into
 * UserManager, and the cart's "numCart" count shows on the Cart tab.
 */
public class MainActivity extends AppCompatActivity implements ParseData, MainContract.MainView {
    /**
     * Index of the Cart tab, matching its place in tabs and fragments.
     */
    private static final int CART = 2;

    private TextView[] tabs;
    private Fragment[] fragments;
    private TextView numCart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabs = new TextView[]{findViewById(R.id.tab_home), findViewById(R.id.tab_category),
                findViewById(R.id.tab_cart), findViewById(R.id.tab_account)};
        numCart = findViewById(R.id.num_cart);

        // Every tab's fragment is added once and then only shown or hidden, so each keeps its
        // rows and paging while another tab is in front.
        FragmentManager manager = getSupportFragmentManager();
        fragments = new Fragment[tabs.length];
        // After recreation the fragment manager has already restored the four fragments, so they
        // are found by tag instead of added again, which would stack duplicates in the container.
        if (savedInstanceState != null) {
            for (int i = 0; i < tabs.length; i++) fragments[i] = manager.findFragmentByTag("tab" + i);
        } else {
            fragments[0] = new HomeFragment();
            fragments[1] = new CategoryFragment();
            fragments[CART] = new CartFragment();
            fragments[3] = new AccountFragment();
            FragmentTransaction transaction = manager.beginTransaction();
            // The tags "tab0" to "tab3" must match the lookup above, or restored fragments would
            // come back null.
            for (int i = 0; i < tabs.length; i++) transaction.add(R.id.main_container, fragments[i], "tab" + i);
            // commitNow attaches the fragments at once, before showTab's own transaction hides
            // three of them.
            transaction.commitNow();
        }
        for (int i = 0; i < tabs.length; i++) {
            // Copied into a final local so each listener keeps its own index.
            final int tab = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showTab(tab);
                }
            });
        }
        // Only ADD_CART equal to 1 opens Cart (index 2); a missing extra gives 0, and any other
        // value opens Home.
        showTab(getIntent().getIntExtra("ADD_CART", 0) == 1 ? CART : 0);

        // The presenter is not kept; its answer comes back through onSettingResponse or onFail.
        new MainPresenterImp(this).getSetting();
    }

    private void showTab(int tab) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            // Exactly one fragment is shown, and the same loop colours its tab mainColor and the
            // others black, so text colour and visible tab stay in step.
            if (i == tab) transaction.show(fragments[i]);
            else transaction.hide(fragments[i]);
            tabs[i].setTextColor(getResources().getColor(i == tab ? R.color.mainColor : R.color.black));
        }
        // commit is applied asynchronously on the main thread, unlike the commitNow above.
        transaction.commit();
    }

    @Override
    public void parseData(Map<String, Object> data) {
        // Only the "numCart" key is read; other entries in the map are ignored.
        Object count = data.get("numCart");
        if (count != null) {
            numCart.setText(String.valueOf(count));
            // The badge text is the value's String.valueOf, and it hides only on the exact text
            // "0". For example, Integer 3 gives "3" shown, and Integer 0 gives "0" hidden.
            numCart.setVisibility(String.valueOf(count).equals("0") ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public <E> void onSettingResponse(E data) {
        // The cast assumes the presenter hands back a SettingResponse.
        SettingResponse response = (SettingResponse) data;
        // Same "USER" preferences file the other screens read, so the saved flags reach them
        // through UserManager.
        UserManager userManager = UserManager.getInstance(getSharedPreferences("USER", Context.MODE_PRIVATE));
        userManager.saveCheckPrice(response.getData().getCheckPrice());
        userManager.saveCheckDelivery(response.getData().getCheckDelivery());
    }

    @Override
    public void onFail(String message) {
        // Only a failed settings request reaches here, and the shop runs on without the saved
        // flags.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
