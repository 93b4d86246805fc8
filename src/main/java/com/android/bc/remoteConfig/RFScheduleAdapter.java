/*
 * Shows one row per day of the week, each with a 24-hour selector, and builds a
 * RemoteScheduleItemControl over every row view that getView binds. Each row reads its hours from
 * the delegate's flat 168-entry boolean table, indexed day * 24 + hour. Hour, whole-day and copy
 * clicks go to the delegate, which owns the stored schedule. mScheduleItems keeps the current
 * control for each row position, so a row click can highlight one day and clear the rest.
 * mSelPosition carries the highlighted day across rebuilds, and the delegate must be set before
 * rows are drawn because refreshViews calls it unguarded.
 */
package com.android.bc.remoteConfig;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.bc.R;
import com.android.bc.deviceconfig.RemoteScheduleItemControl;
import com.android.bc.devicemanager.Device;

import java.util.ArrayList;

public class RFScheduleAdapter extends RemoteBaseAdapter {

    private final static String TAG = "RFScheduleAdapter";

    /**
     * Stored in the row view's tag; it keeps only the root LinearLayout, so a new control can be
     * built over a recycled view.
     */
    class RFScheduleHolder {
        LinearLayout itemLayout;
    }

    /**
     * Day indexes run 0 (Sunday) to 6 (Saturday), matching getDayWithPosition, and hour indexes
     * run 0 to 23. getHourSelectStateList7_24 must return exactly 168 entries, or refreshViews
     * leaves the row as it was.
     */
    interface IRfScheduleAdapterDelegate {
        void copyButtonClick(int index);

        void hourItemClick(int i, int j, Boolean ifSel);

        void wholeDayButtonClick(int i, Boolean ifSel);

        boolean[] getHourSelectStateList7_24();
    }

    private IRfScheduleAdapterDelegate mIRfScheduleAdapterDelegate;

    /**
     * Indexed by row position; an entry is null when no view has been bound for that row or when
     * its view was recycled to another row.
     */
    private ArrayList<RemoteScheduleItemControl> mScheduleItems
            = new ArrayList<>();

    /**
     * Day whose label is highlighted when its row is rebuilt; it starts at 0 (Sunday) and changes
     * only when the copy button is pressed.
     */
    private int mSelPosition;

    public RFScheduleAdapter(Context context) {
        super(context);

        // One row per day of the week.
        mTotalItemCount = 7;
        mSelPosition = 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        RFScheduleHolder scheduleHolder;

        if (convertView == null) {
            scheduleHolder = new RFScheduleHolder();
            convertView = mLayoutInflater.inflate(R.layout.remote_config_schedule_item, null);
            scheduleHolder.itemLayout = (LinearLayout) convertView;
            convertView.setTag(scheduleHolder);
        }
        else {
            scheduleHolder = (RFScheduleHolder) convertView.getTag();
        }

        // A new control is made on every bind, even over a recycled view, so no highlight carries
        // over from the view's previous row; only mSelPosition sets the initial highlight.
        RemoteScheduleItemControl scheduleItemControl
                = new RemoteScheduleItemControl(scheduleHolder.itemLayout, position);
        scheduleItemControl.getLeftTextView().setText(getDayWithPosition(position));
        if (position == mSelPosition) {
            scheduleItemControl.setIsLeftSel(true);
        }
        Log.d(TAG, "(getView) ---mSelPosition " + mSelPosition);

        // A recycled view is still referenced by the control of its previous row; release that
        // entry so it no longer matches this view.
        for (int i = 0; i < mScheduleItems.size(); i++) {
            RemoteScheduleItemControl oldControl = mScheduleItems.get(i);
            if (i != position && oldControl != null
                    && oldControl.getItemContentLayout().equals(scheduleItemControl.getItemContentLayout())) {
                mScheduleItems.set(i, null);
            }
        }
        // Pad with nulls so that position is a valid index for the insert below; for example,
        // binding position 4 while the list holds 2 entries adds nulls at 2 and 3.
        while (mScheduleItems.size() < position) {
            mScheduleItems.add(null);
        }
        // Drop the old entry for this position so the add below replaces it instead of shifting
        // later rows down by one.
        if (mScheduleItems.size() > position) {
            mScheduleItems.remove(position);
        }
        mScheduleItems.add(position, scheduleItemControl);

        refreshViews(scheduleItemControl, position);

        setListener(scheduleItemControl);

        return convertView;
    }

