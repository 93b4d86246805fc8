/*
 * Edits one sensitivity period: a start and end time picked from an hour/minute wheel, and a
 * motion sensitivity set on a 1 to 50 slider. All edits are written straight into the Sensitivity
 * object handed in by setSensitivity. A priority of -128 marks a period as unset or deleted, and
 * confirming stamps 127. A negative start hour marks the catch-all entry for the remaining hours,
 * which hides the time rows and the delete button. Back rolls the fields back from the clone taken
 * in setSensitivity. When no object was handed in, a fresh one is built, and confirming forwards
 * it to NewMultiSensitivityFragment, after which this page closes itself.
 */
package com.android.bc.remoteConfig;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.component.BCSeekBar;
import com.android.bc.sdkdata.remoteConfig.motion.Sensitivity;
import com.android.bc.util.Utility;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class EditSectionFragment extends BCFragment implements OnClickListener, BCSeekBar.OnSeekBarChangeListener {

    private BCNavigationBar nav;

    private FrameLayout frStart;
    private FrameLayout frEnd;
    private ImageView imDemoValue;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private BCSeekBar seekBar;
    private TextView tvCurrValue;
    private TextView tvDelete;
    private View vDividerDelete;

    private TextView tvWholeDay;

    /**
     * The period being edited is the caller's own object, so every change made here is visible to
     * the caller at once, not only on confirm.
     */
    private Sensitivity sensitivity;
    /**
     * Object returned by clone() in setSensitivity, used by onBackPressed to roll back an existing
     * period.
     */
    private Sensitivity mRestore;

    /**
     * Set once a new period has been handed to NewMultiSensitivityFragment, so that
     * onFragmentVisible closes this page when that one returns.
     */
    private boolean mToFinish;

    private OptionsPickerView<Integer> pvOptions;
    /**
     * Hour values 0 to 23 for the picker's first column, filled once by initTimes.
     */
    private List<Integer> mHours;
    /**
     * One minute list of 0 to 59 per hour, because the picker looks up its second column by the
     * index selected in the first.
     */
    private List<List<Integer>> mMinutes;
    private TextView tvRemoteSub;
    private View vRemoteSubLine;
    private MdSensitivityAdapter mRecyclerViewAdapter;
    private TextView imAddMultiTime;

    private TextView mTvSenInfo;

    /**
     * True when no period was passed in before the view was created, meaning a new period is being
     * added rather than an existing one edited.
     */
    private boolean mFromSingle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.md_sensitivity_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTvSenInfo = (TextView) view.findViewById(R.id.tv_sen_info);
        nav = (BCNavigationBar) view.findViewById(R.id.nav);
        nav.showEditMode(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm the edited period

                sensitivity.setPriority((byte) 127);
                // A new period is passed on to be added to the multi-period page, and mToFinish
                // makes this page close itself when it becomes visible again. An existing period
                // only goes back, since it was already edited in place.
                if (mFromSingle) {
                    mToFinish = true;
                    NewMultiSensitivityFragment fragment = new NewMultiSensitivityFragment();
                    fragment.setPendingAdd(sensitivity);
                    goToSubFragment(fragment);
                } else {
                    backToLastFragment();
                }
            }
        });
        nav.setTitle(R.string.device_pir_settings_sensitivity_settings_page_add_sensitivity_frame_edit_schedule);

        // setSensitivity was not called, so a new enabled period is built. Priority -128 keeps it
        // shown as unset and keeps confirm disabled until both times are picked.
        if (sensitivity == null) {
            mFromSingle = true;
            sensitivity = new Sensitivity();
            sensitivity.setIsEnable(true);
            sensitivity.setPriority((byte) -128);
        }

        tvWholeDay = (TextView) view.findViewById(R.id.tv_whole_day);
        tvWholeDay.setText(Utility.getResString(R.string.device_pir_settings_sensitivity_settings_page_add_sensitivity_frame_other_periods));
        // A negative start hour marks the entry covering all other periods, which shows this label
        // instead of the start and end rows.
        tvWholeDay.setVisibility(sensitivity.getStartHour() < 0 ? View.VISIBLE : View.GONE);

        frStart = (FrameLayout) view.findViewById(R.id.fr_start);
        frStart.setVisibility(sensitivity.getStartHour() < 0 ? View.GONE : View.VISIBLE);
        frStart.setOnClickListener(this);

        frEnd = (FrameLayout) view.findViewById(R.id.fr_end);
        frEnd.setVisibility(sensitivity.getStartHour() < 0 ? View.GONE : View.VISIBLE);
        frEnd.setOnClickListener(this);

        tvStartTime = (TextView) view.findViewById(R.id.tv_start_time);
        tvRemoteSub = (TextView) view.findViewById(R.id.tv_remote_sub);
        tvEndTime = (TextView) view.findViewById(R.id.tv_end_time);
        imDemoValue = (ImageView) view.findViewById(R.id.im_demo_value);
        tvCurrValue = (TextView) view.findViewById(R.id.tv_curr_value);
        seekBar = (BCSeekBar) view.findViewById(R.id.seek_bar);
        seekBar.setOnSeekBarChangeListener(this);
        vDividerDelete = view.findViewById(R.id.v_divider_delete);
        // Delete is offered only for an existing timed period; a new or unset one (-128) and the
        // all-other-periods entry cannot be deleted here.
        vDividerDelete.setVisibility(
                sensitivity.getPriority() == -128
                        || sensitivity.getStartHour() < 0 ? View.GONE : View.VISIBLE);
        tvDelete = (TextView) view.findViewById(R.id.tv_delete);
        tvDelete.setVisibility(
                sensitivity.getPriority() == -128
                        || sensitivity.getStartHour() < 0 ? View.GONE : View.VISIBLE);
        tvDelete.setOnClickListener(this);

        imAddMultiTime = (TextView) view.findViewById(R.id.im_add_multi_time);
        imAddMultiTime.setVisibility(View.GONE);

        /*
         *seek bar
         */
        seekBar.setMax(50);
        seekBar.setMinProgress(1);
        seekBar.setIsMagnifyWhenTouched(false);
        seekBar.setUnpressedRollerHeight((int) Utility.dip2px(30));
        seekBar.setRollerStyle(1);
        seekBar.setOnSeekBarChangeListener(this);
        // The slider runs inverted to the stored value, with progress = 51 - sensitivity, so
        // sensitivity 1 shows as 50 and sensitivity 50 shows as 1.
        seekBar.setProgress(51 - sensitivity.getSensitivity());
        // Called by hand so the label, image and description match the starting position without
        // waiting for a user move. The seekBar argument is null, which onProgressChanged does not
        // read.
        onProgressChanged(null, 51 - sensitivity.getSensitivity(), true);

        /*
         * Display time text and set confirm stat
         */
        setTimeTextAndConfirmStat();
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // Reached when NewMultiSensitivityFragment returns after a new period was confirmed; this
        // page is no longer needed, so it goes back too.
        if (mToFinish) {
            backToLastFragment();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Only an existing period is rolled back, field by field from the clone, and isEnable is
        // not part of the rollback. A new period is dropped without changes because nothing
        // outside this page holds it.
        if (!mFromSingle) {
            sensitivity.setPriority(mRestore.getPriority());
            sensitivity.setStartMin(mRestore.getStartMin());
            sensitivity.setStartHour(mRestore.getStartHour());
            sensitivity.setEndMin(mRestore.getEndMin());
            sensitivity.setEndHour(mRestore.getEndHour());
            sensitivity.setSensitivity(mRestore.getSensitivity());
        }
        backToLastFragment();
        return true;
    }

    @Override
    public void onClick(View v) {
        // The delete row is matched by reference and the time rows by id. Deleting only sets
        // priority -128 on the shared object; nothing is removed from a list here.
        if (v == tvDelete) {
            sensitivity.setPriority((byte) -128);

            backToLastFragment();
        } else if (v.getId() == R.id.fr_start) {
            onChoseTimeClick(sensitivity.getStartHour(), sensitivity.getStartMin(), true);

        } else if (v.getId() == R.id.fr_end) {
            onChoseTimeClick(sensitivity.getEndHour(), sensitivity.getEndMin(), false);
        }
    }

    @Override
    public void onProgressChanged(BCSeekBar seekBar, int progress, boolean fromUser) {
        // Progress 0 is raised to 1 so the stored sensitivity never exceeds 50. For example,
        // progress 20 stores sensitivity 31 and uses the mid label, since below 17 is low, above
        // 34 is high and 17 to 34 is mid.
        if (progress == 0) {
            progress = 1;
        }
        sensitivity.setSensitivity(51 - progress);
        String fmt = Utility.getResString(R.string.device_pir_settings_sensitivity_settings_page_sensitivity_mid);

        String high = Utility.getResString(R.string.device_pir_settings_sensitivity_settings_page_sensitivity_high);
        String low = Utility.getResString(R.string.device_pir_settings_sensitivity_settings_page_sensitivity_low);
        if (progress < 17) {
            fmt = low;
        } else if (progress > 34) {
            fmt = high;
        }
        // The chosen resource is a format string filled with the progress as text, so the label
        // shows the slider position, not the stored sensitivity.
        tvCurrValue.setText(String.format(fmt, progress + ""));
        setImage(progress);
    }

    /**
     * Builds a new picker on every tap, preselected at the current hour and minute. These values
     * work as indices because the lists hold 0..23 and 0..59 in order.
     */
    private void onChoseTimeClick(final int selectedHour, final int selectedMinute, final boolean start) {

        // Option pick view listener
        OnOptionsSelectListener listener = new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int i1, int i2, int i3, View v) {
                // Picked indices are turned back into values through the same lists the picker was
                // bound to.
                int hour = mHours.get(i1);
                int min = mMinutes.get(i1).get(i2);

                if (start) {
                    sensitivity.setStartHour(hour);
                    sensitivity.setStartMin(min);
                    tvStartTime.setText(
                            String.format(Locale.US, "%02d:%02d", sensitivity.getStartHour(), sensitivity.getStartMin()));
                } else {
                    sensitivity.setEndHour(hour);
                    sensitivity.setEndMin(min);
                    tvEndTime.setText(
                            String.format(Locale.US, "%02d:%02d", sensitivity.getEndHour(), sensitivity.getEndMin()));
                }
                // Confirm stays disabled while either time row still shows the unset text, so a
                // new period needs both start and end picked once.
                String unset = Utility.getResString(R.string.device_pir_settings_sensitivity_settings_page_sensitivity_time_unset);
                boolean enabled = true;
                if (unset.equals(tvStartTime.getText().toString())
                        || unset.equals(tvEndTime.getText().toString())) {
                    enabled = false;
                }
                nav.getRightTv().setEnabled(enabled);
            }
        };

        // Create pick view
        pvOptions = new OptionsPickerBuilder(getContext(), listener)
                .setSubmitText(Utility.getResString(R.string.common_dialog_ok_button))
                .setCancelText(Utility.getResString(R.string.common_dialog_cancel_button))
                .setSelectOptions(selectedHour, selectedMinute)
                .setLayoutRes(R.layout.time_picker_view, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout's finish button acts as submit: returnData fires the
                        // select listener with the current wheel positions, and then the picker is
                        // closed.
                        TextView finish = (TextView) v.findViewById(R.id.tv_finish);
                        finish.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvOptions.returnData();
                                pvOptions.dismiss();
                            }
                        });
                    }
                })
                .setBgColor(Utility.getIsNightMode() ? 0xFF2A2A2B : 0xFFFFFFFF)
                .setTextColorOut(Utility.getIsNightMode() ? 0xFF999999 : 0xFF777777)
                .setTextColorCenter(Utility.getIsNightMode() ? 0xFFE1E1E1 : 0xFF333333)
                .build();

        // init times
        initTimes();

        // bind data
        pvOptions.setPicker(mHours, mMinutes);
        pvOptions.show();
    }

    /**
     * Shows both times as unset and disables confirm when priority is -128. Otherwise the times
     * print as zero-padded HH:mm under Locale.US so the digits stay ASCII; for example, hour 7 and
     * minute 5 give 07:05.
     */
    private void setTimeTextAndConfirmStat() {
        String unset = Utility.getResString(R.string.device_pir_settings_sensitivity_settings_page_sensitivity_time_unset);
        String startText = (sensitivity.getPriority() == -128) ? unset :
                String.format(Locale.US, "%02d:%02d",
                        sensitivity.getStartHour(), sensitivity.getStartMin());
        String endText = sensitivity.getPriority() == -128 ? unset :
                String.format(Locale.US, "%02d:%02d",
                        sensitivity.getEndHour(), sensitivity.getEndMin());
        tvStartTime.setText(startText);
        tvEndTime.setText(endText);
        nav.getRightTv().setEnabled(sensitivity.getPriority() != -128);
    }

    @Override
    public void onStartTrackingTouch(BCSeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(BCSeekBar seekBar) {

    }

    private void initTimes() {
        // if times has been initialized
        if (mHours != null) {
            return;
        }

        mHours = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            mHours.add(i);
        }

        mMinutes = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            List<Integer> mins = new ArrayList<>();
            for (int j = 0; j < 60; j++) {
                mins.add(j);
            }
            mMinutes.add(mins);
        }
    }

    /**
     * High progress (a stored sensitivity below 17) shows the small image, and low progress shows
     * the big one. It uses the same thresholds as the label in onProgressChanged.
     */
    private void setImage(int progress) {
        if (progress > 34) { // progress range is 1-50: above 34 is high, below 17 is low
            imDemoValue.setImageResource(R.drawable.sensi_small);
            mTvSenInfo.setText(R.string.device_pir_settings_sensitivity_settings_page_sensitivity_high_describe);
        } else if (progress < 17) {
            imDemoValue.setImageResource(R.drawable.sensi_big);
            mTvSenInfo.setText(R.string.device_pir_settings_sensitivity_settings_page_sensitivity_low_describe);
        } else {
            imDemoValue.setImageResource(R.drawable.sensi_mid);
            mTvSenInfo.setText(R.string.device_pir_settings_sensitivity_settings_page_sensitivity_mid_describe);
        }
    }

    /**
     * Must be called before the view is created to edit an existing period. The object returned by
     * clone() is kept for onBackPressed's rollback, while the passed object itself is edited in
     * place.
     */
    public void setSensitivity(Sensitivity sensitivity) {
        mRestore = (Sensitivity) sensitivity.clone();
        this.sensitivity = sensitivity;
    }
}
