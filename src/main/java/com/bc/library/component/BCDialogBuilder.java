/*
 * Builds alert dialogs from an inflated common layout instead of the platform's own title, message
 * and button areas. Each setter fills or shows one of the layout's TextViews and returns the
 * builder for chaining. Both buttons start hidden and appear only once a positive or negative
 * button is set; a click calls the given listener with the created dialog and then dismisses it.
 * create() comes last: it hides an empty title, stores the dialog used by clicks and the lifecycle
 * observer, and makes the window full-screen with a blank background.
 */
package com.bc.library.component;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.bc.library.R;

public class BCDialogBuilder extends AlertDialog.Builder {
    /**
     * These views come from the inflated layout and are all looked up in initView, so every setter
     * relies on init() having run in the constructor.
     */
    private TextView titleTv,messageTv, saveButton, cancelButton;
    /**
     * Only create() sets this. Until then, button clicks pass null to the listener and skip
     * dismissal, and the ON_STOP observer does nothing.
     */
    private AlertDialog mDialog;
    /**
     * -1 means no colour was given, and initView then uses the b_6 colour instead. Because -1 is
     * also opaque white (0xFFFFFFFF), passing white to a constructor gives the default as well.
     */
    private int okColor = -1;
    /**
     * When true, the layout listener centres both title and message on every pass, overriding any
     * other alignment choice.
     */
    private boolean isCenter;
    /**
     * setMessageWithLeftAlign sets this flag. It keeps a message that fits on one line at START
     * instead of centring it.
     */
    private boolean isLeftAlign;
    public BCDialogBuilder(Context context) {
        super(context);
        init();
    }

