/*
 * Shows a full-screen dialog listing devices to bind, and leaves loading, binding and upgrading to
 * subclasses through refreshUi, doBindDevice and doUpgrade. The dialog's views and a fresh adapter
 * are set up in onStart, which then calls refreshUi. A row tap goes to doBindDevice. Subclasses
 * report progress back through bindLoading and bindFail, which rewrite that row's AddDeviceItem1
 * in the adapter. mVisible is true only between onStart and onStop.
 */
package com.android.bc.account.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.account.BindDeviceListManager;
import com.android.bc.deviceList.BCItemDecor;
import com.android.bc.deviceList.BCRecyclerAdapter;
import com.android.bc.bean.otherbean.AddDeviceItem1;
import com.android.bc.devicemanager.Device;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.util.Utility;

import java.util.ArrayList;

public abstract class BaseBindDeviceDialog extends Dialog implements BCRecyclerAdapter.OnItemClickListener {
    protected BCRecyclerAdapter mRecyclerAdapter;
    protected RecyclerView mRecyclerView;
    /**
     * Final, so the list reference never changes and only its contents do.
     */
    final ArrayList<Device> mDevices = new ArrayList<>();
    protected boolean mVisible;

    protected BindDeviceListManager mBindDeviceListManager = new BindDeviceListManager();
    protected TextView mTvSeats;
    protected LoadDataView mLoadDataView;
    /**
     * One listener serves both the backdrop view and the cancel icon, so a tap on either closes
     * the dialog.
     */
    View.OnClickListener mDismissTrigger = v -> dismiss();
    protected LinearLayout noDeviceLayout;
    /**
     * Upper limit on devices to bind, as in BaseBindDeviceFragment; 0 until a subclass sets it.
     */
    protected int mSeatsLeft = 0;

    BaseBindDeviceDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must run before setContentView, or Android throws, so these two lines
        // cannot be swapped.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.add_cloud_device_dialog);
        // Colour 0 is fully transparent ARGB, so only the layout's own drawing shows. The
        // MATCH_PARENT window makes the v_holder area around the card fill the screen, which is
        // what lets a tap there dismiss.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mVisible = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        mVisible = true;
        mTvSeats = findViewById(R.id.tv_seats);
        noDeviceLayout = findViewById(R.id.no_device_layout);
        findViewById(R.id.v_holder).setOnClickListener(mDismissTrigger);
        findViewById(R.id.im_cancel).setOnClickListener(mDismissTrigger);
        mLoadDataView = findViewById(R.id.load_data_view);
        mLoadDataView.setTextVisible(false);
        // A retry from the load view runs the same refreshUi path used on start.
        mLoadDataView.setRetryListener(view -> refreshUi());
        mRecyclerView = findViewById(R.id.rcy);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The content view is set once in onCreate, so the same RecyclerView survives repeated
        // onStart calls. Without this guard, each restart would add one more 5dp decoration.
        if (mRecyclerView.getItemDecorationCount() == 0) {
            mRecyclerView.addItemDecoration(new BCItemDecor((int) Utility.dip2px(5), LinearLayoutManager.VERTICAL, 0, 0));
        }
        // A new adapter is made on every start. refreshUi is called last so subclasses find every
        // view and this adapter already assigned.
        mRecyclerAdapter = new BCRecyclerAdapter(null);
        mRecyclerView.setAdapter(mRecyclerAdapter);
        refreshUi();
    }

    @Override
    public void onItemClick(View view, int position) {
        doBindDevice(position);
    }

    protected abstract void refreshUi();

    protected abstract void doUpgrade(int position);

    protected abstract void doBindDevice(int position);

    /**
     * Turns reasonMsg into an error text and a status for the row at position. For example, 2
     * gives the upgrade text with status 3, and any code other than 1–3 gives an empty text with
     * status 0. The row must be an AddDeviceItem1 and position must be in range, or the cast or
     * get throws.
     */
    protected void bindFail(int reasonMsg, int position) {
        String reason;
        int status;
        // reason 1: bind failed, 2: needs upgrade, 3: bound by another account
        if (reasonMsg == 1) {
            reason = Utility.getResString(R.string.common_bind_ipc_failed);
            status = 0;
        } else if (reasonMsg == 2) {
            reason = Utility.getResString(R.string.common_view_upgrade_button);
            status = 3;
        } else if (reasonMsg == 3) {
            reason = Utility.getResString(R.string.cloud_store_settings_page_bind_by_others);
            status = 1;
        } else {
            reason = "";
            status = 0;
        }
        AddDeviceItem1 addDeviceItem = (AddDeviceItem1) mRecyclerAdapter.getData().get(position);
        addDeviceItem.setError(reason);
        addDeviceItem.setAddStatus(status);
        mRecyclerAdapter.setItem(position, addDeviceItem);
    }

    protected void bindLoading(int position) {
        AddDeviceItem1 addDeviceItem = (AddDeviceItem1) mRecyclerAdapter.getData().get(position);
        // Status 4 is written before the item is handed back through setItem, so the adapter holds
        // the updated row.
        addDeviceItem.setAddStatus(4);
        mRecyclerAdapter.setItem(position, addDeviceItem);
    }
}
