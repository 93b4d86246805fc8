/*
 * Shows a blocking progress overlay while one command for one Device or Channel is pending, then
 * reports the result. showProgressBar records the owner and command, sets the state to waiting and
 * starts a WaitMsgThread. cmdCallback stores a result only when the bundle's object and command
 * match the current ones. The thread keeps the bar up for at least one second, then waits for a
 * result or the command's timeout. After that it hides the bar on the UI thread and calls the
 * delegate with the final state and bundle. A generation counter makes any thread from an earlier
 * showProgressBar call exit without acting.
 */
package com.android.bc.component;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.android.bc.api.BC_CMD_E;
import com.bralerex.devices.bean.sdk.api.BC_CMD_STATE_E;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;

/**
 * the common progress bar implement this
 *
 */
public class BCProgressBar extends BCLayout
{
    private static final String TAG = "BCProgressBar";
    public static final int WAIT_AT_LEAST_TIME = 1; //seconds

    protected Object mBelong;
    protected Bundle mBundle;
    protected BC_CMD_E mCmd;
    protected volatile BC_CMD_STATE_E mCmdSate;
    /**
     * Raised on every showProgressBar call; each wait thread compares its captured copy with this
     * to tell whether it is still the current one.
     */
    private volatile int mWaitGeneration;
    protected Boolean mIsProgressBarVisible;
    protected IWaitResultActionDelegate mWaitResultActionDelegate;

    public interface IWaitResultActionDelegate
    {
        void action(Context context, BC_CMD_STATE_E cmdState, Bundle bundle);
    }

    public BCProgressBar(Context context, int reourcesId) {
        super(context, reourcesId);
    }

    public BCProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BCProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    
    @Override
    public void findViews() {
        super.findViews();

        if (!initData()) {
            Log.e(TAG,"(findViews) --- initData is failed ");
        }
    }
    public boolean initData() {
        mIsProgressBarVisible = false;
        mCmd = null;
        mBelong = null;
        mBundle = null;
        
        return true;
    }

