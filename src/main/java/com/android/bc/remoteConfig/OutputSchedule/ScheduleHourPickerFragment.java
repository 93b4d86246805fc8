/*
 * Builds the dialog's whole layout in code: a title row, a tip, four rows of six toggle cells, and
 * a button row. The setters store style resources and hour states, and onCreateView reads them
 * when it creates the views. mHoursEnableList holds the states and mHourViews holds the cells,
 * with index i meaning hour i in both lists. After every change, refreshHourViews copies the
 * states onto the cells and relabels the all button. The setters can run before or after the view
 * exists.
 */
package com.android.bc.remoteConfig.OutputSchedule;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.component.RemoteScheduleComponents.ScheduleHourView;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Dialog of 24 hour cells for one alarm type of one day. Tapping a cell toggles that hour, the
 * all button selects or clears every hour, and done hands the 24 states to the owner, which also
 * closes the dialog. The owner sets title, icon, cell background and hours before show().
 */
public class ScheduleHourPickerFragment extends DialogFragment {
    private static final String TAG = "ScheduleHourPickerFragment";

    /**
     * 24 / 6 gives the four rows built in onCreateView. HOURS_OF_DAY must stay a multiple of
     * HOURS_PER_ROW, or the last hours get no cell.
     */
    private static final int HOURS_OF_DAY = 24;
    private static final int HOURS_PER_ROW = 6;
    /**
     * Converted once when the class loads and shared by every dialog.
     */
    private static final int CELL_HEIGHT = (int) Utility.dip2px(40f);
    private static final int MARGIN = (int) Utility.dip2px(10f);

    /**
     * Both callbacks fire after the state has changed and the cells are refreshed, so a listener
     * already sees the new state.
     */
    public interface OnHourSelectListener {
        void onHourClick(View view, int hour);

        void onAllHoursClick(boolean isAllButtonSelected);
    }

    public interface OnDoneClickListener {
        void onDoneClick(List<Boolean> hoursEnableList);
    }

    private int mTitleTextStringRes;
    private int mAlarmTypeImageRes;
    private int mHourViewBackgroundRes;
    /**
     * Index i is hour i. setHoursEnableList fills it to exactly 24 entries, and every other method
     * only updates entries in place.
     */
    private final List<Boolean> mHoursEnableList = new ArrayList<>();
    /**
     * Filled in hour order by onCreateView, so index i is the cell for hour i.
     */
    private final List<ScheduleHourView> mHourViews = new ArrayList<>();
    /**
     * Null until onCreateView runs, which is why refreshHourViews checks it.
     */
    private Button mAllButton;

    private OnHourSelectListener mOnHourSelectListener;
    private OnDoneClickListener mOnDoneClickListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A window feature must be requested before the dialog's content is set, and
        // DialogFragment sets the content after this method returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(MARGIN, MARGIN, MARGIN, MARGIN);

