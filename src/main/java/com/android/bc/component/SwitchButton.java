/*
 * An on/off toggle drawn as an ImageView whose background drawable is kept in step with a boolean
 * state. A click first asks the optional listener whether switching is allowed. It then calls
 * onOpen or onClose before flipping the state and swapping the drawable. setState changes the
 * state and the look without calling the listener, so it can mirror a value set elsewhere.
 */
package com.android.bc.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.bc.R;

public class SwitchButton extends LinearLayout {
    private ImageView switchButton;
    private SwitchButtonListener delegate;

    /**
     * State starts false, so the constructor-time init always shows switch_off.
     */
    private boolean state = false;

    public SwitchButton(Context context) {
        super(context);
        // Inflating with this as the root attaches the layout directly to this LinearLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.switch_button, this);
        init(view);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.switch_button, this);
        init(view);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.switch_button, this);
        init(view);
    }

    private void init(View view) {
        switchButton = (ImageView) view.findViewById(R.id.switch_button);
        // init runs from a constructor while state is still false, so this always picks the off
        // drawable.
        if (!state) {
            switchButton.setBackgroundResource(com.mcu.bralerex.R.drawable.switch_off);
        } else {
            switchButton.setBackgroundResource(com.mcu.bralerex.R.drawable.switch_on);
        }
        switchButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, every click toggles.
                if (delegate != null) {
                    if (!delegate.enableSwitch()) {
                        return;
                    }
                }

                // The callback runs before state changes, so getState() inside onOpen still
                // returns false and inside onClose still returns true.
                if (!state) {
                    if (delegate != null) {
                        delegate.onOpen();
                    }
                    state = true;
                    switchButton.setBackgroundResource(com.mcu.bralerex.R.drawable.switch_on);
                } else {
                    if (delegate != null) {
                        delegate.onClose();
                    }
                    state = false;
                    switchButton.setBackgroundResource(com.mcu.bralerex.R.drawable.switch_off);
                }
            }
        });
    }

    public void setState(boolean state) {
        this.state = state;
        if (this.state) {
            switchButton.setBackgroundResource(com.mcu.bralerex.R.drawable.switch_on);
        } else {
            switchButton.setBackgroundResource(com.mcu.bralerex.R.drawable.switch_off);
        }
    }

    public boolean getState() {
        return this.state;
    }

    public interface SwitchButtonListener {
        void onOpen();
        void onClose();
        /**
         * Returning false vetoes the click: neither the callbacks nor the state change run.
         */
        default boolean enableSwitch() {
            return true;
        }
    }

    public void setSwitchButtonListener(SwitchButtonListener delegate) {
        this.delegate = delegate;
    }
}
