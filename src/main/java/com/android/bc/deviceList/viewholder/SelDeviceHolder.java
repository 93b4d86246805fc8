/*
 * Binds a device selection row: a select button whose look follows a select type, a name whose
 * color and weight follow a text style and night mode, an optional message line and an optional
 * divider. The holder keeps the last bound item, and a row click is forwarded to that item's
 * listener only when the item is selectable.
 */
package com.android.bc.deviceList.viewholder;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.bean.otherbean.SelDeviceItem;
import com.android.bc.util.Utility;

public class SelDeviceHolder extends AbsViewHolder<SelDeviceItem> implements View.OnClickListener {

    private View selBtn;
    private SelDeviceItem data;
    public SelDeviceHolder(View itemView)
    {
        super(itemView);
    }

    /**
     * The item is stored first, so onClick always acts on the item shown now.
     */
    @Override
    public void bindViewData(SelDeviceItem data) {
        this.data = data;
        selBtn = getView(R.id.sel_device_btn);
        getView(R.id.item_divide).setVisibility(data.isHasDivide() ? View.VISIBLE : View.GONE);
        itemView.setOnClickListener(SelDeviceHolder.this);
        // The button is set before the text, and both helpers read only the item passed in.
        setSelBtnView(data);
        TextView nameView = ((TextView)getView(R.id.sel_device_name));
        setTextViewStyle(data, nameView);
        nameView.setText(data.name);
        TextView msgView = ((TextView)getView(R.id.tv_item_msg));
        // A null or empty message hides the line.
        if(TextUtils.isEmpty(data.getMsg())){
            msgView.setVisibility(View.GONE);
        }else {
            msgView.setVisibility(View.VISIBLE);
            msgView.setText(data.getMsg());
        }
    }

    // select type 2 hides the button, -1 disabled, 0 unselected, 1 selected
    private void setSelBtnView(SelDeviceItem data) {
        if (data.getSelectType() == 2) {
            selBtn.setVisibility(View.INVISIBLE);
        } else {
            selBtn.setVisibility(View.VISIBLE);
            // A type outside -1, 0, 1 and 2 leaves the background from the previous bind.
            switch (data.getSelectType()) {
                case 0:
                    selBtn.setBackgroundResource(com.mcu.bralerex.R.drawable.hdd_disselected);
                    break;
                case 1:
                    selBtn.setBackgroundResource(com.mcu.bralerex.R.drawable.hdd_selected);
                    break;
                case -1:
                    selBtn.setBackgroundResource(com.mcu.bralerex.R.drawable.sel_device_disabled);
                    break;
            }
        }
    }

    /**
     * Style 0 is bold, styles 1 and 2 share a normal weight, and style 3 is normal with the
     * lightest day color; for example, style 3 in day mode gives 0xFFCCCCCC. Any other style
     * leaves the color and typeface from the previous bind.
     */
    private void setTextViewStyle(SelDeviceItem data, TextView tvDeviceName)
    {
        switch (data.getTextStyle())
        {
            case 0:
                tvDeviceName.setTextColor(Utility.getIsNightMode() ? 0xFFE1E1E1 : 0xFF333333);
                tvDeviceName.setTypeface(null, Typeface.BOLD);
                break;
            case 1:
            case 2:
                tvDeviceName.setTextColor(Utility.getIsNightMode() ? 0xFF999999 : 0xFF777777);
                tvDeviceName.setTypeface(null, Typeface.NORMAL);
                break;
            case 3:
                tvDeviceName.setTextColor(Utility.getIsNightMode() ? 0xFF777777 : 0xFFCCCCCC);
                tvDeviceName.setTypeface(null, Typeface.NORMAL);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // A row that is not selectable still takes the click but forwards nothing; the listener
        // must be non-null for selectable items.
        if (data.isSelectable()) {
            data.getListener().onClick(v);
        }
    }



}
