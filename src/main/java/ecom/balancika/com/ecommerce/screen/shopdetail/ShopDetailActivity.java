/*
 * On creation it binds the four text fields and asks a ShopDetailPresenterImp for the shop. The
 * reply arrives either in onShopResponse, which fills each field, or in onFail, which shows the
 * message as a toast.
 */
package ecom.balancika.com.ecommerce.screen.shopdetail;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import ecom.balancika.com.ecommerce.R;
import ecom.balancika.com.ecommerce.screen.shopdetail.entity.ShopResponse;
import ecom.balancika.com.ecommerce.screen.shopdetail.mvp.ShopDetailContract;
import ecom.balancika.com.ecommerce.screen.shopdetail.mvp.ShopDetailPresenterImp;
import ecom.balancika.com.ecommerce.utils.Constant;

/**
 * The shop's name, address, phone and email, loaded from the server.
 */
public class ShopDetailActivity extends AppCompatActivity implements ShopDetailContract.ShopDetailView {
    /**
     * Assigned in onCreate before the request starts, so they are set when a reply arrives.
     */
    private TextView name, address, phone, email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_detail);
        name = findViewById(R.id.shop_name);
        address = findViewById(R.id.shop_address);
        phone = findViewById(R.id.shop_phone);
        email = findViewById(R.id.shop_email);
        findViewById(R.id.toolbar_ic_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The presenter is not stored, and the request starts as the last step of onCreate.
        new ShopDetailPresenterImp(this).getShop();
    }

    @Override
    public <E> void onShopResponse(E data) {
        // The cast assumes the interactor delivered a ShopResponse.
        ShopResponse.Data shop = ((ShopResponse) data).getData();
        name.setText(Constant.checkNull(shop.getShopName()));
        address.setText(Constant.checkNull(shop.getAddress()));
        phone.setText(Constant.checkNull(shop.getPhone()));
        email.setText(Constant.checkNull(shop.getEmail()));
    }

    @Override
    public void onFail(String message) {
        // Shown as a short toast, and the fields keep whatever text the layout gave them.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
