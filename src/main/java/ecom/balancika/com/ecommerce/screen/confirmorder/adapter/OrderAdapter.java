/*
 * Shows each line of an order being confirmed as a RecyclerView row: product picture, name, item
 * id, unit price, line total, chosen option, quantity and a note. The line data comes from
 * listData, while listImage and listName are parallel lists read by the same index, so they must
 * be at least as long as listData. Tapping a row's note records that row in the shared position
 * field and asks the hosting ConfirmOrderActivity to show its message dialog. A later setNote call
 * then supplies the text that row displays on its next bind.
 */
package ecom.balancika.com.ecommerce.screen.confirmorder.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import ecom.balancika.com.ecommerce.R;
import ecom.balancika.com.ecommerce.screen.confirmorder.ConfirmOrderActivity;
import ecom.balancika.com.ecommerce.screen.confirmorder.entity.OrderDetail;
import ecom.balancika.com.ecommerce.utils.Constant;

import java.text.DecimalFormat;
import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.MyViewHolder> {

    private Context context;
    private List<OrderDetail> listData;
    private List<String> listImage;
    private List<String> listName;
    private String note = "";
    /**
     * Adapter position of the last tapped note, read in onBindViewHolder to pick the row that
     * shows the note text; it starts at 0 until a tap sets it.
     */
    private int position;
    private ConfirmOrderActivity confirmOrderActivity;

    public OrderAdapter(Context context, List<OrderDetail> listData, List<String> listImage, List<String> listName) {
        this.context = context;
        this.listData = listData;
        this.listImage = listImage;
        this.listName = listName;
        // The context must be a ConfirmOrderActivity, or this cast throws ClassCastException when
        // the adapter is built.
        confirmOrderActivity = (ConfirmOrderActivity) context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cu_confirm_order_layout, viewGroup, false);
        return new MyViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, @SuppressLint("RecyclerView") final int i) {
        OrderDetail orderDetail = listData.get(i);
        // A null or empty URL skips Picasso and shows the fallback drawable straight away.
        if (listImage.get(i) != null && !listImage.get(i).equals("")) {
            // Both cache policies are NO_CACHE, so every bind fetches the picture again and
            // neither reads nor stores Picasso's memory cache. The 250 by 250 center crop keeps
            // the bitmap small. The loading layout is hidden on success and on error, so the
            // spinner never stays up.
            Picasso.get()
                    .load(listImage.get(i))
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .resize(250, 250).centerCrop().placeholder(Constant.drawable)
                    .into(myViewHolder.cartImg, new Callback() {
                        @Override
                        public void onSuccess() {
                            myViewHolder.loading.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError(Exception e) {
                            myViewHolder.loading.setVisibility(View.GONE);
                            myViewHolder.cartImg.setImageDrawable(Constant.drawable);
                        }
                    });
        } else {
            myViewHolder.cartImg.setImageDrawable(Constant.drawable);
            myViewHolder.loading.setVisibility(View.GONE);
        }
        myViewHolder.tvName.setText(Constant.checkNull(listName.get(i)));
        myViewHolder.tvId.setText(orderDetail.getItemId());
        // The unit price is derived as subtotal divided by quantity, so a subtotal of 30 with
        // quantity 3 shows ': $10.00'. The pattern groups thousands and keeps two decimals, so
        // 1234.5 becomes '1,234.50'.
        String price = ": $" + new DecimalFormat("#,##0.00").format(orderDetail.getSubTotal() / orderDetail.getQuantity());
        myViewHolder.tvPrice.setText(price);
        myViewHolder.tvTotalPrice.setText(": $" + new DecimalFormat("#,##0.00").format(orderDetail.getSubTotal()));
        myViewHolder.tvOption.setText(": " + Constant.checkNull(orderDetail.getOption()));
        myViewHolder.tvQty.setText(": " + orderDetail.getQuantity());


        myViewHolder.smsIcon.setBackgroundColor(context.getResources().getColor(R.color.black));
        // The row shows its own line's note; the note of the last comment tap goes to the row
        // recorded by that tap.
        myViewHolder.tvComment.setText(orderDetail.getDescription());
        // An empty note leaves every row with its own description. Once a note is set, it
        // overrides the recorded row on each later bind until it is replaced.
        if (!note.equals(""))
            if (position == i) myViewHolder.tvComment.setText(note);
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    /**
     * Only stores the text; nothing here refreshes the list, so the row shows the note only after
     * it is next bound.
     */
    public void setNote(String note) {
        this.note = note;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvId;
        private ImageView cartImg;
        private TextView tvName;
        private TextView tvPrice;
        private TextView tvTotalPrice;
        private TextView tvOption;
        private TextView tvQty;
        private TextView tvComment;
        private ImageView smsIcon;
        private LinearLayout loading;

        public MyViewHolder(@NonNull View v) {
            super(v);
            tvId = v.findViewById(R.id.txt_Id);
            cartImg = v.findViewById(R.id.productImg);
            tvName = v.findViewById(R.id.tvName);
            tvTotalPrice = v.findViewById(R.id.txt_total_price);
            tvQty = v.findViewById(R.id.tvQuantity);
            tvOption = v.findViewById(R.id.tvOption);
            tvPrice = v.findViewById(R.id.txt_unit_price);
            tvComment = v.findViewById(R.id.edt_comment);
            smsIcon = v.findViewById(R.id.sms_icon);
            loading = v.findViewById(R.id.layout);
            tvComment.setOnClickListener(new View.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                @Override
                public void onClick(View view) {
                    // The position is stored before the dialog opens, so the note later passed to
                    // setNote lands on this row.
                    position = getAdapterPosition();
                    confirmOrderActivity.showMessageDialog(getAdapterPosition());
                }
            });


        }
    }
}