        // title row: alarm type icon and title
        LinearLayout titleLayout = new LinearLayout(context);
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);
        titleLayout.setGravity(Gravity.CENTER_VERTICAL);
        ImageView alarmTypeImage = new ImageView(context);
        // A resource id of 0 means the owner never set one, so the image is left empty rather than
        // loading id 0.
        if (mAlarmTypeImageRes != 0) {
            alarmTypeImage.setImageResource(mAlarmTypeImageRes);
        }
        titleLayout.addView(alarmTypeImage);
        TextView titleText = new TextView(context);
        if (mTitleTextStringRes != 0) {
            titleText.setText(mTitleTextStringRes);
        }
        titleText.setPadding(MARGIN, 0, 0, 0);
        titleLayout.addView(titleText);
        root.addView(titleLayout);

        TextView tipText = new TextView(context);
        tipText.setText(R.string.common_schedule_page_time_sel_dialog_tip);
        tipText.setPadding(0, MARGIN, 0, MARGIN);
        root.addView(tipText);

        // 4 rows of 6 hour cells
        mHourViews.clear();
        // Old cells are cleared before this loop, because onCreateView can run again and index and
        // hour must stay matched.
        for (int row = 0; row < HOURS_OF_DAY / HOURS_PER_ROW; row++) {
            LinearLayout rowLayout = new LinearLayout(context);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            for (int column = 0; column < HOURS_PER_ROW; column++) {
                // Example: row 2, column 3 gives hour 2 * 6 + 3 = 15, labelled "15"; hour 5 is
                // labelled "05".
                final int hour = row * HOURS_PER_ROW + column;
                ScheduleHourView hourView = new ScheduleHourView(context);
                hourView.setTextContent(String.format(Locale.getDefault(), "%02d", hour));
                if (mHourViewBackgroundRes != 0) {
                    hourView.setBackgroundResource(mHourViewBackgroundRes);
                }
                // hour is a final copy made in each iteration, so each lambda keeps its own hour.
                hourView.setOnClickListener(v -> onHourViewClick(v, hour));
                // Zero width with weight 1 shares each row's width equally among its six cells.
                rowLayout.addView(hourView, new LinearLayout.LayoutParams(0, CELL_HEIGHT, 1f));
                mHourViews.add(hourView);
            }
            root.addView(rowLayout);
        }

        LinearLayout buttonLayout = new LinearLayout(context);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonLayout.setPadding(0, MARGIN, 0, 0);
        mAllButton = new Button(context);
        // Its label is set by refreshHourViews, because the label depends on the states.
        mAllButton.setOnClickListener(v -> onAllButtonClick());
        buttonLayout.addView(mAllButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button doneButton = new Button(context);
        doneButton.setText(R.string.common_dialog_done_button);
        doneButton.setOnClickListener(v -> onDoneButtonClick());
        buttonLayout.addView(doneButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttonLayout);

        // Applies hour states that were set before any cell existed.
        refreshHourViews();
        return root;
    }

    private void onHourViewClick(View view, int hour) {
        // set replaces an entry, so index hour must already exist; setHoursEnableList supplies all
        // 24 entries.
        mHoursEnableList.set(hour, !mHoursEnableList.get(hour));
        refreshHourViews();
        if (mOnHourSelectListener != null) {
            mOnHourSelectListener.onHourClick(view, hour);
        }
    }

    /**
     * Selects every hour unless all are selected already, in which case every hour is cleared.
     */
    private void onAllButtonClick() {
        // Read before the loop, because the loop itself changes what isAllHoursSelected would
        // return.
        boolean isSelectAll = !isAllHoursSelected();
        for (int i = 0; i < HOURS_OF_DAY; i++) {
            mHoursEnableList.set(i, isSelectAll);
        }
        refreshHourViews();
        if (mOnHourSelectListener != null) {
            mOnHourSelectListener.onAllHoursClick(isSelectAll);
        }
    }

    private void onDoneButtonClick() {
        if (mOnDoneClickListener == null) {
            Log.e(TAG, "(onDoneButtonClick) --- mOnDoneClickListener is null");
            // Nothing else would close the dialog, so it closes itself and hands on no states.
            dismiss();
            return;
        }
        // A copy, so the owner's list does not change with later taps.
        mOnDoneClickListener.onDoneClick(new ArrayList<>(mHoursEnableList));
    }

    private boolean isAllHoursSelected() {
        // An empty list counts as all selected, and a null entry counts as unselected.
        for (Boolean enable : mHoursEnableList) {
            if (enable == null || !enable) {
                return false;
            }
        }
        return true;
    }

    private void refreshHourViews() {
        // Bounded by both lists, so it does nothing harmful before the cells exist or before
        // states are set.
        for (int i = 0; i < mHourViews.size() && i < mHoursEnableList.size(); i++) {
            Boolean enable = mHoursEnableList.get(i);
            mHourViews.get(i).setSelected(enable != null && enable);
        }
        if (mAllButton != null) {
            // The label names the action the next tap will take.
            mAllButton.setText(isAllHoursSelected() ? R.string.common_deselect_all : R.string.common_select_all);
        }
    }

    /**
     * Read only in onCreateView, so it takes effect only if set before the view is built; 0 leaves
     * the title empty.
     */
    public void setTitleTextStringRes(int titleTextStringRes) {
        mTitleTextStringRes = titleTextStringRes;
    }

    public void setAlarmTypeImageRes(int alarmTypeImageRes) {
        mAlarmTypeImageRes = alarmTypeImageRes;
    }

    /**
     * Like the title, this is applied only when the cells are created.
     */
    public void setHourViewBackgroundRes(int hourViewBackgroundRes) {
        mHourViewBackgroundRes = hourViewBackgroundRes;
    }

    /**
     * Copies the 24 states in; a shorter or null list leaves the missing hours unselected.
     */
    public void setHoursEnableList(List<Boolean> hoursEnableList) {
        // Example: a 20-entry list leaves hours 20 to 23 off, and a null entry at index 7 turns
        // hour 7 off.
        mHoursEnableList.clear();
        for (int i = 0; i < HOURS_OF_DAY; i++) {
            boolean enable = hoursEnableList != null && i < hoursEnableList.size()
                    && hoursEnableList.get(i) != null && hoursEnableList.get(i);
            mHoursEnableList.add(enable);
        }
        // Also updates the cells when the dialog is already showing.
        refreshHourViews();
    }

    public void setOnHourSelectListener(OnHourSelectListener listener) {
        mOnHourSelectListener = listener;
    }

    public void setOnDoneClickListener(OnDoneClickListener listener) {
        mOnDoneClickListener = listener;
    }
}
