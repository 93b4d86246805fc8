/*
 * Shows seven day rows, Sunday to Saturday as indexes 0 to 6, plus an "all" row, so the user can
 * pick days to copy the source day's schedule to. mSelDataItems holds one flag per row, parallel
 * to mSelViewItems. The source day comes from the "DayIndex" argument, is kept selected and has
 * its row disabled. Leaving by back collects the other selected days and passes them to the
 * listener, then returns to the previous page.
 */
package com.android.bc.remoteConfig;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.remoteConfig.common.RemoteItemLayout;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class DeviceConfigRemoteScheduleCopyToFragment extends BCFragment {

    private static final String TAG = "DeviceConfigRemoteScheduleCopyToFragment";

    private ArrayList<RemoteItemLayout> mSelViewItems = new ArrayList<>();
    private ArrayList<Boolean> mSelDataItems = new ArrayList<>();

    private RemoteItemLayout mAllItem;

    /**
     * Receives the chosen day indexes, without the source day. It is called only when at least one
     * day was chosen.
     */
    interface ICopyToDaysListener {
        void copyToDays(List<Integer> copyToDaysIndexList);
    }

    private ICopyToDaysListener mCopyToDaysListener;

    /**
     * Source day index. It stays 0, Sunday, when no argument can be read.
     */
    private int mSelViewIndex = 0;
    protected BCNavigationBar mNavigationLayout;
    protected ImageView mLeftButton;
    protected TextView mTitle;
    protected ImageView mRightButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.remote_config_md_sch_copyto_fragment, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A null arguments bundle throws inside the try and falls back to 0. A missing key also
        // yields 0 from getInt.
        try {
            mSelViewIndex = getArguments().getInt("DayIndex");
        } catch (Exception e) {
            mSelViewIndex = 0;
        }

        findViews();
        setListener();
    }

    public void findViews() {
        mNavigationLayout = (BCNavigationBar)getView().findViewById(R.id.remote_md_sch_copyto_sel_navigationbar);
        mLeftButton = mNavigationLayout.getLeftButton();
        mTitle = mNavigationLayout.getTitleTextView();
        mRightButton = mNavigationLayout.getRightButton();

        mTitle.setText(R.string.motion_schedule_copyto_page_title);
        mLeftButton.setVisibility(View.VISIBLE);
        mRightButton.setVisibility(View.INVISIBLE);

        mAllItem = (RemoteItemLayout)getView().findViewById(R.id.remote_config_md_sch_copyto_all);
        RemoteItemLayout sundayItem = (RemoteItemLayout)getView().findViewById(R.id.remote_config_md_sch_copyto_sun);
        RemoteItemLayout mondayItem = (RemoteItemLayout)getView().findViewById(R.id.remote_config_md_sch_copyto_mon);
        RemoteItemLayout tuesdayItem = (RemoteItemLayout)getView().findViewById(R.id.remote_config_md_sch_copyto_tues);
        RemoteItemLayout wednesdayItem = (RemoteItemLayout)getView().findViewById(R.id.remote_config_md_sch_copyto_wed);
        RemoteItemLayout thursdayItem = (RemoteItemLayout)getView().findViewById(R.id.remote_config_md_sch_copyto_thur);
        RemoteItemLayout fridayItem = (RemoteItemLayout)getView().findViewById(R.id.remote_config_md_sch_copyto_fri);
        RemoteItemLayout saturdayItem = (RemoteItemLayout)getView().findViewById(R.id.remote_config_md_sch_copyto_sat);

        mAllItem.getTextView().setText(R.string.motion_schedule_copyto_page_all);
        mAllItem.setDiverMode(0);
        sundayItem.getTextView().setText(R.string.motion_schedule_copyto_page_sun);
        mondayItem.getTextView().setText(R.string.motion_schedule_copyto_page_mon);
        tuesdayItem.getTextView().setText(R.string.motion_schedule_copyto_page_tues);
        wednesdayItem.getTextView().setText(R.string.motion_schedule_copyto_page_wed);
        thursdayItem.getTextView().setText(R.string.motion_schedule_copyto_page_thur);
        fridayItem.getTextView().setText(R.string.motion_schedule_copyto_page_fri);
        saturdayItem.getTextView().setText(R.string.motion_schedule_copyto_page_sat);

        // The order of adding sets the index mapping, 0 for Sunday through 6 for Saturday,
        // matching the index the schedule page passes.
        mSelViewItems.add(sundayItem);
        mSelViewItems.add(mondayItem);
        mSelViewItems.add(tuesdayItem);
        mSelViewItems.add(wednesdayItem);
        mSelViewItems.add(thursdayItem);
        mSelViewItems.add(fridayItem);
        mSelViewItems.add(saturdayItem);

        mAllItem.setItemMode(3);

        // The flags are built in the same pass as the row setup, so both lists hold seven entries
        // and only the source index starts true. The last row gets a different divider mode from
        // the others.
        for (int i=0; i<mSelViewItems.size(); i++) {
            if (mSelViewIndex == i) {
                mSelDataItems.add(true);
            } else {
                mSelDataItems.add(false);
            }

            RemoteItemLayout itemLayout = mSelViewItems.get(i);
            itemLayout.setItemMode(3);

            if (i == mSelViewItems.size() - 1) {
                itemLayout.setDiverMode(2);
            } else {
                itemLayout.setDiverMode(1);
            }
        }

        // Must run after the flags exist, because it writes the flag at the source index.
        setSelViewDisable();

        refreshViews();
    }


    @Override
    public boolean onBackPressed() {
        gotoScheduleFragment();
        return super.onBackPressed();
    }

    public void setListener() {

        mLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                onBackPressed();
            }
        });

        mAllItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The "all" row toggles. If every flag is set, it clears all but the source.
                // Otherwise it sets all.
                if (isAllSel()) {
                    setAllTimeNotSel();
                } else {
                    setAllTimeSel();
                }
            }
        });

        for (int i=0; i<mSelViewItems.size(); i++) {
            RemoteItemLayout remoteItemLayout = mSelViewItems.get(i);
            remoteItemLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Finds the tapped row by comparing views and flips its check and flag. The
                    // source row is never flipped.
                    for (int j=0; j<mSelViewItems.size(); j++) {

                        RemoteItemLayout itemLayout = mSelViewItems.get(j);
                        Boolean isSel = mSelDataItems.get(j);

                        if (mSelViewIndex != j && v.equals(itemLayout)) {
                            if (isSel) {
                                itemLayout.getCheckButton().setSelected(false);
                                mSelDataItems.set(j, false);
                            } else {
                                itemLayout.getCheckButton().setSelected(true);
                                mSelDataItems.set(j, true);
                            }
                        }
                    }
                }
            });
        }
    }

    public void setSelViewDisable() {
        // If Utility.isInList rejects the index, the method logs and leaves every row enabled.
        if (!Utility.isInList(mSelViewIndex, mSelViewItems.size())) {
            Log.e(TAG, "setSelViewDisable sel index is invalid " +mSelViewIndex);
            return;
        }

        RemoteItemLayout selView = mSelViewItems.get(mSelViewIndex);
        mSelDataItems.set(mSelViewIndex, true);
        selView.getCheckButton().setSelected(true);
        selView.setEnabled(false);
        selView.getTextView().setTextColor(getContext().getResources().getColor(R.color.black_transplate));
    }

    public Boolean isAllSel() {

        // Counts flags up to the first false one. The result is true only if the count reaches the
        // list size. For example, T,T,F,… stops at 2, which is not 7, so the result is false. An
        // empty list gives 0 == 0, which is true.
        Boolean result = false;

        int count = 0;

        for (int i=0; i<mSelDataItems.size(); i++) {
            if (!mSelDataItems.get(i)) {
                result = false;
                break;
            }
            count ++ ;
        }

        if (count == mSelDataItems.size()) {
            result = true;
        }

        return result;
    }

    public void setAllTimeSel() {

        for (int i=0; i<mSelDataItems.size(); i++) {
            mSelDataItems.set(i, true);
        }

        refreshViews();
    }

    /**
     * The source flag stays true, so the source day is never deselected.
     */
    public void setAllTimeNotSel() {
        for (int i=0; i<mSelDataItems.size(); i++) {

            if (mSelViewIndex != i) {
                mSelDataItems.set(i, false);
            }
        }

        refreshViews();
    }

    /**
     * The source row is skipped because setSelViewDisable already checked it and it cannot change.
     */
    public void refreshViews() {

        for (int i=0; i<mSelViewItems.size(); i++) {
            RemoteItemLayout item = mSelViewItems.get(i);

            if (mSelViewIndex != i) {

                if (mSelDataItems.get(i)) {
                    item.getCheckButton().setSelected(true);
                } else {
                    item.getCheckButton().setSelected(false);
                }
            }
        }

        if (isAllSel()) {
            mAllItem.getCheckButton().setSelected(true);
        } else {
            mAllItem.getCheckButton().setSelected(false);
        }
    }

    public void gotoScheduleFragment() {

        // Example: source 1 (Monday) with flags set at 1, 3 and 5 gives [3, 5].
        List<Integer> dayList = new ArrayList<>();
        for (int i=0; i<mSelDataItems.size(); i++) {
            if (i != mSelViewIndex && mSelDataItems.get(i)) {
                dayList.add(i);
            }
        }

        if (dayList.size() > 0 && null != mCopyToDaysListener) {
            mCopyToDaysListener.copyToDays(dayList);
        }

        backToLastFragment();
    }

    /**
     * Fixed name passed as the tag when the schedule page pushes this fragment.
     */
    public static String getClassName() {
        return "DeviceConfigRemoteScheduleCopyToFragment";
    }

    public void setCopyToDaysListener(ICopyToDaysListener copyToDaysListener) {
        this.mCopyToDaysListener = copyToDaysListener;
    }
}
