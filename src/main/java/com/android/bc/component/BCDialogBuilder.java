/*
 * An AlertDialog builder whose content is an inflated custom layout with a title, a message and
 * two text buttons. The setters write straight into those views instead of the stock builder
 * fields. create() hides an empty title, makes the window transparent and full-screen, and keeps
 * the dialog reference that each button click passes to its listener before dismissing. The
 * lifecycle-owner constructor dismisses that dialog when the owner stops.
 */
package com.android.bc.component;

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

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.android.bc.R;
import com.android.bc.util.Utility;

public class BCDialogBuilder extends AlertDialog.Builder {

    /**
     * Set only by create(); until then, button clicks pass null to their listeners and dismiss
     * nothing.
     */
    private AlertDialog mDialog;
    private TextView                 messageTv;
    private TextView                 titleTv;
    private TextView                 cancelButton;
    private TextView                 saveButton;
    /**
     * -1 means no color was given, and initView swaps it for the common blue; because -1 is also
     * opaque white as a color int, white passed to the constructor is replaced too.
     */
    private int                          okColor = -1;
    /**
     * Read by the layout listener on every pass in which both texts fit.
     */
    private boolean                      isLeftAlign = false;

    public BCDialogBuilder(@NonNull Context context) {
        super(context);
        init();
    }

