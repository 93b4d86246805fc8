/*
 * A warning banner view that inflates its own layout and reports taps on its close button to a
 * CloseDelegate, if one is set.
 */
package com.android.bc.remoteConfig;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.bc.R;

public class RemoteSettingPushWarningView extends LinearLayout {

    public interface CloseDelegate{

        void close();
    }

    /**
     * Null until a caller assigns it, and taps on the close button do nothing while it is null.
     */
    public CloseDelegate delegate;

    private ImageView closeButton;

    public RemoteSettingPushWarningView(Context context){
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);

        View root = inflater.inflate(R.layout.remote_config_push_button_warning, this, true);

        closeButton = root.findViewById(R.id.push_warning_close_button);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (delegate != null) {
                    delegate.close();
                }
            }
        });

    }

    // Consume all touches so they don't reach views underneath
    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        return true;
    }
}
