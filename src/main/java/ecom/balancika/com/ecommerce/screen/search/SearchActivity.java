/*
 * The user types a word and presses either the search button or the keyboard's action key. Both
 * run search, which trims the text and asks the presenter for page 1 with a row count of 50. The
 * reply comes back through onSearchResponse, which refills the list shared with the grid adapter
 * and toggles the empty-result label, or through onFail, which shows a toast. No loading indicator
 * is shown.
 */
package ecom.balancika.com.ecommerce.screen.search;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import ecom.balancika.com.ecommerce.R;
import ecom.balancika.com.ecommerce.screen.home.fragment.home.adapter.AllProductAdapter;
import ecom.balancika.com.ecommerce.screen.home.fragment.home.entity.AllProductItems;
import ecom.balancika.com.ecommerce.screen.home.fragment.home.entity.AllProductResponse;
import ecom.balancika.com.ecommerce.screen.search.mvp.SearchContract;
import ecom.balancika.com.ecommerce.screen.search.mvp.SearchPresenterImp;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the products whose name holds the typed word, in the home grid's cells; a tap opens the
 * product's detail. When none is found it says so.
 */
public class SearchActivity extends AppCompatActivity implements SearchContract.SearchView {
    /**
     * This same list object is given to the adapter, and each response refills it in place.
     */
    private List<AllProductItems> listData = new ArrayList<>();
    private AllProductAdapter adapter;
    private SearchContract.SearchPresenter presenter;
    private EditText word;
    private TextView noResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        word = findViewById(R.id.search_text);
        noResult = findViewById(R.id.no_result);
        RecyclerView recyclerView = findViewById(R.id.rv_search);
        presenter = new SearchPresenterImp(this);

        adapter = new AllProductAdapter(this, listData);
        // Three product cells per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);

        findViewById(R.id.toolbar_ic_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search();
            }
        });
        // Handles every editor action, whatever its id, and returns true so the keyboard's default
        // handling is skipped.
        word.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                search();
                return true;
            }
        });
    }

    private void search() {
        // The text is trimmed, so "  shoe " is sent as "shoe", and an empty box sends an empty
        // name.
        presenter.search(word.getText().toString().trim(), 1, 50);
    }

    @Override
    public <E> void onSearchResponse(E data) {
        listData.clear();
        listData.addAll(((AllProductResponse) data).getData().getItems());
        adapter.notifyDataSetChanged();
        // Checked after the refill, so a reply with zero items shows the no-result label and any
        // non-empty reply hides it.
        noResult.setVisibility(listData.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFail(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
