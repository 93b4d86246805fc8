/*
 * Full-screen dialog that lists the names in RegisterBean.PLATFORMS and reports the user's pick
 * through PlatformSelectCallback. onCreate builds the list and wires three exits. Choosing a row
 * calls onSelect, then dismisses. The cancel text dismisses, then calls onDismiss. A tap on the
 * root view cancels without calling either callback method. The listeners read the callback field
 * when clicked, so setCallback works any time before the user acts.
 */
package com.android.bc.deviceList.register;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.bean.otherbean.PlatformItem;
import com.android.bc.bean.otherbean.RegisterBean;
import com.android.bc.deviceList.adapter.DeviceListRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PlatformDialog extends Dialog {

    private DeviceListRecyclerAdapter mRecyclerAdapter;
    private PlatformSelectCallback callback;

    public PlatformDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // requestFeature must run before setContentView, which is why it comes before the inflate.
        window.requestFeature(Window.FEATURE_NO_TITLE);

        View root = LayoutInflater.from(getContext()).inflate(R.layout.dialog_platform, null);
        setContentView(root);

        // A colour value of 0 is fully transparent, so only the inflated layout shows over the
        // full-screen window.
        Drawable drawable = new ColorDrawable(0);
        getWindow().setBackgroundDrawable(drawable);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        RecyclerView recyclerPlatform = findViewById(R.id.recycler_platform);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerPlatform.setLayoutManager(linearLayoutManager);
        mRecyclerAdapter = new DeviceListRecyclerAdapter(getListItems());
        recyclerPlatform.setAdapter(mRecyclerAdapter);
        // position indexes PLATFORMS and PLATFORMS_SERVER directly, so the two arrays must be
        // parallel and PLATFORMS_SERVER at least as long as PLATFORMS; for example, row 2 sends
        // PLATFORMS[2] with PLATFORMS_SERVER[2].
        mRecyclerAdapter.setOnItemClickListener((itemView, position) -> {
            if (callback != null) {
                callback.onSelect(RegisterBean.PLATFORMS[position], RegisterBean.PLATFORMS_SERVER[position]);
            }
            dismiss();
        });

        root.setOnClickListener(v -> cancel());

        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
            if (callback != null) {
                callback.onDismiss();
            }
        });
    }

    private List<PlatformItem> getListItems() {
        List<PlatformItem> list = new ArrayList<>();
        for (int i = 0; i < RegisterBean.PLATFORMS.length; i++) {
            list.add(new PlatformItem(RegisterBean.PLATFORMS[i]));
        }
        return list;
    }

    public void setCallback(PlatformSelectCallback callback) {
        this.callback = callback;
    }

    public interface PlatformSelectCallback {
        void onDismiss();

        void onSelect(String platform, String platformServer);
    }
}
