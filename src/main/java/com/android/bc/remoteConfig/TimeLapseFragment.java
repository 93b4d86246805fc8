/*
 * Shows and edits a channel's time-lapse settings as raw numbers in text fields. onViewCreated
 * uses the first sorted channel of the current global device and calls getData. getData asks the
 * device for the config in the background. On an OK reply, loadData copies the channel's cached
 * TimeLapse into the fields. save parses every field, writes the values into that same cached
 * object and sends it back with setTimeLapse. On success it leaves the page; on failure it shows a
 * toast.
 */
package com.android.bc.remoteConfig;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.TimeLapse;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.remoteConfig.TimeLapse.TimeLapseAlbumFragment;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.sdkdata.device.BC_RSP_CODE;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.Calendar;

public class TimeLapseFragment extends BCFragment {

    private static final String STREAM = "STREAM";
    private static final String FILE_TYPE = "FILE_TYPE";
    private static final String INTERVAL = "INTERVAL";
    private static final String START_RECORD_TIME = "START_RECORD_TIME";
    private static final String END_RECORD_TIME = "END_RECORD_TIME";
    private static final String DURATION_START = "DURATION_START";
    private static final String DURATION_END = "DURATION_END";

    /**
     * Set in onViewCreated from the global app manager's current device; getData and save both
     * depend on it through mChannel.
     */
    private Device mDevice;

    private Channel mChannel;

    private BCNavigationBar mNav;

    private EditText startYear;
    private EditText startMonth;
    private EditText startDate;
    private EditText startHour;
    private EditText startMinute;
    private EditText startSecond;

    private EditText endYear;
    private EditText endMonth;
    private EditText endDate;
    private EditText endHour;
    private EditText endMinute;
    private EditText endSecond;

    private EditText durationFromHour;
    private EditText durationFromMinute;
    private EditText durationFromSecond;
    private EditText durationToHour;
    private EditText durationToMinute;
    private EditText durationToSecond;

    private EditText durationFromHour1;
    private EditText durationFromMinute1;
    private EditText durationFromSecond1;
    private EditText durationToHour1;
    private EditText durationToMinute1;
    private EditText durationToSecond1;

    private EditText fileType;

    private EditText edInteval;

    private EditText streamType;

    private LoadDataView loadDataView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.time_lapse_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loadDataView = view.findViewById(R.id.load_data_view);

        mDevice = GlobalAppManager.getInstance().getCurrentGlDevice();
        mChannel = mDevice.getChannelAtIndexSorted(0);
        mNav = view.findViewById(R.id.nav);
        mNav.setTitle("Time Lapse");
        // The first listener cancels the page and hides the keyboard. The second saves, and a
        // NumberFormatException from an empty or non-numeric field becomes the failure toast, not
        // a crash.
        mNav.showEditMode(v -> {
            backToLastFragment();
            hideSoftInput();
        }, v -> {
            try {
                save();
            } catch (NumberFormatException e) {
                Utility.showToast("设置失败");
            }
        });

        view.findViewById(R.id.btn_next).setOnClickListener((v) -> {
            // Opens the album page without saving anything typed here.
            goToSubFragment(new TimeLapseAlbumFragment());
        });

        startYear = view.findViewById(R.id.start_year);
        startMonth = view.findViewById(R.id.start_month);
        startDate = view.findViewById(R.id.start_date);
        startHour = view.findViewById(R.id.start_hour);
        startMinute = view.findViewById(R.id.start_minute);
        startSecond = view.findViewById(R.id.start_second);

        endYear = view.findViewById(R.id.end_year);
        endMonth = view.findViewById(R.id.end_month);
        endDate = view.findViewById(R.id.end_date);
        endHour = view.findViewById(R.id.end_hour);
        endMinute = view.findViewById(R.id.end_minute);
        endSecond = view.findViewById(R.id.end_second);

        durationFromHour = view.findViewById(R.id.duration_from_hour);
        durationFromMinute = view.findViewById(R.id.duration_from_minute);
        durationFromSecond = view.findViewById(R.id.duration_from_second);
        durationToHour = view.findViewById(R.id.duration_to_hour);
        durationToMinute = view.findViewById(R.id.duration_to_minute);
        durationToSecond = view.findViewById(R.id.duration_to_second);

