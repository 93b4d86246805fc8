/*
 * Lets the user edit a motion configuration that splits the day into timed periods, each with its
 * own sensitivity. On entry it takes the channel's motion config and can seed period boundaries.
 * It then binds the config's sensitivity list to a RecyclerView adapter. Tapping a period's time
 * opens a wheel picker that feeds onTimeSet, and tapping its value opens a bottom dialog; both
 * change the period objects directly. The save button sends the whole config to the channel, going
 * back on success or showing a toast on failure.
 */
package com.android.bc.remoteConfig.detect;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.bean.channel.BC_MOTION_CFG_BEAN;
import com.android.bc.bean.channel.ISensitivity;
import com.android.bc.component.TempBaseLoadingFragment;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.util.Utility;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.List;

/**
 * Setting motion sensitivity by period.
 */
public class SensitivityMultiFragment extends TempBaseLoadingFragment implements View.OnClickListener {

    /* UI Members */
    private RecyclerView                    mItemsRecyclerView;
    /**
     * This is rebuilt on every time tap and kept in a field so the custom finish button can reach
     * the current picker.
     */
    private OptionsPickerView               pvOptions;

    /* Adapter Members */
    private MdSensitivityAdapter mRecyclerViewAdapter;

    private Device   mDevice;
    private Channel  mChannel;

    /* Cloned beans */
    private BC_MOTION_CFG_BEAN mCloneMotionConfig;

    /* Callback Members */
    private ICallbackDelegate                                    mCallback;

    /* Self Members */
    private String  mBackPage;
    /**
     * When this is set before entry, the periods get boundaries at 06:00, 12:00 and 18:00 before
     * the list is shown.
     */
    private boolean isFromSingle;
    private String  mStartPage;

    @Override
    protected int getTitleTextRes() {
        return com.mcu.bralerex.R.string.common_Sensitivity;
    }

    @Override
    protected int getContainerLayoutRes() {
        return R.layout.remote_md_sensitivity_fragment;
    }

    @Override
    protected boolean isHideContainerByDefault() {
        return false;
    }

    @Override
    protected void onFragmentHiddenChanged(boolean hidden) {

    }

    @Override
    protected void findContainerChildViews() {
        final View view = getView();
        if (view == null) {
            return;
        }

        view.findViewById(R.id.im_to_single).setOnClickListener(this);
        mItemsRecyclerView = view.findViewById(R.id.md_sensitivity_items);
    }

    private void applyToDevice() {
        // Runs realApply 10 ms later through the device's poster rather than inside the click.
        mDevice.postDelayed(this::realApply, 10L);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // The left button leaves without sending anything. The right one starts the progress
        // indicator, which is stopped only by the success callback or by setFailed.
        mBCNavigationBar.showEditMode(view -> backToLastFragment(), view -> {
            mBCNavigationBar.showProgress();
            applyToDevice();
        });
    }

    @Override
    protected void onTitleRightButtonClick() {

    }

    @Override
    protected void callGetDataOnEnterPage() {
        mChannel = getEditChannel();
        mDevice = getEditDevice();
        if (mChannel == null || mDevice == null) {
            Utility.showErrorTag();
            return;
        }

        // The adapter, the picker and the dialog all edit this config's sensitivity list, and
        // realApply sends it as it stands.
        mCloneMotionConfig = mChannel.getChannelBean().getMotionConfig();
        // Each call sets one boundary: periods 0 and 1 meet at 06:00, 1 and 2 at 12:00, 2 and 3 at
        // 18:00. On first entry the adapter does not exist yet, so onTimeSet skips its notify.
        if (isFromSingle) {
            onTimeSet(6, 0, 0);
            onTimeSet(12, 0, 1);
            onTimeSet(18, 0, 2);
        }

        refreshDataAndItems();
    }

