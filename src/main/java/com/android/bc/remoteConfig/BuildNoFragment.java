/*
 * Shows the current device's uploaded profile as selectable text, or a fixed placeholder message
 * when the device has not uploaded its profile info. A long press copies the shown text to the
 * clipboard, and back returns to the previous fragment.
 */
package com.android.bc.remoteConfig;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;

public class BuildNoFragment extends BCFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.build_no_fragment, container, false);
        TextView tv = root.findViewById(R.id.tv);
        Device gDevice = GlobalAppManager.getInstance().getCurrentGlDevice();
        if (!gDevice.didUploadProfileInfo) {
            tv.setText("\n没有上传过\n没有上传过\n没有上传过\n没有上传过");
            return root;
        }
        String profileJson = gDevice.getProfileJson(gDevice.getDeviceRemoteManager().getSystemInfo());
        // Turns each literal pair of characters, backslash followed by n, into a real line break,
        // so escaped breaks inside the JSON display as separate lines.
        String str = profileJson.replace("\\n", "\n");
        tv.setText(str);
        tv.setTextIsSelectable(true);
        tv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager cm = (ClipboardManager)GlobalApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
                if (cm != null) {
                    ClipData mClipData = ClipData.newPlainText(null, tv.getText());
                    cm.setPrimaryClip(mClipData);
                }
                // Returning false leaves the long press unconsumed, so the TextView's own
                // selection handling still runs after the copy.
                return false;
            }
        });
        return root;
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        // True tells the caller the back press was handled here.
        return true;
    }
}
