/*
 * Shows a full-width dialog at the bottom of the screen where the user picks one of three options,
 * and reports the pick through a callback. The caller passes the code to highlight first. onCreate
 * styles the window, inflates the layout, wires the clicks and applies that highlight. A row click
 * moves the highlight, calls the listener with the row's code and dismisses the dialog.
 */
package com.android.bc.account.cloud.cloudService;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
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
     * Option codes passed to the constructor, used by setSelectedOrder and sent to
     * OrderDialogListener; 0, 1 and 2 each map to one row of the layout.
     */
    public static final int PURCHASE_ORDER = 0;
    public static final int DAYS_ORDER =1;
    public static final int STORAGE_ORDER = 2;

    private final Context context;
    /**
     * Only the starting highlight applied in onCreate; later clicks change the views but never
     * this field.
     */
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

    /**
     * Must be set through setOrderDialogListener before any row is clicked, since each row click
     * calls it directly.
     */
    private OrderDialogListener listener;


    public interface OrderDialogListener
    {
        void onSelectedOrder(int order);
    }

    public CloudOrderDialog(Context context, int order)
    {
        super(context);
        this.context = context;
        this.selectedOrder = order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without a window there is nothing to style or inflate into, so the dialog is left
        // without content.
        if (getWindow() == null)
        {
            return;
        }
        // With the window and decor backgrounds transparent, only the inflated layout's own
        // background is visible; the window spans the full width, sits at the bottom and is as
        // tall as its content.
        getWindow().getDecorView().setBackground(null);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        View view = LayoutInflater.from(context).inflate(R.layout.cloud_order_dialog_layout, null);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        // initView must run before initListener and setSelectedOrder, because both use the fields
        // it fills.
        initView(view);
        initListener();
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

    private void initListener()
    {
        // Each row click first moves the highlight, then reports the row's code, then closes the
        // dialog; the cancel button only closes it, with no callback.
        purchaseLayout.setOnClickListener(v ->
        {
            setSelectedOrder(PURCHASE_ORDER);
            listener.onSelectedOrder(PURCHASE_ORDER);
            dismiss();
        });

        daysLayout.setOnClickListener(v ->
        {
            setSelectedOrder(DAYS_ORDER);
            listener.onSelectedOrder(DAYS_ORDER);
            dismiss();
        });

        spaceLayout.setOnClickListener(v ->
        {
            setSelectedOrder(STORAGE_ORDER);
            listener.onSelectedOrder(STORAGE_ORDER);
            dismiss();
        });

        cancelButton.setOnClickListener(v -> dismiss());
    }

    /**
     * Highlights exactly one row for 0, 1 or 2: its text takes color b_6 and its check image is
     * shown, while the other two rows turn gray (gray_4 in night mode, gray_9 otherwise) and hide
     * their images. Any other value changes nothing, so the views keep their layout defaults. For
     * example, DAYS_ORDER colors daysOrder b_6 and shows only selectedDays.
     */
    private void setSelectedOrder(int order)
    {
        if(order == PURCHASE_ORDER)
        {
            purchaseOrder.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.b_6));
            selectedPurchase.setVisibility(View.VISIBLE);

            daysOrder.setTextColor(Utility.getIsNightMode() ? Utility.getResColor(com.mcu.bralerex.R.color.gray_4) : Utility.getResColor(com.mcu.bralerex.R.color.gray_9));
            selectedDays.setVisibility(View.INVISIBLE);

            spaceOrder.setTextColor(Utility.getIsNightMode() ? Utility.getResColor(com.mcu.bralerex.R.color.gray_4) : Utility.getResColor(com.mcu.bralerex.R.color.gray_9));
            selectedSpace.setVisibility(View.INVISIBLE);
        }
        if(order == DAYS_ORDER)
        {
            purchaseOrder.setTextColor(Utility.getIsNightMode() ? Utility.getResColor(com.mcu.bralerex.R.color.gray_4) : Utility.getResColor(com.mcu.bralerex.R.color.gray_9));
            selectedPurchase.setVisibility(View.INVISIBLE);

            daysOrder.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.b_6));
            selectedDays.setVisibility(View.VISIBLE);

            spaceOrder.setTextColor(Utility.getIsNightMode() ? Utility.getResColor(com.mcu.bralerex.R.color.gray_4) : Utility.getResColor(com.mcu.bralerex.R.color.gray_9));
            selectedSpace.setVisibility(View.INVISIBLE);
        }
        if(order == STORAGE_ORDER)
        {
            purchaseOrder.setTextColor(Utility.getIsNightMode() ? Utility.getResColor(com.mcu.bralerex.R.color.gray_4) : Utility.getResColor(com.mcu.bralerex.R.color.gray_9));
            selectedPurchase.setVisibility(View.INVISIBLE);

            daysOrder.setTextColor(Utility.getIsNightMode() ? Utility.getResColor(com.mcu.bralerex.R.color.gray_4) : Utility.getResColor(com.mcu.bralerex.R.color.gray_9));
            selectedDays.setVisibility(View.INVISIBLE);

            spaceOrder.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.b_6));
            selectedSpace.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces any earlier listener, so only the most recent one is called.
     */
    public void setOrderDialogListener(OrderDialogListener listener)
    {
        this.listener = listener;
    }
}
