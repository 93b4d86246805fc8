/*
 * Shows a full-screen translucent overlay with a message and two buttons by adding an inflated
 * layout directly to the WindowManager. The constructor inflates and wires the view once.
 * showOnWindow attaches it, and either button removes it through cancel() before calling its
 * delegate. The text setters take string resource ids and act on the already inflated views.
 */
package com.android.bc.remoteConfig;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.android.bc.R;

public class RemoteSaveDialog {
    public interface onCancelClickedDelegate {
        void onCancelCliked();
    }

    public interface onSaveClickedDelegate {
        void onSaveCliked();
    }

    /**
     * Either delegate may be null; the click handlers check before calling.
     */
    private onCancelClickedDelegate cancelDelegate;
    private onSaveClickedDelegate saveDelegate;
    private Context context;
    private TextView messageTv;
    private TextView cancelButton;
    private TextView saveButton;
    private View containerView;
    /**
     * params and wdm are assigned only in showOnWindow, so cancel() needs showOnWindow to have run
     * first and the view to still be attached.
     */
    private LayoutParams params;
    private WindowManager wdm;

    public RemoteSaveDialog(Context context, onCancelClickedDelegate cancelDelegate, onSaveClickedDelegate saveDelegate) {
        this.context = context;
        this.cancelDelegate = cancelDelegate;
        this.saveDelegate = saveDelegate;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        containerView = inflater.inflate(R.layout.remote_config_display_quality_detail_save_dialog, null);
        initView(containerView);
    }


    private void initView(final View containerView) {
        messageTv = containerView.findViewById(R.id.message_tv);
        cancelButton = containerView.findViewById(R.id.display_cancel_button);
        saveButton = containerView.findViewById(R.id.display_sure_button);
        cancelButton.setOnClickListener(v->{
            cancel();
            if (cancelDelegate != null) {
                cancelDelegate.onCancelCliked();
            }
        });
        saveButton.setOnClickListener(v->{
            // The overlay is detached before the delegate runs, so the callback sees it already
            // gone.
            cancel();
            if (saveDelegate != null) {
                saveDelegate.onSaveCliked();
            }
        });
    }
    public void setMessageTv(int messageId) {
        this.messageTv.setText(messageId);
    }

    public void setSaveButton(int saveResId){
        saveButton.setText(saveResId);
    }

    public void setCancelButton(int cancelResId) {
        cancelButton.setText(cancelResId);
    }

    /**
     * Removes the same containerView that showOnWindow added; it relies on wdm set there.
     */
    public void cancel() {
        wdm.removeView(containerView);
    }

    public void showOnWindow() {
        wdm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        params = new LayoutParams();
        params.height = LayoutParams.MATCH_PARENT;
        params.width = LayoutParams.MATCH_PARENT;
        params.format = PixelFormat.TRANSLUCENT;
        params.type = LayoutParams.TYPE_APPLICATION;
        params.setTitle("Dialog");
        // FLAG_KEEP_SCREEN_ON keeps the display awake while the overlay is attached. Without
        // FLAG_NOT_FOCUSABLE, the overlay also takes input focus.
        params.flags = LayoutParams.FLAG_KEEP_SCREEN_ON;
        params.gravity = Gravity.CENTER;
        wdm.addView(containerView, params);
    }
}
