/*
 * Shows a dialog listing base stations that can still take a binding, lets the user pick one, and
 * binds the device being edited to it. onCreate fills the title and message and builds the list
 * through getListItems, which appends each eligible device to mDevices and its row to mItems at
 * the same index, so a row position indexes mDevices directly. onItemClick moves the single
 * checked mark, and the confirm button passes the chosen base to bind. bind closes this dialog,
 * shows a loading dialog and posts the bind command asynchronously on the edit device; the result
 * either shows a success toast or opens a retry/cancel dialog.
 */
package com.android.bc.component;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.bean.otherbean.AddingBaseItem;
import com.android.bc.deviceList.adapter.BCRecyclerAdapter;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.jna.BCSDKWrapperLibrary;
import com.android.bc.util.Utility;
import com.bc.library.component.BCDialogBuilder;
import com.bc.library.component.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class InitBindBaseDialog extends Dialog implements BCRecyclerAdapter.OnItemClickListener,
                                                          View.OnClickListener
{
    private RecyclerView           mRecyclerView;
    private BCRecyclerAdapter      mRecyclerAdapter;
    /**
     * Index of the checked row; it starts at 0, so the first eligible base is preselected.
     */
    private int                    mCurrentIndex = 0;
    /**
     * Kept parallel to mDevices: entry i here is the row for mDevices entry i.
     */
    ArrayList<AddingBaseItem>      mItems        = new ArrayList<>();
    ArrayList<Device>              mDevices      = new ArrayList<>();
    /**
     * Stored by bind so that a retry from the failure dialog binds the same base again.
     */
    private Device                 mBase;
    private LoadingDialog          loadingDialog;

    public InitBindBaseDialog(Context context)
    {
        super(context);
    }

    public InitBindBaseDialog(Context context, int themeResId)
    {
        super(context, themeResId);
    }

    protected InitBindBaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener)
    {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // requestFeature must run before setContentView, which is why it comes first.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View             v    = LayoutInflater.from(getContext()).inflate(R.layout.add_to_base_dialog, null);
        setContentView(v);
        ((TextView) v.findViewById(R.id.title)).setText(
                String.format(Utility.getResString(com.mcu.bralerex.R.string.base_camera_bind_base_after_init_title),
                              "Bralerex Drive"));
        ((TextView) v.findViewById(R.id.message_tv)).setText(
                String.format(Utility.getResString(com.mcu.bralerex.R.string.base_camera_bind_base_after_init_msg),
                              "Bralerex Drive", "Bralerex Drive"));
        mRecyclerView = v.findViewById(R.id.rcy);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // getListItems appends to both lists without clearing them, so each call adds rows; here
        // it runs once per onCreate.
        mRecyclerAdapter = new BCRecyclerAdapter(getListItems());
        mRecyclerView.setAdapter(mRecyclerAdapter);
        mRecyclerAdapter.setOnItemClickListener(this);
        findViewById(R.id.cancel_button).setOnClickListener(this);
        findViewById(R.id.sure_button).setOnClickListener(this);

    }

    /**
     * A device qualifies only if it is a base station, has ability data and has a successful
     * bind-info query in its command history; bases already at their bind limit are left out.
     */
    private List getListItems()
    {

        List<Device> mDeviceList = GlobalAppManager.getInstance().getNormalDeviceList();
        for (int i = 0; i < mDeviceList.size(); i++)
        {
            Device device = mDeviceList.get(i);
            // 2226: base NAS status info query
            if (device.getIsBaseStationDevice() && device.isHasAbilityData() &&
                    device.getCMDHistory().getHasSucceedHistory(BCSDKWrapperLibrary.BC_CMD_E.E_BC_CMD_NAS_GET_BIND_INFO))
            {
                // A base that has reached its max bind count is skipped and the scan goes on to
                // the remaining bases.
                if (device.getDeviceBean().getNasBindStatusInfo().getBindingSize() >=
                        device.getBaseMaxBindNum())
                {
                    continue;
                }
                mDevices.add(device);
                AddingBaseItem item = convertDevice(device);
                // 1 = checked, 0 = unchecked
                item.status = mItems.size() == mCurrentIndex ? 1 : 0;
                mItems.add(item);
            }
        }
        return mItems;
    }

    private AddingBaseItem convertDevice(Device device)
    {
        return new AddingBaseItem(device.getDeviceName(), 0);
    }

    @Override
    public void onItemClick(View view, int position)
    {
        // The position is not range-checked here; onClick checks it against mDevices before it is
        // used.
        mCurrentIndex = position;
        for (int i = 0; i < mItems.size(); i++)
        {
            mItems.get(i).status = i == mCurrentIndex ? 1 : 0;
        }
        mRecyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v)
    {
        // Any click other than confirm, such as cancel, just closes the dialog.
        if (v.getId() != R.id.sure_button)
        {
            dismiss();
            return;
        }
        // Also covers an empty list: with no eligible bases, index 0 is out of range and the
        // dialog closes without binding.
        if (mCurrentIndex < 0 || mCurrentIndex >= mDevices.size())
        {
            dismiss();
            return;
        }
        Device bindBase = mDevices.get(mCurrentIndex);
        if (bindBase == null)
        {
            dismiss();
            return;
        }

        bind(bindBase);
    }

    private void bind(Device bindBase) {
        // This dialog is closed before the loading dialog opens, so only the loading dialog stays
        // on screen.
        if (this.isShowing())
        {
            dismiss();
        }
        mBase = bindBase;
        loadingDialog = new LoadingDialog(getContext(), true);
        loadingDialog.show();
        loadingDialog.setLoadingText(Utility.getResString(com.mcu.bralerex.R.string.base_camera_bind_base_binding));
        // The command is issued by the app's current edit device, with the chosen base passed as
        // its target.
        Device device = GlobalAppManager.getInstance().getEditDevice();

        // 2224: remote bind to base NAS
        device.postAsync(() -> device.ipcRemoteBindToBaseNas(mBase), BCSDKWrapperLibrary.BC_CMD_E.E_BC_CMD_NAS_BIND, (t, cmdResult, buffer) -> {
            // A result of 0 counts as success; any other value takes the failure path.
            if (cmdResult == 0)
            {
                bindSuccess();
            }
            else
            {
                bindFail();
            }
        });
    }

    private void bindSuccess() {
        // Closes the loading dialog created by the latest bind call before the toast appears.
        loadingDialog.dismiss();
        Utility.showToast(String.format(Utility.getResString(com.mcu.bralerex.R.string.base_camera_bind_base_bind_succeed_tip),
                "Bralerex Drive"));
    }

    private void bindFail() {
        loadingDialog.dismiss();
        // This dialog is already dismissed by now, so the failure dialog is attached to the app's
        // current activity; retry runs bind again with mBase and cancel only closes it.
        new BCDialogBuilder(GlobalApplication.getInstance().getCurrentActivity())
                   .setTitle(Utility.getResString(com.mcu.bralerex.R.string.base_camera_bind_base_bind_failed))
                   .setPositiveButton(com.mcu.bralerex.R.string.common_dialog_retry_button, (dialog, which) ->  {bind(mBase);})
                   .setNegativeButton(com.mcu.bralerex.R.string.common_dialog_cancel_button, null)
                   .show();
    }
}
