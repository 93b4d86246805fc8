/*
 * Runs the launch screen: it waits for application initialization, enforces the privacy statement
 * agreement, then routes to the lock screen, the main screen or a page tied to an incoming alarm.
 * startLoadingActivity posts mLoadingRunnable on UIHandler with a fallback delay and reposts it
 * when the initialization event arrives. The runnable calls realStartLoadingActivity, which is
 * also called after the user agrees in showStatementDialog. Because several paths reach it,
 * mTriggered stops later calls once routing has begun. onBackPressed and onDestroy remove the
 * pending runnable.
 */
package com.android.bc.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bc.BaseActivity;
import com.android.bc.ForegroundLockActivity;
import com.android.bc.MainActivity;
import com.android.bc.PlayerActivity;
import com.android.bc.R;
import com.android.bc.component.privacy.ContractAgreeManager;
import com.android.bc.component.privacy.StatementDialog;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.global.RnServiceImpl;
import com.android.bc.info.AppClient;
import com.android.bc.player.playerv2.PlayerV2Activity;
import com.android.bc.pushmanager.CallDoorBellActivity;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.base.MMKVManager;
import com.bc.library.router.RouterAppPath;
import com.bc.library.util.ImmersiveEffectUtil;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.Calendar;

public class WelcomeActivity extends BaseActivity{
    public static final String TAG = "WelcomeActivity";
    /**
     * Start text that opens the statement dialog. It is shown only while agreement has not been
     * given before.
     */
    private TextView mStart;
    /**
     * Copy of ColdStart taken in onCreate. On a cold start, alarm intents go to MainActivity
     * instead of the alarm-specific screens.
     */
    private boolean mColdStart;
    /**
     * Pending task that calls realStartLoadingActivity. It is kept so it can be removed from
     * UIHandler before reposting or on exit.
     */
    private Runnable mLoadingRunnable;
    /**
     * Set once routing has started an activity or jumped elsewhere, so later calls from the timer,
     * the event or the agree callback return early.
     */
    private boolean mTriggered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        supportRequestWindowFeature(1);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.welcome_layout);
        mStart = this.findViewById(R.id.tvStart);

        mStart.setOnClickListener(view -> {
            showStatementDialog();
        });
        GlobalApplication.getInstance().getContractVersion();
        // Hides Start for returning users. realStartLoadingActivity applies the same visibility
        // again later.
        if (ContractAgreeManager.INSTANCE.agreedBefore()) {
            mStart.setVisibility(View.GONE);
        } else {
            mStart.setVisibility(View.VISIBLE);
        }
        this.startLoadingActivity();
        mColdStart = ColdStart;
    }

    @Override
    protected void onResume(){
        // keep the welcome screen visible for at least 500 ms after the application attached
        long showDuration = System.currentTimeMillis() - GlobalApplication.getInstance().attachApplicationTime;
        // Example: attached 200 ms ago, so the main thread sleeps 300 ms. A zero attach time
        // (reset in onDestroy) or a non-positive duration skips the wait, and after 500 ms nothing
        // is added.
        if (GlobalApplication.getInstance().attachApplicationTime > 0
                && showDuration < 500 && showDuration > 0) {
            try {
                Thread.sleep(500 - showDuration);
            } catch (InterruptedException e) {
                BCLog.e(TAG, "InterruptedException e:" + e.getMessage());
            }
        }
        super.onResume();
    }

    @Override
    protected void initImmersive() {
        ImmersiveEffectUtil.transparentStatusAndLiftContent(getWindow());
    }

    @Override
    public void onBackPressed() {
        // Removes the pending routing task so it cannot open another screen after this one
        // finishes and the app exits.
        if(mLoadingRunnable != null) {
            UIHandler.removeCallbacks(mLoadingRunnable);
        }
        finish();
        GlobalApplication.getInstance().exit();
    }

    public void startLoadingActivity() {
        // When the event reports true, any pending post is replaced by one timed so the screen
        // stays up at least 1000 ms after attach. Attached 300 ms ago gives a 700 ms delay, and
        // 1500 ms ago posts at once. A false value leaves the earlier post in place.
        LiveEventBus.get("KEY_BRALEREX_APPLICATION_INITIALIZATION_COMPLETED", Boolean.class).observe(this, initializationCompleted -> {
            BCLog.d(TAG, "onCreate initializationCompleted" + initializationCompleted);
            if (initializationCompleted) {
                long showDuration = System.currentTimeMillis() - GlobalApplication.getInstance().attachApplicationTime;

                UIHandler.removeCallbacks(mLoadingRunnable);
                if (showDuration > 1000) {
                    UIHandler.post(mLoadingRunnable);
                } else {
                    UIHandler.postDelayed(mLoadingRunnable, 1000 - showDuration);
                }
            }
        });

        mLoadingRunnable = this::realStartLoadingActivity;
        // If initialization already completed, routing starts after 100 ms. Otherwise 5000 ms acts
        // as a fallback in case the event never arrives.
        if (GlobalApplication.getInstance().InitializationCompleted.get()) {
            UIHandler.postDelayed(mLoadingRunnable, 100);
        } else {
            UIHandler.postDelayed(mLoadingRunnable, 5000);
        }
    }

    private void realStartLoadingActivity() {
        BCLog.d(TAG, "realStartLoadingActivity: " + Utility.getUserCountry());
        // For this client with user country "IR", the screen switches to the not-available layout
        // and stops. mTriggered is not set, so each later call repeats this.
        if (Utility.getUserCountry().equals("IR") && AppClient.getIsBralerexClient()) {
            ImageView welcomeLogo = findViewById(R.id.welcome_logo_view);
            LinearLayout llNotAvailableLayout = findViewById(R.id.llNotAvailableLayout);
            welcomeLogo.setVisibility(View.GONE);
            mStart.setVisibility(View.GONE);
            llNotAvailableLayout.setVisibility(View.VISIBLE);
            return;
        }

        if (mTriggered) {
            return;
        }
        Intent intent = new Intent();
        final Boolean isSetPassword = GlobalApplication.getInstance().getLocalPasswordManager().getIsSetPassword();
        BCLog.d(TAG, "realStartLoadingActivity() oversea version");
        mStart.setVisibility(ContractAgreeManager.INSTANCE.agreedBefore() ? View.GONE : View.VISIBLE);
        // Without agreement, routing stops here. When agreement was given before but checkAgree
        // fails, the dialog reopens by itself. Otherwise the user must tap Start, whose agree
        // callback calls this method again.
        if (!ContractAgreeManager.INSTANCE.checkAgree()) {
            BCLog.d(TAG, "realStartLoadingActivity checkAgree false !");
            if (ContractAgreeManager.INSTANCE.agreedBefore()) {
                showStatementDialog();
            }
            return;
        }

        // With a local password, every route goes through the lock screen. With no extras it is
        // flagged as a fresh launch; otherwise the extras are forwarded and MainActivity is named
        // as the next screen.
        if (isSetPassword) {
            if (getIntent() == null || getIntent().getExtras() == null) {
                intent.putExtra("IS_APP_JUST_LAUNCH_KEY", true);
            } else {
                intent.putExtra("IS_APP_NEXT_ACTIVITY_KEY", MainActivity.class.getName());
                BCLog.d(TAG, "getIntent().getExtras()" + getIntent().getExtras().getString("ALMTYPE"));
                intent.putExtras(getIntent().getExtras());
                intent.putExtra("IS_APP_JUST_LAUNCH_KEY", false);
            }
            intent.setClass(this, ForegroundLockActivity.class);
        } else if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getString("ALMTYPE") != null) {
            intent.putExtras(getIntent().getExtras());
            final String almType = getIntent().getExtras().getString("ALMTYPE");
            final String uid = getIntent().getExtras().getString("UID");
            final Device device = GlobalAppManager.getInstance().getDeviceByUID(uid);
            if (getIntent().getExtras().getString("ALMTYPE").equals("NODATA")) {
                intent.setClass(this, MainActivity.class);
            } else {
                if (mColdStart) {
                    intent.setClass(this, MainActivity.class);
                } else {
                    // A doorbell push opens the call screen only if its ALMTIME, in seconds, is
                    // under 60 s old. For example, now 1000050 and ALMTIME 1000000 gives 50, so
                    // the call screen opens; at 60 or more the checks below run instead.
                    if (getIntent().getExtras().getString("doorphone") != null && getIntent().getExtras().getString("doorphone").equals("1")
                            && getIntent().getExtras().getString("ALMTIME") != null && (Calendar.getInstance().getTimeInMillis() / 1000L - Integer.parseInt(getIntent().getExtras().getString("ALMTIME")) < 60)) {
                        intent.setClass(this, CallDoorBellActivity.class);
                    } else {
                        // These hub and light-device routes navigate on their own, so they set
                        // mTriggered, finish and return without reaching startActivity below.
                        if (almType != null && almType.equals("VL")) {
                            gotoHubHomePageWithPush(getIntent());
                            mTriggered = true;
                            finish();
                            return;
                        }
                        if ((almType != null && almType.equals("HDEXP")) || almType.equals("HDFULL")) {
                            gotoHubSettingPageWithPush(getIntent());
                            mTriggered = true;
                            finish();
                            return;
                        }
                        // Light devices are first set as the edit device. A "DCOV" alarm opens
                        // remote settings, and any other type opens the light home profile page.
                        if (device != null && device.isLightDevice()) {
                            GlobalAppManager.getInstance().setEditDevice(device);
                            if ("DCOV".equals(almType)) {
                                RnServiceImpl.INSTANCE.jumpToRemoteSetting(device.getDeviceUUid(), -1, 1);
                            } else {
                                RnServiceImpl.INSTANCE.jumpToDeviceProfilePage(RouterAppPath.DeviceProfile.Router.LightHome, device.getDeviceUUid(), -1, 1);
                            }
                            mTriggered = true;
                            finish();
                            return;
                        }
                        // CLEAR_TOP is set only for the older PlayerActivity, and the same
                        // play-mode setting picks which player class is used.
                        if (!MMKVManager.INSTANCE.getPlayMode()) {
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        }

                        intent.setClass(this,  MMKVManager.INSTANCE.getPlayMode() ? PlayerV2Activity.class : PlayerActivity.class);
                    }
                }
            }
        } else {
            intent.setClass(this, MainActivity.class);
        }

        // Every route that builds an intent ends here. The flag is set before starting, so no
        // other pending call can start a second screen.
        mTriggered = true;
        startActivity(intent);
        this.finish();
    }

    private void showStatementDialog() {
        BCLog.d(TAG, "showStatementDialog");
        final StatementDialog dialog = new StatementDialog(this);
        // agree records the agreement and reruns routing before closing the dialog. dismiss exits
        // the app only for a user who agreed before, while a first-time user stays on this screen
        // with Start visible.
        dialog.setCallback(new StatementDialog.AgreeOrDismissCallback() {
            @Override
            public void agree() {
                ContractAgreeManager.INSTANCE.agree();
                realStartLoadingActivity();
                dialog.dismiss();
            }

            @Override
            public void dismiss() {
                if (ContractAgreeManager.INSTANCE.agreedBefore()) {
                    GlobalApplication.getInstance().exit();
                }
            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // With the attach time at zero, showDuration becomes very large. onResume then skips its
        // wait and the event handler posts at once if this activity is created again.
        GlobalApplication.getInstance().attachApplicationTime = 0L;
        if(mLoadingRunnable != null) {
            UIHandler.removeCallbacks(mLoadingRunnable);
        }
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
    protected boolean shouldHandlePush() {
        return false;
    }

    @Override
    protected boolean shouldFinishAfterHandlePush() {
        // Returns true, so the base class finishes this screen after any push it handles.
        return true;
    }
}
