/*
 * Binds a list of Cart entries to RecyclerView rows that show name, joined options, unit price,
 * line total, an editable quantity, a selection checkbox and a product image. Each bind recomputes
 * the Cart's finalPrice as item price times cart quantity and stores it back on the Cart. Quantity
 * changes from the minus and plus buttons or from typing are written into the Cart, redraw the row
 * total and reach CartFragment.getTotalPrice through the field's watcher. Checkbox changes also
 * call getTotalPrice. Images load through Picasso only while isFirstLoad is true, which
 * refreshAdapter sets before rebinding every row.
 */
package ecom.balancika.com.ecommerce.screen.home.fragment.cart.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import ecom.balancika.com.ecommerce.R;
import ecom.balancika.com.ecommerce.screen.home.fragment.cart.CartFragment;
import ecom.balancika.com.ecommerce.screen.home.fragment.cart.entity.Cart;
import ecom.balancika.com.ecommerce.utils.Constant;

import java.text.DecimalFormat;
import java.util.List;

public class CartAdapter extends RecyclerView.Adapter<CartAdapter.MyViewHolder> {
    /**
     * Held by reference, so edits made by rows change the same Cart objects that are handed to
     * CartFragment.getTotalPrice.
     */
    private List<Cart> listData;
    private Context context;
    /**
     * Scratch value shared by every row's buttons, written just before it is stored into the
     * clicked row's Cart.
     */
    private double quantity;
    /**
     * Starts true and is changed only by refreshAdapter; while false, binds leave the row image
     * and loading overlay as the reused view had them.
     */
    private boolean isFirstLoad = true;
    private String baseUrl;
    private boolean compress;
    private CartFragment cartFragment;

    /**
     * Keeps the list, context and fragment; the context is later used to reach the input method
     * service for hiding the keyboard.
     */
    public CartAdapter(List<Cart> listData, Context context, CheckBox checkAll, CartFragment cartFragment) {
        this.listData = listData;
        this.context = context;
        this.cartFragment = cartFragment;
    }

