/*
 * Edits a channel motion detector's timed sensitivity sections, at most four, plus a default
 * sensitivity for hours no section covers. initData copies the detector's enabled sections into
 * mList. On every visible pass the list is sorted and given new priorities. It is then drawn as
 * pie slices and shown in a recycler whose rows are the sections, an other-time row and an add
 * row. Returning from an edit, or arriving with a pending section, triggers applyToDevice, which
 * sends four slots from the device's thread. Once the device confirms through mCallback,
 * copyToDevice writes mList back into the detector's cached list.
 */
package com.android.bc.remoteConfig;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.component.PieView;
import com.android.bc.deviceList.BCRecyclerAdapter;
import com.android.bc.deviceList.bean.LinkItem;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.BaseCallbackDelegate;
import com.android.bc.global.ICallbackDelegate;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.sdkdata.device.BC_RSP_CODE;
import com.android.bc.sdkdata.remoteConfig.motion.MDetector;
import com.android.bc.sdkdata.remoteConfig.motion.Sensitivity;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This page is used for setting multi sensitivity
 */
public class NewMultiSensitivityFragment extends BCFragment implements BCRecyclerAdapter.OnItemClickListener {
    private PieView  pieView;
    private TextView tvDefault;
    private TextView tvEditSection;

    BCRecyclerAdapter adapter;

    private RecyclerView recycler;

    /**
     * Pie slices rebuilt from mList on every visible pass, with times encoded as hour*100+minute.
     */
    ArrayList<PieView.Section> sections = new ArrayList<>();

    /**
     * Section handed in through setPendingAdd; initData appends it to mList, and the next visible
     * pass sends the list to the device and clears this field.
     */
    private Sensitivity mPendingAdd;
    /**
     * Set when a confirmed apply leaves no sections and the page moves to
     * SingleSensitivityFragment; the next visible pass then goes straight back.
     */
    private boolean     mToFinish;

    /**
     * Working list of enabled sections, never more than four; its order and priorities are reset
     * on every visible pass.
     */
    private ArrayList<Sensitivity> mList        = new ArrayList<>();
    /**
     * Sensitivity for hours no section covers; its value is sent as the detector's default and
     * shown in tvDefault.
     */
    private Sensitivity            mOtherTime   = new Sensitivity();
    private Channel                mChannel;
    private Device                 mDevice;
    private BCNavigationBar        nav;
    private View                   llOtherTime;
    private TextView               tvAcross;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.multi_sensitivity, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nav = view.findViewById(R.id.nav);
        nav.getRightButton().setVisibility(View.GONE);
        nav.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        nav.setTitle(R.string.motion_sensitivity_page_titile);

        pieView = view.findViewById(R.id.pie_view);
        tvDefault = view.findViewById(R.id.tv_default);
        tvEditSection = view.findViewById(R.id.tv_edit_section);
        recycler = view.findViewById(R.id.recycler);
        llOtherTime = view.findViewById(R.id.ll_other_time_contain);
        tvAcross = view.findViewById(R.id.tv_across);

