/*
 * Shows the cloud page's filter bar (device, date, alarm type and an edit button) and turns taps
 * on it into CloudOptionListener callbacks. Picking a device in the device dialog stores its uid
 * and rebuilds the alarm-type list from that device's alarm types. The date dialog gets that uid
 * and the last date choice. The type dialog edits a copy of the type list that is written back
 * only on confirm. The device list must be given through setDeviceInfoList and the listener
 * through setCloudSelectListener before the user taps, since the click handlers use both.
 */
package com.android.bc.account.cloud;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.account.cloud.bean.CloudDeviceInfo;
import com.bc.library.component.dialog.RemoteDetectDialog;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Tab bar with device, date and type filters of the cloud page
 */
public class CloudTab extends FrameLayout {

    private static final String TAG = "CloudTab";

    // view
    private TextView deviceNameText;
    private LinearLayout deviceLayout;

    private TextView dateText;
    private LinearLayout dateLayout;

    private ImageView typeImage;
    private TextView typeText;
    private ImageView typeArrow;
    private LinearLayout typeLayout;

    private TextView editButton;

    // context
    private Context context;

    /**
     * Every click handler calls into this, so it must be set before the user can tap the bar.
     */
    private CloudOptionListener listener;

    // bean
    private ArrayList<CloudTabAiTypeAdapter.AiTypeBean> typeList;
    /**
     * Held by reference from setDeviceInfoList; device picks write the selected flags straight
     * into these caller-owned objects.
     */
    private ArrayList<CloudDeviceInfo> deviceInfoList;

    /**
     * Uid of the picked device, null until one is picked; it chooses which device's alarm types
     * fill typeList and is passed to the date dialog.
     */
    private String currentUid;

    // is select all alarm time
    private boolean isSelectAll;
    // timestamp of selected alarm time
    private long currentTimeMillis;

    // dialog
    private RemoteDetectDialog deviceDialog;
    /**
     * Kept in a field, like deviceDialog, because listeners built before the dialog is created
     * refer to it when they run.
     */
    private RemoteDetectDialog aiTypeDialog;

    public CloudTab(Context context) {
        super(context);
        init(context);
    }

    public CloudTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CloudTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * init and finds view
     */
    private void init(Context context) {
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.cloud_tab_layout, this);

        deviceNameText = view.findViewById(R.id.cloud_device_name);
        deviceLayout = view.findViewById(R.id.select_device_layout);

        dateText = view.findViewById(R.id.cloud_date_name);
        dateLayout = view.findViewById(R.id.select_date_layout);

        typeImage = view.findViewById(R.id.cloud_type_image);
        typeText = view.findViewById(R.id.cloud_type_name);
        typeArrow = view.findViewById(R.id.cloud_type_arrow);
        typeLayout = view.findViewById(R.id.select_type_layout);

