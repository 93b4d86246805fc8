/*
 * Bottom-anchored dialog with two tabs for the current channel. One tab collects a preset point
 * name and hands it to a listener. The other edits the channel's guard point auto-return switch
 * and timeout. On create it takes the channel from the provider, builds and wires the views, then
 * asynchronously reads the guard info from the device to fill the controls. updatePosition and
 * saveGuardPoint copy the switch and seek bar values into the channel bean's guard info on the
 * channel's worker, push it back, and report success through the listener.
 */
package com.android.bc.player;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.bean.channel.BC_GUARD_INFO_BEAN;
import com.android.bc.component.BCSeekBar;
import com.android.bc.component.BCSeekBarWithText;
import com.android.bc.component.LoadingImage;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.util.Utility;

/**
 * Acts as the click listener for the tab titles and buttons, and as the seek bar listener that
 * keeps the timeout label in step.
 */
public class GuardPointDialog extends Dialog implements View.OnClickListener, BCSeekBar.OnSeekBarChangeListener
{
    public static final String TAG = "GuardPointDialog";

    /**
     * Kept for the input method service lookup when switching to the guard tab.
     */
    private Context mContext;
    private Device mDevice;
    private Channel mChannel;
    /**
     * Supplies the channel once in onCreate; mChannel and mDevice stay null until then.
     */
    private IPlayerChannelProvider mProvider;

    private ImageView mCancel;
    private TextView mPresetPointTitle;
    private TextView mPresetPointLine;
    private TextView mGuardPointTitle;
    private TextView mGuardPointLine;
    private ImageView mPresetOrGuardPointImg;
    private TextView mPresetOrGuardPointTxt;

    private LinearLayout mGuardPointLayout;
    private ImageView mGuardPointAutoBack;
    private BCSeekBarWithText mGuardPointSeekBar;
    private TextView mUpdatePosition;
    private LoadingImage mUpdateLoadImage;
    private TextView mConfirm;
    private LoadingImage mConfirmLoadImage;

    private LinearLayout mPresetPointLayout;
    private EditText mPresetPointEdit;
    private TextView mPresetPointConfirm;
    private ImageView mFirstShowRedPoint;

    /**
     * Shown and clickable only while auto-return is off; getData and the auto-back click both keep
     * it in step with mGuardPointAutoBack's selected state.
     */
    private ImageView mNotAutoBackground;

    private LinearLayout mResetLayout;

    /**
     * Registered through setListener; called when a preset name is confirmed and after a
     * successful guard point write.
     */
    public PresetPointListener mListener;

    /**
     * Callbacks to the owner: a non-empty preset name, and a result flag after a guard write,
     * where the shown code only ever passes true.
     */
    public interface PresetPointListener
    {
        void savePresetPointName(String name);

        void saveGuardPointResult(boolean isSuccess);
    }

    public GuardPointDialog(Context context, IPlayerChannelProvider provider)
    {
        super(context);
        mContext = context;
        mProvider = provider;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without a window there is nothing to inflate into, so all setup, including loading the
        // channel, is skipped.
        if (getWindow() == null) {
            return;
        }
        mChannel = mProvider.getCurrentChannel();
        mDevice = mChannel.getDevice();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.preset_and_guard_point_layout, null);
        setContentView(view);

        // Transparent background, full width (MATCH_PARENT) with wrapped height (WRAP_CONTENT),
        // pinned to the bottom edge.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(-1, -2);
        getWindow().setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        initView();
        initListener();