        // Views are bound first because setData attaches the adapter to recycler and initData
        // fills mList and mOtherTime.
        setData();
    }

    /**
     * Set when a row opens EditSectionFragment, so the next visible pass sends the list to the
     * device.
     */
    private boolean fromEdit;

    private Runnable mApplyTask            = new Runnable() {
        public void run() {
            // Runs on the device's queue; the apply only goes ahead if opening leaves the device
            // in the open-succeeded state.
            mDevice.openDevice();
            if (mDevice.getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
                // A failure code with no callback coming ends the attempt now; otherwise mCallback
                // waits for the set-motion reply on this channel.
                if (BC_RSP_CODE.isFailedNoCallback(realApply())) {
                    setFailed();
                } else {
                    UIHandler.getInstance().addCallback(BC_CMD_E.E_BC_CMD_SET_MOTION, mChannel, mCallback);
                }
            } else {
                setFailed();
            }
        }
    };

    private void applyToDevice() {
        // Posted on the device with a 10 ms delay rather than run on the UI thread.
        mDevice.postDelayed(mApplyTask, 10);
    }

    /**
     * Runs after the device confirms. The detector's list keeps its size: slots past mList's
     * length are disabled, not removed, and earlier slots become copies of the objects held in mList.
     * Example: 4 detector slots, 2 in mList gives slots 0 and 1 replaced, 2 and 3 disabled.
     */
    private void copyToDevice() {
        MDetector             detector    = mChannel.getChannelRemoteManager().getMDDetector();
        ArrayList<Sensitivity> newList    = detector.getSensitivities();
        // The default comes from the other-time row; the cached detector is only changed here,
        // after the device has accepted the settings.
        detector.setDefaultValue(mOtherTime.getSensitivity());
        for (int i = 0; i < newList.size(); i++) {
            Sensitivity sensitivity = newList.get(i);
            if (i >= mList.size()) {
                sensitivity.setIsEnable(false);
            } else {
                newList.set(i, (Sensitivity) mList.get(i).clone());
            }
        }
    }

    private int realApply() {
        MDetector             detector    = mChannel.getChannelRemoteManager().getMDDetector();

        // The device call takes exactly four slots, and slots beyond mList's size get new
        // Sensitivity objects. Example: two sections fill slots 0 and 1 from mList, and slots 2
        // and 3 hold defaults.
        Sensitivity[] sensitivities = new Sensitivity[4];
        // 最多4段section
        for (int i = 0; i < 4; i++) {
            if (i < mList.size()) {
                sensitivities[i] = mList.get(i);
            } else {
                sensitivities[i] = new Sensitivity();
            }
        }
        // Parallel arrays, one entry per slot, flatten each section for the JNI call.
        int[] sectionSH = new int[4];
        int[] sectionSM = new int[4];
        int[] sectionEH = new int[4];
        int[] sectionEM = new int[4];
        int[] sectionSensitivity = new int[4];
        int[] sectionPriority = new int[4];
        int[] sectionIsEnable = new int[4];
        for (int i = 0; i < 4; i++) {
            sectionSH[i] = sensitivities[i].getStartHour();
            sectionSM[i] = sensitivities[i].getStartMin();
            sectionEH[i] = sensitivities[i].getEndHour();
            sectionEM[i] = sensitivities[i].getEndMin();
            sectionSensitivity[i] = sensitivities[i].getSensitivity();
            sectionPriority[i] = sensitivities[i].getPriority();
            // Enable flags are sent as 1 or 0.
            sectionIsEnable[i] = sensitivities[i].getIsEnable() ? 1 : 0;
        }

        // Only the sections and the default change; enable state, version flag, timetable, record
        // channels and alert options are passed from the cached detector as they are.
        return mChannel.remoteSetMotionJni(detector.getIsEnable(), detector.getIsNewVersion(),
            mOtherTime.getSensitivity(), sectionPriority, sectionIsEnable, sectionSH, sectionSM, sectionEH, sectionEM, sectionSensitivity,
            detector.getTimeTable(), detector.getRecordChannels(), detector.getIsSendEmail(),
            detector.getIsAudioWarning(), detector.getIsSendPush(), detector.getUsePIR());
    }

    private void setFailed() {
        // setFailed is also called from mApplyTask on the device's thread, so the progress stop
        // and toast are posted to UIHandler.
        UIHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                nav.stopProgress();
                Utility.showToast(R.string.common_operate_failed);
            }
        });
    }

    private ICallbackDelegate mCallback             = new BaseCallbackDelegate() {
        public void successCallback(Object sender, int userData) {
            // The cache is updated before the detached check, so it follows the device even if the
            // page has gone.
            copyToDevice();
            if (isDetached()) {
                return;
            }
            // UI changes run on the UI thread; with no sections left, the page hands over to
            // SingleSensitivityFragment and marks itself to close when shown again.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    nav.stopProgress();
                    if (mList.size() == 0) {
                        mToFinish = true;
                        goToSubFragment(new SingleSensitivityFragment());
                    }
                }
            });
        }

        @Override
        public void failCallback(Object sender, int userData) {
            setFailed();
        }

        @Override
        public void timeoutCallback(Object sender, int userData) {
            setFailed();
        }
    };

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }

    private void setData() {
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no data; rows are loaded in onFragmentVisible.
        adapter = new BCRecyclerAdapter(null);
        adapter.setOnItemClickListener(this);
        recycler.setAdapter(adapter);
        initData();

    }

    private void initData() {
        mChannel = GlobalAppManager.getInstance().getCurrentGlobalChannel();
        mDevice = mChannel.getDevice();
        MDetector              detector      = mChannel.getChannelRemoteManager().getMDDetector();
        ArrayList<Sensitivity> sensitivities = detector.getSensitivities();
        //为了保留原始的section段的时间
        for (int i = 0; i < sensitivities.size(); i++) {
            Sensitivity sensitivity = sensitivities.get(i);
            // Only enabled sections are kept, as clones, so disabled slots never appear as rows.
            if (sensitivity.getIsEnable()) {
                mList.add((Sensitivity) sensitivity.clone());
            }
        }
        // A pending section is appended after the device's own sections.
        if (mPendingAdd != null) {
            mList.add(mPendingAdd);
        }
        mOtherTime.setSensitivity(detector.getDefaultValue());
        // The other-time entry carries start hour -1, matching the -1 times given to its row in
        // getListItemsAndInitPieViewSections.
        mOtherTime.setStartHour(-1);
    }

    /**
     * Returns true only when no entry in the list is enabled, and also for an empty list;
     * sensitivity values are not compared.
     */
    public static boolean isAllSensitivitiesEqual(ArrayList<Sensitivity> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getIsEnable()) {
                return false;
            }
        }
        return true;
    }

    private List getListItemsAndInitPieViewSections() {
        List list = new ArrayList();
        // Sorting uses Sensitivity's own ordering; priorities are then reassigned from the sorted
        // position.
        Collections.sort(mList);  //对Sensitivity进行排序
        sections.clear();
        for (int i = 0; i < mList.size(); i++) {
            Sensitivity sensitivity = mList.get(i);
            // Priority -128 marks a section from the add row that still carries its placeholder;
            // it is removed and i is stepped back so the next element is not skipped.
            if (sensitivity.getPriority() == -128) { // 优先级为-128的新增段未编辑完成，移除
                mList.remove(sensitivity);
                i--;
                continue;
            }
            // Priorities count down from 5 in sorted order: three sections get 5, 4 and 3.
            sensitivity.setPriority((byte) (5 - i));
            list.add(new SectionItem(sensitivity.getStartHour(), sensitivity.getStartMin(), sensitivity.getEndHour(),
                sensitivity.getEndMin(), sensitivity.getSensitivity(), sensitivity.getPriority()));
            Sensitivity s   = mList.get(i);
            // Example: 08:30 to 17:05 becomes the slice 830 to 1705.
            PieView.Section section = new PieView.Section(s.getStartHour() * 100 + s.getStartMin(), s.getEndHour()
                * 100 + s.getEndMin(), s.getSensitivity(), s.getPriority());//起止时分合成为 时*100+分
            sections.add(section);
        }
        // The other-time row follows the sections with -1 times and priority 0, so its position
        // equals mList.size(); onItemClick and onFragmentVisible depend on this layout.
        list.add(new SectionItem(-1, -1, -1, -1, mOtherTime.getSensitivity(), (byte) 0));
        // 除掉SectionItem之外的其他item，这里只包括添加项
        list.add(new LinkItem(mList.size() != 4));
        // The last row is the add item, whose flag is true only while fewer than four sections
        // exist.
        return list;
    }

    @Override
    public void onItemClick(View view, int position) {
        EditSectionFragment fragment = new EditSectionFragment();
        Sensitivity sensitivity;
        // A position past the other-time row means the add row: a new enabled section is appended
        // with placeholder priority -128 and the current default sensitivity, unless four sections
        // already exist.
        if (position > mList.size()) {
            if (mList.size() == 4) {
                return;
            }
            sensitivity = new Sensitivity();
            sensitivity.setIsEnable(true);
            sensitivity.setPriority((byte) -128);
            sensitivity.setSensitivity(mOtherTime.getSensitivity());
            mList.add(sensitivity);
        } else if (position == mList.size()) {
            // The other-time row only opens when the sections leave some time uncovered, and then
            // mOtherTime itself is edited.
            if (pieView.getIsFullCovered()) {
                return;
            }
            sensitivity = mOtherTime;
        } else {
            sensitivity = mList.get(position);
        }
        fragment.setSensitivity(sensitivity);
        goToSubFragment(fragment);
        // Any opened editor marks the list for sending on the next visible pass, even if nothing
        // was changed.
        fromEdit = true;
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // After the handover to SingleSensitivityFragment, the page goes back as soon as it is
        // shown again.
        if (mToFinish) {
            backToLastFragment();
        }

        List list = getListItemsAndInitPieViewSections();
        // sections is refilled by the call above, so it must run before setSections.
        pieView.setSections(sections, 46);
        boolean isFullCovered = pieView.getIsFullCovered();
        llOtherTime.setVisibility(isFullCovered ? View.GONE : View.VISIBLE);
        // The other-time row is the second-to-last item, just before the add row; when the day is
        // fully covered it is disabled and its container hidden.
        if (isFullCovered) {
            //如果满,则other时间段的item不需要enable
            ((SectionItem) list.get(list.size() - 2)).setEnable(
                false);
        }
        tvAcross.setVisibility(hasAcross(sections) ? View.VISIBLE : View.GONE);
        adapter.loadData(list);
        tvDefault.setText(getStringByValue(mOtherTime.getSensitivity()));
        // Both flags are cleared before the apply starts, so one return from an edit sends a
        // single apply.
        if (fromEdit || mPendingAdd != null) {
            mPendingAdd = null;
            fromEdit = false;
            nav.showProgress();
            applyToDevice();
        }
    }

    /**
     * Checks every ordered pair of slices for shared time, true if either end of one falls within
     * the other's range, ends included. Example: 800-1200 and 1200-1500 share 1200 and count.
     */
    private boolean hasAcross(ArrayList<PieView.Section> sections) {
        for (int i = 0; i < sections.size(); i++) {
            PieView.Section s1 = sections.get(i);
            for (int j = 0; j < sections.size(); j++) {
                PieView.Section s2 = sections.get(j);
                if (i != j) {
                    if (s1.start >= s2.start && s1.start <= s2.end) {
                        return true;
                    }
                    if (s1.end >= s2.start && s1.end <= s2.end) {
                        return true;
                    }
                }

            }
        }
        return false;
    }

    public static String getStringByValue(int value) {
        // Shows 51 minus the value: 1 becomes "50" and 50 becomes "1".
        return String.format(
            Utility.getResString(R.string.device_pir_settings_sensitivity_settings_page_customize_other_time_periods),
            (51 - value) + "");
    }

    /**
     * Read by initData during onViewCreated; only a value set before then is added to mList.
     */
    public void setPendingAdd(Sensitivity pendingAdd) {
        mPendingAdd = pendingAdd;
    }
}
