/*
 * Binds a toggle row: the title, an optional explain line with tappable links and an optional
 * important explain line come from the model, and the switch starts in the model's open state. A
 * toggle first records the new state in the model and then informs the model's delegate. The
 * delegate also answers enableSwitch for the switch.
 */
package com.android.bc.remoteConfig.RemoteConfigList.Holder;

import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.component.SwitchButton;
import com.android.bc.remoteConfig.RemoteConfigList.Model.RemoteListSwitchModel;

public class RemoteSwitchButtonHolder extends RemoteListAbstractHolder<RemoteListSwitchModel> {

    private TextView mItemTitleTv;
    private TextView mItemExplainTv;
    private TextView mItemExplainImportantTv;
    private View mBottomLineView;
    private SwitchButton mSwitchButton;

    public RemoteSwitchButtonHolder(View view) {
        super(view);

        mItemTitleTv = view.findViewById(R.id.remote_config_switch_button_item_title_tv);
        mItemExplainTv = view.findViewById(R.id.remote_config_switch_button_item_title_tv_explain);
        mItemExplainImportantTv = view.findViewById(R.id.remote_config_switch_button_item_title_tv_explain_important);
        mBottomLineView = view.findViewById(R.id.remote_config_bottom_line);
        mSwitchButton = view.findViewById(R.id.remote_config_switch_button_item_switch_button);
    }

    @Override
    public void initHolder(RemoteListSwitchModel model) {
        mItemTitleTv.setText(model.getTitle());
        if (!TextUtils.isEmpty(model.getExplain())) {
            mItemExplainTv.setVisibility(View.VISIBLE);
            // LinkMovementMethod makes link spans in the explain text respond to taps.
            mItemExplainTv.setMovementMethod(LinkMovementMethod.getInstance());
            mItemExplainTv.setText(model.getExplain());
        } else {
            // Empty or null explanations are hidden rather than left blank, so the row takes no
            // extra height.
            mItemExplainTv.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(model.getExplainImportant())) {
            mItemExplainImportantTv.setVisibility(View.VISIBLE);
            mItemExplainImportantTv.setText(model.getExplainImportant());
        } else {
            mItemExplainImportantTv.setVisibility(View.GONE);
        }
        mBottomLineView.setVisibility(model.getIsBottomItem() ? View.GONE : View.VISIBLE);
        // The model's isIsOpen value sets the switch on every bind, and each toggle keeps it
        // current through setIsOpen.
        mSwitchButton.setState(model.isIsOpen());
        mSwitchButton.setSwitchButtonListener(
                new SwitchButton.SwitchButtonListener() {
                    @Override
                    public void onOpen() {
                        // The model is updated before the delegate call, so a rebind triggered
                        // during that callback already shows the new state.
                        model.setIsOpen(true);
                        model.getDelegate().onSwitchButtonClick(true);
                    }

                    @Override
                    public void onClose() {
                        model.setIsOpen(false);
                        model.getDelegate().onSwitchButtonClick(false);
                    }

                    @Override
                    public boolean enableSwitch() {
                        // The delegate alone gives this answer, and the model's stored state is
                        // not consulted.
                        return model.getDelegate().enableSwitch();
                    }
                });
    }

}