    public BCDialogBuilder(@NonNull Context context, LifecycleOwner lifecycleOwner) {
        super(context);
        // Only ON_STOP is acted on; it dismisses the dialog from the latest create(), and before
        // any create() nothing happens.
        lifecycleOwner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_STOP) {
                if (mDialog != null) mDialog.dismiss();
            }
        });
        init();
    }

    public BCDialogBuilder(@NonNull Context context, int color) {
        super(context);
        // Stored before init, so initView paints the confirm button with it instead of the default
        // blue.
        okColor = color;
        init();
    }

    /**
     * The older form that also sets whether back cancels the dialog.
     */
    public BCDialogBuilder(@NonNull Context context, boolean cancelable, int color) {
        this(context, color);
        setCancelable(cancelable);
    }

    private void init() {
        // Inflated with no parent, so the root's own XML layout params are not applied; setView
        // then makes it the dialog content.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.common_dialog_layout, null);
        setView(view);
        initView(view);
    }

    private void initView(View view) {
        messageTv = view.findViewById(R.id.message_tv);
        // Runs on every layout pass. If either text is wider than its view on one line, both
        // switch to start gravity, otherwise both are centred (the message stays at start if set
        // left aligned). titleTv is assigned further down,
        // but this listener only runs after layout.
        messageTv.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            TextPaint messagePaint = messageTv.getPaint();
            // Measures each text as one unbroken line at the view's current size; a message
            // measuring 420 px in a 300 px wide view sends both views to start gravity.
            messagePaint.setTextSize(messageTv.getTextSize());
            int messageWidth = (int) messagePaint.measureText(messageTv.getText().toString());

            TextPaint titlePaint = titleTv.getPaint();
            titlePaint.setTextSize(titleTv.getTextSize());
            int titleWidth = (int) titlePaint.measureText(titleTv.getText().toString());

            if (messageWidth > messageTv.getWidth() || titleWidth > titleTv.getWidth()) {
                messageTv.setGravity(Gravity.START);
                titleTv.setGravity(Gravity.START);
            } else {
                messageTv.setGravity(isLeftAlign ? Gravity.START : Gravity.CENTER);
                titleTv.setGravity(Gravity.CENTER);
            }
        });

        cancelButton = view.findViewById(R.id.cancel_button);
        saveButton = view.findViewById(R.id.sure_button);
        // Only an unset color falls back to blue; the getContext check skips the lookup when no
        // context is available.
        if (okColor == -1 && getContext() != null) {
            okColor = Utility.getResColor(getContext(), R.color.common_blue);
        }
        saveButton.setTextColor(okColor);

        titleTv = view.findViewById(R.id.title);

        // Both buttons stay hidden until setPositiveButton or setNegativeButton shows and labels
        // them.
        cancelButton.setVisibility(View.GONE);
        saveButton.setVisibility(View.GONE);

    }

    public BCDialogBuilder setMovementMethod(MovementMethod movementMethod){
        messageTv.setMovementMethod(movementMethod);
        return this;
    }

    public BCDialogBuilder setMessage(int messageId) {
        messageTv.setVisibility(View.VISIBLE);
        messageTv.setText(messageId);
        return this;
    }

    /**
     * isBold false leaves the current typeface as it is rather than resetting it to normal.
     */
    public BCDialogBuilder setMessage(int messageId, int textColor, boolean isBold) {
        messageTv.setVisibility(View.VISIBLE);
        messageTv.setText(messageId);
        messageTv.setTextColor(textColor);
        if (isBold) {
            messageTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        return this;
    }


    public BCDialogBuilder setMessage(int messageId, int textColor, boolean isBold, boolean isCenter) {
        messageTv.setVisibility(View.VISIBLE);
        messageTv.setText(messageId);
        messageTv.setTextColor(textColor);
        if (isBold) {
            messageTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        if (isCenter) {
            // Centres through text alignment, not gravity, so the layout listener's gravity
            // changes do not move this text horizontally.
            messageTv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        }
        return this;
    }

    /**
     * sizeUnit is a TypedValue unit such as COMPLEX_UNIT_SP, and textColor is a resolved color
     * int.
     */
    public BCDialogBuilder setMessage(CharSequence message, int sizeUnit, float textSize, int textColor) {
        messageTv.setVisibility(View.VISIBLE);
        messageTv.setText(message);
        messageTv.setTextSize(sizeUnit, textSize);
        messageTv.setTextColor(textColor);
        return this;
    }

    /**
     * Takes a resolved color int and also updates okColor, unlike setPositiveColor, which resolves
     * a resource id and leaves okColor alone.
     */
    public BCDialogBuilder setConfirmColor(@ColorInt int colorRes) {
        saveButton.setTextColor(colorRes);
        okColor = colorRes;
        return this;
    }

    @Override
    public BCDialogBuilder setMessage(CharSequence message) {
        messageTv.setVisibility(View.VISIBLE);
        messageTv.setText(message);
        return this;
    }

    public BCDialogBuilder setMessageWithLeftAlign(CharSequence message) {
        messageTv.setVisibility(View.VISIBLE);
        messageTv.setText(message);
        // The layout listener above keeps this gravity on its later passes.
        isLeftAlign = true;
        messageTv.setGravity(Gravity.START);
        return this;
    }

    @Override
    public BCDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        saveButton.setVisibility(View.VISIBLE);
        saveButton.setText(text);
        // Replaces the stock button handling: the listener runs first with the dialog from
        // create(), then the dialog is dismissed in every case, so a listener cannot keep it open.
        saveButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(mDialog, DialogInterface.BUTTON_POSITIVE);
            }
            if (mDialog != null) {
                mDialog.dismiss();
            }
        });
        return this;
    }

    @Override
    public BCDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        saveButton.setVisibility(View.VISIBLE);
        saveButton.setText(textId);
        saveButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(mDialog, DialogInterface.BUTTON_POSITIVE);
            }
            if (mDialog != null) {
                mDialog.dismiss();
            }
        });
        return this;
    }

    @Override
    public BCDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setText(textId);
        // Same pattern as the positive button, but reports BUTTON_NEGATIVE.
        cancelButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(mDialog, DialogInterface.BUTTON_NEGATIVE);
            }
            if (mDialog != null) {
                mDialog.dismiss();
            }
        });
        return this;
    }

    public BCDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener, boolean isBlueText) {
        // Applied before delegating, so the color is kept; false leaves whatever color the button
        // already had.
        if (isBlueText) {
            cancelButton.setTextColor(Utility.getResColor(R.color.common_blue_text));
        }

        return setNegativeButton(textId, listener);
    }

    public BCDialogBuilder setPositiveColor(@ColorRes int colorId) {
        saveButton.setTextColor(Utility.getResColor(colorId));
        return this;
    }

    public BCDialogBuilder setNegativeColor(@ColorRes int colorId) {
        cancelButton.setTextColor(Utility.getResColor(colorId));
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
            if (mDialog != null) {
                mDialog.dismiss();
            }
        });
        return this;
    }

    @Override
    public BCDialogBuilder setTitle(int titleId) {
        // Showing the title here is provisional; create() hides it again when its text is empty.
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText(titleId);
        return this;
    }

    public BCDialogBuilder setTitle(int titleId, int sizeUnit, float textSize, int textColor) {
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText(titleId);
        titleTv.setTextSize(sizeUnit, textSize);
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
        // For example, setTitle("") leaves the text empty, so the title becomes GONE and takes no
        // space.
        titleTv.setVisibility(TextUtils.isEmpty(titleTv.getText()) ? View.GONE : View.VISIBLE);
        mDialog = super.create();
        // An empty ColorDrawable is transparent, so only the inflated layout's own background
        // shows.
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        // The window fills the screen; the inflated layout decides where the visible content sits
        // inside it.
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Taps outside do not cancel the dialog; back still cancels it unless setCancelable(false)
        // was used.
        mDialog.setCanceledOnTouchOutside(false);
        return mDialog;
    }

    /**
     * The returned view is live, so changes to it affect the dialog built from this builder.
     */
    public TextView getMessageTv() {
        return messageTv;
    }

    public BCDialogBuilder setSpanMessage(CharSequence message) {
        messageTv.setVisibility(View.VISIBLE);
        messageTv.setText(message);
        // LinkMovementMethod lets ClickableSpan or URL spans in the message react to taps.
        messageTv.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }
}
