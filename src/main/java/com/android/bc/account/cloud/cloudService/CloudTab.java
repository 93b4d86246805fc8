/*
 * Builds the filter bar above a cloud recording list: a device picker, a date picker, an AI-type
 * picker and an edit button, each reported to the host through CloudOptionListener. The host
 * supplies the device list with setDeviceInfoList and the listener with setCloudSelectListener,
 * then calls trySelectDevice. Choosing a device sets currentUid, which refreshAiTypeLayout uses to
 * rebuild typeList from that device's alarm types and to enable or grey out the type picker. The
 * date choice lives in isSelectAll and currentTimeMillis and is handed back to CloudDateDialog
 * each time it opens. The type dialog edits clones of typeList and copies them back only on
 * confirm.
 */
package com.android.bc.account.cloud.cloudService;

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
import com.android.bc.account.cloud.cloudService.CloudTabAiTypeAdapter.AiTypeBean;
import com.android.bc.account.cloud.cloudService.bean.CloudDeviceInfo;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.component.dialog.RemoteDetectDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class CloudTab extends FrameLayout
{
    private static final String TAG = "CloudTab";

    private TextView deviceNameText;
    private LinearLayout deviceLayout;
    private TextView dateText;
    private ImageView dateArrow;
    private LinearLayout dateLayout;
    private ImageView dataImage;
    private ImageView typeImage;
    private TextView typeText;
    private ImageView typeArrow;
    private LinearLayout typeLayout;
    private TextView editButton;

    private Context context;

    private RemoteDetectDialog deviceDialog;
    private RemoteDetectDialog aiTypeDialog;

    /**
     * True while the date filter covers all dates; dateText then shows the view-all string instead
     * of a day.
     */
    private boolean isSelectAll;
    /**
     * Day picked in the date dialog, in epoch milliseconds; reset to 0 whenever a new device is
     * picked.
     */
    private long currentTimeMillis;
    /**
     * Held by reference and passed as is to the device dialog adapter, so selection flags written
     * here show up in that list.
     */
    private ArrayList<CloudDeviceInfo> deviceInfoList;
    /**
     * Type filter entries for the current device, built by setAiTypeBean and replaced again only
     * by a rebuild or by a type-dialog confirm.
     */
    private ArrayList<AiTypeBean> typeList;

    /**
     * UID of the device the filters apply to; while it is empty or null the type picker stays
     * disabled.
     */
    private String currentUid;

    private CloudOptionListener listener;

    public CloudTab(Context context)
    {
        super(context);
        init(context);
    }

    public CloudTab(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public CloudTab(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context)
    {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.cloud_tab_layout, this);
        deviceNameText = view.findViewById(R.id.cloud_device_name);
        deviceLayout = view.findViewById(R.id.select_device_layout);
        dateText = view.findViewById(R.id.cloud_date_name);
        dateLayout = view.findViewById(R.id.select_date_layout);
        dateArrow = view.findViewById(R.id.cloud_date_arrow);
        dataImage = view.findViewById(R.id.cloud_data_image);
        typeImage = view.findViewById(R.id.cloud_type_image);
        typeText = view.findViewById(R.id.cloud_type_name);
        typeArrow = view.findViewById(R.id.cloud_type_arrow);
        typeLayout = view.findViewById(R.id.select_type_layout);
        editButton = view.findViewById(R.id.cloud_edit_button);
        // Starts with the date filter on all dates; with no device chosen yet, refreshAiTypeLayout
        // below leaves the type picker greyed out and disabled.
        isSelectAll = true;
        initListener();
        refreshAiTypeLayout();
    }

    private void initListener()
    {
        deviceLayout.setOnClickListener(v -> showDeviceDialog());
        dateLayout.setOnClickListener(v -> showDateDialog());
        typeLayout.setOnClickListener(v -> showAiTypeDialog());
        // listener is read when the button is clicked, so setCloudSelectListener must have been
        // called before then.
        editButton.setOnClickListener(v -> listener.onClickEditButton());
    }

    /**
     * Selects the device whose UID equals uid, shows its name and rebuilds the type picker,
     * returning whether a match was found. setDeviceInfoList must come first, because a null or
     * empty list or an empty uid always gives false. The device picker is hidden in every case. On
     * a miss, the date picker, the type picker and the edit button are dimmed to 0.3 alpha and
     * disabled, so nothing can be filtered without a device.
     */
    public boolean trySelectDevice(String uid)
    {
        BCLog.d(TAG, "trySelectDevice() called with: uid = [" + uid + "]");
        boolean autoSelect = false;
        if (deviceInfoList != null && !deviceInfoList.isEmpty() && !TextUtils.isEmpty(uid))
        {
            for (int i = 0; i < deviceInfoList.size(); i++)
            {
                CloudDeviceInfo info = deviceInfoList.get(i);
                if (uid.equals(info.getDeviceUid()))
                {
                    autoSelect = true;
                    deviceInfoList.get(i).setSelected(true);
                    deviceNameText.setText(info.getDeviceName());
                    currentUid = uid;
                    refreshAiTypeLayout();
                    break;
                }
            }
        }
        deviceLayout.setVisibility(GONE);

        if (!autoSelect)
        {
            dateText.setAlpha(0.3f);
            dateArrow.setAlpha(0.3f);
            dataImage.setAlpha(0.3f);
            dateLayout.setEnabled(false);

            typeImage.setAlpha(0.3f);
            typeText.setAlpha(0.3f);
            typeArrow.setAlpha(0.3f);
            typeLayout.setEnabled(false);

            editButton.setAlpha(0.3f);
            editButton.setEnabled(false);
        }

        return autoSelect;
    }

    /**
     * Opens the device list, or shows a toast if there is no list or it is empty. Picking a row
     * marks only that entry selected and switches currentUid. It then rebuilds the type picker,
     * resets the date filter to all dates, reports the UID and closes the dialog.
     */
    private void showDeviceDialog()
    {
        if (deviceInfoList == null || deviceInfoList.size() == 0)
        {
            Log.d(TAG, "no device");
            Utility.showToast(Utility.getResString(com.mcu.bralerex.R.string.device_search_page_search_failed));
            return;
        }

        final CloudTabDialogAdapter dialogAdapter = new CloudTabDialogAdapter(getContext(), deviceInfoList);
        dialogAdapter.setItemListener(position -> {
            // Rejects any position outside the list, including -1, which RecyclerView reports for
            // a holder no longer bound to a position.
            if (position < 0 || position + 1 > deviceInfoList.size())
            {
                return;
            }

            for (int i = 0; i < deviceInfoList.size(); i++)
            {
                deviceInfoList.get(i).setSelected(i == position);
            }
            String title = deviceInfoList.get(position).getDeviceName();
            currentUid = deviceInfoList.get(position).getDeviceUid();

            deviceNameText.setText(title);
            refreshAiTypeLayout();

            // A new device starts with the date filter back on all dates, so a day picked for the
            // previous device does not carry over.
            isSelectAll = true;
            currentTimeMillis = 0;
            dateText.setText(Utility.getResString(com.mcu.bralerex.R.string.common_view_all_button));

            listener.onSelectDevice(currentUid);

            // deviceDialog is assigned below before show(), so it is set by the time any row can
            // be tapped.
            deviceDialog.dismiss();
        });
        deviceDialog = new RemoteDetectDialog.Builder(getContext())
                .setTitle(Utility.getResString(com.mcu.bralerex.R.string.common_device))
                .setShowConfirm(false)
                .setRecyclerViewAdapter(dialogAdapter)
                .create();
        deviceDialog.show();
    }

    private void showDateDialog()
    {
        // Seeded with the current device and the last date choice, so the dialog opens on that
        // state.
        final CloudDateDialog dialog = new CloudDateDialog(context, currentUid, isSelectAll, currentTimeMillis);
        // On a choice, the new state is stored first, then the label is updated, then the listener
        // is told. The third value is passed through unchanged as the listener's duration
        // argument.
        dialog.setDateDialogListener((isSelectAll, currentTimeMillis, operation) -> {
            this.isSelectAll = isSelectAll;
            this.currentTimeMillis = currentTimeMillis;
            if (!isSelectAll)
            {
                // The label shows only month and day in the device's default time zone; for
                // example, a time on 5 March gives 03-05.
                SimpleDateFormat format = new SimpleDateFormat("MM-dd", Locale.US);
                String dateStr = format.format(currentTimeMillis);

                dateText.setText(dateStr);
            }
            else
            {
                dateText.setText(Utility.getResString(com.mcu.bralerex.R.string.common_view_all_button));
            }
            listener.onSelectDate(isSelectAll, currentTimeMillis, operation);
        });
        dialog.show();
    }

    /**
     * Opens a multi-select list of the current device's alarm types. The dialog works on clones of
     * typeList, so its toggles reach typeList only through onConfirm, and cancelling leaves the
     * filter as it was. A bean that fails to clone is logged and left out of the dialog.
     */
    private void showAiTypeDialog()
    {
        ArrayList<AiTypeBean> tempList = new ArrayList<>();
        for (AiTypeBean bean : typeList)
        {
            try
            {
                AiTypeBean tempBean = bean.clone();
                tempList.add(tempBean);
            }
            catch (CloneNotSupportedException e)
            {
                BCLog.e(TAG, "AiTypeBean clone fail");
                e.printStackTrace();
            }
        }
        final CloudTabAiTypeAdapter aiTypeAdapter = new CloudTabAiTypeAdapter(getContext(), tempList);
        // Each tap flips one entry, then refreshes only that row.
        aiTypeAdapter.setSelectedItemListener(position -> {
            if (position < 0 || position >= tempList.size())
            {
                BCLog.e(TAG, "showAiTypeDialog select position error: " + position);
                return;
            }

            AiTypeBean bean = tempList.get(position);
            boolean isSelected = bean.isSelected();
            bean.setSelected(!isSelected);

            // Confirm is only allowed while at least one type is selected
            boolean hasSelectedItem = false;
            // hasSelectedItem ends true at the first selected entry and false only when every
            // entry is unselected, for example after the last tick is removed.
            for (AiTypeBean tempBean : tempList)
            {
                hasSelectedItem = tempBean.isSelected();
                if (hasSelectedItem) break;
            }
            aiTypeDialog.setConfirmButtonState(hasSelectedItem);
            aiTypeAdapter.setSelectedList(tempList);
            aiTypeAdapter.notifyItemChanged(position);
        });

        aiTypeDialog = new RemoteDetectDialog.Builder(getContext())
                .setTitle(Utility.getResString(com.mcu.bralerex.R.string.common_type))
                .setRightText(Utility.getResString(com.mcu.bralerex.R.string.common_view_all_button))
                .setConfirmText(Utility.getResString(com.mcu.bralerex.R.string.common_dialog_ok_button))
                .setRecyclerViewAdapter(aiTypeAdapter)
                .create();
        aiTypeDialog.show();
        // All three callbacks act on tempList, the dialog's own copies, never on typeList directly
        // except in onConfirm.
        aiTypeDialog.setDetectDialogListener(new RemoteDetectDialog.DetectDialogListener()
        {
            @Override
            public void onConfirm()
            {
                // typeList is rebuilt from fresh clones of tempList, so the next dialog opens on
                // the confirmed choice while still editing separate copies.
                typeList.clear();
                for (AiTypeBean bean : tempList)
                {
                    try
                    {
                        AiTypeBean tempBean = bean.clone();
                        typeList.add(tempBean);
                    }
                    catch (CloneNotSupportedException e)
                    {
                        BCLog.e(TAG, "dialog confirm: AiTypeBean clone fail");
                        e.printStackTrace();
                    }
                }

                // Collects the selected type keys and joins their names with commas in list order.
                // For example, entries person, car and pet with car and pet selected give types
                // {car, pet} and a label made of the car name, a comma, then the pet name.
                StringBuilder nameBuilder = new StringBuilder();
                ArrayList<String> types = new ArrayList<>();
                boolean allSelected = true;
                for (AiTypeBean bean : typeList)
                {
                    if (!bean.isSelected())
                    {
                        allSelected = false;
                        continue;
                    }
                    types.add(bean.getType());
                    if (TextUtils.isEmpty(nameBuilder))
                    {
                        nameBuilder.append(bean.getTypeName());
                    }
                    else
                    {
                        nameBuilder.append(",").append(bean.getTypeName());
                    }
                }
                // When every entry is selected the label reads view-all instead of the name list.
                // An empty typeList also lands here, sending an empty type array.
                if (allSelected)
                {
                    typeText.setText(com.mcu.bralerex.R.string.common_view_all_button);
                }
                else
                {
                    typeText.setText(nameBuilder);
                }

                String[] selectedTypes = types.toArray(new String[0]);
                listener.onSelectType(selectedTypes);
            }

            @Override
            public void onClickRightText()
            {
                // Ticks every entry in the dialog copy only; typeList changes only if confirm
                // follows.
                for (AiTypeBean bean : tempList)
                {
                    bean.setSelected(true);
                }
                aiTypeDialog.setConfirmButtonState(true);
                aiTypeAdapter.setSelectedList(tempList);
                aiTypeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancel()
            {

            }
        });
    }

    /**
     * Replaces typeList with one entry per recognised alarm-type key, in array order, each
     * starting selected. Recognised keys get an icon and a localized name; animal and pet share an
     * icon, as do md and other. Any key not matched by a case keeps a null name, so {person, xyz}
     * gives a single entry.
     */
    private void setAiTypeBean(String[] typeStringArray)
    {
        typeList = new ArrayList<>();

        for (String typeString : typeStringArray)
        {
            AiTypeBean bean = new AiTypeBean();

            bean.setType(typeString);
            switch (typeString)
            {
                case "person":
                {
                    bean.setTypeResource(com.mcu.bralerex.R.drawable.linkageplan_ai_human);
                    bean.setTypeName(Utility.getResString(com.mcu.bralerex.R.string.common_ai_human_option));
                    break;
                }
                case "car":
                {
                    bean.setTypeResource(com.mcu.bralerex.R.drawable.linkageplan_ai_car);
                    bean.setTypeName(Utility.getResString(com.mcu.bralerex.R.string.common_ai_vehicle_option));
                    break;
                }
                case "animal":
                {
                    bean.setTypeResource(com.mcu.bralerex.R.drawable.linkageplan_ai_pet);
                    bean.setTypeName(Utility.getResString(com.mcu.bralerex.R.string.common_ai_animal_option));
                    break;
                }
                case "pet":
                {
                    bean.setTypeResource(com.mcu.bralerex.R.drawable.linkageplan_ai_pet);
                    bean.setTypeName(Utility.getResString(com.mcu.bralerex.R.string.common_ai_pet_option));
                    break;
                }
                case "md":
                {
                    bean.setTypeResource(com.mcu.bralerex.R.drawable.linkageplan_ai_md);
                    bean.setTypeName(Utility.getResString(com.mcu.bralerex.R.string.common_view_motion));
                    break;
                }
                case "visitor":
                {
                    bean.setTypeResource(com.mcu.bralerex.R.drawable.linkageplan_ai_visitor);
                    bean.setTypeName(Utility.getResString(com.mcu.bralerex.R.string.common_visitor));
                    break;
                }
                case "package":
                {
                    bean.setTypeResource(com.mcu.bralerex.R.drawable.linkageplan_package);
                    bean.setTypeName(Utility.getResString(com.mcu.bralerex.R.string.common_ai_package_option));
                    break;
                }
                case "other":
                {
                    bean.setTypeResource(com.mcu.bralerex.R.drawable.linkageplan_ai_md);
                    bean.setTypeName(Utility.getResString(com.mcu.bralerex.R.string.common_other));
                    break;
                }
            }
            bean.setSelected(true);

            // Unknown types have no name and are skipped
            if (bean.getTypeName() == null || bean.getTypeName().isEmpty())
            {
                continue;
            }
            typeList.add(bean);
        }
    }

    /**
     * Greys out and disables the type picker and resets its label to view-all, then looks up
     * currentUid in deviceInfoList. Only if that device reports at least one alarm type is
     * typeList rebuilt and the picker re-enabled. With no uid, no list, no matching device or no
     * types, it stays disabled and typeList keeps its previous contents.
     */
    private void refreshAiTypeLayout()
    {
        String[] alarmTypes = new String[0];

        typeImage.setAlpha(0.3f);
        typeText.setAlpha(0.3f);
        typeArrow.setAlpha(0.3f);
        typeLayout.setEnabled(false);
        typeText.setText(com.mcu.bralerex.R.string.common_view_all_button);

        if (TextUtils.isEmpty(currentUid) || deviceInfoList == null) return;
        for (CloudDeviceInfo info : deviceInfoList)
        {
            if (currentUid.equals(info.getDeviceUid()))
            {
                alarmTypes = info.getAlarmTypes();
                break;
            }
        }

        if (alarmTypes.length == 0)
        {
            Log.d(TAG, "refreshAiTypeLayout: no alarm type");
            return;
        }

        setAiTypeBean(alarmTypes);
        typeImage.setAlpha(1f);
        typeText.setAlpha(1f);
        typeArrow.setAlpha(1f);
        typeLayout.setEnabled(true);
    }

    public void setCloudSelectListener(CloudOptionListener listener)
    {
        this.listener = listener;
    }

    /**
     * Stored by reference, not copied; selection flags are later written into these same objects.
     */
    public void setDeviceInfoList(ArrayList<CloudDeviceInfo> deviceInfoList)
    {
        this.deviceInfoList = deviceInfoList;
    }

    /**
     * Callbacks to the host for each filter change and for the edit button; all are fired by taps
     * inside this view.
     */
    public interface CloudOptionListener
    {
        void onSelectDevice(String uid);

        void onSelectDate(boolean isSelectAll, long dateMillsec, long duration);

        void onSelectType(String[] types);

        void onClickEditButton();
    }

}
