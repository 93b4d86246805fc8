/*
 * Full-screen dialog with no title bar that shows upgrade help in a scroll area capped in height,
 * plus a help link. The "don't remind" button is passed to the listener given to the constructor,
 * and the close button only dismisses the dialog. Touches outside the content do not cancel it.
 */
package com.android.bc;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.bc.component.MaxHeightScrollView;
import com.android.bc.util.Utility;

public class AttGoUpgradeDialog extends Dialog {

    private final UpgradeDialogListener listener;

    public AttGoUpgradeDialog(Context context, UpgradeDialogListener listener){
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing the decor background and setting a fully transparent window drawable leaves
        // only the inflated layout visible on screen.
        getWindow().getDecorView().setBackground(null);
        // Window features must be requested before setContentView; Android throws if this call
        // comes later.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        setCanceledOnTouchOutside(false);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.att_go_upgrade_dialog,null);
        setContentView(contentView);
        initView(contentView);
    }

    private void initView(View contentView){
        MaxHeightScrollView scrollView = contentView.findViewById(R.id.scroll_view);
        // Caps the scroll area at 500dp, converted to pixels.
        scrollView.setDirectUseHeight((int)Utility.dip2px(500),true);
        TextView upgradeHref = contentView.findViewById(R.id.upgrade_help_url);
        upgradeHref.setText("https://support.example/hc/en-us/articles/4419591353113");
        TextView notRemindBtn = contentView.findViewById(R.id.not_remind_button);
        TextView closeButton = contentView.findViewById(R.id.close_button);
        // The dialog stays open after this tap; closing it is left to the listener.
        notRemindBtn.setOnClickListener(v->listener.onClickNotRemind());
        closeButton.setOnClickListener(v->dismiss());
    }

    public interface UpgradeDialogListener{
        void onClickNotRemind();
    }

}
