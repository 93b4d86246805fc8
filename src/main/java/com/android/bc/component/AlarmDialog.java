/*
 * Shows a full-screen, untitled dialog holding a three-way mode toggle and an optional disarm
 * button. Toggle picks and disarm clicks go to listeners set by the caller. The listener setters
 * may be called before or after onCreate: they store the listener in fields, and initView wires
 * the views to lambdas that read those fields at click time. Tapping the outer container dismisses
 * the dialog.
 */
package com.android.bc.component;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.bc.R;

public class AlarmDialog extends Dialog {

    private ThreeWayToggle.ToggleListener toggleListener;
    private View.OnClickListener disArmClickListener;
    private ThreeWayToggle toggleBtn;
    private View disArmBtn;
    private boolean showDisarm;
    private int selectedIndex;

    /**
     * module becomes the toggle's initial selected index, and showDisarm decides whether the
     * disarm container is shown or gone.
     */
    public AlarmDialog(Context context, boolean showDisarm, int module) {
        super(context);
        this.showDisarm = showDisarm;
        selectedIndex = module;
    }

    /**
     * This touches toggleBtn directly, so call it only after onCreate has run initView; before
     * that, toggleBtn is still null.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        toggleBtn.setSelectedIndex(selectedIndex);
    }

    public AlarmDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected AlarmDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // This must come before setContentView, because the platform rejects feature requests once
        // content is set.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // 加载对话框的布局文件
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_alarm, null);
        setContentView(view);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The transparent background and match-parent size let the layout fill the screen, so the
        // outer container can catch taps around the content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initView();
    }

    public void setOnArmClickListener(View.OnClickListener listener) {
        this.disArmClickListener = listener;
        if (disArmBtn != null) disArmBtn.setOnClickListener(listener);
    }

    public void setToggleListener(ThreeWayToggle.ToggleListener listener) {
        this.toggleListener = listener;
        if (toggleBtn != null) toggleBtn.setListener(listener);
    }

    private void initView() {
        View disArmBtnContainer = findViewById(R.id.rl_container_disarm_btn);
        disArmBtn = findViewById(R.id.btn_disarm);
        toggleBtn = findViewById(R.id.toggle_three);

        disArmBtnContainer.setVisibility(showDisarm ? View.VISIBLE : View.GONE);
        toggleBtn.setSelectedIndex(selectedIndex);
        toggleBtn.setListener(which -> toggleListener.onToggle(which));
        disArmBtn.setOnClickListener(v -> disArmClickListener.onClick(v));
        findViewById(R.id.container_dialog_alarm).setOnClickListener(v -> dismiss());
    }

}
