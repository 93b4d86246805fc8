/*
 * Bottom-anchored dialog that shows one schedule entry's time and repeat days and asks the user to
 * confirm or cancel. Builder inflates the layout, binds the views into the dialog's fields, hides
 * the switch and wires both buttons. setDialogState then fills in the text, and create returns the
 * same dialog instance. Each button dismisses the dialog before calling the listener, so
 * setListener must be called before the dialog is shown.
 */
package com.android.bc.iot;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bc.util.Utility;
import com.mcu.bralerex.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class PlugTimeConflictDialog extends Dialog {
    private TextView cancelButton;
    private TextView confirmButton;
    private TextView timeTitle;
    private TextView dayContent;
    private ImageView switchButton;

    private PlugTimeConflictListener listener;

    public PlugTimeConflictDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a window, the background, size and gravity settings are skipped.
        if (getWindow() == null) {
            return;
        }
        // ColorDrawable(0) is fully transparent, so only the inflated layout draws a background.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
    }

    private String getTimeText(Calendar calendar) {
        Date date = calendar.getTime();
        // Always 24-hour HH:mm with Locale.US, whatever the device setting; 7:05 PM gives "19:05".
        DateFormat format = new SimpleDateFormat("HH:mm", Locale.US);
        return format.format(date);
    }

    private String getDayContent(int dayMap) {
        // A day map of 0 means the entry has no repeat days.
        if (dayMap == 0) {
            return Utility.getResString(R.string.common_only_once);
        }
        // Bit 0 is Sunday through bit 6 Saturday, and names are joined with no separator; 34 (bits
        // 1 and 5) gives Monday then Friday. Bits above 6 are ignored.
        StringBuilder builder = new StringBuilder();
        if ((dayMap & (1)) != 0) {
            builder.append(Utility.getResString(R.string.common_week_sunday));
        }
        if ((dayMap & (1 << 1)) != 0) {
            builder.append(Utility.getResString(R.string.common_week_monday));
        }
        if ((dayMap & (1 << 2)) != 0) {
            builder.append(Utility.getResString(R.string.common_week_tuesday));
        }
        if ((dayMap & (1 << 3)) != 0) {
            builder.append(Utility.getResString(R.string.common_week_wednesday));
        }
        if ((dayMap & (1 << 4)) != 0) {
            builder.append(Utility.getResString(R.string.common_week_thursday));
        }
        if ((dayMap & (1 << 5)) != 0) {
            builder.append(Utility.getResString(R.string.common_week_friday));
        }
        if ((dayMap & (1 << 6)) != 0) {
            builder.append(Utility.getResString(R.string.common_week_saturday));
        }
        return builder.toString();
    }

    public void setListener(PlugTimeConflictListener listener) {
        this.listener = listener;
    }

    public interface PlugTimeConflictListener {
        void onConfirmClick();
        void onCancelClick();
    }

    public static class Builder {
        private final PlugTimeConflictDialog dialog;
        public Builder(Context context) {
            dialog = new PlugTimeConflictDialog(context);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // When no inflater is available the dialog is returned without content and its view
            // fields stay unset.
            if (inflater == null) {
                return;
            }
            View contentView = inflater.inflate(com.android.bc.R.layout.plug_task_conflict_layout, null, false);
            dialog.addContentView(contentView,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.cancelButton = contentView.findViewById(com.android.bc.R.id.cancel_button);
            dialog.confirmButton = contentView.findViewById(com.android.bc.R.id.confirm_button);
            dialog.timeTitle = contentView.findViewById(com.android.bc.R.id.time_title);
            dialog.dayContent = contentView.findViewById(com.android.bc.R.id.day_content);
            dialog.switchButton = contentView.findViewById(com.android.bc.R.id.time_switch_button);
            // This dialog only displays a time, so the switch from the shared layout is hidden.
            dialog.switchButton.setVisibility(View.GONE);

            dialog.cancelButton.setOnClickListener(v -> {
                // Dismissed before the callback so the listener can open other UI straight away.
                dialog.dismiss();
                dialog.listener.onCancelClick();
            });
            dialog.confirmButton.setOnClickListener(v -> {
                dialog.dismiss();
                dialog.listener.onConfirmClick();
            });
        }

        /**
         * Must follow a constructor that bound the views; it fills in the time text and the day
         * text.
         */
        public void setDialogState(Calendar time, boolean enable, int day) {
            dialog.timeTitle.setText(dialog.getTimeText(time));
            dialog.dayContent.setText(dialog.getDayContent(day));
        }

        /**
         * Returns the one dialog this builder made, so repeated calls give the same instance.
         */
        public PlugTimeConflictDialog create() {
            return dialog;
        }
    }
}
