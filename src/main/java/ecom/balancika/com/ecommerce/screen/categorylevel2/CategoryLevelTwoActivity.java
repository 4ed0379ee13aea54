/*
 * Shows one category's children in a two-column grid and opens a child's products on tap. The
 * activity and its adapter share one list, so filling it and notifying the adapter is all a reply
 * needs. A single request for 30 rows of page 1 is made in onCreate, and it is the only load.
 */
package ecom.balancika.com.ecommerce.screen.categorylevel2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import ecom.balancika.com.ecommerce.R;
import ecom.balancika.com.ecommerce.screen.categorylevel2.adapter.CategoryLv2Adapter;
import ecom.balancika.com.ecommerce.screen.home.fragment.category.entity.Categories;
import ecom.balancika.com.ecommerce.screen.home.fragment.category.entity.CategoryLv1Response;
import ecom.balancika.com.ecommerce.screen.home.fragment.category.mvp.CategoryContract;
import ecom.balancika.com.ecommerce.screen.home.fragment.category.mvp.CategoryPresenterImp;
import ecom.balancika.com.ecommerce.screen.productbycategory.ProductByCategoryActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The second category level: titled with "cateName", it shows the children of "cateId"; a tap
 * opens that child's products.
 */
public class CategoryLevelTwoActivity extends AppCompatActivity implements CategoryContract.CategoryView {
    /**
     * The same list object the adapter holds; onResponse appends to it in place.
     */
    private List<Categories> listData = new ArrayList<>();
    private CategoryLv2Adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_level_two);
        ImageView back = findViewById(R.id.toolbar_ic_left);
        TextView title = findViewById(R.id.toolbar_title);
        RecyclerView recyclerView = findViewById(R.id.rv_category_lv2);

        // The title comes straight from the caller's extra and is not looked up again.
        title.setText(getIntent().getStringExtra("cateName"));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        adapter = new CategoryLv2Adapter(this, listData);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);

        // A missing "cateId" falls back to 0, which CategoryApi treats as the parent of the top
        // categories. Only page 1 with 30 rows is asked for, so any further children are never
        // shown.
        new CategoryPresenterImp(this).getSubCategory(getIntent().getIntExtra("cateId", 0), 1, 30);
    }

    /**
     * Called by the adapter with the tapped row; "byCategory" tells ProductByCategoryActivity how
     * to load. The name goes along too, so that screen can use it without a lookup.
     */
    public void goToProduct(int position) {
        Intent intent = new Intent(this, ProductByCategoryActivity.class);
        intent.putExtra("cateId", listData.get(position).getCategoryId());
        intent.putExtra("cateName", listData.get(position).getCategoryName());
        intent.putExtra("type", "byCategory");
        startActivity(intent);
    }

    @Override
    public void onLoading() {
    }

    @Override
    public void onHideLoading() {
    }

    @Override
    public <E> void onResponse(E data) {
        // Appends rather than replaces, so a second reply would add its rows after the first.
        listData.addAll(((CategoryLv1Response) data).getData().getCategories());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