    public void setListener() {
        super.setListener();

        // 默认点击progressbar，不能触发其他ui的响应
        setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {
                // Returning the visibility flag consumes touches while the bar is shown, so views
                // underneath get no events.
                return mIsProgressBarVisible;
            }
        });
    }


    /**
     * Matches when the bundle holds the same owner object (read under the device or channel key,
     * chosen by mBelong's type) and the same command. Any missing piece returns false.
     */
    public Boolean isTheSameObjCmd(Bundle bundle)
    {
        if (null == bundle) {
            Log.e(TAG, "(isTheSameObjCmd) --- bundle is null");
            return false;
        }

        Parcelable obj = null;
        if (mBelong instanceof Device) {
            obj = bundle.getParcelable("MSG_KEY_DATA_DEVICE");
        } else if (mBelong instanceof Channel) {
            obj = bundle.getParcelable("MSG_KEY_DATA_CHANNEL");
        } else {
            Log.e(TAG, "(isTheSameObjCmd) --- mBelong is not right");
            return false;
        }

        if (null == obj) {
            Log.e(TAG, "(isTheSameObjCmd) --- obj is null");
            return false;
        }

        BC_CMD_E comeCmd = (BC_CMD_E)bundle.getSerializable("MSG_KEY_CMD");

        if (null == comeCmd) {
            Log.e(TAG, "(isTheSameObjCmd) --- comeCmd is null");
            return false;
        }

        // 如果进来的cmd是E_BC_CMD_SET_RFSENSOR,
        // 说明存在同一时间，可能执行E_BC_CMD_SET_ENVIROMODE和E_BC_CMD_SET_RFSENSOR命令
        if (BC_CMD_E.E_BC_CMD_SET_RFSENSOR == comeCmd) {
            // An incoming RFSENSOR command is replaced by the current command, so it always
            // matches on command and only the owner object decides.
            comeCmd = mCmd;
        }

        if (obj.equals(mBelong) && mCmd == comeCmd) {
            return true;
        }

        return false;
    }

    public void showProgressBar(Object belong, BC_CMD_E cmd,
                                IWaitResultActionDelegate waitResultActionDelegate)
    {
        // Incremented before the thread is created, so the new WaitMsgThread captures the new
        // value and any older thread sees a mismatch.
        mWaitGeneration++;
        mCmd = cmd;
        mWaitResultActionDelegate = waitResultActionDelegate;
        mBelong = belong;
        setCmdSate(BC_CMD_STATE_E.BC_CMD_STATE_WAITING);
        setVisibility(View.VISIBLE);

        (new Thread(new WaitMsgThread())).start();
    }

    /**
     * Hides the bar and sets the cancel state. The wait thread then leaves both loops and still
     * posts, so the delegate is called with the cancel state.
     */
    public void cancelWaiting() {
        hideProgressBar();
        setCmdSate(BC_CMD_STATE_E.BC_CMD_STATE_CANCEL);
    }

    public void cmdCallback(BC_CMD_STATE_E cmdResult, Bundle bundle)
    {
        if (null == cmdResult || null == bundle) {
            Log.e(TAG, "(cmdCallback) --- is null");
            return;
        }

        if (!isTheSameObjCmd(bundle)) {
            return;
        }

        // The bundle is written before the volatile state, so a thread that reads the new state
        // also sees this bundle.
        mBundle = bundle;
        mCmdSate = cmdResult;
    }

    protected void hideProgressBar() {
        setVisibility(View.GONE);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        switch (visibility) {
            case View.VISIBLE:
                mIsProgressBarVisible = true;
                break;
            case View.INVISIBLE:
            case View.GONE:
                mIsProgressBarVisible = false;
            default:
                break;
        }
    }

    public Boolean getIsProgressBarVisible() {
        return mIsProgressBarVisible;
    }

    public void setWaitResultActionDelegate (IWaitResultActionDelegate delegate) {
        mWaitResultActionDelegate = delegate;
    }

    public Object getBelong() {
        return mBelong;
    }

    public void setBelong(Object belong) {
        mBelong = belong;
    }

    public Bundle getBundle() {
        return mBundle;
    }

    public void setBundle(Bundle bundle) {
        mBundle = bundle;
    }

    public BC_CMD_E getCmd() {
        return mCmd;
    }

    public void setCmd(BC_CMD_E cmd) {
        mCmd = cmd;
    }

    public BC_CMD_STATE_E getCmdSate() {
        return mCmdSate;
    }

    public void setCmdSate(BC_CMD_STATE_E cmdState) {
        mCmdSate = cmdState;
    }

    public void setIsProgressBarVisible (Boolean isProgressBarVisible) {
        mIsProgressBarVisible = isProgressBarVisible;
    }

    private class WaitMsgThread implements Runnable{
        /**
         * Captured when the runnable is built in showProgressBar, after the counter was raised.
         */
        private final int mGeneration = mWaitGeneration;

        @Override
        public void run() {
            if (null == mCmd) {
                Log.e(TAG, "(run) --- cmd is null");
                return;
            }

            // Each count is one 10 ms sleep, so 100 counts make one second. For a timeout of 5
            // this gives 500 counts, and minWaitTime is 400. The first loop spends 100 counts
            // (about 1 s) whatever the result is, so the bar stays visible at least that long.
            int millisRemaining = (mCmd.getTimeOut()) * 100;
            int minWaitTime = millisRemaining - BCProgressBar.WAIT_AT_LEAST_TIME * 100;

            while (millisRemaining > minWaitTime) {
                millisRemaining--;
                if (BC_CMD_STATE_E.BC_CMD_STATE_CANCEL == mCmdSate || mGeneration != mWaitGeneration) {
                    break;
                }
                try {
                    // to keep the progress bar live if only WAIT_AT_LEAST_TIME seconds passed
                    Thread.currentThread();
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // Waits on the remaining 400 counts until the state leaves waiting, the counts run
            // out, or a newer wait starts.
            while (BC_CMD_STATE_E.BC_CMD_STATE_WAITING == mCmdSate &&
                    millisRemaining > 0 && mGeneration == mWaitGeneration)
            {
                millisRemaining--;
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            if (mGeneration != mWaitGeneration) {
                return;
            }

            // A count of zero means no result arrived in time; this sets the timeout state that
            // the delegate receives.
            if (millisRemaining <= 0) {
                mCmdSate = BC_CMD_STATE_E.BC_CMD_STATE_TIME_OUT;
            }

            post(new Runnable() {
                @Override
                public void run() {
                    // Checked again on the UI thread, because a new showProgressBar call may have
                    // run after this post was queued.
                    if (mGeneration != mWaitGeneration) {
                        return;
                    }
                    hideProgressBar();

                    if (null != mWaitResultActionDelegate) {
                        mWaitResultActionDelegate.action(mContext, mCmdSate, mBundle);
                    }
                }
            });
        }
    }
}