    public BCDialogBuilder(Context context, LifecycleOwner lifecycleOwner) {
        super(context);
        // Dismisses the dialog each time the owner reaches ON_STOP. Before create() has run,
        // mDialog is null and nothing happens.
        lifecycleOwner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_STOP && mDialog != null) {
                mDialog.dismiss();
            }
        });
        init();
    }

    public BCDialogBuilder(Context context, int okColor) {
        super(context);
        this.okColor = okColor;
        init();
    }

    public BCDialogBuilder(Context context, int okColor, boolean isCenter) {
        super(context);
        this.okColor = okColor;
        this.isCenter = isCenter;
        init();
    }

    private void init() {
        // The layout is inflated with a null parent, so its root layout params are not applied,
        // and the view becomes the builder's custom content.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.common_dialog_layout, null);
        setView(view);
        initView(view);

    }

    private void initView(View view) {
        messageTv = view.findViewById(R.id.message_tv);
        // Runs on every layout pass, after titleTv has been assigned further down. The message
        // keeps the START from setMessageWithLeftAlign unless isCenter is set.
        messageTv.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            TextPaint textPaint = messageTv.getPaint();
            textPaint.setTextSize(messageTv.getTextSize());
            // Each width is measured for the whole string drawn on one line, in pixels, not for
            // the wrapped text. The check therefore asks whether each text fits on a single line.
            // Example: a message measuring 300 px in a 250 px wide view fails, and both views go
            // to START.
            int textWidth = (int) textPaint.measureText(messageTv.getText().toString());
            TextPaint titlePaint = titleTv.getPaint();
            titlePaint.setTextSize(titleTv.getTextSize());
            int titleWidth = (int) titlePaint.measureText(titleTv.getText().toString());
            if (isCenter) {
                messageTv.setGravity(Gravity.CENTER);
                titleTv.setGravity(Gravity.CENTER);
                return;
            }
            // Title and message are judged together, so a title that is too long also left-aligns
            // a short message.
            if (textWidth <= messageTv.getWidth() && titleWidth <= titleTv.getWidth()) {
                messageTv.setGravity(isLeftAlign ? Gravity.START : Gravity.CENTER);
                titleTv.setGravity(Gravity.CENTER);
            } else {
                messageTv.setGravity(Gravity.START);
                titleTv.setGravity(Gravity.START);
            }
        });
        cancelButton = view.findViewById(R.id.cancel_button);
        saveButton = view.findViewById(R.id.sure_button);
        // The b_6 resource colour is used only when no colour was passed in. After this, only
        // setConfirmColor and setPositiveColor change the confirm text colour.
        if (okColor == -1 && getContext() != null) {
            okColor = ContextCompat.getColor(getContext(), com.bc.resources.R.color.b_6);
        }
        saveButton.setTextColor(okColor);

        titleTv = view.findViewById(R.id.title);
        // Both buttons stay hidden until a setPositiveButton or setNegativeButton overload shows
        // them, so a dialog built with neither has no buttons.
        cancelButton.setVisibility(View.GONE);
        saveButton.setVisibility(View.GONE);
    }

    public BCDialogBuilder setMovementMethod(MovementMethod movementMethod) {
        messageTv.setMovementMethod(movementMethod);
        return this;
    }

    /**
     * Every setMessage overload makes the message view visible, so calling one is what reveals the
     * message area.
     */
    @Override
    public BCDialogBuilder setMessage(int messageId) {
        messageTv.setVisibility(View.VISIBLE);
        messageTv.setText(messageId);
        return this;
    }

    /**
     * Bold can only be switched on here. Passing false leaves any earlier bold typeface in place.
     */
    public BCDialogBuilder setMessage(int messageId, int messageColor, boolean isBold) {
        messageTv.setVisibility(View.VISIBLE);
        messageTv.setText(messageId);
        messageTv.setTextColor(messageColor);
        if (isBold) {
            messageTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        return this;
    }

    public BCDialogBuilder setMessage(CharSequence message, int messageColor, boolean isBold) {
        messageTv.setVisibility(View.VISIBLE);
        messageTv.setText(message);
        messageTv.setTextColor(messageColor);
        if (isBold) {
            messageTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        return this;
    }

    /**
     * Centring here uses text alignment, which is separate from the gravity that the layout
     * listener sets on each pass.
     */
    public BCDialogBuilder setMessage(int messageId, int messageColor, boolean isBold, boolean center) {
        messageTv.setVisibility(View.VISIBLE);
        messageTv.setText(messageId);
        messageTv.setTextColor(messageColor);
        if (isBold) {
            messageTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        if (center){
            messageTv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        }
        return this;
    }


    /**
     * textUnit is a TypedValue unit such as COMPLEX_UNIT_SP, and it applies to textSize.
     */
    public BCDialogBuilder setMessage(CharSequence message, int textUnit, float textSize, int messageColor) {
        messageTv.setVisibility(View.VISIBLE);
        messageTv.setText(message);
        messageTv.setTextSize(textUnit, textSize);
        messageTv.setTextColor(messageColor);
        return this;
    }

    /**
     * Takes a colour value, not a resource id. okColor is updated as well, although initView, its
     * only other reader, has already run.
     */
    public BCDialogBuilder  setConfirmColor(int color) {
        saveButton.setTextColor(color);
        okColor = color;
        return this;
    }

    public BCDialogBuilder  setConfirmColor(int color, boolean isBold) {
        saveButton.setTextColor(color);
        okColor = color;
        if (isBold){
            saveButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        return this;
    }

    @Override
    public BCDialogBuilder setMessage(CharSequence messageId) {
        messageTv.setVisibility(View.VISIBLE);
        messageTv.setText(messageId);
        return this;
    }

    /**
     * Gravity goes to START at once, before any layout pass. The flag makes the layout listener
     * keep START rather than centre a message that fits.
     */
    public BCDialogBuilder setMessageWithLeftAlign(CharSequence messageId) {
        messageTv.setVisibility(View.VISIBLE);
        messageTv.setText(messageId);
        isLeftAlign = true;
        messageTv.setGravity(Gravity.START);
        return this;
    }

    /**
     * Replaces any earlier click listener. The listener receives the dialog from create() and
     * BUTTON_POSITIVE; the dialog is null if the button is clicked before create(). The dialog is
     * dismissed after the listener runs, so listeners need not dismiss it themselves.
     */
    @Override
    public BCDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        saveButton.setVisibility(View.VISIBLE);
        saveButton.setText(text);
        saveButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(mDialog, DialogInterface.BUTTON_POSITIVE);
            }
            if (mDialog != null) mDialog.dismiss();
        });
        return this;
    }

    /**
     * Click behaviour is the same as in the CharSequence overload; only the label comes from a
     * string resource.
     */
    @Override
    public BCDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        saveButton.setVisibility(View.VISIBLE);
        saveButton.setText(textId);
        saveButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(mDialog, DialogInterface.BUTTON_POSITIVE);
            }
            if (mDialog != null) mDialog.dismiss();
        });
        return this;
    }

    /**
     * Mirrors setPositiveButton for the cancel view and reports BUTTON_NEGATIVE to the listener.
     */
    @Override
    public BCDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setText(textId);
        cancelButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(mDialog, DialogInterface.BUTTON_NEGATIVE);
            }
            if (mDialog != null) mDialog.dismiss();
        });
        return this;
    }
    /**
     * When dark is set, the cancel text takes the b_6 colour before the button is set up.
     * Otherwise its colour stays as the layout defines it.
     */
    public BCDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener, boolean dark) {
        if (dark && getContext() != null) {
            cancelButton.setTextColor(ContextCompat.getColor(getContext(), com.bc.resources.R.color.b_6));
        }
        return setNegativeButton(textId, listener);
    }

    /**
     * Expects a colour resource id, unlike setConfirmColor, and leaves okColor unchanged.
     */
    public BCDialogBuilder setPositiveColor(int colorId) {
        if (getContext() != null) {
            saveButton.setTextColor(ContextCompat.getColor(getContext(), colorId));
        }
        return this;
    }

    public BCDialogBuilder setNegativeColor(int colorId) {
        if (getContext() != null) {
            cancelButton.setTextColor(ContextCompat.getColor(getContext(), colorId));
        }
        return this;
    }

    @Override
    public BCDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setText(text);
        cancelButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(mDialog, DialogInterface.BUTTON_NEGATIVE);
            }
            if (mDialog != null) mDialog.dismiss();
        });
        return this;
    }

    @Override
    public BCDialogBuilder setTitle(int titleId) {
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText(titleId);
        return this;
    }
    /**
     * textUnit is a TypedValue unit that applies to textSize.
     */
    public BCDialogBuilder setTitle(int titleId,int textUnit, float textSize, int textColor) {
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText(titleId);
        titleTv.setTextSize(textUnit,textSize);
        titleTv.setTextColor(textColor);
        return this;
    }

    @Override
    public BCDialogBuilder setTitle(CharSequence title) {
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText(title);
        return this;
    }

    @Override
    public AlertDialog create() {
        // This runs before super.create(). A title that was never set still has empty text and is
        // hidden, so only a title that was set takes up space.
        titleTv.setVisibility(TextUtils.isEmpty(titleTv.getText()) ? View.GONE : View.VISIBLE);
        mDialog = super.create();
        // A ColorDrawable with no colour is transparent. Together with the MATCH_PARENT layout,
        // this leaves the inflated view alone to draw the visible dialog.
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //禁止点击外部关闭
        mDialog.setCanceledOnTouchOutside(false);

        return mDialog;
    }

    /**
     * LinkMovementMethod makes any ClickableSpans in the text respond to taps.
     */
    public BCDialogBuilder setSpanMessage(CharSequence spanMessage) {
        messageTv.setVisibility(View.VISIBLE);
        messageTv.setText(spanMessage);
       messageTv.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }

    /**
     * Gives callers direct access to the message view for settings the builder does not cover.
     */
    public TextView getMessageTv() {
        return messageTv;
    }
}
