/*
 * Wraps an AlertDialog that the constructor builds with a fixed title, an OK button and an
 * inflated content layout; findViews looks up the message text view in that layout. showDialog
 * shows the dialog and then attaches click listeners to its buttons, which forward each click to
 * the optional DialogDelegate. A listener set this way replaces the dialog's own button handling,
 * so a click does not close the dialog and the caller closes it with hideDialog.
 */
package com.android.bc.component;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.bc.R;

public class NormalDialogControl {

    private Context mContext;
    private View mContentLayout;
    private AlertDialog.Builder mBuilder;
    private AlertDialog mAlertDialog;
    private TextView mMessageText;

    private DialogDelegate mDelegate;

    /**
     * Defaults to 1. setButtonCount acts only on the value 2, and nothing removes a button once it
     * has been added.
     */
    private int mButtonCount = 1;

    public interface DialogDelegate {
        void okClick(View view);

        void cancelClick(View view);
    }

    public NormalDialogControl(Context context) {
        mContext = context;
        mContentLayout = LayoutInflater.from(mContext).inflate(R.layout.base_dialog_layout, null);
        mBuilder = new AlertDialog.Builder(mContext);
        mBuilder.setTitle(R.string.config_views_no_available_devices_dialog_title);
        // This runs inside the constructor while mButtonCount is still its default of 1, so only
        // the OK button is added here. Calling setButtonCount afterwards adds the cancel button to
        // the dialog that was already built.
        if (1 == mButtonCount) {
            mBuilder.setPositiveButton(R.string.common_dialog_ok_button, null);
        } else if (2 == mButtonCount) {
            mBuilder.setPositiveButton(R.string.common_dialog_ok_button, null);
            mBuilder.setNegativeButton(R.string.common_dialog_cancel_button, null);
        }
        mAlertDialog = mBuilder.create();

        mAlertDialog.setView(mContentLayout);
        findViews();
    }

    public void setButtonCount(int count) {
        mButtonCount = count;
        if (2 == mButtonCount) {
            mAlertDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                    mContext.getString(R.string.common_dialog_cancel_button),
                    (DialogInterface.OnClickListener) null);
        }
    }

    public void findViews() {
        mMessageText = (TextView) mContentLayout.findViewById(R.id.base_dailog_descript_textview);
    }

    public void showDialog() {
        // The dialog must be shown first, because AlertDialog creates its button views only then
        // and getButton returns null before that.
        mAlertDialog.show();

        // With no delegate set, a click does nothing at all and does not even close the dialog.
        mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (null != mDelegate) {
                mDelegate.okClick(v);
            }
        });

        mAlertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(v -> {
            if (null != mDelegate) {
                mDelegate.cancelClick(v);
            }
        });
    }

    public void setDialogDelegate(DialogDelegate delegate) {
        mDelegate = delegate;
    }

    public void hideDialog() {
        mAlertDialog.dismiss();
    }

    /**
     * Both button getters return null until showDialog has run.
     */
    public Button getOkButton() {
        return mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
    }

    public Button getCancelButton() {
        return mAlertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
    }

    public TextView getMessageText() {
        return mMessageText;
    }

    /**
     * The text goes into the inflated layout's text view, not into the AlertDialog's own message
     * area.
     */
    public void setMessage(String message) {
        mMessageText.setText(message);
    }
}
