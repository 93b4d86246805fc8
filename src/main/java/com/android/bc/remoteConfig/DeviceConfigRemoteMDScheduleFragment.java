/*
 * Hosts the motion-detection schedule layout and acts as its delegate for the back and copy
 * buttons. A copy tap on a day opens the copy-to page with that day's index. When that page
 * reports chosen days, the edit channel's motion detector copies the chosen day's time table into
 * each of them. When this fragment is shown again, the layout's list is refreshed after a 50 ms
 * delay so copied tables appear.
 */
package com.android.bc.remoteConfig;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.android.bc.deviceconfig.RemoteScheduleItemControl;
import com.android.bc.devicemanager.Channel;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.sdkdata.remoteConfig.motion.MDetector;

import java.util.ArrayList;
import java.util.List;

public class DeviceConfigRemoteMDScheduleFragment extends BCFragment implements MDSchedulePageLayout.MDSchedulePageDelegate {

    private static final String TAG = "DeviceConfigRemoteMDScheduleFragment";

    private MDSchedulePageLayout mMDSchedulePageLayout;
    protected RelativeLayout mNavigationLayout;
    private ArrayList<RemoteScheduleItemControl> mScheduleItems = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.remote_config_md_schedule_fragment, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findViews();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // The refresh is posted with a 50 ms delay through mUIHandler rather than run at once.
            // The null check covers a show event that comes before findViews.
            mUIHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (null != mMDSchedulePageLayout) {
                        mMDSchedulePageLayout.refreshListView();
                    } else {
                        Log.e(TAG, "(onHiddenChanged) --- mMDSchedulePageLayout null");
                    }
                }
            }, 50);
        }
    }

    public void findViews() {
        mMDSchedulePageLayout = (MDSchedulePageLayout)getView().findViewById(R.id.remote_config_md_schedule_page);
        mMDSchedulePageLayout.setMDSchedulePageDelegate(this);
    }

    /**
     * The listener is set right after the copy-to page is pushed. That page calls it only from its
     * back handling, after the user has picked days.
     */
    public void gotoCopyToFragment(final int selIndex) {
        DeviceConfigRemoteScheduleCopyToFragment mdScheduleFragment = new DeviceConfigRemoteScheduleCopyToFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("DayIndex", selIndex);
        mdScheduleFragment.setArguments(bundle);
        goToSubFragment(mdScheduleFragment, DeviceConfigRemoteScheduleCopyToFragment.getClassName());
        mdScheduleFragment.setCopyToDaysListener(new DeviceConfigRemoteScheduleCopyToFragment.ICopyToDaysListener() {
            @Override
            public void copyToDays(List<Integer> copyToDaysIndexList) {
                Channel channel = GlobalAppManager.getInstance().getEditChannel();
                MDetector detector = channel.getChannelRemoteManager().getMDDetector();
                // Indexes follow the copy-to page's order, 0 for Sunday up to 6 for Saturday.
                for (int i=0; i<copyToDaysIndexList.size(); i++) {
                    int copyToDayIndex = copyToDaysIndexList.get(i);
                    // The source day is skipped so a table is never copied onto itself.
                    if (selIndex != copyToDayIndex) {
                        detector.copyTimeTable(selIndex, copyToDayIndex);
                    }
                }
            }
        });
    }


    @Override
    public void leftButtonClick(View view) {
        onBackPressed();
    }

    @Override
    public boolean onBackPressed() {
        // Returns to the previous page first, then lets the base class finish back handling.
        backToLastFragment();
        return super.onBackPressed();
    }

    @Override
    public void copyButtonClick(int index) {
        gotoCopyToFragment(index);
    }
}