    @NonNull
    @Override
    public CartAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; viewType is ignored
        // since every row uses the same layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cu_cart_layout, parent, false);
        return new CartAdapter.MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final CartAdapter.MyViewHolder myViewHolder, @SuppressLint("RecyclerView") final int position) {
        // Grouping with two fixed decimals, so 1234.5 is shown as "1,234.50".
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");
        if (listData.get(position).getItem() != null) {
            // For example, an item price of 2.5 with a cart quantity of 3 stores 7.5 as the final
            // price.
            listData.get(position).setFinalPrice(listData.get(position).getItem().getItemPrice() * listData.get(position).getCartQty());
            String mergeOption = "";
            if (listData.get(position).getItem().getItemAttribute() != null && listData.get(position).getItem().getItemAttribute().size() != 0) {
                // Null attribute values are skipped; values "Red" and "L" build "Red,L,", which
                // the next step trims to "Red,L " by dropping the trailing comma and adding a
                // space.
                for (int i = 0; i < listData.get(position).getItem().getItemAttribute().size(); i++) {
                    if (listData.get(position).getItem().getItemAttribute().get(i).getValue() != null)
                        mergeOption = mergeOption + listData.get(position).getItem().getItemAttribute().get(i).getValue() + ",";
                }
            }

            // With no attributes or only null values the option stays an empty string, so the row
            // shows just ": ".
            listData.get(position).setOption(mergeOption.equals("") ? "" : mergeOption.substring(0, mergeOption.length() - 1) + " ");
            myViewHolder.txtOption.setText(": " + Constant.checkNull(listData.get(position).getOption()));
            myViewHolder.edQty.setText(listData.get(position).getCartQty() + "");
            myViewHolder.txtName.setText(Constant.checkNull(listData.get(position).getItem().getItemName()));
            // The bound total uses a ": $ " prefix, while the buttons and watcher later rewrite it
            // with a "USD" prefix.
            myViewHolder.txtPrice.setText(": $ " + decimalFormat.format(listData.get(position).getFinalPrice()));
            myViewHolder.txtEachPrice.setText(": $" + listData.get(position).getItem().getItemPrice());
            // Drawable alpha runs from 0 to 255, so 30 leaves the overlay background faint.
            myViewHolder.loading.getBackground().setAlpha(30);
            myViewHolder.productImg.setScaleType(ImageView.ScaleType.CENTER_CROP);

            if (isFirstLoad) {

                // The original URL decides whether any load happens, but the compressed URL is
                // tried first; with no original, the placeholder is shown and the overlay hidden
                // at once.
                if (listData.get(position).getItem().getImage().getOriginal() != null && !listData.get(position).getItem().getImage().getOriginal().equals("")) {
                    Picasso.get()
                            .load(listData.get(position)
                                    .getItem().getImage().getCompress())
                            .placeholder(Constant.drawable)
                            .resize(400, 400)
                            .into(myViewHolder.productImg, new Callback() {
                                @Override
                                public void onSuccess() {
                                    myViewHolder.loading.setVisibility(View.GONE);
                                    // Success of the compressed image passes true to the fragment,
                                    // while success of the fallback original passes false.
                                    cartFragment.setImage(true);
                                }

                                @Override
                                public void onError(Exception e) {
                                    // Fall back to the original image when the compressed one fails
                                    myViewHolder.loading.setVisibility(View.GONE);
                                    myViewHolder.productImg.setImageDrawable(Constant.drawable);
                                    Picasso.get().load(listData.get(position).getItem().getImage().getOriginal()).resize(400, 400).centerCrop().into(myViewHolder.productImg, new Callback() {
                                        @Override
                                        public void onSuccess() {
                                            cartFragment.setImage(false);
                                            myViewHolder.loading.setVisibility(View.GONE);
                                        }

                                        @Override
                                        public void onError(Exception e) {
                                            // When both loads fail the row keeps the placeholder
                                            // drawable.
                                            myViewHolder.loading.setVisibility(View.GONE);
                                            myViewHolder.productImg.setImageDrawable(Constant.drawable);
                                        }
                                    });
                                }
                            });
                } else {
                    myViewHolder.productImg.setImageDrawable(Constant.drawable);
                    myViewHolder.loading.setVisibility(View.GONE);
                }
            }
            // The listener is replaced before the checked state is set, so a reused row never
            // writes into the Cart it showed before, and setting the state can fire the new
            // listener and recalculate the total.
            checkBox(myViewHolder.checkBox, position);
            if (listData.get(position).isCheck()) {
                myViewHolder.checkBox.setChecked(true);
            } else {
                myViewHolder.checkBox.setChecked(false);
            }

            myViewHolder.btnMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts from the Cart's quantity, which the field's watcher keeps while the
                    // text is a number. Any value under 1.99 clamps to 1, otherwise it is lowered
                    // by one. For example, 1.5 becomes 1 and 3 becomes 2.
                    quantity = listData.get(position).getCartQty() == 1 || (listData.get(position).getCartQty() < 1.99) ? 1 : listData.get(position).getCartQty() - 1;
                    listData.get(position).setCartQty(quantity);
                    listData.get(position).setFinalPrice(listData.get(position).getItem().getItemPrice() * listData.get(position).getCartQty());
                    myViewHolder.txtPrice.setText("USD " + decimalFormat.format(listData.get(position).getFinalPrice()));
                    // The keyboard is hidden before the new quantity is written into the field.
                    demissKeyboard(myViewHolder.edQty);
                    myViewHolder.edQty.setText(listData.get(position).getCartQty() + "");
                    if (!myViewHolder.edQty.getText().equals(""))
                        myViewHolder.edQty.setSelection(myViewHolder.edQty.length());
                }
            });


            myViewHolder.btnSum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Plus has no upper bound and starts from the Cart's quantity. The new value is
                    // written back to the field, which fires the TextWatcher.
                    quantity = listData.get(position).getCartQty() + 1;
                    listData.get(position).setCartQty(quantity);
                    listData.get(position).setFinalPrice(listData.get(position).getItem().getItemPrice() * listData.get(position).getCartQty());
                    myViewHolder.txtPrice.setText("USD " + decimalFormat.format(listData.get(position).getFinalPrice()));
                    myViewHolder.edQty.setText(listData.get(position).getCartQty() + "");
                    // Writing the text fires the watcher, which stores the same quantity again and
                    // asks the fragment for a new total.
                    demissKeyboard(myViewHolder.edQty);
                    if (!myViewHolder.edQty.getText().equals(""))
                        myViewHolder.edQty.setSelection(myViewHolder.edQty.length());
                }
            });

            // The watcher of the row's last bind is swapped out, so one edit recalculates once.
            myViewHolder.edQty.removeTextChangedListener(myViewHolder.qtyWatcher);
            myViewHolder.qtyWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // Clearing the field, or a lone decimal point, leaves the Cart's last quantity
                    // and price unchanged until a number is typed.
                    if (!myViewHolder.edQty.getText().toString().replace(".", "").equals("")) {
                        // A value such as 0.5 is replaced by "1"; that setText re-enters this
                        // method, which stores 1, and the outer call then parses "1" and repeats
                        // the same update.
                        if (Double.parseDouble(myViewHolder.edQty.getText().toString()) < 1) {
                            myViewHolder.edQty.setText("1");
                            myViewHolder.edQty.setSelection(myViewHolder.edQty.getText().length());
                        }
                        listData.get(position).setCartQty(Double.parseDouble(myViewHolder.edQty.getText().toString()));
                        listData.get(position).setFinalPrice(listData.get(position).getItem().getItemPrice() * listData.get(position).getCartQty());
                        myViewHolder.txtPrice.setText("USD" + decimalFormat.format(listData.get(position).getFinalPrice()));
                        // The whole list is passed so the fragment can total all entries, not just
                        // this row.
                        cartFragment.getTotalPrice(listData);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            myViewHolder.edQty.addTextChangedListener(myViewHolder.qtyWatcher);

            // Width is chosen from the text at bind time only; button or typed changes do not
            // resize the field until the row is bound again.
            setWidthQty(myViewHolder.edQty);
            // Places the cursor after the last character so typing appends to the quantity.
            myViewHolder.edQty.setSelection(myViewHolder.edQty.length());

            // Tapping the row background hides the keyboard opened by the quantity field.
            myViewHolder.cart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    demissKeyboard(myViewHolder.edQty);
                }
            });
        }
    }

    @Override
    public long getItemId(int position) {
        // Stable ids are the positions themselves, so they shift if entries are removed or
        // reordered.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type, so RecyclerView only reuses a
        // holder for the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }


    /**
     * Passing false rebinds every row without starting new image loads; passing true reloads all
     * images.
     */
    public void refreshAdapter(boolean isFirstLoad) {
        this.isFirstLoad = isFirstLoad;
        this.notifyDataSetChanged();
    }


    /**
     * Caches the row's views once so binds avoid repeated lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView productImg, btnSum, btnMinus;
        private TextView txtName, txtPrice, txtOption, txtEachPrice;
        private CheckBox checkBox;
        private ConstraintLayout cart;
        private EditText edQty;
        private LinearLayout loading;
        /**
         * The watcher from the last bind, kept so the next bind can remove it before adding a new
         * one.
         */
        private TextWatcher qtyWatcher;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            productImg = itemView.findViewById(R.id.productImg);
            txtName = itemView.findViewById(R.id.txtName);
            txtPrice = itemView.findViewById(R.id.txtPrice);
            checkBox = itemView.findViewById(R.id.chkItem);
            cart = itemView.findViewById(R.id.cartItem);
            edQty = itemView.findViewById(R.id.edQty);
            btnSum = itemView.findViewById(R.id.btnSum);
            btnMinus = itemView.findViewById(R.id.btnMinus);
            txtOption = itemView.findViewById(R.id.tvOption);
            txtEachPrice = itemView.findViewById(R.id.tv_each_price);
            cart = itemView.findViewById(R.id.cartItem);
            loading = itemView.findViewById(R.id.layout);
        }
    }

    /**
     * The listener captures the position given at bind time and mirrors the checked state into
     * that Cart before asking the fragment for a new total.
     */
    private void checkBox(CheckBox ch, final int position) {
        ch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    listData.get(position).setCheck(true);
                } else {
                    listData.get(position).setCheck(false);
                }
                cartFragment.getTotalPrice(listData);
            }
        });
    }

    /**
     * Four or more characters, such as "1000", get 150 pixels; shorter text, such as "2", gets
     * 100.
     */
    private void setWidthQty(EditText edQty) {
        if (edQty.getText().length() >= 4) {
            edQty.getLayoutParams().width = 150;
        } else {
            edQty.getLayoutParams().width = 100;
        }
    }

    /**
     * HIDE_NOT_ALWAYS asks the system to hide the keyboard using the window token of the given
     * field.
     */
    private void demissKeyboard(EditText editText) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }


    /**
     * Stores the URL in baseUrl; image loading in this adapter uses the full URLs carried by each
     * Cart's image.
     */
    public void setBaseUrl(String url) {
        baseUrl = url;
    }

}