        // Runs after initView because the async callback writes into the seek bar, toggle and
        // reset views.
        getData();
    }

    private void initView()
    {
        mCancel = findViewById(R.id.layout_cancel);
        mPresetPointTitle = findViewById(R.id.preset_point_title);
        mPresetPointLine = findViewById(R.id.preset_point_line);
        mGuardPointTitle = findViewById(R.id.guard_point_title);
        mGuardPointLine = findViewById(R.id.guard_point_line);
        mPresetOrGuardPointImg = findViewById(R.id.preset_or_guard_point_img);
        mPresetOrGuardPointTxt = findViewById(R.id.preset_or_guard_point_txt);
        mGuardPointLayout = findViewById(R.id.guard_point_layout);
        mGuardPointAutoBack = findViewById(R.id.guard_point_auto_back);
        mGuardPointSeekBar = findViewById(R.id.guard_point_seek_bar);
        mGuardPointSeekBar.setIsMagnifyWhenTouched(false);
        mGuardPointSeekBar.setRollerStyle(1);
        mGuardPointSeekBar.setUnpressedRollerHeight((int) Utility.dip2px(26f));
        mGuardPointSeekBar.setTextSize(Utility.sp2px(17f));
        mGuardPointSeekBar.setTextColor(Utility.getResColor(Utility.getIsNightMode() ? R.color.black_level_5_e1e1e1 : R.color.text_color_title));
        // Timeout range is 10 to 300, shown with an "s" suffix; the label follows the progress
        // through onProgressChanged.
        mGuardPointSeekBar.setMinProgress(10);
        mGuardPointSeekBar.setMax(300);
        mUpdatePosition = findViewById(R.id.guard_point_update_position);
        mUpdateLoadImage = findViewById(R.id.update_loading_img);
        mConfirm = findViewById(R.id.guard_point_confirm);
        mConfirmLoadImage = findViewById(R.id.confirm_loading_img);

        mPresetPointLayout = findViewById(R.id.preset_point_name_layout);
        mPresetPointEdit = findViewById(R.id.preset_point_name_edit);
        mPresetPointConfirm = findViewById(R.id.preset_point_confirm);
        // Starts in the disabled colour; the text watcher switches it to blue once the name field
        // has text.
        mPresetPointConfirm.setTextColor(Utility.getResColor(R.color.common_button_disable_background));

        mFirstShowRedPoint = findViewById(R.id.first_show_guard_point);
        // The stored flag defaults to true, so the red dot shows until the guard tab is first
        // opened, which writes false.
        boolean isFirst = (boolean) Utility.getShareFileData(getContext(), "SHARE_FILE_KEY_IS_FIRST_SHOW_NEW_GUARD_POINT", true);
        if (isFirst) {
            mFirstShowRedPoint.setVisibility(View.VISIBLE);
        } else {
            mFirstShowRedPoint.setVisibility(View.GONE);
        }

        mNotAutoBackground = findViewById(R.id.guard_point_not_auto_layout);

        mResetLayout = findViewById(R.id.reset_guard_button_layout);
        // The description text depends on whether the channel supports cruise.
        setPresetPointDescription();
    }

    private void initListener()
    {
        mCancel.setOnClickListener(view -> dismiss());
        mPresetPointTitle.setOnClickListener(this);
        mGuardPointTitle.setOnClickListener(this);
        mGuardPointAutoBack.setOnClickListener(this);
        mGuardPointSeekBar.setOnSeekBarChangeListener(this);
        mUpdatePosition.setOnClickListener(this);
        mConfirm.setOnClickListener(this);

        mPresetPointConfirm.setOnClickListener(this);
        // Has to come after setOnClickListener, which makes the view clickable again; without it
        // an empty name could be confirmed.
        mPresetPointConfirm.setClickable(false);

        mPresetPointEdit.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Colour and clickability switch together: typing one character enables the
                // confirm, and deleting back to empty disables it.
                if (s.length() > 0) {
                    mPresetPointConfirm.setTextColor(Utility.getResColor(R.color.common_blue));
                    mPresetPointConfirm.setClickable(true);
                } else {
                    mPresetPointConfirm.setTextColor(Utility.getResColor(R.color.common_button_disable_background));
                    mPresetPointConfirm.setClickable(false);
                }
            }
        });
    }

    private void getData()
    {
        if (mChannel == null || mDevice == null) {
            return;
        }

        // The worker runs remoteGetGuardInfo; the callback then reads the refreshed guard info
        // from the channel bean rather than from the returned result.
        mChannel.postAsync(() -> {
            return mChannel.remoteGetGuardInfo();
        }, 2286, (result, errorId, params) -> {
            // 获取定位返回结果
            if (errorId != 0) {
                Log.d(TAG, "get guard info failed");
                // On failure the seek bar falls back to the 10 s minimum, while the toggle and
                // reset row keep whatever state they already had.
                mGuardPointSeekBar.setProgress(10);
                mGuardPointSeekBar.setContent("10s");
                return;
            }

            BC_GUARD_INFO_BEAN guardInfoBean = mChannel.getChannelBean().getGuardInfo();
            if (guardInfoBean != null) {
                boolean autoBack = guardInfoBean.iEnable();
                mGuardPointAutoBack.setSelected(autoBack);
                if (mGuardPointAutoBack.isSelected()) {
                    mNotAutoBackground.setVisibility(View.GONE);
                    mNotAutoBackground.setClickable(false);
                } else {
                    mNotAutoBackground.setVisibility(View.VISIBLE);
                    mNotAutoBackground.setClickable(true);
                }

                mGuardPointSeekBar.setProgress(guardInfoBean.iTimeout());
                mGuardPointSeekBar.setContent(guardInfoBean.iTimeout() + "s");

                // The reset row appears only when the device already holds a valid guard point;
                // INVISIBLE keeps its space so the layout does not shift.
                if (guardInfoBean.iValid()) {
                    mResetLayout.setVisibility(View.VISIBLE);
                } else {
                    mResetLayout.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View view)
    {
        Log.d(TAG, "onClick");
        // Views are matched by identity; mCancel is not handled here because it has its own lambda
        // listener.
        if (view == mPresetPointTitle) {
            setPresetPointUI();
        } else if (view == mGuardPointTitle) {
            // Opening the guard tab clears the first-show flag for good and hides the dot.
            Utility.setShareFileData(getContext(), "SHARE_FILE_KEY_IS_FIRST_SHOW_NEW_GUARD_POINT", false);
            mFirstShowRedPoint.setVisibility(View.GONE);
            setGuardPointUI();

            //隐藏键盘
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden because the preset name field is hidden by the tab switch.
            imm.hideSoftInputFromWindow(mPresetPointEdit.getWindowToken(), 0);
        } else if (view == mGuardPointAutoBack) {
            mGuardPointAutoBack.setSelected(!mGuardPointAutoBack.isSelected());
            if (mGuardPointAutoBack.isSelected()) {
                mNotAutoBackground.setVisibility(View.GONE);
                mNotAutoBackground.setClickable(false);
            } else {
                mNotAutoBackground.setVisibility(View.VISIBLE);
                mNotAutoBackground.setClickable(true);
            }
        } else if (view == mUpdatePosition) {
            updatePosition();
        } else if (view == mConfirm) {
            saveGuardPoint();
        } else if (view == mPresetPointConfirm) {
            // Dismisses after handing over the name; the confirm button is only clickable once the
            // field has text.
            savePresetPointName();
            dismiss();
        }
    }

    @Override
    public void show()
    {
        super.show();
    }

    private void setPresetPointUI()
    {
        mPresetPointTitle.setTextColor(Utility.getResColor(R.color.common_blue));
        mPresetPointLine.setVisibility(View.VISIBLE);
        mGuardPointTitle.setTextColor(Utility.getResColor(R.color.text_hint2));
        mGuardPointLine.setVisibility(View.GONE);
        mPresetPointLayout.setVisibility(View.VISIBLE);

        mPresetOrGuardPointImg.setImageResource(R.drawable.ptz_preset_mark_icon);
        mGuardPointLayout.setVisibility(View.GONE);
        setPresetPointDescription();
    }

    private void setPresetPointDescription()
    {
        if (mChannel.getIsSupportCruise()) {
            mPresetOrGuardPointTxt.setText(Utility.getResString(R.string.ptz_preset_point_description));
        } else {
            mPresetOrGuardPointTxt.setText(Utility.getResString(R.string.ptz_preset_point_not_support_cruise_description));
        }
    }

    private void setGuardPointUI()
    {
        mPresetPointTitle.setTextColor(Utility.getResColor(R.color.text_hint2));
        mPresetPointLine.setVisibility(View.GONE);
        mGuardPointTitle.setTextColor(Utility.getResColor(R.color.common_blue));
        mGuardPointLine.setVisibility(View.VISIBLE);
        mPresetPointLayout.setVisibility(View.GONE);

        mPresetOrGuardPointImg.setImageResource(R.drawable.ptz_guardpoint_icon);
        mPresetOrGuardPointTxt.setText(Utility.getResString(R.string.ptz_guard_point_description));
        mGuardPointLayout.setVisibility(View.VISIBLE);
    }

    private void updatePosition()
    {
        if (mChannel == null || mDevice == null) {
            return;
        }

        // Swaps the button for a spinner until the callback restores it.
        mUpdatePosition.setVisibility(View.GONE);
        mUpdateLoadImage.setVisibility(View.VISIBLE);
        mUpdateLoadImage.startAnimation();

        // Values are captured on the UI thread before posting, so the worker lambda reads no
        // views.
        final boolean autoBack = mGuardPointAutoBack.isSelected();
        final int timeout = (int) mGuardPointSeekBar.getProgress();

        mChannel.postAsync(() -> {
            // Mutates the shared guard bean in place, always marking it valid with eAction 0,
            // unlike saveGuardPoint, which derives eAction from the previous iValid.
            BC_GUARD_INFO_BEAN guardInfoBean = mChannel.getChannelBean().getGuardInfo();
            guardInfoBean.iEnable(autoBack);
            guardInfoBean.iValid(true);
            guardInfoBean.iTimeout(timeout);
            guardInfoBean.eAction(0);
            return mChannel.remoteSetGuardInfo(guardInfoBean);
        }, 2287, (result, errorId, params) -> {
            if (errorId != 0) {
                Log.d(TAG, "updatePosition failed");
                mUpdateLoadImage.stopAnimation();
                mUpdateLoadImage.setVisibility(View.GONE);
                mUpdatePosition.setVisibility(View.VISIBLE);
                Utility.showToast(Utility.getResString(R.string.common_operate_failed));
            } else {
                Log.d(TAG, "updatePosition success");
                mUpdateLoadImage.stopAnimation();
                mUpdateLoadImage.setVisibility(View.GONE);
                mUpdatePosition.setVisibility(View.VISIBLE);
                // On success the button becomes a disabled "finished" label, so it works once per
                // dialog instance; the dialog stays open.
                mUpdatePosition.setText(Utility.getResString(R.string.ptz_gurad_point_reset_finish));
                mUpdatePosition.setTextColor(Utility.getResColor(R.color.text_hint2));
                mListener.saveGuardPointResult(true);
                mUpdatePosition.setEnabled(false);
            }
        });
    }

    private void saveGuardPoint()
    {
        if (mChannel == null || mDevice == null) {
            Utility.showToast(Utility.getResString(R.string.common_operate_failed));
            return;
        }

        mChannel.getChannelBean().getGuardInfo();

        mConfirm.setVisibility(View.GONE);
        mConfirmLoadImage.setVisibility(View.VISIBLE);
        mConfirmLoadImage.startAnimation();

        final boolean autoBack = mGuardPointAutoBack.isSelected();
        final int timeout = (int) mGuardPointSeekBar.getProgress();

        Log.d(TAG, "saveGuardPoint timeout:" + timeout);

        mChannel.postAsync(() -> {
            BC_GUARD_INFO_BEAN guardInfoNewBean = mChannel.getChannelBean().getGuardInfo();
            guardInfoNewBean.iEnable(autoBack);
            guardInfoNewBean.iTimeout(timeout);
            // eAction is computed before iValid is forced true. For example, the first save with
            // iValid false sends eAction 0, and a save over an existing valid point sends 1.
            guardInfoNewBean.eAction(guardInfoNewBean.iValid() ? 1 : 0);
            guardInfoNewBean.iValid(true);
            return mChannel.remoteSetGuardInfo(guardInfoNewBean);
        }, 2287, (result, errorId, params) -> {
            // 设置定位返回结果
            mConfirmLoadImage.stopAnimation();
            // The spinner is reverted before the error check so the button comes back on both
            // success and failure.
            mConfirmLoadImage.setVisibility(View.GONE);
            mConfirm.setVisibility(View.VISIBLE);

            if (errorId != 0) {
                Log.d(TAG, "saveGuardPoint failed:" + errorId);
                Utility.showToast(Utility.getResString(R.string.common_operate_failed));
            } else {
                Log.d(TAG, "saveGuardPoint success");
                mConfirm.setTextColor(Utility.getResColor(R.color.text_hint2));
                // Disabled before dismiss so a second tap cannot start another write while the
                // dialog closes.
                mConfirm.setEnabled(false);
                mListener.saveGuardPointResult(true);
                dismiss();
            }
        });
    }

    private void savePresetPointName()
    {
        String name = mPresetPointEdit.getText().toString();

        // Only a zero-length name is rejected; a name of spaces still reaches the listener.
        if (TextUtils.isEmpty(name)) {
            return;
        }

        mListener.savePresetPointName(name);
    }

    public void setListener(PresetPointListener listener)
    {
        mListener = listener;
    }

    @Override
    public void onProgressChanged(BCSeekBar seekBar, int progress, boolean fromuser)
    {
        // Rewrites the label in the "<n>s" form on every change, whether the user or setProgress
        // caused it.
        mGuardPointSeekBar.setContent(progress + "s");
    }
}
