/*
 * Edits the current channel's motion-detection sensitivity schedule as a list of time segments,
 * each with its own sensitivity value. On entry, the channel detector's Sensitivity objects are
 * cloned into mCloneSensitivities. The adapter, the value dialog and the time picker all change
 * only those clones. Saving posts mApplyTask on the device, which sends every segment plus the
 * detector's other settings in one native call and then waits for the set-motion response on
 * mCallback. Only a success copies the clones back into the detector and leaves the page; a
 * failure or timeout keeps the edits and shows a toast.
 */
package com.android.bc.remoteConfig;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.component.TempBaseLoadingFragment;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.BaseCallbackDelegate;
import com.android.bc.global.ICallbackDelegate;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.android.bc.realplay.LoadDataView;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.sdkdata.device.BC_RSP_CODE;
import com.android.bc.sdkdata.remoteConfig.motion.MDetector;
import com.android.bc.sdkdata.remoteConfig.motion.Sensitivity;
import com.android.bc.util.Utility;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

public class SensitivityMultiFragment extends TempBaseLoadingFragment implements View.OnClickListener {
    private static final String TAG = "MdSensitivityFragment";

    //region Views
    private TextView mCommonSensitivityTv;
    private RecyclerView mItemsRecyclerView;
    //endregion

    private boolean mToFinish;
    /**
     * When set through setIsFromSingle before the page loads, the segment boundaries are reset to
     * 6:00, 12:00 and 18:00 on entry.
     */
    private boolean isFromSingle;

    private Channel mChannel;
    private Device mDevice;

    /**
     * Working copies of the detector's segments; every edit on this page goes here, and the
     * detector's own list is replaced only after the device confirms the save.
     */
    private ArrayList<Sensitivity> mCloneSensitivities = new ArrayList<Sensitivity>();

    private MdSensitivityAdapter mRecyclerViewAdapter;
    /**
     * Kept as a field so the custom finish button inside the picker layout can reach the picker it
     * belongs to.
     */
    private OptionsPickerView pvOptions;

    @Override
    protected int getContainerLayoutRes() {
        return R.layout.remote_md_sensitivity_fragment;
    }

    @Override
    protected int getTitleTextRes() {
        return R.string.device_pir_settings_sensitivity_settings_page_title;
    }

    @Override
    protected boolean isHideContainerByDefault() {
        return false;
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // mToFinish is set when the user switches to the single-value page, so returning here
        // closes this page too instead of showing the multi-segment list again.
        if(mToFinish) {
            this.backToLastFragment();
        }
    }

