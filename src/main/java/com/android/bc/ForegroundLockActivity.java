/*
 * Guards the app behind a local password. The MD5 digest of the typed text is compared with the
 * value held by the local password manager. On a match the screen forwards its launching extras
 * and finishes. findView reads the routing extras at creation and onNewIntent reads them again: a
 * just-launched app goes to MainActivity, otherwise the class named under IS_APP_NEXT_ACTIVITY_KEY
 * is started.
 */
package com.android.bc;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.component.editText.CustomEditText;
import com.bc.library.util.ImmersiveEffectUtil;

public class ForegroundLockActivity extends BaseActivity {
    public static final String IS_APP_JUST_LAUNCH_KEY = "IS_APP_JUST_LAUNCH_KEY";
    public static final String IS_APP_NEXT_ACTIVITY_KEY = "IS_APP_NEXT_ACTIVITY_KEY";
    public static final String TAG = "ForegroundLockActivity";
    private Bundle bundle;
    private CustomEditText mEditPassword;
    private boolean mIsAppJustLaunch;
    private String mNextActivityName;
    private TextView mUnlockButton;

    /**
     * These fixed answers to base activity hooks keep push handling, the AP wizard dialog and the
     * battery error dialog off this lock screen.
     */
    @Override
    protected boolean shouldFinishAfterHandlePush() {
        return true;
    }

    @Override
    protected boolean shouldHandlePush() {
        return false;
    }

    @Override
    protected boolean shouldShowApWizardDialog() {
        return false;
    }

    @Override
    protected boolean shouldShowBatteryErrorDialog() {
        return false;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.foreground_lock_layout);
        ImmersiveEffectUtil.adjustNightMode(getWindow());
        // The extras are kept whole so they can be copied onto whichever intent unlocking starts.
        this.bundle = getIntent().getExtras();
        findView();
        setListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start, so battery devices are closed each time the lock screen
        // becomes visible.
        GlobalAppManager.getInstance().closeAllBatteryDevices();
    }

    private void setListener() {
        this.mUnlockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ForegroundLockActivity.this.onUnlockClick(view);
            }
        });
    }

    private void onUnlockClick(View view) {
        String localPassword = GlobalApplication.getInstance().getLocalPasswordManager().getLocalPassword();
        // The digest is only used after filterEditText accepts the input. A mismatch shows the
        // error text and keeps the screen open.
        String mD5 = Utility.getMD5(this.mEditPassword.getText());
        if (!this.mEditPassword.filterEditText()) {
            return;
        }
        if (!mD5.equals(localPassword)) {
            this.mEditPassword.setErrorText(Utility.getResString(com.mcu.bralerex.R.string.common_password_error));
            return;
        }
        BCLog.d(TAG, "test (onClick) --- mIsAppJustLaunch = " + this.mIsAppJustLaunch);
        BCLog.d(TAG, "test (onClick) --- mNextActivityName = " + this.mNextActivityName);
        GlobalApplication.getInstance().onGotoForegroundUnlock();
        Intent intent = new Intent();
        // For a just-launched app, the kept extras (which may carry an alarm type under ALMTYPE)
        // go to MainActivity and the lock screen finishes.
        if (this.mIsAppJustLaunch) {
            if (this.bundle != null) {
                intent.putExtras(this.bundle);
                BCLog.d(TAG, "getIntent().getExtras()" + this.bundle.getString("ALMTYPE"));
            }
            intent.setClass(this, MainActivity.class);
            startActivity(intent);
            finish();
            return;
        }
        // Otherwise the named class is loaded by reflection. If the name is null or no such class
        // exists, nothing is started and the lock screen just finishes.
        if (this.mNextActivityName != null) {
            Class cls = null;
            try {
                cls = Class.forName(this.mNextActivityName);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            if (cls != null) {
                intent.setClass(this, cls);
                if (this.bundle != null) {
                    BCLog.d(TAG, "getIntent().getExtras()" + this.bundle.getString("ALMTYPE"));
                    intent.putExtras(this.bundle);
                }
                startActivity(intent);
            }
        }
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        BCLog.d(TAG, "onNewIntent");
        this.bundle = intent.getExtras();
        try {
            // A reused instance takes its routing from the newest intent. A missing flag defaults
            // to true, and any exception while reading the extras also forces the just-launched
            // path.
            this.mIsAppJustLaunch = intent.getBooleanExtra("IS_APP_JUST_LAUNCH_KEY", true);
            this.mNextActivityName = intent.getStringExtra(IS_APP_NEXT_ACTIVITY_KEY);
        } catch (Exception e) {
            this.mIsAppJustLaunch = true;
        }
    }

    private void findView() {
        this.mEditPassword = (CustomEditText) findViewById(R.id.edit_password);
        this.mUnlockButton = (TextView) findViewById(R.id.login_button);
        try {
            // These are the same defaults as in onNewIntent, so without the flag, unlocking goes
            // to MainActivity.
            this.mIsAppJustLaunch = getIntent().getBooleanExtra("IS_APP_JUST_LAUNCH_KEY", true);
            this.mNextActivityName = getIntent().getStringExtra(IS_APP_NEXT_ACTIVITY_KEY);
        } catch (Exception e) {
            this.mIsAppJustLaunch = true;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        // Swallow the back key so the lock screen cannot be dismissed
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyUp(keyCode, keyEvent);
    }
}
