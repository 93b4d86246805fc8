/*
 * Edits one time-period motion sensitivity entry: its start and end time, picked from hour and
 * minute wheels, and its sensitivity, set on a 1–50 seek bar. The entry is either a bean handed in
 * through setSensitivity or, when none is given, a new bean that initData puts at the front of the
 * channel's enabled entries. Edits change the bean in place, and back press undoes them from a
 * snapshot. Saving gives the first four list entries priorities 5 down to 2 and copies them into
 * the channel's motion config. It then sends the config and moves to another page chosen from the
 * list size and whether the entry was new. setSensitivity and setStartPage must be called before
 * the view is created, because onViewCreated reads the bean.
 */
package com.android.bc.remoteConfig.detect;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.bean.channel.BC_MOTION_CFG_BEAN;
import com.android.bc.bean.channel.BC_NEW_SENS_ITEM_BEAN;
import com.android.bc.bean.channel.ISensitivity;
import com.android.bc.component.BCFragment;
import com.android.bc.component.BCSeekBar;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.util.Utility;
import com.bc.library.component.BCNavigationBar;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class EditSectionFragment extends BCFragment implements View.OnClickListener, BCSeekBar.OnSeekBarChangeListener
{
    private Device mDevice;
    private Channel mChannel;

    /**
     * Entry being edited; setters change this object directly, so the caller's list sees edits
     * before any save.
     */
    private ISensitivity mSensitivity;
    /**
     * Snapshot taken in setSensitivity; onBackPressed copies its fields back when an existing
     * entry is abandoned.
     */
    private ISensitivity mRestore;

    private TextView tvStartTime;
    private TextView tvEndTime;

    private String mStartPage;

    /**
     * True when no bean was supplied and initData built a new one; it decides whether back
     * restores and where a save navigates.
     */
    private boolean mFromSingle;

    /**
     * Entries in intended priority order; realApply turns the first four positions into device
     * slots.
     */
    private ArrayList<ISensitivity> mList = new ArrayList<>();

    private ImageView imDemoValue;
    private TextView tvCurrValue;
    private TextView mTvSenInfo;

    /**
     * Picker rebuilt on every time click; the finish button's listener reaches it through this
     * field.
     */
    private OptionsPickerView<Integer> pvOptions;
    private BCNavigationBar nav;

    /**
     * Hour and minute options, built once by initTimes; each index equals its value, so picker
     * indices and times are interchangeable.
     */
    private List<Integer> mHours;
    private List<List<Integer>> mMinutes;

    /**
     * When true, saving also writes this entry's sensitivity as the config's default value and
     * keeps the list order as it is.
     */
    private boolean isDefault = false;

    private TextView tvDelete;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.md_sensitivity_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        mTvSenInfo = view.findViewById(R.id.tv_sen_info);

        nav = (BCNavigationBar) view.findViewById(R.id.nav);
        nav.showEditMode(v -> onBackPressed(), v -> realApply());

        initData();

        // A negative start hour marks the entry that covers the remaining hours: the time rows are
        // hidden and a fixed label is shown instead.
        boolean wholeDay = mSensitivity.getStartHour() < 0;
        // Priority -128 marks an entry with no period yet (a new bean, or one just deleted), whose
        // times display as unset.
        boolean noInit = mSensitivity.getPriority() == -128;

        TextView wholeDayTv = view.findViewById(R.id.tv_whole_day);
        wholeDayTv.setText(Utility.getResString(com.mcu.bralerex.R.string.device_pir_settings_sensitivity_settings_page_add_sensitivity_frame_other_periods));
        wholeDayTv.setVisibility(wholeDay ? View.VISIBLE : View.GONE);

        View frStart = view.findViewById(R.id.fr_start);
        frStart.setVisibility(wholeDay ? View.GONE : View.VISIBLE);
        frStart.setOnClickListener(this);

        View frEnd = view.findViewById(R.id.fr_end);
        frEnd.setVisibility(wholeDay ? View.GONE : View.VISIBLE);
        frEnd.setOnClickListener(this);

        tvStartTime = view.findViewById(R.id.tv_start_time);
        tvEndTime = view.findViewById(R.id.tv_end_time);

        imDemoValue = view.findViewById(R.id.im_demo_value);
        tvCurrValue = view.findViewById(R.id.tv_curr_value);

        BCSeekBar mSeekBar = view.findViewById(R.id.seek_bar);
        mSeekBar.setOnSeekBarChangeListener(this);

        // Delete is offered only for a timed entry that already has a period.
        boolean enableDelete = !wholeDay && !noInit;

        View divide = view.findViewById(R.id.v_divider_delete);
        divide.setVisibility(enableDelete ? View.VISIBLE : View.GONE);

        tvDelete = view.findViewById(R.id.tv_delete);
        tvDelete.setVisibility(enableDelete ? View.VISIBLE : View.GONE);
        tvDelete.setOnClickListener(this);

        View addMoreTime = view.findViewById(R.id.im_add_multi_time);
        addMoreTime.setVisibility(View.GONE);

        // Range 1–50; the stored sensitivity is the inverse, 51 minus progress.
        mSeekBar.setMax(50);
        mSeekBar.setMinProgress(1);
        mSeekBar.setIsMagnifyWhenTouched(false);
        mSeekBar.setUnpressedRollerHeight((int) Utility.dip2px(30));
        mSeekBar.setRollerStyle(1);
        mSeekBar.setOnSeekBarChangeListener(this);

        // A stored sensitivity of 10 becomes progress 41, which falls in the high band. The direct
        // call fills the label, image and bean from the start value. A stored 0 gives progress 51,
        // which is clamped to 50 and writes 1 back to the bean.
        mSeekBar.setProgress(51 - mSensitivity.getSensitivity());
        onProgressChanged(null, 51 - mSensitivity.getSensitivity(), true);

        // Must run after initData and the view lookups, since it reads the bean and writes the
        // time texts and the save button.
        setTimeTextAndConfirmStat();
    }

    @Override
    public boolean onBackPressed()
    {
        // Only an existing entry is restored, and only these six fields; a new bean is simply
        // dropped along with this page.
        if (!mFromSingle)
        {
            mSensitivity.setPriority(mRestore.getPriority());
            mSensitivity.setStartMin(mRestore.getStartMin());
            mSensitivity.setStartHour(mRestore.getStartHour());
            mSensitivity.setEndMin(mRestore.getEndMin());
            mSensitivity.setEndHour(mRestore.getEndHour());
            mSensitivity.setSensitivity(mRestore.getSensitivity());
        }

        backToLastFragment();
        return true;
    }

    @Override
    public void onClick(View v)
    {
        if (v == tvDelete)
        {
            // Marks the entry unset and removes it. realApply then finds it missing from the list,
            // so it is not moved to the front and no device slot receives it.
            mSensitivity.setPriority((byte) -128);
            mList.remove(mSensitivity);
            realApply();
        }
        else
        {
            if (v.getId() == R.id.fr_start)
            {
                // The picker opens preset to the current hour and minute, which works as indices
                // because the option lists are 0-based identity lists.
                onChoseTimeClick(mSensitivity.getStartHour(), mSensitivity.getStartMin(), true);
            }
            else if (v.getId() == R.id.fr_end)
            {
                onChoseTimeClick(mSensitivity.getEndHour(), mSensitivity.getEndMin(), false);
            }
        }
    }

    @Override
    public void onProgressChanged(BCSeekBar seekBar, int progress, boolean progressChangedFromUser)
    {
        // Clamps to 1–50, so the bean never stores 0 or 51.
        if (progress == 0)
        {
            progress = 1;
        }
        if (progress == 51)
        {
            progress = 50;
        }
        mSensitivity.setSensitivity(51 - progress);

        String formatPre = Utility.getResString(com.mcu.bralerex.R.string.device_pir_settings_sensitivity_settings_page_sensitivity_mid);
        String high = Utility.getResString(com.mcu.bralerex.R.string.device_pir_settings_sensitivity_settings_page_sensitivity_high);
        String low = Utility.getResString(com.mcu.bralerex.R.string.device_pir_settings_sensitivity_settings_page_sensitivity_low);
        // Bands by progress: 1–16 low, 17–34 mid, 35–50 high. Progress 20 uses the mid string
        // formatted with "20" and stores sensitivity 31.
        if (progress < 17)
        {
            formatPre = low;
        }
        else if (progress > 34)
        {
            formatPre = high;
        }

        tvCurrValue.setText(String.format(formatPre, "" + progress));

        setImage(progress);
    }

    private void onChoseTimeClick(int h, int m, boolean isStart)
    {
        // Turns the wheel indices back into hour and minute through the option lists, writes them
        // to the start or end fields, and refreshes the label and the save button.
        OnOptionsSelectListener myListener = (options1, option2, options3, v) ->
        {
            int tmpH = mHours.get(options1);
            int tmpM = mMinutes.get(options1).get(option2);
            if (isStart)
            {
                mSensitivity.setStartHour(tmpH);
                mSensitivity.setStartMin(tmpM);
                tvStartTime.setText(String.format(Locale.US, "%02d:%02d", mSensitivity.getStartHour(), mSensitivity.getStartMin()));
            }
            else
            {
                mSensitivity.setEndHour(tmpH);
                mSensitivity.setEndMin(tmpM);
                tvEndTime.setText(String.format(Locale.US, "%02d:%02d", mSensitivity.getEndHour(), mSensitivity.getEndMin()));
            }
            updateSaveButtonState();
        };

        pvOptions = new OptionsPickerBuilder(getContext(), myListener)
                .setSubmitText(Utility.getResString(com.mcu.bralerex.R.string.common_dialog_ok_button))
                .setCancelText(Utility.getResString(com.mcu.bralerex.R.string.common_dialog_cancel_button))
                .setSelectOptions(h, m)
                .setLayoutRes(R.layout.time_picker_view, v -> ((TextView)v.findViewById(R.id.tv_finish)).setOnClickListener(v1 ->
                {
                    pvOptions.returnData();
                    pvOptions.dismiss();
                }))
                .setBgColor(Utility.getIsNightMode() ? 0xff2a2a2b : 0Xffffffff)
                .setTextColorOut(Utility.getIsNightMode() ? 0xff999999 : 0Xff777777)
                .setTextColorCenter(Utility.getIsNightMode() ? 0Xffe1e1e1 : 0xff333333)
                .build();

        // The option lists are built on first use and must exist before setPicker.
        initTimes();

        pvOptions.setPicker(mHours, mMinutes);
        pvOptions.show();
    }

    /**
     * Works on the displayed texts. Save is enabled only when both times are set and differ, so
     * 08:00 to 08:00 disables it.
     */
    private void updateSaveButtonState()
    {
        String unsetTimeValue = Utility.getResString(com.mcu.bralerex.R.string.device_pir_settings_sensitivity_settings_page_sensitivity_time_unset);
        String startTime = tvStartTime.getText().toString();
        String endTime = tvEndTime.getText().toString();
        boolean timeUnset = unsetTimeValue.equals(startTime) || unsetTimeValue.equals(endTime);
        boolean areSame = TextUtils.equals(startTime, endTime);
        boolean validInput = !timeUnset && !areSame;
        nav.setRightTextViewEnable(validInput);
    }

    private void setTimeTextAndConfirmStat()
    {
        String unsetTimeValue = Utility.getResString(com.mcu.bralerex.R.string.device_pir_settings_sensitivity_settings_page_sensitivity_time_unset);
        // Both times show the unset text for a -128 entry; otherwise each is zero-padded "HH:mm".
        String startTime = mSensitivity.getPriority() == -128 ? unsetTimeValue : String.format(Locale.US, "%02d:%02d", mSensitivity.getStartHour(), mSensitivity.getStartMin());
        String endTime = mSensitivity.getPriority() == -128 ? unsetTimeValue : String.format(Locale.US, "%02d:%02d", mSensitivity.getEndHour(), mSensitivity.getEndMin());
        tvStartTime.setText(startTime);
        tvEndTime.setText(endTime);
        updateSaveButtonState();
        // Overrides the state set by updateSaveButtonState just above. On opening, save is enabled
        // exactly when the entry is not marked -128, whatever the two times are.
        boolean validInput = mSensitivity.getPriority() != -128;
        nav.setRightTextViewEnable(validInput);
    }

    private void initTimes()
    {
        // Builds the lists once per fragment and reuses them on later picker openings.
        if (mHours != null)
        {
            return;
        }

        //选项1
        mHours = new ArrayList<>();
        for (int i = 0; i < 24; i++)
        {
            mHours.add(i);
        }

        //选项2
        mMinutes = new ArrayList<>();
        // The second wheel depends on the first, so each of the 24 hours gets its own list of
        // minutes 0–59.
        for (int i = 0; i < 24; i++)
        { //遍历小时
            ArrayList<Integer> options2Items_old = new ArrayList<>();
            for (int j = 0; j < 60; j++)
            {
                //遍历分钟
                options2Items_old.add(j);
            }
            mMinutes.add(options2Items_old);
        }

    }

    /**
     * Takes progress, not the stored value, and uses the same bands as the label: above 34 high,
     * below 17 low.
     */
    private void setImage(int sensi)
    {
        if (sensi > 34)
        {
            imDemoValue.setImageResource(com.mcu.bralerex.R.drawable.motion_high);
            mTvSenInfo.setText(com.mcu.bralerex.R.string.device_pir_settings_sensitivity_settings_page_sensitivity_high_describe);
        }
        else if (sensi < 17)
        {
            imDemoValue.setImageResource(com.mcu.bralerex.R.drawable.motion_low);
            mTvSenInfo.setText(com.mcu.bralerex.R.string.device_pir_settings_sensitivity_settings_page_sensitivity_low_describe);
        }
        else
        {
            imDemoValue.setImageResource(com.mcu.bralerex.R.drawable.motion_medium);
            mTvSenInfo.setText(com.mcu.bralerex.R.string.device_pir_settings_sensitivity_settings_page_sensitivity_mid_describe);
        }
    }

    /**
     * Keeps references, not copies, to the bean and the list, so in-place edits and removals act
     * on the caller's data. Only the clone survives a cancel.
     */
    public void setSensitivity(ArrayList<ISensitivity> list, ISensitivity bean, boolean isDefault)
    {
        mRestore = bean.getCloneObject();
        this.isDefault = isDefault;
        mSensitivity = bean;
        this.mList = list;
    }

    private void initData()
    {
        mChannel = getEditChannel();
        mDevice = getEditDevice();

        if (mChannel == null || mDevice == null)
        {
            Utility.showErrorTag();
        }
        // No bean supplied means a new entry. It is marked -128, the channel's enabled entries are
        // gathered and sorted by their natural order, and the new bean goes first, so it holds top
        // priority.
        if (mSensitivity == null)
        {
            mFromSingle = true;
            mSensitivity = new BC_NEW_SENS_ITEM_BEAN();
            mSensitivity.setIsEnable(true);
            mSensitivity.setPriority((byte) -128);
            List<ISensitivity> sensitivities = mChannel.getChannelBean().getMotionConfig().getSensitivities();
            for (int i = 0; i < sensitivities.size(); i++)
            {
                ISensitivity tmp = sensitivities.get(i);
                if (tmp.getIsEnable())
                {
                    mList.add(tmp);
                }
            }
            Collections.sort(mList);
            mList.add(0, mSensitivity);
        }
    }

    private void realApply()
    {
        // Without a channel nothing is sent and the page stays open.
        if (mChannel == null)
        {
            return;
        }

        nav.showProgress();
        mChannel.postAsync(() -> {
            // A non-default entry that is still listed moves to the front, so it receives priority
            // 5.
            if (!isDefault && mSensitivity != null && mList.contains(mSensitivity))
            {
                mList.remove(mSensitivity);
                mList.add(0, mSensitivity);
            }
            // Four device slots take priorities 5, 4, 3, 2 by list position. With two entries,
            // slots 0 and 1 get 5 and 4, and slots 2 and 3 get fresh beans. Entries past the
            // fourth are not sent.
            ISensitivity[] sensitivities = new ISensitivity[4];
            for (int i = 0; i < sensitivities.length; i++)
            {
                if (i < mList.size())
                {
                    ISensitivity tmp = mList.get(i);
                    tmp.setPriority((byte) (5 - i));
                    sensitivities[i] = tmp;
                }
                else
                {
                    sensitivities[i] = new BC_NEW_SENS_ITEM_BEAN();
                }
            }

            BC_MOTION_CFG_BEAN cfgBean = mChannel.getChannelBean().getMotionConfig();
            if (isDefault && mSensitivity != null)
            {
                cfgBean.setDefaultValue(mSensitivity.getSensitivity());
            }

            // Values are copied into the config's existing bean objects, not swapped in, for up to
            // four of them.
            List<ISensitivity> localSen = cfgBean.getSensitivities();
            for (int k = 0; k < localSen.size() && k < 4; k++)
            {
                ISensitivity tmp = localSen.get(k);
                tmp.copyValues(sensitivities[k]);
            }
            return mChannel.remoteSetMotionConfig(cfgBean);
        }, 2008, (obj, code, args) -> {
            nav.stopProgress();
            // On a nonzero result code a toast reports failure and the page stays open with the
            // edits still in the beans.
            if (code != 0)
            {
                Utility.showToast(com.mcu.bralerex.R.string.common_operate_failed);
            }
            else
            {
                // A detached fragment cannot navigate, so a late callback stops here.
                if (!isAdded())
                {
                    return;
                }

                // If a new entry was saved and then deleted (list empty) or an existing one was
                // saved with entries left, go back. If the last existing entry was deleted, open
                // the single-sensitivity page. If a new entry was added, the list is non-empty and
                // the multi-sensitivity page opens.
                if (mList.size() == 0 && mFromSingle || mList.size() > 0 && !mFromSingle)
                {
                    backToLastFragment();
                }
                else if (mList.size() == 0)
                {
                    SingleSensitivityFragment ftm = new SingleSensitivityFragment();
                    ftm.setBackPage(mStartPage);
                    ftm.setStartPage(mStartPage);
                    goToSubFragment(ftm);
                }
                else
                {
                    NewMultiSensitivityFragment ftm = new NewMultiSensitivityFragment();
                    ftm.setBackPage(mStartPage);
                    ftm.setStartPage(mStartPage);
                    goToSubFragment(ftm, -1);
                }
            }
        });
    }

    /**
     * Passed on as both the back page and the start page of whichever page a save opens.
     */
    public void setStartPage(String startPage)
    {
        this.mStartPage = startPage;
    }
}
