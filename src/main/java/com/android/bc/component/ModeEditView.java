/*
 * A row inflated from a layout holding a delete icon and an edit icon. Each click first asks the
 * popup delegate to dismiss, then forwards to the mode delegate's onDelete or onEdit. Either
 * delegate may be null, and a null delegate is simply skipped.
 */
package com.android.bc.component;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.bc.R;

public class ModeEditView extends LinearLayout {
    private ImageView deleteButton;
    private ImageView editButton;
    private ModeEditViewDelegate mModeEditViewDelegate;
    private PopupWindowDelegate mPopupWindowDelegate;

    public ModeEditView(Context context, ModeEditViewDelegate modeEditViewDelegate, PopupWindowDelegate popupWindowDelegate) {
        super(context);
        mModeEditViewDelegate = modeEditViewDelegate;
        mPopupWindowDelegate = popupWindowDelegate;
        View root = LayoutInflater.from(context).inflate(R.layout.mode_edit_layout, null);
        addView(root);
        init(root);

    }

    /**
     * The inflated layout must contain both ids; if one is missing, findViewById returns null and
     * setting the listener throws.
     */
    private void init(View view){
        deleteButton = (ImageView) view.findViewById(R.id.mode_delete_button);
        editButton = (ImageView) view.findViewById(R.id.mode_edit_button);
        deleteButton.setOnClickListener(v -> clickedDelegateButton());
        editButton.setOnClickListener(v -> clickedEditButton());
    }

    /**
     * Dismissing comes before onDelete, so the popup is already closed when the caller reacts to
     * the choice; the edit handler keeps the same order.
     */
    private void clickedDelegateButton(){
        Log.d(getClass().toString(), "onDelete: ");

        if (mPopupWindowDelegate != null) {
            mPopupWindowDelegate.onDismiss();
        }
        if (mModeEditViewDelegate != null) {
            mModeEditViewDelegate.onDelete();
        }

    }

    private void clickedEditButton(){
        Log.d(getClass().toString(), "onEdit: ");

        if (mPopupWindowDelegate != null) {
            mPopupWindowDelegate.onDismiss();
        }
        if (mModeEditViewDelegate != null) {
            mModeEditViewDelegate.onEdit();
        }
    }


    /**
     * Implemented by the owner of the popup to act on the chosen button.
     */
    public interface ModeEditViewDelegate {
        void onDelete();
        void onEdit();
    }

    /**
     * Implemented by ModeEditPopupWindow to close itself.
     */
    public interface PopupWindowDelegate {
        void onDismiss();
    }
}