    @Override
    protected void findContainerChildViews() {
        View fragmentView = this.getView();
        if (fragmentView == null) {
            return;
        }

        // The switch to the single-value page is handled in onClick, keyed on this view's id.
        View switchToSingleView = fragmentView.findViewById(R.id.im_to_single);
        switchToSingleView.setOnClickListener(this);

        mItemsRecyclerView = fragmentView.findViewById(R.id.md_sensitivity_items);

        // The left button goes through onBackPressed; the right button shows progress and queues
        // the save.
        mBCNavigationBar.showEditMode(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensitivityMultiFragment.this.onBackPressed();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBCNavigationBar.showProgress();
                applyToDevice();
            }
        });
    }

    private void applyToDevice() {
        // The save runs as mApplyTask on the device's queue after a 10 ms delay, so opening the
        // device and the native call happen there rather than inside the click handler.
        mDevice.postDelayed(mApplyTask, 10);
    }

    @Override
    protected void setListener() {
        super.setListener();

        // Same pair of buttons as in findContainerChildViews, except that the left one calls
        // backToLastFragment directly.
        mBCNavigationBar.showEditMode(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensitivityMultiFragment.this.backToLastFragment();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBCNavigationBar.showProgress();
                applyToDevice();
            }
        });
    }

    @Override
    protected TempBaseLoadingFragment.SetLoadViewPosParams setLoadViewPos(LoadDataView loadDataView) {
        return null;
    }

    @Override
    protected void callGetDataOnEnterPage() {
        mChannel = GlobalAppManager.getInstance().getCurrentGlobalChannel();
        mDevice = mChannel.getDevice();

        // Cloning each item leaves the detector's own objects untouched while the user edits, so
        // after a failed save they still hold the last confirmed values.
        ArrayList<Sensitivity> curSensitivities = mChannel.getChannelRemoteManager().getMDDetector().getSensitivities();
        // Clone the data
        for(int i = 0; i < curSensitivities.size(); i++) {
            mCloneSensitivities.add((Sensitivity) curSensitivities.get(i).clone());
        }
        if (isFromSingle) {
            // Places the boundaries between the four segments at 6:00, 12:00 and 18:00; the
            // adapter does not exist yet, so onTimeSet skips its refresh here.
            this.onTimeSet(6, 0, 0);
            this.onTimeSet(12, 0, 1);
            this.onTimeSet(18, 0, 2);
        }
        this.refreshDataAndItems();
    }

    @Override
    protected void refreshDataAndItems() {
        // The adapter is built once over mCloneSensitivities and then reused, so a refresh after a
        // failed save redraws the clones as the user left them.
        mItemsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        if(mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new MdSensitivityAdapter(mCloneSensitivities);
            mRecyclerViewAdapter.setMdSensitivityAdapterDelegate(new MdSensitivityAdapter.MdSensitivityAdapterDelegate() {
                @Override
                public void onItemClicked(int nIndex) {
                    showSelectDialog(nIndex);
                }

                @Override
                public void onTimeClicked(int nIndex) {
                    SensitivityMultiFragment.this.onChoseTimeClick(nIndex);
                }
            });
        }

        mItemsRecyclerView.setAdapter(mRecyclerViewAdapter);

        mItemsRecyclerView.setVisibility(View.VISIBLE);
    }

    private void onChoseTimeClick(int nIndex) {
        // The segment's current end time is passed to the picker as its initial hour and minute
        // positions.
        int selHour = mCloneSensitivities.get(nIndex).getEndHour();
        int selMin = mCloneSensitivities.get(nIndex).getEndMin();

        // Create the time picker.
        OnOptionsSelectListener listener = new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int hour, int min, int option2, View v) {
                // The picker reports positions, not values: hour indexes the adapter's hour list,
                // and the same hour position selects the minute list whose min entry becomes the
                // minute.
                onTimeSet(mRecyclerViewAdapter.getHours().get(hour), mRecyclerViewAdapter.getMinutes().get(hour).get(min), nIndex);
            }
        };
        pvOptions = new OptionsPickerBuilder(getContext(), listener)
                .setSubmitText(Utility.getResString(R.string.common_dialog_ok_button))
                .setCancelText(Utility.getResString(R.string.common_dialog_cancel_button))
                .setSelectOptions(selHour, selMin)
                .setLayoutRes(R.layout.time_picker_view, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData fires the select listener with the current positions
                                // before the picker is closed.
                                pvOptions.returnData();
                                pvOptions.dismiss();
                            }
                        });
                    }
                })
                .setBgColor(Utility.getIsNightMode() ? 0xFF2A2A2B : 0xFFFFFFFF)
                .setTextColorOut(Utility.getIsNightMode() ? 0xFF999999 : 0xFF777777)
                .setTextColorCenter(Utility.getIsNightMode() ? 0xFFE1E1E1 : 0xFF333333).build();

        // Minute options come as one list per hour, so the minutes shown depend on the hour
        // chosen.
        pvOptions.setPicker(mRecyclerViewAdapter.getHours(), mRecyclerViewAdapter.getMinutes());
        pvOptions.show();
    }

    /**
     * Sets segment nIndex's end and segment nIndex+1's start to the given time, then pushes
     * neighbouring boundaries so no segment ends after a later one begins. nIndex must leave a
     * next segment, and the forward loop reaches index 3, so four segments are expected. Example:
     * with boundaries at 6:00, 12:00 and 18:00, setting nIndex 0 to 13:00 makes segment 1 start at
     * 13:00. Segment 2's start of 12:00 is passed, so it becomes 13:00 and segment 1 ends at
     * 13:00. The walk stops at 18:00.
     */
    public void onTimeSet(int hour, int minute, int nIndex) {
        // Set the end time of this item and the start time of the next one
        mCloneSensitivities.get(nIndex).setEndHour(hour);
        mCloneSensitivities.get(nIndex).setEndMin(minute);

        mCloneSensitivities.get(nIndex + 1).setStartHour(hour);
        mCloneSensitivities.get(nIndex + 1).setStartMin(minute);

        // Check if the left's time is out of new time (Starting and ending time)
        int i = nIndex;
        for(; i-1 >= 0; i--) {
            // A new time at or before the previous segment's end pulls that end back and starts
            // segment i at the same time, leaving segment i zero length. For example, 5:00 against
            // an end of 6:00 gives a 5:00 to 5:00 segment. The walk continues while earlier ends
            // still lie at or after the new time.
            if(hour*60 + minute <= mCloneSensitivities.get(i-1).getEndHour()*60 + mCloneSensitivities.get(i-1).getEndMin()) {
                // Merge with the previous item
                mCloneSensitivities.get(i - 1).setEndHour(hour);
                mCloneSensitivities.get(i - 1).setEndMin(minute);

                mCloneSensitivities.get(i).setStartHour(hour);
                mCloneSensitivities.get(i).setStartMin(minute);
            }
            else {
                break;
            }
        }

        for(; i+1 <= 3; i++) {
            // On the first pass this always holds, since segment i+1's start was just set to the
            // new time; later passes push each following start forward until one lies after it,
            // and i+1 <= 3 stops at the fourth segment.
            if(hour*60 + minute >= mCloneSensitivities.get(i+1).getStartHour()*60 + mCloneSensitivities.get(i+1).getStartMin()) {
                // Merge with the next item
                mCloneSensitivities.get(i + 1).setStartHour(hour);
                mCloneSensitivities.get(i + 1).setStartMin(minute);

                mCloneSensitivities.get(i).setEndHour(hour);
                mCloneSensitivities.get(i).setEndMin(minute);
            }
            else {
                break;
            }
        }

        if(mRecyclerViewAdapter != null) {
            // The list refresh is posted to the UI thread because onTimeSet is reached both from
            // the picker listener and from page setup.
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mRecyclerViewAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    private void showSelectDialog(int nIndex) {
        if (getContext() == null) {
            return;
        }
        Dialog selectDialog = new Dialog(getContext(), R.style.ActionSheetDialogStyle);

        // The view edits the clone at nIndex in place and asks for a list refresh through the
        // delegate.
        SelectSensitivityValueView selectSensitivityValueView = new SelectSensitivityValueView(getContext(), mCloneSensitivities.get(nIndex));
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
        Window window = selectDialog.getWindow();
        // Without a window, the dialog is left unshown.
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        selectDialog.show();
    }

    @Override
    protected void removeCallbacksOnDestroy() {
        // Drops the save-response listener that mApplyTask registers.
        UIHandler.getInstance().removeCallback(mDevice, mCallback);
    }

    private ICallbackDelegate mCallback = new BaseCallbackDelegate() {
        @Override
        public void successCallback(Object data, int msgId) {
            // Runs before the isAdded check, so the detector data matches what the device accepted
            // even if the page is already gone.
            copyToDevice();
            if (!isAdded()) {
                return;
            }

            SensitivityMultiFragment.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mBCNavigationBar.stopProgress();
                    backToLastFragment();
                }
            });
        }

        @Override
        public void failCallback(Object data, int msgId) {
            // Failure and timeout are handled alike: the clones and the open page are kept.
            setFailed();
        }

        @Override
        public void timeoutCallback(Object data, int msgId) {
            setFailed();
        }
    };

    /**
     * Compares each segment's sensitivity with the first one's; a single segment returns true, and
     * an empty list fails at get(0).
     */
    public static boolean isAllSensitivitiesEqual(ArrayList<Sensitivity> sensitivities) {
        int firstVal = sensitivities.get(0).getSensitivity();
        for(int i = 1; i < sensitivities.size(); i++) {
            if(sensitivities.get(i).getSensitivity() != firstVal) {
                return false;
            }
        }

        return true;
    }

    private Runnable mApplyTask = new Runnable() {
        @Override
        public void run() {
            // Opens the device before sending; any state other than a successful open counts as a
            // failed save.
            mDevice.openDevice();
            if (mDevice.getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
                // The response listener is registered only when the native call did not already
                // report a failure that yields no callback; otherwise the failure is shown at
                // once.
                if (!BC_RSP_CODE.isFailedNoCallback(realApply())) {
                    UIHandler.getInstance().addCallback(BC_CMD_E.E_BC_CMD_SET_MOTION, mChannel, mCallback);
                }
                else {
                    setFailed();
                }
            } else {
                setFailed();
            }
        }
    };

    /**
     * Packs the segments into parallel arrays of four, the form the native call takes, and sends
     * them together with the detector's other current settings; mApplyTask checks its return code.
     */
    private int realApply() {
        MDetector mdDetector = mChannel.getChannelRemoteManager().getMDDetector();

        // Four slots are filled from the clone list in order, and the loop below reads all four,
        // so the list is expected to hold exactly four segments.
        Sensitivity[] mCloneSensitivitiesArray = new Sensitivity[4];
        for(int i = 0 ;i < mCloneSensitivities.size(); i++) {
            mCloneSensitivitiesArray[i] = mCloneSensitivities.get(i);
        }

        // Parse Data
        int[] pnStartHour = new int[4];
        int[] pnStartMin = new int[4];
        int[] pnEndHour = new int[4];
        int[] pnEndMin = new int[4];
        int[] pnSensitivity = new int[4];
        int[] pnPriority = new int[4];
        int[] pnEnable = new int[4];

        for (int i = 0; i < 4; i++) {
            pnStartHour[i] = mCloneSensitivitiesArray[i].getStartHour();
            pnStartMin[i] = mCloneSensitivitiesArray[i].getStartMin();
            pnEndHour[i] = mCloneSensitivitiesArray[i].getEndHour();
            pnEndMin[i] = mCloneSensitivitiesArray[i].getEndMin();
            pnSensitivity[i] = mCloneSensitivitiesArray[i].getSensitivity();
            pnPriority[i] = mCloneSensitivitiesArray[i].getPriority();
            // The enable flag is sent as 1 or 0.
            pnEnable[i] = mCloneSensitivitiesArray[i].getIsEnable() ? 1 : 0;
        }

        return mChannel.remoteSetMotionJni(mdDetector.getIsEnable(),
                mdDetector.getIsNewVersion(),
                mdDetector.getDefaultValue(),
                pnPriority,
                pnEnable,
                pnStartHour,
                pnStartMin,
                pnEndHour,
                pnEndMin,
                pnSensitivity,
                mdDetector.getTimeTable(),
                mdDetector.getRecordChannels(),
                mdDetector.getIsSendEmail(),
                mdDetector.getIsAudioWarning(),
                mdDetector.getIsSendPush(),
                mdDetector.getUsePIR());
    }

    private void copyToDevice() {
        // Puts the clone objects themselves into the detector's list by position, so afterwards
        // the detector and this page share those Sensitivity instances; the list must be at least
        // as long as the clones.
        ArrayList<Sensitivity> sensitivities = mChannel.getChannelRemoteManager().getMDDetector().getSensitivities();
        for (int i = 0; i < mCloneSensitivities.size(); i++) {
            sensitivities.set(i, mCloneSensitivities.get(i));
        }
    }

    private void setFailed() {
        // Posted to the UI handler because the failure can come from the apply task or from the
        // response callbacks; redrawing the list keeps the unsaved edits on screen.
        UIHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                mBCNavigationBar.stopProgress();
                SensitivityMultiFragment.this.refreshDataAndItems();
                Utility.showToast(R.string.common_operate_failed);
            }
        });
    }

    @Override
    protected void onFragmentHiddenChanged(boolean hidden) {
        return;
    }

    @Override
    protected void onTitleRightButtonClick() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.im_to_single) {
            // Marks this page to close itself when it becomes visible again after the single-value
            // page.
            mToFinish = true;
            goToSubFragment(new SingleSensitivityFragment());
        }
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return true;
    }

    /**
     * Takes effect only if called before callGetDataOnEnterPage runs.
     */
    public void setIsFromSingle(boolean isFromSingle) {
        this.isFromSingle = isFromSingle;
    }
}