        durationFromHour1 = view.findViewById(R.id.duration_from_hour1);
        durationFromMinute1 = view.findViewById(R.id.duration_from_minute1);
        durationFromSecond1 = view.findViewById(R.id.duration_from_second1);
        durationToHour1 = view.findViewById(R.id.duration_to_hour1);
        durationToMinute1 = view.findViewById(R.id.duration_to_minute1);
        durationToSecond1 = view.findViewById(R.id.duration_to_second1);

        fileType = view.findViewById(R.id.file_type);
        edInteval = view.findViewById(R.id.ed_inteval);
        streamType = view.findViewById(R.id.stream_type);

        // The loading view covers the form until a reply arrives; retry shows it again and repeats
        // the same fetch.
        loadDataView.setLoading();
        loadDataView.setRetryListener(v -> {
            loadDataView.setLoading();
            getData();
        });

        getData();
    }

    @Override
    public boolean onBackPressed() {
        this.backToLastFragment();
        hideSoftInput();
        return super.onBackPressed();
    }

    private void getData() {
        // Both device calls run inside one background command; only the result of
        // getTimeLapseConfig is returned as the command's status, and the search runs first.
        mChannel.postAsync(new Device.DeviceCommand() {

            @Override
            public int sendCommand() {
                mChannel.remoteTimelapseTaskSearch();
                return mChannel.getTimeLapseConfig();
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E result, int errorCode) {
                loadDataView.setLoadFailedState(R.string.common_failed_to_get_info);
            }
        }, BC_CMD_E.E_BC_CMD_GET_TIMELAPSE_CFG, (args, retCode, ext) -> {
            // Any code other than OK keeps the form hidden behind the failure state, so loadData
            // runs only with a fetched config.
            if (BC_RSP_CODE.E_BC_RSP_OK != retCode) {
                loadDataView.setLoadFailedState(R.string.common_failed_to_get_info);
                return;
            }
            loadDataView.setVisibility(View.GONE);
            loadData();
        });
    }

    /**
     * Reads the channel's cached TimeLapse that getData just filled in. The daily schedule list
     * must hold at least two entries, because both index 0 and index 1 are read.
     */
    private void loadData() {
        TimeLapse mTimeLapse = mChannel.mTimeLapse;
        ArrayList<TimeLapse.Duration> durationList = mTimeLapse.durationList;
        TimeLapse.Duration durationFrom = durationList.get(0);
        TimeLapse.Duration durationTo = durationList.get(1);
        Calendar startTime = mTimeLapse.from;
        Calendar endTime = mTimeLapse.to;

        startDate.setText(startTime.get(Calendar.DATE) + "");
        // Calendar months run from 0, so 1 is added for display; save subtracts it again.
        startMonth.setText((startTime.get(Calendar.MONTH) + 1) + "");
        startYear.setText(startTime.get(Calendar.YEAR) + "");
        startMinute.setText(startTime.get(Calendar.MINUTE) + "");
        startSecond.setText(startTime.get(Calendar.SECOND) + "");
        // HOUR_OF_DAY gives 0–23, which matches the 24-hour hour that Calendar.set uses in save.
        startHour.setText(startTime.get(Calendar.HOUR_OF_DAY) + "");

        endDate.setText(endTime.get(Calendar.DATE) + "");
        endMonth.setText((endTime.get(Calendar.MONTH) + 1) + "");
        endYear.setText(endTime.get(Calendar.YEAR) + "");
        endMinute.setText(endTime.get(Calendar.MINUTE) + "");
        endSecond.setText(endTime.get(Calendar.SECOND) + "");
        endHour.setText(endTime.get(Calendar.HOUR_OF_DAY) + "");

        // The first schedule window goes to the unsuffixed fields and the second to the fields
        // ending in 1, the same pairing save uses when it writes them back.
        durationFromHour.setText(durationFrom.startHour + "");
        durationFromMinute.setText(durationFrom.startMinute + "");
        durationFromSecond.setText(durationFrom.startSecond + "");
        durationToHour.setText(durationFrom.endHour + "");
        durationToMinute.setText(durationFrom.endMinute + "");
        durationToSecond.setText(durationFrom.endSecond + "");

        durationFromHour1.setText(durationTo.startHour + "");
        durationFromMinute1.setText(durationTo.startMinute + "");
        durationFromSecond1.setText(durationTo.startSecond + "");
        durationToHour1.setText(durationTo.endHour + "");
        durationToMinute1.setText(durationTo.endMinute + "");
        durationToSecond1.setText(durationTo.endSecond + "");

        fileType.setText(mTimeLapse.type + "");
        streamType.setText(mTimeLapse.streamType + "");

        edInteval.setText(mTimeLapse.interval + "");
    }

    /**
     * Every field goes through Integer.parseInt, so empty or non-numeric text throws
     * NumberFormatException, which the save button reports as a failure. All fields are parsed
     * before anything is written, so a bad field leaves the cached config as it was.
     */
    private void save() {
        TimeLapse mTimeLapse = mChannel.mTimeLapse;

        int hour = Integer.parseInt(startHour.getText().toString());
        int minute = Integer.parseInt(startMinute.getText().toString());
        int second = Integer.parseInt(startSecond.getText().toString());
        int sYear = Integer.parseInt(startYear.getText().toString());
        // Converts the displayed month, counted from 1, back to Calendar's count from 0.
        int month = Integer.parseInt(startMonth.getText().toString()) - 1;
        int date = Integer.parseInt(startDate.getText().toString());

        Calendar startTime = Calendar.getInstance();
        // Calendar is lenient by default, so out-of-range input such as month 13 or minute 75
        // rolls into the next year or hour instead of being rejected.
        startTime.set(sYear, month, date, hour, minute, second);
        hour = Integer.parseInt(endHour.getText().toString());
        minute = Integer.parseInt(endMinute.getText().toString());
        second = Integer.parseInt(endSecond.getText().toString());
        sYear = Integer.parseInt(endYear.getText().toString());
        month = Integer.parseInt(endMonth.getText().toString()) - 1;
        date = Integer.parseInt(endDate.getText().toString());

        Calendar endTime = Calendar.getInstance();
        endTime.set(sYear, month, date, hour, minute, second);

        int fh = Integer.parseInt(durationFromHour.getText().toString());
        int fm = Integer.parseInt(durationFromMinute.getText().toString());
        int fs = Integer.parseInt(durationFromSecond.getText().toString());
        int th = Integer.parseInt(durationToHour.getText().toString());
        int tm = Integer.parseInt(durationToMinute.getText().toString());
        int ts = Integer.parseInt(durationToSecond.getText().toString());

        // Both windows are built with the last flag fixed to true, whatever it held before.
        TimeLapse.Duration durationFrom = new TimeLapse.Duration(fh, fm, fs, th, tm, ts, true);

        fh = Integer.parseInt(durationFromHour1.getText().toString());
        fm = Integer.parseInt(durationFromMinute1.getText().toString());
        fs = Integer.parseInt(durationFromSecond1.getText().toString());
        th = Integer.parseInt(durationToHour1.getText().toString());
        tm = Integer.parseInt(durationToMinute1.getText().toString());
        ts = Integer.parseInt(durationToSecond1.getText().toString());

        TimeLapse.Duration durationTo = new TimeLapse.Duration(fh, fm, fs, th, tm, ts, true);

        int interval = Integer.parseInt(edInteval.getText().toString());
        int stream = Integer.parseInt(streamType.getText().toString());
        int type = Integer.parseInt(fileType.getText().toString());

        // From this point the cached config holds the new values before the device answers, so a
        // failed send leaves the edited values in the cache.
        mTimeLapse.from = startTime;
        mTimeLapse.to = endTime;

        // set replaces entries in place, which needs the list to already hold two entries, as
        // loadData also requires.
        mTimeLapse.durationList.set(0, durationFrom);
        mTimeLapse.durationList.set(1, durationTo);

        mTimeLapse.interval = interval;
        mTimeLapse.streamType = stream;
        mTimeLapse.type = type;

        mChannel.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                // Sends the whole cached object just updated above.
                return mChannel.setTimeLapse(mTimeLapse, "Custom");
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E result, int errorCode) {
                Utility.showToast("设置失败");
            }
        }, BC_CMD_E.E_BC_CMD_SET_TIMELAPSE_CFG, (args, retCode, ext) -> {
            // A rejected reply stops the progress indicator and stays on the page, so the user can
            // correct the values and save again.
            if (BC_RSP_CODE.E_BC_RSP_OK != retCode) {
                Utility.showToast("设置失败ret = " + retCode);
                mNav.stopProgress();
                return;
            }
            // On success the page closes through onBackPressed, which also hides the keyboard, and
            // then the success toast is shown.
            onBackPressed();
            Utility.showToast("设置成功");
        });
        // Progress starts right after the command is queued and is stopped on a rejected reply; on
        // success the page closes instead.
        mNav.showProgress();
    }
}
