/*
 * A dialog that shows a hard-disk error tip with a device picture loaded by Glide from a given
 * URL. It picks a landscape or portrait layout from a flag. The confirm button dismisses the
 * dialog and then notifies an optional delegate. Touching outside also closes it, but without that
 * notification.
 */
package com.android.bc.player;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bc.R;
import com.bumptech.glide.Glide;

public class HddErrorTipsDialog extends Dialog{

    public interface HddErrorTipsDialogDelegate{
        void onDismiss();
    }

    private HddErrorTipsDialogDelegate mDelegate;

    private TextView mConfirmButton;
    private ImageView mDeviceImageView;
    private String url;
    private boolean mIsLandScape;

    /**
     * mIsLandScape has to be set before initDialog, which picks the layout from it; assigning
     * mDelegate afterwards works because it is read only when the button is clicked.
     */
    public HddErrorTipsDialog(Context context, String url, HddErrorTipsDialogDelegate delegate, boolean isLandSchape) {
        super(context);
        mIsLandScape = isLandSchape;
        this.url = url;
        initDialog(context);
        mDelegate = delegate;
    }

    private void initDialog(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With no inflater the dialog gets no content view, image or button listener, and
        // outside-touch cancelling is not set.
        if (inflater == null) {
            return;
        }

        View contentView;

        if (mIsLandScape) {
            contentView = inflater.inflate(R.layout.landscape_hdd_error_tips_dialog, null, false);
        } else {
            contentView = inflater.inflate(R.layout.hdd_error_tips_dialog, null, false);
        }

        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        this.setContentView(contentView);
        findView(contentView);
        // findView must run first so the Glide target exists; the url is loaded exactly as passed
        // in.
        Glide.with(context).load(url).into(mDeviceImageView);
        initListener();
        this.setCanceledOnTouchOutside(true);
    }

    private void initListener() {
        // Dismisses first and notifies second; closing by outside touch or back press skips the
        // delegate, since only this button calls onDismiss.
        mConfirmButton.setOnClickListener(view -> {
            this.dismiss();
            if (mDelegate != null) {
                mDelegate.onDismiss();
            }
        });
    }

    private void findView(View contentView) {
        mDeviceImageView = contentView.findViewById(R.id.hdd_error_tip_dialog_image);
        mConfirmButton = contentView.findViewById(R.id.hdd_error_dialog_confirm_button);
    }

}
