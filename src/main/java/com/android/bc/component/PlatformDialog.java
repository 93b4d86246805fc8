/*
 * Shows a full-screen list of purchase platforms and reports the picked one to a callback.
 * onCreate fills the list with one item per display name, in array order, so a clicked row
 * position indexes the display and server arrays alike. Picking a row reports both names and
 * closes the dialog, while the cancel view closes it and then reports onDismiss. Each run of
 * onCreate also logs a Firebase Analytics select-content event for the warranty purchase channel.
 */
package com.android.bc.component;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.bean.otherbean.PlatformItem;
import com.android.bc.deviceList.adapter.DeviceListRecyclerAdapter;
import com.android.bc.util.Utility;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择平台
 */
public class PlatformDialog extends Dialog {
    /**
     * Display names, paired index by index with PLATFORMS_SERVER; both hold eight entries and must
     * keep the same length and order. The last entry is resolved from resources when the class is
     * loaded.
     */
    public final static String[] PLATFORMS =
            new String[] {"vendor.example", "Amazon", "Aliexpress", "Ebay", "Newegg", "Catch", "Local Security Camera Store",
                    Utility.getResString(R.string.common_other)};
    /**
     * Server values, each sent together with the display name at the same index.
     */
    public final static String[] PLATFORMS_SERVER =
            new String[] {"bralerex-com", "amazon", "aliexpress", "ebay", "newegg", "catch", "local-security-camera-store",
                    "others"};
    private DeviceListRecyclerAdapter mRecyclerAdapter;
    private PlatformSelectCallback callback;

    public PlatformDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_platform, null);
        setContentView(view);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        RecyclerView recyclerView = findViewById(R.id.recycler_platform);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerAdapter = new DeviceListRecyclerAdapter(getListItems());
        recyclerView.setAdapter(mRecyclerAdapter);
        // Selection calls onSelect but not onDismiss, then closes the dialog.
        mRecyclerAdapter.setOnItemClickListener((v, position) -> {
            if (callback != null) {
                callback.onSelect(PLATFORMS[position], PLATFORMS_SERVER[position]);
            }
            dismiss();
        });
        // Only this view reports onDismiss; closing the dialog any other way does not notify the
        // callback.
        findViewById(R.id.tv_cancel).setOnClickListener((v -> {
            dismiss();
            if (callback != null) {
                callback.onDismiss();
            }
        }));
        // Logged from onCreate, so once per dialog instance rather than on every show.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "id_enterWarrantyPurchaseChannel");
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "enterWarrantyPurchaseChannel");
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Warranty");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }

    /**
     * Builds a raw list of PlatformItem in PLATFORMS order, which the click handler relies on.
     */
    private List getListItems() {
        ArrayList items = new ArrayList<>();

        for (int i = 0; i < PLATFORMS.length; i++) {
            items.add(new PlatformItem(PLATFORMS[i]));
        }
        return items;
    }

    /**
     * The callback is read at click time, so it may be set after the dialog is shown.
     */
    public void setCallback(PlatformSelectCallback callback) {
        this.callback = callback;
    }

    public interface PlatformSelectCallback {
        void onSelect(String platform, String platformServer);

        void onDismiss();
    }
}
