/*
 * A bottom sheet for naming a preset point, either adding a new one or renaming an existing one.
 * The mode picks the title. Add mode also shows a hint whose wording depends on whether the
 * channel supports cruise, while edit mode pre-fills the old name instead. Confirm runs the edit
 * box's own check, hands an accepted name to the listener and closes; cancel just closes.
 */
package com.android.bc.player;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntDef;

import com.android.bc.R;
import com.android.bc.devicemanager.Channel;
import com.android.bc.util.Utility;
import com.bc.library.component.editText.CustomEditText;
import com.bc.library.util.subscriptionCenter.UIHandler;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PresetPointDialog extends Dialog implements View.OnClickListener {
    private static final String TAG = "PresetPointDialog";
    public static final int PRESET_DIALOG_MODE_ADD = 0;
    public static final int PRESET_DIALOG_MODE_EDIT = 1;

    private ImageView mCancelButton;
    private TextView mPresetConfirm;
    private CustomEditText mPresetPointEdit;

    /**
     * Only the provider constructor sets this, and it reads it once there to fetch the current
     * channel.
     */
    private IPlayerChannelProvider mProvider;
    private final int mMode;
    private final String mOriginName;
    /**
     * May be null, in which case initView shows the not-supporting-cruise hint.
     */
    private Channel mChannel;

    @IntDef({
            PRESET_DIALOG_MODE_ADD,
            PRESET_DIALOG_MODE_EDIT
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface DialogMode {
    }

    /**
     * The channel is captured here, so a later channel change in the provider does not reach this
     * dialog.
     */
    public PresetPointDialog(Context context, @DialogMode int mode, IPlayerChannelProvider playerChannelProvider, String originName) {
        super(context);
        mProvider = playerChannelProvider;
        mChannel = mProvider.getCurrentChannel();
        this.mMode = mode;
        this.mOriginName = originName;
    }

    public PresetPointDialog(Context context, @DialogMode int mode, Channel channel, String originName) {
        super(context);
        this.mChannel = channel;
        this.mMode = mode;
        this.mOriginName = originName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no window the dialog stays empty, and no views or listeners are set up.
        if (getWindow() == null) {
            return;
        }
        View root = LayoutInflater.from(getContext()).inflate(R.layout.preset_point_layout, null);
        setContentView(root);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);

        setCanceledOnTouchOutside(true);

        initView();
        initListener();
    }

    private void initView() {
        mCancelButton = findViewById(R.id.layout_cancel);
        mPresetPointEdit = findViewById(R.id.preset_point_name_edit);
        mPresetPointEdit.setIsAllowTrimSpace(false);
        mPresetPointEdit.setIsAllowNoBreakSpace(false);
        mPresetConfirm = findViewById(R.id.preset_point_confirm);

        TextView preset_add_edit_title = findViewById(R.id.preset_add_edit_title);
        TextView preset_point_txt = findViewById(R.id.preset_point_txt);

        // Any mode value other than ADD is handled as edit.
        if (mMode == PRESET_DIALOG_MODE_ADD) {
            preset_add_edit_title.setText(com.mcu.bralerex.R.string.tooltip_AddPresetPoint);

            if (mChannel != null && mChannel.getIsSupportCruise()) {
                preset_point_txt.setText(Utility.getResString(com.mcu.bralerex.R.string.ptz_preset_point_description));
            } else {
                preset_point_txt.setText(Utility.getResString(com.mcu.bralerex.R.string.ptz_preset_point_not_support_cruise_description));
            }
        } else {
            preset_add_edit_title.setText(com.mcu.bralerex.R.string.tooltip_EditPresetPoint);
            preset_point_txt.setVisibility(View.GONE);
            // Edit mode pre-fills the previous name so the user can change it instead of retyping
            // it.
            mPresetPointEdit.setText(mOriginName);
        }

        // Posted 300 ms later to give the dialog window time to appear before focus moves to the
        // edit box; SHOW_IMPLICIT asks for the keyboard without forcing it.
        UIHandler.postDelayed(() -> {
            mPresetPointEdit.requestFocus();
            InputMethodManager imm = ((InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
            imm.showSoftInput(mPresetPointEdit, InputMethodManager.SHOW_IMPLICIT);
        }, 300);
    }

    private void initListener() {
        mCancelButton.setOnClickListener(this);
        mPresetConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == mCancelButton) {
            dismiss();
        }

        if (v == mPresetConfirm) {
            // A false result from the edit box's check keeps the dialog open and saves nothing.
            if(!mPresetPointEdit.filterEditText()){
                return;
            }
            savePresetPointName();
            dismiss();
        }
    }

    /**
     * Runs only after the check passes, so the listener receives only names the edit box accepted.
     */
    private void savePresetPointName() {
        Log.d(TAG, "savePresetPointName()");
        String presetName = mPresetPointEdit.getText();
        mListener.savePresetPointName(presetName);
    }

    public void setListener(PresetPointListener listener) {
        this.mListener = listener;
    }

    public PresetPointListener mListener;

    public interface PresetPointListener {
        void savePresetPointName(String presetPointName);
    }
}
