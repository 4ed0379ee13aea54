/*
 * Runs the account tab as the view of an MVP trio. onCreateView binds the widgets, makes the
 * presenter and the adapter, and wires the two buttons. onResume reads the stored user id to
 * choose between guest and member layouts, and for a member it starts two separate requests whose
 * results come back through the UserView callbacks. The fragment keeps the last profile for the
 * edit button and owns the status list that the adapter draws.
 */
package ecom.balancika.com.ecommerce.screen.home.fragment.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import ecom.balancika.com.ecommerce.R;
import ecom.balancika.com.ecommerce.screen.home.fragment.account.adapter.OrderStatusAdapter;
import ecom.balancika.com.ecommerce.screen.home.fragment.account.entity.OrderStatusData;
import ecom.balancika.com.ecommerce.screen.home.fragment.account.entity.OrderStatusResponse;
import ecom.balancika.com.ecommerce.screen.home.fragment.account.entity.UserInfoItem;
import ecom.balancika.com.ecommerce.screen.home.fragment.account.entity.UserInfoResponse;
import ecom.balancika.com.ecommerce.screen.home.fragment.account.mvp.UserContract;
import ecom.balancika.com.ecommerce.screen.home.fragment.account.mvp.UserPresenterImp;
import ecom.balancika.com.ecommerce.screen.login.LoginActivity;
import ecom.balancika.com.ecommerce.screen.updateuser.UpdateUserActivity;
import ecom.balancika.com.ecommerce.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The Account tab. A guest sees a login button. A signed-in user sees name, photo, an edit button
 * (UpdateUserActivity with USER_INFO) and one row per order status with its count; it reloads each
 * time the tab comes back, so edits and new orders show.
 */
public class AccountFragment extends Fragment implements UserContract.UserView {
    private UserManager userManager;
    private UserContract.UserPresenter presenter;
    /**
     * Null until the first profile arrives; while it is null, tapping edit does nothing.
     */
    private UserInfoResponse userInfo;
    /**
     * Handed to the adapter once; the callbacks clear and refill this same list and then notify
     * the adapter, instead of assigning a new one.
     */
    private List<OrderStatusData> statusList = new ArrayList<>();
    private OrderStatusAdapter adapter;
    private View btnLogin, userLayout;
    private TextView tvName;
    private ImageView imgUser;
    private ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_account, container, false);
        btnLogin = view.findViewById(R.id.btn_login);
        userLayout = view.findViewById(R.id.user_layout);
        tvName = view.findViewById(R.id.txt_name);
        imgUser = view.findViewById(R.id.img_user);
        progressBar = view.findViewById(R.id.progress_bar);
        // The singleton is built over the private "USER" preferences here, before onResume reads
        // the id from it.
        userManager = UserManager.getInstance(requireActivity().getSharedPreferences("USER", Context.MODE_PRIVATE));
        presenter = new UserPresenterImp(this);
        adapter = new OrderStatusAdapter(getContext(), statusList);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_order_status);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), LoginActivity.class));
            }
        });
        view.findViewById(R.id.btn_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userInfo != null) {
                    Intent intent = new Intent(getContext(), UpdateUserActivity.class);
                    // The whole response goes in, not just its first item; putExtra accepts it
                    // because UserInfoResponse is Serializable.
                    intent.putExtra("USER_INFO", userInfo);
                    startActivity(intent);
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stored id "empty" marks a guest and any other value counts as a signed-in id;
        // getUserId must not return null, since equals is called on it.
        boolean guest = userManager.getUserId().equals("empty");
        btnLogin.setVisibility(guest ? View.VISIBLE : View.GONE);
        userLayout.setVisibility(guest ? View.GONE : View.VISIBLE);
        if (!guest) {
            // The two requests are independent; nothing here waits for the profile before asking
            // for the order counts.
            presenter.getUser(userManager.getUserId());
            presenter.getOrderStatus(userManager.getUserId());
        }
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public <E> void onSuccessUserInfo(E data) {
        // Only the first item of data is shown, and an empty list leaves the name and photo as
        // they were. The progress bar is left visible here; getOrderStatus or onError hides it.
        userInfo = (UserInfoResponse) data;
        if (userInfo.getData().size() != 0) {
            UserInfoItem user = userInfo.getData().get(0);
            tvName.setText(user.getCustName());
            // A login saves no full name; other screens (the order confirmation) read it from here.
            userManager.saveFullName(user.getCustName());
            // A null or empty URL falls back to the account icon. Otherwise Picasso scales the
            // photo to fit inside 200 by 200 without cropping and shows the icon until it arrives.
            if (user.getImage() != null && !user.getImage().equals("")) {
                Picasso.get().load(user.getImage()).resize(200, 200).centerInside().placeholder(R.drawable.ic_account).into(imgUser);
            } else imgUser.setImageResource(R.drawable.ic_account);
        }
    }

    @Override
    public <E> void getOrderStatus(E data) {
        progressBar.setVisibility(View.GONE);
        // Clearing first means each resume replaces the rows rather than adding a second copy of
        // them.
        statusList.clear();
        statusList.addAll(((OrderStatusResponse) data).getData());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String message) {
        // Failures from both requests end here, so the bar is hidden and a short toast shows the
        // message.
        progressBar.setVisibility(View.GONE);
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
