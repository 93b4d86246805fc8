/*
 * Sets a BCLoadButton's text and enabled state from the style code of a BindItem. Styles 0 and 1
 * enable the button with the bind and finish texts, and styles 2 and 3 disable it with the bind
 * text.
 */
package com.android.bc.deviceList.viewholder;

import android.view.View;

import com.android.bc.R;
import com.android.bc.bean.otherbean.BindItem;
import com.bc.library.component.BCLoadButton;

public class BindButtonViewHolder extends AbsViewHolder<BindItem> {

    /**
     * Keeps the constructor's view so that bindViewData can look the button up.
     */
    private View itemView;

    public BindButtonViewHolder(View itemView){
        super(itemView);
        this.itemView = itemView;
    }

    @Override
    public void bindViewData(BindItem data) {
        // The button is looked up on every bind; a style outside 0 to 3 leaves it as the previous
        // bind set it.
        BCLoadButton bcLoadButton = (BCLoadButton)itemView.findViewById(R.id.btn);
        switch (data.getStyle()){
            case 0:{
                bcLoadButton.setEnabled(true);
                bcLoadButton.setText(com.mcu.bralerex.R.string.common_bind_view);
                break;
            }
            case 1:{
                bcLoadButton.setEnabled(true);
                bcLoadButton.setText(com.mcu.bralerex.R.string.common_view_finish);
                break;
            }
            case 2: case 3:{
                bcLoadButton.setEnabled(false);
                bcLoadButton.setText(com.mcu.bralerex.R.string.common_bind_view);
                break;
            }
        }
    }
}
