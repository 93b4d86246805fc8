/*
 * An EditText for one box of a verification code: a paste becomes a callback carrying the
 * clipboard text, and Enter and D-pad center keys are swallowed.
 */
package com.android.bc.component;

import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class VerifyCodeEditText extends AppCompatEditText {

    private onTextContextMenuItemListener onTextContextMenuItemListener;

    public VerifyCodeEditText(Context context) {
        super(context);
    }

    public VerifyCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VerifyCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste) {
            //Get clipboard
            ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            CharSequence clipText = clipboardManager.getText();
            // The clipboard may hold no text.
            if (clipText != null) {
                onTextContextMenuItemListener.onTextContextMenuItem(id, clipText.toString());
            }
        }
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Enter and D-pad center are consumed on both key down and key up, so the editor never
        // acts on them; every other key goes on to super.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                return true;
            default:
                break;
        }
        return super.dispatchKeyEvent(event);
    }

    public void setClipboardListener(onTextContextMenuItemListener onTextContextMenuItemListener) {
        this.onTextContextMenuItemListener = onTextContextMenuItemListener;
    }

    /**
     * Set the clipboard listener.
     */
    public interface onTextContextMenuItemListener {
        /**
         * Set the clipboard listener.
         * @param id The menu item id.
         * @param text The content text.
         */
        void onTextContextMenuItem(int id, String text);
    }
}
