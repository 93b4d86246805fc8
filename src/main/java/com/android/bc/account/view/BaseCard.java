/*
 * Card view that shows how many cameras a base device has bound out of its maximum, and the
 * storage used across its disks. After setDevice supplies the device and delegate, getData queues
 * two remote commands on a MultiTaskUIHandler: bind info and HDD config. Each success callback
 * updates fields and calls refreshBaseCard, which pushes the values to the views on the UI thread.
 * removeCallback cancels a pending run, and a guard in getData drops a start whose handler has
 * since been replaced.
 */
package com.android.bc.account.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.bean.device.BC_HDD_BEAN;
import com.android.bc.devicemanager.Device;
import com.android.bc.jna.BCSDKWrapperLibrary;
import com.android.bc.jna.BC_HDD;
import com.android.bc.util.Utility;
import com.bc.library.bean.BC_RSP_CODE;
import com.bc.library.util.MultiTaskUIHandler;
import com.bc.library.util.subscriptionCenter.UIHandler;

public class BaseCard extends LinearLayout {
    private Device mSelDevice;
    /**
     * Both counts stay -1 until bind info loads, so the title can read "-1/-1".
     */
    private int hadBindNumber = -1;
    private int totalNumber = -1;
    private TextView cameraTitleTv;
    private View mDetailContainer;
    private TextView baseNameTv;
    private ProgressBar progressBar;
    private TextView storageTv;

    public BaseCard(Context context) {
        this(context, null);
    }

    public BaseCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseCard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.base_card, this);
        findViews();
    }

    private void findViews() {
        cameraTitleTv = (TextView) findViewById(R.id.camera_title);
        mDetailContainer = findViewById(R.id.camera_detail_container);
        baseNameTv = findViewById(R.id.base_name);
        progressBar = findViewById(R.id.base_card_storage);
        storageTv = findViewById(R.id.storage_Textview);
        // The click calls the delegate directly, so setDevice must have run first.
        findViewById(R.id.base_card_setting_button).setOnClickListener(v -> baseCardDelegate.goToBaseSettingFragment());
        TextView storageTitleTv = findViewById(R.id.storage_title);
        storageTitleTv.setText(getResources().getString(com.mcu.bralerex.R.string.common_view_storage) + ":");
    }

    private BaseCardDelegate baseCardDelegate;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        // After each request, a posted pass re-measures and lays out the card at its current
        // bounds. Its own size does not change here; only its children are placed again.
        post(measureAndLayout);
    }

    private final Runnable measureAndLayout = () -> {
        measure(
                MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
        layout(getLeft(), getTop(), getRight(), getBottom());
    };

    private MultiTaskUIHandler mMultiTaskUIHandler;
    private long mBaseFreeSpace;
    private long mBaseCapacity;
    private long mBaseUsedSpace;

    public void getData() {
        if (mSelDevice == null) {
            Utility.showErrorTag();
            return;
        }
        // The details stay hidden until bind info succeeds, and remain hidden if it fails.
        mDetailContainer.setVisibility(View.INVISIBLE);
        mMultiTaskUIHandler = new MultiTaskUIHandler();
        // The local copy lets the posted start below check whether a later getData or
        // removeCallback has replaced the field, and skip the start if so.
        final MultiTaskUIHandler handler = mMultiTaskUIHandler;

        mMultiTaskUIHandler.addTask(BCSDKWrapperLibrary.BC_CMD_E.E_BC_CMD_NAS_GET_BIND_INFO, mSelDevice, () ->
                BC_RSP_CODE.SUCCEED(mSelDevice.remoteGetBaseBindInfo()),
                (mainTaskID, result) -> {
                    if (MultiTaskUIHandler.TASK_RESULT.SUCCEED != result) {
                        baseCardDelegate.loadFailed();
                        return;
                    }
                    setHadBindNumber(mSelDevice.getDeviceBean().getNasBindStatusInfo().getBindingSize());
                    setTotalNumber(mSelDevice.getBaseMaxBindNum());
                    refreshBaseCard();
                    mDetailContainer.setVisibility(View.VISIBLE);
                });

        mMultiTaskUIHandler.addTask(BCSDKWrapperLibrary.BC_CMD_E.E_BC_CMD_GET_HDD_CFG, mSelDevice, () ->
                BC_RSP_CODE.SUCCEED(mSelDevice.remoteGetHdd()),
                (mainTaskID, result) -> {
                    if (MultiTaskUIHandler.TASK_RESULT.SUCCEED != result) {
                        return;
                    }
                    // The sums are reset first so a repeated load does not add onto old totals.
                    mBaseCapacity = 0;
                    mBaseFreeSpace = 0;
                    for (BC_HDD hdd : mSelDevice.getHDDArray()) {
                        BC_HDD_BEAN hddBean = new BC_HDD_BEAN(hdd);
                        mBaseCapacity += hddBean.hddCapacity();
                        mBaseFreeSpace += hddBean.hddFreeSpace();
                    }
                    // Example: disks of 1000 and 500 capacity with 400 and 100 free give capacity
                    // 1500, free 500 and used 1000, shown as progress 66.
                    mBaseUsedSpace = mBaseCapacity - mBaseFreeSpace;
                    refreshBaseCard();
                    Log.d(getClass().toString(), "mBaseCapacity=" + mBaseCapacity + " mBaseFreeSpace=: " + mBaseFreeSpace);

                });

        mSelDevice.post(() -> {
            if (mMultiTaskUIHandler != handler) {
                return;
            }
            // Unlike the other delegate calls, this one checks for null.
            handler.start(ret -> {
                if (baseCardDelegate != null) {
                    baseCardDelegate.onBaseCardLoadDataResult(ret);
                }

            });
        });
    }

    public void removeCallback() {
        if (mMultiTaskUIHandler != null) {
            mMultiTaskUIHandler.cancel();
            // Clearing the field makes any start already posted by getData fail its identity
            // check.
            mMultiTaskUIHandler = null;
        }
    }

    public void refreshBaseCard() {
        UIHandler.post(() -> {
            // Zero capacity, as before any HDD result or with no disks, gives progress 0 and hides
            // the text, which also avoids division by zero.
            if (mBaseCapacity != 0) {
                storageTv.setVisibility(View.VISIBLE);
                // Multiplying in long before dividing keeps precision; the result is truncated, so
                // 1000*100/1500 gives 66.
                int progress = (int) (mBaseUsedSpace * 100 / mBaseCapacity);
                progressBar.setProgress(progress);
            } else {
                progressBar.setProgress(0);
                storageTv.setVisibility(View.INVISIBLE);
            }
            // Both values are multiplied by 1024 before convertCapacity; the text is set even
            // while it is hidden.
            String storageText = Utility.convertCapacity(mBaseUsedSpace * 1024) + "/" + Utility.convertCapacity(mBaseCapacity * 1024);
            storageTv.setText(storageText);

            baseNameTv.setText(mSelDevice.getDeviceName());
            setCameraNumberTv();
        });
    }

    public void setCameraNumberTv() {
        cameraTitleTv.setText(String.format("%d/%d", hadBindNumber, totalNumber));
    }

    private void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }

    public void setDevice(Device device, BaseCardDelegate delegate) {
        mSelDevice = device;
        baseCardDelegate = delegate;
    }

    public void setHadBindNumber(int hadBindNumber) {
        this.hadBindNumber = hadBindNumber;
    }

    interface BaseCardDelegate {
        void goToBaseSettingFragment();

        void loadFailed();

        void onBaseCardLoadDataResult(boolean ret);
    }
}