        editButton = view.findViewById(R.id.cloud_edit_button);
        // Starts with all dates selected; currentTimeMillis stays 0 until the date dialog reports
        // a day.
        isSelectAll = true;
        initListener();
        // currentUid is still null here, so this only puts the type filter in its dimmed, disabled
        // 'view all' state.
        refreshAiTypeLayout();
    }

    /**
     * init listener
     */
    private void initListener() {
        deviceLayout.setOnClickListener((view) -> {
            showDeviceDialog();
        });
        dateLayout.setOnClickListener((view) -> {
            showDateDialog();
        });
        typeLayout.setOnClickListener((view) -> {
            showAiTypeDialog();
        });
        editButton.setOnClickListener((view) -> {
            listener.onClickEditButton();
        });
    }

    /**
     * set the device list
     */
    public void setDeviceInfoList(ArrayList<CloudDeviceInfo> deviceInfoList) {
        // Only stores the list; the type filter is rebuilt on the next device pick, not here.
        this.deviceInfoList = deviceInfoList;
    }

    /**
     * Show the select device dialog
     */
    private void showDeviceDialog() {
        // With no devices the dialog is not built and a toast is shown instead.
        if (deviceInfoList == null || deviceInfoList.size() == 0) {
            Log.d(TAG, "no device");
            Utility.showToast(Utility.getResString(R.string.device_search_page_search_failed));
            return;
        }
        CloudTabDialogAdapter deviceAdapter = new CloudTabDialogAdapter(getContext(), deviceInfoList);

        //set the click listener
        deviceAdapter.setItemListener((int position) -> {
            // Drops positions outside the list, including -1; position + 1 > size is the same test
            // as position >= size.
            if (position < 0 || position + 1 > deviceInfoList.size()) {
                return;
            }
            //  set select data 
            for (int i = 0; i < deviceInfoList.size(); i++) {
                // Marks only the tapped row selected and clears the rest, so reopening the dialog
                // shows one check mark.
                deviceInfoList.get(i).setSelected(i == position);
            }
            String name = deviceInfoList.get(position).getDeviceName();
            currentUid = deviceInfoList.get(position).getDeviceUid();
            deviceNameText.setText(name);
            // Must run after currentUid is set, since it looks up that uid's alarm types; for a
            // device that has types it also resets every type to selected.
            refreshAiTypeLayout();
            listener.onSelectDevice(currentUid);
            deviceDialog.dismiss();
        });

        deviceDialog = new RemoteDetectDialog.Builder(getContext())
                .setTitle(Utility.getResString(R.string.common_device))
                .setShowConfirm(false)
                .setRecyclerViewAdapter(deviceAdapter)
                .create();
        deviceDialog.show();
    }

    /**
     * show date dialog
     */
    private void showDateDialog() {
        // Passes the current device and the last date choice so the dialog can open on them;
        // currentTimeMillis is 0 before any pick.
        CloudDateDialog dateDialog = new CloudDateDialog(context, currentUid, isSelectAll, currentTimeMillis);

        dateDialog.setDateDialogListener(((isSelectAll, dayFirstAlarmTimestampMs, dayLastAlarmTimestampMs) -> {
            // set data and update layout
            this.isSelectAll = isSelectAll;
            // Only the day's first timestamp is kept; it becomes the dialog's starting point next
            // time.
            this.currentTimeMillis = dayFirstAlarmTimestampMs;

            if (!isSelectAll) {
                // MM-dd gives month and day as two digits each, joined by a hyphen; the fixed
                // Locale.US keeps the text from following the device language.
                SimpleDateFormat formatTime = new SimpleDateFormat("MM-dd", Locale.US);
                String time = formatTime.format(dayFirstAlarmTimestampMs);
                dateText.setText(time);
            } else {
                dateText.setText(Utility.getResString(R.string.common_view_all_button));
            }
            listener.onSelectDate(isSelectAll, dayFirstAlarmTimestampMs, dayLastAlarmTimestampMs);
        }));

        dateDialog.show();
    }

    /**
     * show ai type dialog
     */
    private void showAiTypeDialog() {
        // The dialog works on copies so toggles made and then cancelled never reach typeList; a
        // bean whose clone fails is logged and left out of the copy.
        ArrayList<CloudTabAiTypeAdapter.AiTypeBean> tempList = new ArrayList<>();

        // clone this.typeList
        for (CloudTabAiTypeAdapter.AiTypeBean type : typeList) {
            try {
                CloudTabAiTypeAdapter.AiTypeBean copy = type.clone();
                tempList.add(copy);
            } catch (CloneNotSupportedException e) {
                BCLog.e(TAG, "AiTypeBean clone fail");
                e.printStackTrace();
            }
        }

        CloudTabAiTypeAdapter typeAdapter = new CloudTabAiTypeAdapter(getContext(), tempList);

        // set listeners
        typeAdapter.setSelectedItemListener((int position) -> {
            // Positions outside tempList are logged and ignored.
            if (position < 0 || position >= tempList.size()) {
                BCLog.e(TAG, "showAiTypeDialog select position error: " + position);
                return;
            }
            CloudTabAiTypeAdapter.AiTypeBean aiTypeBean = tempList.get(position);
            // A tap flips only this row's flag; the other rows keep theirs.
            boolean bean = aiTypeBean.isSelected();
            aiTypeBean.setSelected(!bean);

            // Check if there is at least one selected item
            boolean isOneSelected = false;

            for (CloudTabAiTypeAdapter.AiTypeBean type : tempList) {
                if (type.isSelected()) {
                    isOneSelected = true;
                    break;
                }
            }
            // The confirm button's state follows whether any type is still selected; with every
            // row cleared it is set to false.
            aiTypeDialog.setConfirmButtonState(isOneSelected);
            typeAdapter.setSelectedList(tempList);
            // Only the tapped row is rebound to show its new check image.
            typeAdapter.notifyItemChanged(position);
        });

        aiTypeDialog = new RemoteDetectDialog.Builder(getContext())
                .setTitle(Utility.getResString(R.string.common_type))
                .setRightText(Utility.getResString(R.string.common_view_all_button))
                .setConfirmText(Utility.getResString(R.string.common_dialog_ok_button))
                .setRecyclerViewAdapter(typeAdapter)
                .create();
        aiTypeDialog.show();

        aiTypeDialog.setDetectDialogListener(new RemoteDetectDialog.DetectDialogListener() {
            @Override
            public void onConfirm() {
                // On confirm tempList is copied back, replacing the old choice; copying again
                // keeps the saved list apart from the dialog's objects.
                typeList.clear();
                for (CloudTabAiTypeAdapter.AiTypeBean type : tempList) {
                    try {
                        CloudTabAiTypeAdapter.AiTypeBean copy = type.clone();
                        typeList.add(copy);
                    } catch (CloneNotSupportedException e) {
                        BCLog.e(TAG, "dialog confirm: AiTypeBean clone fail");
                        e.printStackTrace();
                    }
                }

                // set typeText
                boolean isAllSelected = true;
                StringBuilder builder = new StringBuilder();
                ArrayList<String> selectedList = new ArrayList<>();

                // Collects selected type keys and comma-joined names in list order; e.g. md and
                // person selected with car not gives types {"md","person"}, the two names joined
                // by a comma, and isAllSelected false.
                for (CloudTabAiTypeAdapter.AiTypeBean bean : typeList) {
                    if (!bean.isSelected()) {
                        isAllSelected = false;
                        continue;
                    }

                    selectedList.add(bean.getType());
                    if (TextUtils.isEmpty(builder)) {
                        builder.append(bean.getTypeName());
                    } else {
                        builder.append(",").append(bean.getTypeName());
                    }
                }
                // When every type is selected the label shows the 'view all' text instead of
                // listing all names.
                if (isAllSelected) {
                    typeText.setText(R.string.common_view_all_button);
                } else {
                    typeText.setText(builder);
                }
                // When all are selected the array still holds every type key, not an empty array.
                String[] types = selectedList.toArray(new String[0]);

                // callback
                listener.onSelectType(types);
            }

            @Override
            public void onClickRightText() {
                // Select all items
                for (CloudTabAiTypeAdapter.AiTypeBean bean : tempList) {
                    // 'View all' only marks every row in tempList; nothing reaches typeList or the
                    // listener until confirm.
                    bean.setSelected(true);
                }
                aiTypeDialog.setConfirmButtonState(true);
                typeAdapter.setSelectedList(tempList);
                typeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * set ai type bean
     */
    private void setAiTypeBean(String[] types) {
        // Replaces typeList with a new list, one bean per alarm type key in the same order.
        typeList = new ArrayList<>();
        for (String type : types) {
            CloudTabAiTypeAdapter.AiTypeBean bean = new CloudTabAiTypeAdapter.AiTypeBean();
            bean.setType(type);

            // Keys outside these cases keep type resource 0 and a null name.
            switch (type) {
                case "md":
                    bean.setTypeResource(R.drawable.linkageplan_ai_md);
                    bean.setTypeName(Utility.getResString(R.string.common_view_motion));
                    break;
                case "person":
                    bean.setTypeResource(R.drawable.linkageplan_ai_human);
                    bean.setTypeName(Utility.getResString(R.string.common_ai_human_option));
                    break;
                case "car":
                    bean.setTypeResource(R.drawable.linkageplan_ai_car);
                    bean.setTypeName(Utility.getResString(R.string.common_ai_vehicle_option));
                    break;
                case "pet":
                    bean.setTypeResource(R.drawable.linkageplan_ai_pet);
                    bean.setTypeName(Utility.getResString(R.string.common_ai_pet_option));
                    break;
                case "visitor":
                    bean.setTypeResource(R.drawable.linkageplan_ai_visitor);
                    bean.setTypeName(Utility.getResString(R.string.common_visitor));
                    break;
                case "animal":
                    bean.setTypeResource(R.drawable.linkageplan_ai_animal);
                    bean.setTypeName(Utility.getResString(R.string.common_ai_animal_option));
                    break;
                case "other":
                    bean.setTypeResource(R.drawable.linkageplan_other);
                    bean.setTypeName(Utility.getResString(R.string.common_other));
                    break;
            }
            // Every type starts selected, which matches the 'view all' label set by
            // refreshAiTypeLayout.
            bean.setSelected(true);
            typeList.add(bean);
        }
    }

    /**
     * refresh the Ai type layout
     */
    private void refreshAiTypeLayout() {
        // Each refresh starts from the disabled state; a disabled layout also keeps taps from
        // opening the type dialog.
        typeImage.setAlpha(0.3f); // The transparency of disabled buttons
        typeText.setAlpha(0.3f);
        typeArrow.setAlpha(0.3f);
        typeLayout.setEnabled(false);
        typeText.setText(R.string.common_view_all_button);

        // Without a picked device or a device list the filter stays disabled.
        if (!TextUtils.isEmpty(currentUid) && deviceInfoList != null) {
            String[] types = new String[0];
            // Uses the alarm types of the first device whose uid equals currentUid; an unmatched
            // uid leaves types empty.
            for (CloudDeviceInfo deviceInfo : deviceInfoList) {
                if (currentUid.equals(deviceInfo.getDeviceUid())) {
                    types = deviceInfo.getAlarmTypes();
                    break;
                }
            }
            // A device with no alarm types leaves the filter disabled and typeList as it was.
            if (types.length == 0) {
                Log.d(TAG, "refreshAiTypeLayout: no alarm type");
                return;
            }
            setAiTypeBean(types);
            typeImage.setAlpha(1f);
            typeText.setAlpha(1f);
            typeArrow.setAlpha(1f);
            typeLayout.setEnabled(true);
        }
    }

    public void setCloudSelectListener(CloudOptionListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks fired by the bar: the device uid on pick, the date range on date pick (isSelectAll
     * true means all dates), the selected type keys on type confirm, and edit-button taps.
     */
    public interface CloudOptionListener {

        void onSelectDevice(String uid);

        void onSelectDate(boolean isSelectAll, long startTime, long stopTime);

        void onSelectType(String[] type);

        void onClickEditButton();

    }
}
