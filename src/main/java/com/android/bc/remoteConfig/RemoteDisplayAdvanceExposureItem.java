/*
 * Shows a four-choice exposure row group (auto, low noise, smearing and manual) and forwards the
 * user's pick to an outside delegate. All three constructors inflate one layout and call initView,
 * which adds the rows to the base class's items list in that order and gives each row an inner
 * delegate. A tapped row's delegate reports its index through setExposureData, 0 to 3 in list
 * order. Every choice except auto then asks the delegate to show a view anchored on that row. Each
 * inner delegate also passes the tapped row to the base's clerOtherItem.
 */
package com.android.bc.remoteConfig;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.android.bc.R;
import com.android.bc.remoteConfig.display.RemoteDisplayAdvanceItem;

public class RemoteDisplayAdvanceExposureItem extends RemoteDisplayAdvanceBaseItem {

    private RemoteDisplayAdvanceItem autoItem;
    private RemoteDisplayAdvanceItem noiseItem;
    private RemoteDisplayAdvanceItem smearingItem;
    private RemoteDisplayAdvanceItem manualItem;

    /**
     * Assigned by the owner; while it is null, taps send no index and open no view.
     */
    public DisplayAdvanceExposureDelegate delegate;
    /**
     * Each show method gets the tapped row view so the owner can place its panel against it.
     */
    public interface DisplayAdvanceExposureDelegate{
        void setExposureData(int index);
        void showExposureNoiseView(View clickedView);
        void showExposureSmearingView(View clickedView);
        void showExposureManualView(View clickedView);
    }

    public RemoteDisplayAdvanceExposureItem(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.remote_config_display_exposure_item, this, true);
        initView(root);

    }

    public RemoteDisplayAdvanceExposureItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.remote_config_display_exposure_item, this, true);
        initView(root);
    }

    public RemoteDisplayAdvanceExposureItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.remote_config_display_exposure_item, this, true);
        initView(root);
    }

    /**
     * The add order matches the indices the delegates send; for example, smearingItem is third in
     * items and sends 2.
     */
    private void initView(View root){
        autoItem = root.findViewById(R.id.exposure_auto_item);
        noiseItem = root.findViewById(R.id.exposure_noise_item);
        smearingItem = root.findViewById(R.id.exposure_smearing_item);
        manualItem = root.findViewById(R.id.exposure_manual_item);
        items.add(autoItem);
        items.add(noiseItem);
        items.add(smearingItem);
        items.add(manualItem);
        autoItem.setTitle(R.string.display_advanced_page_exposure_item_auto_label);
        noiseItem.setTitle(R.string.display_advanced_page_exposure_item_low_noise_label);
        smearingItem.setTitle(R.string.display_advanced_page_exposure_item_smearing_label);
        manualItem.setTitle(R.string.display_advanced_page_exposure_item_manual);

        autoItem.delegate = new AutoItemDelegate();
        noiseItem.delegate = new NoiseItemDelegate();
        smearingItem.delegate = new SmearingItemDelegate();
        manualItem.delegate = new ManualItemDelegate();
    }

    /**
     * Auto only reports 0 and opens no panel.
     */
    class AutoItemDelegate implements RemoteDisplayAdvanceItem.DisplayAdvanceItemDelegate {

        @Override
        public void doSomethingOnClicked() {
            if (delegate!=null){
                delegate.setExposureData(0);
            }
        }

        @Override
        public void clearOtherItem(RemoteDisplayAdvanceItem item) {
            clerOtherItem(item);
        }
    }

    class NoiseItemDelegate implements RemoteDisplayAdvanceItem.DisplayAdvanceItemDelegate {

        @Override
        public void doSomethingOnClicked() {
            // The index is sent before the panel, so the owner already has value 1 when it shows
            // the noise view.
            if (delegate != null){
                delegate.setExposureData(1);
                delegate.showExposureNoiseView(noiseItem);
            }
        }

        @Override
        public void clearOtherItem(RemoteDisplayAdvanceItem item) {
            clerOtherItem(item);
        }
    }

    class SmearingItemDelegate implements RemoteDisplayAdvanceItem.DisplayAdvanceItemDelegate {

        @Override
        public void doSomethingOnClicked() {
            if (delegate != null){
                // Smearing reports 2 before its panel opens.
                delegate.setExposureData(2);
                delegate.showExposureSmearingView(smearingItem);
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
                // Manual reports 3 and then opens the manual view on its row.
                delegate.setExposureData(3);
                delegate.showExposureManualView(manualItem);
            }
        }

        @Override
        public void clearOtherItem(RemoteDisplayAdvanceItem item) {
            clerOtherItem(item);
        }
    }
}
