/*
 * Collects a star rating and a comment and sends them as a Feedback through its presenter. The
 * send button trims the comment, refuses it if blank, and otherwise asks feedback() for the body.
 * Subclasses override that method to change the subject. The presenter shows the progress HUD,
 * then either thanks the user and closes the screen, or shows the failure text and stays open so
 * the user can try again.
 */
package ecom.balancika.com.ecommerce.screen.feedback;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.kaopiz.kprogresshud.KProgressHUD;

import ecom.balancika.com.ecommerce.R;
import ecom.balancika.com.ecommerce.screen.feedback.entity.Feedback;
import ecom.balancika.com.ecommerce.screen.feedback.mvp.FeedbackContract;
import ecom.balancika.com.ecommerce.screen.feedback.mvp.FeedbackPresenterImp;
import ecom.balancika.com.ecommerce.utils.UserManager;

/**
 * A rating and a comment on the order ORDER_ID, sent to the server; an empty comment is refused.
 */
public class FeedbackActivity extends AppCompatActivity implements FeedbackContract.FeedbackView {
    private RatingBar ratingBar;
    private EditText edComment;
    private KProgressHUD hud;
    protected UserManager userManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Set up before any click can happen, because feedback() reads the user id from it;
        // subclasses reach it through the protected field.
        userManager = UserManager.getInstance(getSharedPreferences("USER", Context.MODE_PRIVATE));
        ratingBar = findViewById(R.id.rating_bar);
        edComment = findViewById(R.id.ed_comment);
        ImageView btnBack = findViewById(R.id.toolbar_ic_left);
        btnBack.setImageResource(R.drawable.ic_chevron_left_black_24dp);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.toolbar_title)).setText("Feedback");
        // Local and final so the click listener below can capture it; the screen keeps no other
        // reference to the presenter.
        final FeedbackContract.FeedbackPresenter presenter = new FeedbackPresenterImp(this);
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes a comment of only spaces count as empty: "   " becomes "" and
                // gets the error instead of being sent.
                String comment = edComment.getText().toString().trim();
                if (comment.equals("")) {
                    edComment.setError("Please write a comment");
                } else {
                    // The rating is taken as the bar's float at click time, so half stars such as
                    // 3.5 are sent as they are.
                    presenter.sendFeedback(feedback(ratingBar.getRating(), comment));
                }
            }
        });
    }

    /**
     * The feedback on this screen's subject: here the order.
     */
    protected Feedback feedback(float rating, String comment) {
        // Reads ORDER_ID from the launching intent and leaves itemId null, which marks this
        // feedback as being on an order.
        return new Feedback(getIntent().getStringExtra("ORDER_ID"), null, userManager.getUserId(), rating, comment);
    }

    @Override
    public void showLoading() {
        // Each call builds and stores a new HUD. Cancellable means the user may close it with
        // back, while hideLoading still dismisses it later.
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();
    }

    @Override
    public void hideLoading() {
        // Relies on showLoading having run first; the presenter always calls it before sending, so
        // hud is set when either outcome arrives.
        hud.dismiss();
    }

    @Override
    public <E> void onSuccess(E data) {
        Toast.makeText(this, "Thank you for your feedback", Toast.LENGTH_SHORT).show();
        // Closing the screen right after the toast returns the user to where they came from; no
        // result is handed back.
        finish();
    }

    @Override
    public void onFail(String message) {
        // The screen stays open with the user's text and rating, so another tap on send retries;
        // the message is the server's own or the fixed CANNOT_CONNECT text.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
