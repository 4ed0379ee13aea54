/*
 * Shows the values of one product option as a single-choice grid, with each cell either a text
 * label or a picture. Tapping a cell marks it as the only checked value in the shared list and
 * redraws the grid so the borders follow the choice. It then asks the hosting DetailItemActivity
 * to update the price. Cells are drawn as text when the adapter is in text mode or the value has
 * no image URL.
 */
package ecom.balancika.com.ecommerce.screen.detailitem.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import ecom.balancika.com.ecommerce.R;
import ecom.balancika.com.ecommerce.screen.detailitem.DetailItemActivity;
import ecom.balancika.com.ecommerce.screen.detailitem.entity.Values;
import ecom.balancika.com.ecommerce.utils.Constant;

import java.util.List;

public class MasterOptionItemAdapter extends RecyclerView.Adapter<MasterOptionItemAdapter.TextViewHolder> {

    private Context context;

    private List<Values> listData;
    /**
     * Mode flag from the parent: 0 means text cells, and any other value allows picture cells.
     */
    private int isImage;
    private DetailItemActivity detailActivity;

    public MasterOptionItemAdapter(Context context, List<Values> listData, int isImage) {
        this.context = context;
        this.listData = listData;
        this.isImage = isImage;
        // The context must be a DetailItemActivity, or this cast throws ClassCastException.
        detailActivity = (DetailItemActivity) context;
    }

    @NonNull
    @Override
    public TextViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cu_product_option_text_layout, viewGroup, false);
        return new TextViewHolder(v);
    }


    @Override
    public void onBindViewHolder(@NonNull final TextViewHolder textViewHolder, @SuppressLint("RecyclerView") final int position) {

        // In image mode a value with a null or empty image is shown as text.
        if (isImage == 0 || listData.get(position).getImage() == null || listData.get(position).getImage().equals("")) {
            // Both branches set the visibility of the label and the picture, so a recycled holder
            // switches cleanly between modes. A listener left on the hidden view cannot be
            // reached, because that view is GONE.
            textViewHolder.itemImage.setVisibility(View.GONE);
            textViewHolder.tvOption.setVisibility(View.VISIBLE);
            textViewHolder.tvOption.setText(Constant.checkNull(listData.get(position).getValue()));
            textViewHolder.tvOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Single choice: tapping index 1 of three values leaves the flags as false,
                    // true, false. The full redraw is needed because the previously checked cell
                    // elsewhere also changes its border.
                    for (int i = 0; i < listData.size(); i++) {
                        if (position == i) listData.get(i).setCheck(true);
                        else listData.get(i).setCheck(false);
                    }
                    notifyDataSetChanged();
                    // The price update runs only after every flag is set, so any read of the list
                    // at that point finds exactly one checked value.
                    detailActivity.updatePrice();
                }
            });
        } else if (listData.get(position).getImage() != null && !listData.get(position).getImage().equals("")) {
            textViewHolder.itemImage.setVisibility(View.VISIBLE);
            textViewHolder.tvOption.setVisibility(View.GONE);
            // Pictures are cropped to 100 by 100, with the fallback drawable used as the
            // placeholder and on error.
            Picasso.get().load(listData.get(position).getImage())
                    .resize(100, 100)
                    .centerCrop()
                    .placeholder(Constant.drawable)
                    .into(textViewHolder.itemImage, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(Exception e) {
                            textViewHolder.itemImage.setImageDrawable(Constant.drawable);
                        }
                    });
            textViewHolder.itemImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int i = 0; i < listData.size(); i++) {
                        if (i == position) listData.get(i).setCheck(true);
                        else listData.get(i).setCheck(false);
                    }
                    notifyDataSetChanged();
                    detailActivity.updatePrice();
                }
            });
        }
        // Checked cells get a 3 px mainColor border and unchecked ones a 3 px codeColor border,
        // both on white. A new GradientDrawable per bind keeps rows from sharing one background
        // object.
        if (listData.get(position).isCheck()) {
            GradientDrawable myGrad = new GradientDrawable();
            myGrad.setColor(context.getResources().getColor(R.color.white));
            myGrad.setStroke(3, context.getResources().getColor(R.color.mainColor));
            textViewHolder.optionBackground.setBackground(myGrad);
        } else {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setStroke(3, context.getResources().getColor(R.color.codeColor));
            gradientDrawable.setColor(context.getResources().getColor(R.color.white));
            textViewHolder.optionBackground.setBackground(gradientDrawable);
        }
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    class TextViewHolder extends RecyclerView.ViewHolder {

        private TextView tvOption;
        private ImageView itemImage;
        private ConstraintLayout optionBackground;

        TextViewHolder(@NonNull View itemView) {
            super(itemView);
            tvOption = itemView.findViewById(R.id.tvOptionItem);
            itemImage = itemView.findViewById(R.id.itemImage);
            optionBackground = itemView.findViewById(R.id.optionBackground);
        }
    }


}
