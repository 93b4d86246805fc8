/*
 * Shows a week schedule of 24 × 7 hourly slots for a link action and passes the edited schedule
 * on. onViewCreated copies the table from the incoming action bean into a LinkScheduleTask, or
 * enables every slot if that table is missing or the wrong size. Each time the fragment becomes
 * visible, getData pushes the task's table to the view and back into the bean. Tapping a day opens
 * EditScheduleFragment on the same task, and the right button forwards the UID and bean to
 * LinkScheduleTypeFragment.
 */
package com.android.bc.iot.linkDevice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.bc.R;
import com.android.bc.bean.device.BC_IOT_ACTION_BEAN;
import com.android.bc.component.AlarmOverviewView;
import com.android.bc.component.BCFragment;
import com.android.bc.remoteConfig.schedule.v2.EditScheduleFragment;
import com.bc.library.component.BCNavigationBar;

import java.util.ArrayList;
import java.util.List;

public class LinkScheduleFragment extends BCFragment {

    public static final String LINK_DEVICE_UID = "LINK_DEVICE_UID";

    private BCNavigationBar navigationBar;
    private AlarmOverviewView scheduleView;

    /**
     * Shared with EditScheduleFragment, so changes made there show up when this fragment becomes
     * visible again.
     */
    private LinkScheduleTask task;
    private String deviceUid;

    private BC_IOT_ACTION_BEAN actionBean;
    private long[] timeTable;

    public LinkScheduleFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.link_schedule_layout, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView(view);
        initListener();

        // The task is created before the argument check, so getData always has a table to read.
        task = new LinkScheduleTask();
        if (getArguments() == null) {
            return;
        }

        deviceUid = getArguments().getString(LINK_DEVICE_UID);
        actionBean = (BC_IOT_ACTION_BEAN) getArguments().getSerializable(LinkPlugActionFragment.LINK_ACTION_BEAN);
        if (actionBean != null) {
            timeTable = actionBean.getTimeTable();
        } else {
            actionBean = new BC_IOT_ACTION_BEAN();
        }
        // Only a table of exactly 168 entries is copied; null or any other length falls back to
        // all slots enabled.
        if (timeTable != null && timeTable.length == 24 * 7) {
            for (int i = 0; i < timeTable.length; i++) {
                task.setTimeTable(timeTable[i], i);
            }
        } else {
            // No valid time table: enable every hour
            for (int i = 0; i < 24 * 7; i++) {
                task.setTimeTable(1, i);
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // Refreshes on every return, picking up edits made to the shared task in the day editor.
        getData();
    }

    private void initView(View view) {
        navigationBar = view.findViewById(R.id.navigation_bar);
        scheduleView = view.findViewById(R.id.link_schedule_view);
        scheduleView.setNewVersionTipsLayoutVisible(true);
        scheduleView.setTopTipsLayoutVisible(false);
    }

    private void getData() {
        long[] timeTable = task.getTimeTable();
        List<Long> timeTableLinkList = new ArrayList<>();
        for (long table : timeTable) {
            timeTableLinkList.add(table);
        }
        scheduleView.setData(timeTableLinkList);

        // Writes the current schedule into the bean so the bundle built by the right button
        // carries it.
        actionBean.setTimeTable(timeTable);
    }

    private void initListener() {
        navigationBar.setLeftClickListener(v -> onBackPressed());
        navigationBar.setRightClickListener(v -> {
            LinkScheduleTypeFragment fragment = new LinkScheduleTypeFragment();
            Bundle bundle = new Bundle();
            bundle.putString(LINK_DEVICE_UID, deviceUid);
            bundle.putSerializable(LinkPlugActionFragment.LINK_ACTION_BEAN, actionBean);
            fragment.setArguments(bundle);
            goToSubFragment(fragment);
        });

        scheduleView.setOnDayClickListener(dayId -> {
            EditScheduleFragment fragment = EditScheduleFragment.newInstance(task, dayId, 1L, 6);
            goToSubFragment(fragment);
        });
    }
}
