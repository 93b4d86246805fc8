/*
 * Binds a battery row in a device settings list: it shows a title, a bottom divider and, when the
 * item asks for detail, a percent text, a battery bar, a charging-source icon and an optional
 * right arrow. Each call to bindViewData first hides the optional views, then shows only the views
 * the current item needs, so a recycled row does not keep state from the item it showed before.
 * The displayed percent comes from the item only for battery devices with ability data; chargeable
 * cameras show the real value, while other devices get a fixed 10 or 100 for the bar.
 */
package com.android.bc.deviceList.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.bean.otherbean.RemoteBatteryItem;
import com.android.bc.component.CommonBatteryView;
import com.android.bc.info.AppClient;

public class RemoteBatteryItemHolder extends RemoteViewHolder<RemoteBatteryItem>
{
    private final TextView mLeftTitleTv;
    private       TextView batteryTv;
    private final ImageView      batteryStateImage;
    private       CommonBatteryView batteryView;
    private final View mBottomLineView;
    private final ImageView dryBatteryView;
    private       ImageView rightArrow;

    public RemoteBatteryItemHolder(View itemView)
    {
        super(itemView);
        mLeftTitleTv = itemView.findViewById(R.id.tv_remote_sub);
        batteryTv = itemView.findViewById(R.id.barttery_textview);
        batteryStateImage = itemView.findViewById(R.id.battery_status);
        batteryView = itemView.findViewById(R.id.battery_view);
        dryBatteryView = itemView.findViewById(R.id.dry_battery_imgView);
        mBottomLineView = itemView.findViewById(R.id.bottom_line_view);
        rightArrow = itemView.findViewById(R.id.battery_item_right_arrow);
    }

    @Override
    public void bindViewData(RemoteBatteryItem item)
    {
        // Start from a hidden state on every bind, because the holder is reused for other items
        // and the later branches only switch views on.
        batteryStateImage.setVisibility(View.GONE);
        batteryTv.setVisibility(View.GONE);
        batteryView.setVisibility(View.GONE);
        rightArrow.setVisibility(View.GONE);
        if (mListener != null)
        {
            // Clicks report the item's tag; if no listener is set, the row keeps whatever click
            // listener it had before.
            itemView.setOnClickListener(v -> mListener.onItemEvent(item.getTag(), false, null));
        }
        // A filled line uses a plain color background, and an inset line uses the divider
        // drawable.
        mBottomLineView.setBackgroundResource(item.isBottomLineFill() ? com.mcu.bralerex.R.color.bg_02 : com.mcu.bralerex.R.drawable.divide_line_setting);
        mLeftTitleTv.setText(item.getTitle());
        // Without detail info, the row shows only its title and divider, and the battery views
        // stay hidden.
        if(!item.isShowDetailInfo()){
            return;
        }
        batteryTv.setVisibility(View.VISIBLE);
        batteryView.setVisibility(View.VISIBLE);
        batteryStateImage.setVisibility(View.VISIBLE);
        boolean isDischarge = false;
        int batteryPercent = -1;
        int bateryStateResId = 0;
        boolean isLowFlatBattery = false;
        // The percent stays -1 unless the item is a battery device with ability data, so the check
        // below ends binding for every other item.
        if (item.isBatteryDevice() && item.isHasAbilityData())
        {
            batteryPercent = item.getBatteryPercent();
        }
        // A negative percent ends binding here. The text, bar and state icon are hidden again so
        // they do not show values from a previous item.
        if (batteryPercent < 0)
        {
            batteryTv.setVisibility(View.GONE);
            batteryView.setVisibility(View.GONE);
            batteryStateImage.setVisibility(View.GONE);
            return;
        }
        String batteryStr = "";
        if (item.getIsChargeableCamera())
        {
            isDischarge = item.isCharging();
            // plugin type 2: solar panel, 3: AC adapter
            if (item.getBatteryPluginType() == 2)
            {
                bateryStateResId = com.mcu.bralerex.R.drawable.list_stateicon_bettry_solar;
            }
            else if (item.getBatteryPluginType() == 3)
            {
                bateryStateResId = com.mcu.bralerex.R.drawable.list_stateicon_bettry_adapter_ac;
            }
            // Only chargeable cameras get a text such as "57%"; other devices keep an empty
            // string.
            batteryStr = batteryPercent + "%";
        }
        else
        {
            // Non-chargeable devices have no real reading, so the bar shows a fixed level: 10 when
            // the item reports low power while not charging, 100 otherwise.
            isLowFlatBattery = item.isLowPowerNotCharging();
            dryBatteryView.setVisibility(View.GONE);
            batteryView.setVisibility(View.VISIBLE);
            batteryPercent = isLowFlatBattery ? 10 : 100;
        }
        // The text is built before this step, so an Argus-series item at 4 shows "4%" next to an
        // empty bar, because 4 <= 5 sets the bar's percent to 0.
        if (batteryPercent <= 5 && item.isArgusSeries())
        {
            batteryPercent = 0;
        }
        batteryTv.setText(batteryStr);
        // The states are checked in priority order: charging, then charge complete, then low power
        // while not charging, else normal.
        CommonBatteryView.State currentState = CommonBatteryView.State.NORMAL;
        if (isDischarge)
        {
            currentState = CommonBatteryView.State.CHARGING;
        }
        else if (item.isChargeComplete())
        {
            currentState = CommonBatteryView.State.CHARGE_COMPLETED;
        }
        else if (item.isLowPowerNotCharging())
        {
            currentState = CommonBatteryView.State.LOW;
        }
        batteryView.setBatteryState(batteryPercent, currentState);
        // A resource id of 0 means plugin type was neither 2 nor 3, so no source icon is shown.
        if (bateryStateResId == 0)
        {
            batteryStateImage.setVisibility(View.GONE);
        }else{
            batteryStateImage.setVisibility(View.VISIBLE);
            batteryStateImage.setImageResource(bateryStateResId);
        }
        // The arrow needs battery analysis support, a device that is not shared, a client for
        // which getIsBralerexCNClient is false, and the item's own flag; otherwise it stays hidden
        // from the reset above.
        if(item.isSupportBatAnalysis() && !item.isShareDevice() && !AppClient.getIsBralerexCNClient() && item.getShowRightArrow()) {
            rightArrow.setVisibility(View.VISIBLE);
        }

        // INVISIBLE keeps the layout width of the battery views while the unknown-battery image
        // takes their visual place.
        if (item.isUnPaired()) {
            batteryTv.setVisibility(View.INVISIBLE);
            batteryView.setVisibility(View.INVISIBLE);
            batteryStateImage.setVisibility(View.INVISIBLE);
            dryBatteryView.setVisibility(View.VISIBLE);
            dryBatteryView.setImageResource(com.mcu.bralerex.R.drawable.setting_bettryicon_unknow_icon);
        } else {
            // Outside the unpaired case, the dry battery image is shown only for devices that are
            // not chargeable cameras.
            dryBatteryView.setVisibility(item.getIsChargeableCamera() ?View.GONE : View.VISIBLE);
        }
    }
}