    @Override
    protected void refreshDataAndItems() {
        // The adapter is created once and keeps the sensitivity list it was given; later calls,
        // such as after a failed save, only rebind it.
        mItemsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new MdSensitivityAdapter(mCloneMotionConfig.getSensitivities());
            mRecyclerViewAdapter.setMdSensitivityAdapterDelegate(new MdSensitivityAdapter.MdSensitivityAdapterDelegate() {
                @Override
                public void onItemClicked(int position) {
                    showSelectDialog(position);
                }

                @Override
                public void onTimeClicked(int position) {
                    onChoseTimeClick(position);
                }
            });
        }
        mItemsRecyclerView.setAdapter(mRecyclerViewAdapter);
        mItemsRecyclerView.setVisibility(View.VISIBLE);
    }

    private void onChoseTimeClick(int position) {
        List<ISensitivity> sensitivities = mCloneMotionConfig.getSensitivities();
        // The current end time is used as the picker's initial selected indices.
        int endHour = sensitivities.get(position).getEndHour();
        int endMin = sensitivities.get(position).getEndMin();

        OnOptionsSelectListener listener = (optionsX, optionsY, optionsZ, tx) -> {
            // Minutes are looked up per hour: the list at index optionsX holds the minute choices
            // for that hour.
            onTimeSet(mRecyclerViewAdapter.getHours().get(optionsX), mRecyclerViewAdapter.getMinutes().get(optionsX).get(optionsY), position);
        };

        //Pass options list data to view.
        pvOptions = new OptionsPickerBuilder(getContext(), listener)
                .setSubmitText(Utility.getResString(com.mcu.bralerex.R.string.common_dialog_ok_button))
                .setCancelText(Utility.getResString(com.mcu.bralerex.R.string.common_dialog_cancel_button))
                .setSelectOptions(endHour, endMin)
                .setLayoutRes(R.layout.time_picker_view, v -> {
                    final TextView tvFinish = v.findViewById(R.id.tv_finish);
                    tvFinish.setOnClickListener(view -> {
                        // returnData hands the current wheel selection to the listener above
                        // before the picker closes.
                        pvOptions.returnData();
                        pvOptions.dismiss();
                    });
                }).setBgColor(Utility.getIsNightMode() ? 0xFF2A2A2B : 0xFFFFFFFF)
                .setTextColorOut(Utility.getIsNightMode() ? 0xFF999999 : 0xFF777777)
                .setTextColorCenter(Utility.getIsNightMode() ? 0xFFE1E1E1 : 0xFF333333).build();
        pvOptions.setPicker(mRecyclerViewAdapter.getHours(), mRecyclerViewAdapter.getMinutes());
        pvOptions.show();
    }

    /**
     * Moves the boundary between period position and position + 1 to hour:minute, then clamps
     * neighbouring periods so they stay in order. Indices run from 0 to 3, so position must be at
     * most 2 or get(position + 1) throws.
     */
    public void onTimeSet(int hour, int minute, int position) {
        List<ISensitivity> sensitivities = mCloneMotionConfig.getSensitivities();
        sensitivities.get(position).setEndHour(hour);
        sensitivities.get(position).setEndMin(minute);
        sensitivities.get(position + 1).setStartHour(hour);
        sensitivities.get(position + 1).setStartMin(minute);

        int tmpPosition = position;
        tmpPosition--;
        // Compares times as minutes since midnight. Example with boundaries 06:00, 12:00, 18:00
        // and onTimeSet(10, 0, 2): period 1 ends at 720, which is at least 600, so it now ends at
        // 10:00 and period 2 starts there. Period 0 ends at 360, so the walk stops with position
        // 1.
        while (tmpPosition >= 0 && hour * 60 + minute <= sensitivities.get(tmpPosition).getEndHour() * 60 + sensitivities.get(tmpPosition).getEndMin()) {
            sensitivities.get(tmpPosition).setEndHour(hour);
            sensitivities.get(tmpPosition).setEndMin(minute);

            sensitivities.get(position).setStartHour(hour);
            sensitivities.get(position).setStartMin(minute);
            position--;
            tmpPosition--;
        }

        tmpPosition = position;
        // This walk starts from wherever the backward walk left position. In the example, periods
        // 2 and 3 both already start at 600, so both are rewritten, and period 2 ends up running
        // from 10:00 to 10:00 with zero length.
        while (++tmpPosition <= 3 && hour * 60 + minute >= sensitivities.get(tmpPosition).getStartHour() * 60 + sensitivities.get(tmpPosition).getStartMin()) {
            sensitivities.get(tmpPosition).setStartHour(hour);
            sensitivities.get(tmpPosition).setStartMin(minute);

            sensitivities.get(position).setEndHour(hour);
            sensitivities.get(position).setEndMin(minute);
            position++;
        }

        if (mRecyclerViewAdapter != null) {
            // Until the adapter exists, nothing is notified.
            runOnUiThread(() -> mRecyclerViewAdapter.notifyDataSetChanged());
        }
    }

    private void showSelectDialog(final int position) {
        if (getContext() == null) {
            return;
        }

        List<ISensitivity> sensitivities = mCloneMotionConfig.getSensitivities();

        final Dialog selectDialog = new Dialog(getContext(), R.style.ActionSheetDialogStyle);
        // The value view receives the period object itself, and its refresh request re-renders the
        // whole list.
        SelectSensitivityValueView selectSensitivityValueView = new SelectSensitivityValueView(getContext(), sensitivities.get(position));
        selectSensitivityValueView.setDelegate(new SelectSensitivityValueView.SelectSensitivityValueViewDelegate() {
            @Override
            public void onClose() {
                selectDialog.dismiss();
            }

            @Override
            public void reFreshRecyclerView() {
                mItemsRecyclerView.getAdapter().notifyDataSetChanged();
            }
        });
        selectDialog.setContentView(selectSensitivityValueView);

        Window dialogWindow = selectDialog.getWindow();
        if (dialogWindow == null) {
            return;
        }
        // The dialog is shown as a full-width sheet along the bottom of the screen.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        selectDialog.show();
    }

    @Override
    protected void removeCallbacksOnDestroy() {
        // Drops the save callback if the fragment goes away before the device replies.
        CmdSubscriptionCenter.unsubscribe(mDevice, mCallback);
    }

    /**
     * Every period is compared against the first. The list must be non-empty or get(0) throws, and
     * a single period counts as equal.
     */
    public static boolean isAllSensitivitiesEqual(List<ISensitivity> sensitivities) {
        int sensitivity = sensitivities.get(0).getSensitivity();
        for (int i = 1; i < sensitivities.size(); i++) {
            if ((sensitivities.get(i).getSensitivity()) != sensitivity) {
                return false;
            }
        }

        return true;
    }

    private void realApply() {
        // A non-zero cmdId means failure. Only the success path checks isAdded before touching
        // the navigation bar.
        mCallback = (sender, cmdId, bundle) -> {
            if (cmdId != 0) {
                setFailed();
                return;
            }
            if (!isAdded()) {
                return;
            }

            mBCNavigationBar.stopProgress();
            backToStart();
        };

        // mCallback receives the result and is also stored so that removeCallbacksOnDestroy can
        // unsubscribe it.
        mChannel.postAsync(() -> mChannel.remoteSetMotionConfig(mCloneMotionConfig), 2008, mCallback);
    }

    private void setFailed() {
        // The list is redrawn from the same edited config, so the values the user did not manage
        // to save stay on screen.
        UIHandler.post(() -> {
            mBCNavigationBar.stopProgress();
            refreshDataAndItems();
            Utility.showToast(com.mcu.bralerex.R.string.common_operate_failed);
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.im_to_single) {
            // Both start and back page point at this screen's start page, and the flag marks the
            // single screen as opened from here.
            SingleSensitivityFragment singleFragment = new SingleSensitivityFragment();
            singleFragment.setStartPage(mStartPage);
            singleFragment.setBackPage(mStartPage);
            singleFragment.setIsFromOldMulti(true);
            goToSubFragment(singleFragment);
        }
    }

    private void backToStart() {
        // On success this returns to the named back page when one was set, otherwise to the
        // previous fragment.
        if (TextUtils.isEmpty(mBackPage)) {
            backToLastFragment();
        } else {
            backToFragment(mBackPage, false);
        }
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return true;
    }

    /**
     * Set the fragment be backed.
     */
    public void setBackPage(String fragmentName) {
        mBackPage = fragmentName;
    }

    public void setIsFromSingle(boolean b) {
        // This is read only on entry, so it must be set before the fragment is shown.
        isFromSingle = b;
    }

    public void setStartPage(String mStartPage) {
        this.mStartPage = mStartPage;
    }
}
