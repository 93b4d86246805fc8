/*
 * A full-width bar that inflates the notification entry layout into itself and shows a text taken
 * from a string resource. Every constructor runs initView, which assigns the text view that
 * setNotifyText depends on.
 */
package com.android.bc.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.bc.R;

public class NotificationEntryBar extends RelativeLayout {

    private TextView mNotifyText;

    public NotificationEntryBar(Context context) {
        super(context);
        initView(context);
    }

    public NotificationEntryBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NotificationEntryBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated with no parent, so the MATCH_PARENT width and WRAP_CONTENT height
        // passed to addView decide its size.
        View layoutView = inflater.inflate(R.layout.notification_entry_layout, null, false);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(layoutView, params);
        mNotifyText = layoutView.findViewById(R.id.notify_text);
    }

    public void setNotifyText(int stringId) {
        mNotifyText.setText(stringId);
    }
}
