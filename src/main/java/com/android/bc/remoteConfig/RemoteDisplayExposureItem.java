/*
 * Presents four exposure choices, auto, low noise, anti-smearing and manual, as
 * RemoteDisplayAdvanceItem children within the inherited advanced-item base. All three
 * constructors inflate the same layout and call initView. initView adds the four items to the
 * inherited items list, sets their titles and gives each its own delegate. When an item is
 * clicked, its delegate sends the exposure mode number 0 to 3 to the listener. Every item except
 * auto also asks the listener to show a detail view for that item. Each delegate's clearOtherItem
 * passes on to the inherited clerOtherItem. With no listener set, clicks send nothing out.
 */
package com.android.bc.remoteConfig;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.android.bc.R;
import com.android.bc.remoteConfig.display.RemoteDisplayAdvanceItem;

public class RemoteDisplayExposureItem extends RemoteDisplayAdvanceBaseItem {

    /**
     * These three items are kept as fields because their delegates pass them to the listener's
     * show methods; the auto item stays local because its delegate never needs it.
     */
    private RemoteDisplayAdvanceItem manualItem;
    private RemoteDisplayAdvanceItem noiseItem;
    private RemoteDisplayAdvanceItem smearingItem;

    public RemoteDisplayExposureItem(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.remote_config_display_exposure_item, this, true);
        initView(view);
    }

    public RemoteDisplayExposureItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.remote_config_display_exposure_item, this, true);
        initView(view);
    }

    public RemoteDisplayExposureItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.remote_config_display_exposure_item, this, true);
        initView(view);
    }

    private void initView(View view) {
        RemoteDisplayAdvanceItem autoItem = view.findViewById(R.id.exposure_auto_item);
        noiseItem = view.findViewById(R.id.exposure_noise_item);
        smearingItem = view.findViewById(R.id.exposure_smearing_item);
        manualItem = view.findViewById(R.id.exposure_manual_item);
        // Items are added in the same order as the mode numbers their delegates send, 0 to 3.
        items.add(autoItem);
        items.add(noiseItem);
        items.add(smearingItem);
        items.add(manualItem);

        autoItem.setTitle(R.string.common_view_auto);
        noiseItem.setTitle(R.string.display_advanced_page_exposure_item_low_noise_label);
        smearingItem.setTitle(R.string.display_advanced_page_exposure_item_smearing_label);
        manualItem.setTitle(R.string.common_view_manual);

        // Each delegate is assigned directly to the item's public field, one delegate class per
        // item.
        autoItem.delegate = new AutoItemDelegate();
        noiseItem.delegate = new NoiseItemDelegate();
        smearingItem.delegate = new SmearingItemDelegate();
        manualItem.delegate = new ManualItemDelegate();
    }

    /**
     * Sends mode 0 and opens no detail view.
     */
    class AutoItemDelegate implements RemoteDisplayAdvanceItem.DisplayAdvanceItemDelegate {

        @Override
        public void doSomethingOnClicked() {
            if (listener != null) {
                listener.setExposureData(0);
            }
        }

        @Override
        public void clearOtherItem(RemoteDisplayAdvanceItem item) {
            clerOtherItem(item);
        }
    }
    /**
     * Sends mode 1, then passes noiseItem so the listener can show the low-noise settings for that
     * item.
     */
    class NoiseItemDelegate implements RemoteDisplayAdvanceItem.DisplayAdvanceItemDelegate {

        @Override
        public void doSomethingOnClicked() {
            if (listener != null) {
                listener.setExposureData(1);
                listener.showExposureNoiseView(noiseItem);
            }
        }

        @Override
        public void clearOtherItem(RemoteDisplayAdvanceItem item) {
            clerOtherItem(item);
        }
    }
    /**
     * Sends mode 2 and passes smearingItem to showExposureSmearingView.
     */
    class SmearingItemDelegate implements RemoteDisplayAdvanceItem.DisplayAdvanceItemDelegate {

        @Override
        public void doSomethingOnClicked() {
            if (listener != null) {
                listener.setExposureData(2);
                listener.showExposureSmearingView(smearingItem);
            }
        }

        @Override
        public void clearOtherItem(RemoteDisplayAdvanceItem item) {
            clerOtherItem(item);
        }
    }
    /**
     * Sends mode 3 and passes manualItem to showExposureManualView.
     */
    class ManualItemDelegate implements RemoteDisplayAdvanceItem.DisplayAdvanceItemDelegate {

        @Override
        public void doSomethingOnClicked() {
            if (listener != null) {
                listener.setExposureData(3);
                listener.showExposureManualView(manualItem);
            }
        }

        @Override
        public void clearOtherItem(RemoteDisplayAdvanceItem item) {
            clerOtherItem(item);
        }
    }

    /**
     * May be null; each delegate checks it before sending the mode or asking for a view.
     */
    public ExposureListener listener;

    public void setExposureListener(ExposureListener exposureListener) {
        listener = exposureListener;
    }


    /**
     * Receives the chosen exposure mode number (0 auto, 1 low noise, 2 smearing, 3 manual) and
     * requests to show the detail view tied to the clicked item.
     */
    public interface ExposureListener {
        public void setExposureData(int exposureMode);
        public void showExposureNoiseView(View noiseItem);
        public void showExposureSmearingView(View smearingItem);
        public void showExposureManualView(View manualItem);
    }

}