    private void setListener(RemoteScheduleItemControl remoteScheduleItemControl) {
        if (remoteScheduleItemControl == null) {
            Log.e(TAG, "(setListener) --- remoteScheduleItemControl is null");
        }
        else {
            RelativeLayout itemLayout = remoteScheduleItemControl.getItemContentLayout();
            // A row click highlights the clicked day and clears any other highlighted day. Rows
            // whose state does not change reach the continue and are not redrawn.
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < mScheduleItems.size(); i++) {
                        RemoteScheduleItemControl scheduleItemControl = mScheduleItems.get(i);
                        if (scheduleItemControl == null) {
                            Log.e(TAG, "(onClick) --- item is null");
                            // Rows without a bound view are skipped.
                            continue;
                        }
                        Boolean isSel = scheduleItemControl.getIsLeftSel();
                        if (v.equals(scheduleItemControl.getItemContentLayout())) {
                            if (!isSel) {
                                scheduleItemControl.setIsLeftSel(true);
                            }
                        }
                        else {
                            if (isSel) {
                                scheduleItemControl.setIsLeftSel(false);
                            }
                            else {
                                continue;
                            }
                        }
                        scheduleItemControl.refreshViews();
                    }
                }
            });

            // Control callbacks are passed straight to the delegate; the adapter keeps no copy of
            // the schedule, so new hour states appear only when rows are bound again.
            remoteScheduleItemControl.setScheduleItemControlListener(new RemoteScheduleItemControl.ScheduleItemControlListener() {
                @Override
                public void rightButtonClick(int index) {
                    if (mIRfScheduleAdapterDelegate != null) {
                        // Record the currently highlighted row before opening the copy screen, so
                        // that row is highlighted again when views are rebuilt. Rows without a
                        // bound view are skipped.
                        for (int i = 0; i < mScheduleItems.size(); i++) {
                            if (mScheduleItems.get(i) == null) {
                                Log.e(TAG, "(rightButtonClick) mScheduleItems.get(i) --- is null");
                                continue;
                            }
                            if (mScheduleItems.get(i).getIsLeftSel()) {
                                mSelPosition = i;
                            }
                        }
                        mIRfScheduleAdapterDelegate.copyButtonClick(index);
                    }
                    else {
                        Log.e(TAG, "(rightButtonClick) mRfSchedulePageDelegate --- is null");
                    }
                }

                @Override
                public void hourItemClick(int i, int j, Boolean ifSel) {
                    if (mIRfScheduleAdapterDelegate != null) {
                        mIRfScheduleAdapterDelegate.hourItemClick(i, j, ifSel);
                    }
                }

                @Override
                public void centerButtonClick(int i, Boolean ifSel) {
                    if (mIRfScheduleAdapterDelegate != null) {
                        mIRfScheduleAdapterDelegate.wholeDayButtonClick(i, ifSel);
                    }
                }
            });
        }
    }

    /**
     * Maps positions 0 to 6 to the Sunday to Saturday labels; any other position is logged and
     * yields the empty string.
     */
    private String getDayWithPosition(int position) {
        String returnDayStr = "";
        switch (position) {
            case 0:
                returnDayStr = mContext.getResources().getString(R.string.motion_schedule_page_item_sun);
                break;
            case 1:
                returnDayStr = mContext.getResources().getString(R.string.motion_schedule_page_item_mon);
                break;
            case 2:
                returnDayStr = mContext.getResources().getString(R.string.motion_schedule_page_item_tues);
                break;
            case 3:
                returnDayStr = mContext.getResources().getString(R.string.motion_schedule_page_item_wed);
                break;
            case 4:
                returnDayStr = mContext.getResources().getString(R.string.motion_schedule_page_item_thur);
                break;
            case 5:
                returnDayStr = mContext.getResources().getString(R.string.motion_schedule_page_item_fri);
                break;
            case 6:
                returnDayStr = mContext.getResources().getString(R.string.motion_schedule_page_item_sat);
                break;
            default:
                Log.e(TAG, "(getDayWithPosition) --- illegal position");
                break;
        }
        return returnDayStr;
    }

    /**
     * Copies the day's 24 entries from the delegate's table into the control's hour list, then
     * redraws the control. For dayIndex 2, the hours come from table indexes 48 to 71.
     */
    private void refreshViews(RemoteScheduleItemControl remoteScheduleItemControl, int dayIndex) {
        if (remoteScheduleItemControl == null) {
            Log.e(TAG, "(refreshViews) --- remoteScheduleItemControl is null");
            return;
        }
        // Flat table of 7 days x 24 hours
        boolean[] allHourSelState = mIRfScheduleAdapterDelegate.getHourSelectStateList7_24();
        if (allHourSelState == null
                || allHourSelState.length != 168
                || dayIndex >= mTotalItemCount) {
            Log.e(getClass().getName(), "(refreshViews) --- illegal params");
            return;
        }
        for (int i = 0 ; i < 24; i++) {
            // The edit device is only checked here. If it is missing, the method returns before
            // the control is redrawn.
            Device editDevice = getTmpDevice();
            if (editDevice == null) {
                Log.e(TAG, "null == editDevice");
                return;
            }
            boolean tmpHourSel = allHourSelState[dayIndex * 24 + i];
            ArrayList<Boolean> hourSelList = remoteScheduleItemControl.getTimeSelList();
            Log.d(TAG, "(refreshViews) --- tmpHourSel =" + tmpHourSel);
            // Uses set rather than add, so the control's hour list must already hold at least 24
            // entries.
            hourSelList.set(i, tmpHourSel);
        }

        remoteScheduleItemControl.refreshViews();
    }

    /**
     * Must be called before the list first draws its rows.
     */
    public void setRfScheduleAdapterDelegate(IRfScheduleAdapterDelegate rfSchedulePageDelegate) {
        mIRfScheduleAdapterDelegate = rfSchedulePageDelegate;
    }

}
