/*
 * Bottom-anchored dialog offering three sort orders (purchase, remaining days, remaining storage),
 * with the current one marked in blue and a check image. The constructor takes the initial order,
 * and onCreate sets up the window, views and listeners before applying that highlight. Tapping a
 * row moves the highlight, reports the choice through OrderDialogListener and closes the dialog.
 * Cancel closes it without reporting. setOrderDialogListener must be called before any row is
 * tapped.
 */
package com.android.bc.account.cloud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.util.Utility;

public class CloudOrderDialog extends Dialog
{

    /**
     * Order codes passed in and reported back; setSelectedOrder only recognizes these three
     * values.
     */
    public static final int PURCHASE_ORDER = 0;
    public static final int DAYS_ORDER = 1;
    public static final int STORAGE_ORDER = 2;

    /**
     * Used to inflate the dialog layout.
     */
    private final Context context;
    private final int selectedOrder;

    private LinearLayout purchaseLayout;
    private LinearLayout daysLayout;
    private LinearLayout spaceLayout;
    private TextView purchaseOrder;
    private TextView daysOrder;
    private TextView spaceOrder;

    private ImageView selectedPurchase;
    private ImageView selectedDays;
    private ImageView selectedSpace;

    private TextView cancelButton;
    private OrderDialogListener listener;

    public CloudOrderDialog(Context context, int selectedOrder)
    {
        super(context);
        this.context = context;
        this.selectedOrder = selectedOrder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // With no window, the content view is never set and the dialog shows no rows.
        if (getWindow() == null) return;
        // sets the background of root view
        getWindow().getDecorView().setBackground(null);
        // sets the background of current window
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // sets the size of current window
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // sets the position
        getWindow().setGravity(Gravity.BOTTOM);
        // set custom UI
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null root because the window size comes from setLayout, not from a
        // parent's layout params.
        View view = inflater.inflate(R.layout.cloud_order_dialog_layout, null);
        this.setContentView(view);
        setCanceledOnTouchOutside(true);
        initView(view);
        initListener();
        // Applied last, because the views it styles are only looked up in initView.
        setSelectedOrder(selectedOrder);
    }

    private void initView(View view)
    {
        purchaseLayout = view.findViewById(R.id.purchase_layout);
        daysLayout = view.findViewById(R.id.days_layout);
        spaceLayout = view.findViewById(R.id.space_layout);
        purchaseOrder = view.findViewById(R.id.purchase_order);
        daysOrder = view.findViewById(R.id.remain_days);
        spaceOrder = view.findViewById(R.id.remain_space);
        selectedPurchase = view.findViewById(R.id.selected_purchase);
        selectedDays = view.findViewById(R.id.selected_days);
        selectedSpace = view.findViewById(R.id.selected_space);
        cancelButton = view.findViewById(R.id.dialog_cancel);
    }

    /**
     * Each row highlights itself, then calls the listener without a null check, then dismisses.
     */
    private void initListener()
    {
        purchaseLayout.setOnClickListener(v -> {
            setSelectedOrder(PURCHASE_ORDER);
            listener.onSelectedOrder(PURCHASE_ORDER);
            dismiss();
        });

        daysLayout.setOnClickListener(v -> {
            setSelectedOrder(DAYS_ORDER);
            listener.onSelectedOrder(DAYS_ORDER);
            dismiss();
        });

        spaceLayout.setOnClickListener(v -> {
            setSelectedOrder(STORAGE_ORDER);
            listener.onSelectedOrder(STORAGE_ORDER);
            dismiss();
        });

        // Cancel and outside touches close the dialog without calling the listener.
        cancelButton.setOnClickListener(v -> dismiss());
    }

    /**
     * Each branch sets all three rows, so exactly one is blue with a visible check; any other
     * value leaves the current styling unchanged.
     */
    private void setSelectedOrder(int which)
    {
        if (which == PURCHASE_ORDER){
            purchaseOrder.setTextColor(Utility.getResColor(R.color.common_blue));
            selectedPurchase.setVisibility(View.VISIBLE);
            daysOrder.setTextColor(Utility.getIsNightMode() ? Utility.getResColor(R.color.text_color_e1e1e1) : Utility.getResColor(R.color.text_color_333333));
            selectedDays.setVisibility(View.INVISIBLE);
            spaceOrder.setTextColor(Utility.getIsNightMode() ? Utility.getResColor(R.color.text_color_e1e1e1) : Utility.getResColor(R.color.text_color_333333));
            selectedSpace.setVisibility(View.INVISIBLE);
        }
        if (which == DAYS_ORDER){
            purchaseOrder.setTextColor(Utility.getIsNightMode() ? Utility.getResColor(R.color.text_color_e1e1e1) : Utility.getResColor(R.color.text_color_333333));
            selectedPurchase.setVisibility(View.INVISIBLE);
            daysOrder.setTextColor(Utility.getResColor(R.color.common_blue));
            selectedDays.setVisibility(View.VISIBLE);
            spaceOrder.setTextColor(Utility.getIsNightMode() ? Utility.getResColor(R.color.text_color_e1e1e1) : Utility.getResColor(R.color.text_color_333333));
            selectedSpace.setVisibility(View.INVISIBLE);
        }
        if (which == STORAGE_ORDER){
            purchaseOrder.setTextColor(Utility.getIsNightMode() ? Utility.getResColor(R.color.text_color_e1e1e1) : Utility.getResColor(R.color.text_color_333333));
            selectedPurchase.setVisibility(View.INVISIBLE);
            daysOrder.setTextColor(Utility.getIsNightMode() ? Utility.getResColor(R.color.text_color_e1e1e1) : Utility.getResColor(R.color.text_color_333333));
            selectedDays.setVisibility(View.INVISIBLE);
            spaceOrder.setTextColor(Utility.getResColor(R.color.common_blue));
            selectedSpace.setVisibility(View.VISIBLE);
        }
    }

    public void setOrderDialogListener(OrderDialogListener listener){
        this.listener = listener;
    }

    public interface OrderDialogListener{
        void onSelectedOrder(int which);
    }
}
