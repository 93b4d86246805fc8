/*
 * Shows a two-choice white-balance row group, auto or manual, and forwards the user's pick to an
 * outside delegate. Each constructor inflates the same layout and runs initView, which puts both
 * rows in the base class's items list and attaches an inner delegate to each. A tap reports
 * balance_auto or balance_manual through setBalanceData, and the manual choice also asks the
 * delegate to show its manual view. Every inner delegate hands the tapped row to the base's
 * clerOtherItem.
 */
package com.android.bc.remoteConfig;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.android.bc.R;
import com.android.bc.remoteConfig.display.RemoteDisplayAdvanceItem;

public class RemoteDisplayAdvanceBalanceItem extends RemoteDisplayAdvanceBaseItem {

    /**
     * Index values sent through setBalanceData; auto is 0 and is added to items first.
     */
    public static final int balance_auto = 0;
    public static final int balance_manual = 1;

    private RemoteDisplayAdvanceItem autoItem;
    private RemoteDisplayAdvanceItem manualItem;

    /**
     * Null until the owner assigns it; while it is null, taps report no value.
     */
    public DisplayAdvanceBalanceDelegate delegate;
    public interface DisplayAdvanceBalanceDelegate{
        void setBalanceData(int index);
        void showBalanceManualView(View clickedView);
    }

    public RemoteDisplayAdvanceBalanceItem(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.remote_config_display_balance_item, this, true);
        initView(root);

    }

    public RemoteDisplayAdvanceBalanceItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.remote_config_display_balance_item, this, true);
        initView(root);
    }

    public RemoteDisplayAdvanceBalanceItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.remote_config_display_balance_item, this, true);
        initView(root);
    }

    private void initView(View root){
        autoItem = root.findViewById(R.id.balance_auto_item);
        manualItem = root.findViewById(R.id.balance_manual_item);
        items.add(autoItem);
        items.add(manualItem);
        autoItem.setTitle(R.string.display_advanced_page_white_balance_item_auto_label);
        // The manual row uses the same string resource as the exposure group's manual choice.
        manualItem.setTitle(R.string.display_advanced_page_exposure_item_manual);

        autoItem.delegate = new AutoItemDelegate();
        manualItem.delegate = new ManualItemDelegate();
    }

    /**
     * Auto reports balance_auto, which is 0, and opens no extra view.
     */
    class AutoItemDelegate implements RemoteDisplayAdvanceItem.DisplayAdvanceItemDelegate {

        @Override
        public void doSomethingOnClicked() {
            if (delegate!=null){
                delegate.setBalanceData((balance_auto));
            }
        }

        @Override
        public void clearOtherItem(RemoteDisplayAdvanceItem item) {
            clerOtherItem(item);
        }
    }

    class ManualItemDelegate implements RemoteDisplayAdvanceItem.DisplayAdvanceItemDelegate {

        @Override
        public void doSomethingOnClicked() {
            if (delegate != null){
                // Manual reports balance_manual, which is 1, then opens the manual view anchored on
                // its row.
                delegate.setBalanceData(balance_manual);
                delegate.showBalanceManualView(manualItem);
            }
        }

        @Override
        public void clearOtherItem(RemoteDisplayAdvanceItem item) {
            clerOtherItem(item);
        }
    }
}
