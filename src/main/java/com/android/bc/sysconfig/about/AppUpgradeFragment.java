/*
 * Shows the installed app version and whether a newer one exists. A cached global flag can skip
 * the background check entirely. onActivityCreated finds views, fills them, then wires listeners;
 * that order matters because the later steps read fields the first step sets. setViewMode is the
 * one place that switches the tip area and bottom button among four states. The button's tag holds
 * a string resource id, so a single click handler can tell "update" from "retry". The background
 * task's result also writes the global new-version flag that initViews reads.
 */
package com.android.bc.sysconfig.about;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.global.CmdSubscriptionCenter;
import com.android.bc.global.GlobalApplication;
import com.android.bc.util.VersionChecker;
import com.bc.library.bean.sdk.BC_CMD_EXTEND_E;

public class AppUpgradeFragment extends BCFragment
{
    private static final String TAG = "AppUpgradeFragment";

    /**
     * An AsyncTask instance can be executed only once, so executeVersionCheck swaps in a new task
     * whenever the old one has finished.
     */
    private VersionCheckerTask mTask;

    private TextView mVersionTextView;
    private View mTipProgress;
    private View mTipErrorImage;
    private TextView mTipTextView;
    private Button mBottomButton;
    private View mTipContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.app_upgrade_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        findViews();
        initViews();
        setListener();
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
    }

    @Override
    public boolean onBackPressed()
    {
        backToLastFragment();
        return true;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

    @Override
    public void onDestroy()
    {
        // Ends the subscription to new-version state-change notices when the fragment is
        // destroyed.
        CmdSubscriptionCenter.unsubscribe(BC_CMD_EXTEND_E.NOTIFY_NEW_VERSION_STATE_CHANGE);
        super.onDestroy();
    }

    /**
     * Every lookup reads getView(), so this must run after onCreateView has returned the inflated
     * layout.
     */
    private void findViews()
    {
        mVersionTextView = (TextView) getView().findViewById(R.id.version_text);
        mTipContainer = getView().findViewById(R.id.tip_container);
        mTipTextView = (TextView) getView().findViewById(R.id.tip_text);
        mTipProgress = getView().findViewById(R.id.tip_progress);
        mTipErrorImage = getView().findViewById(R.id.tip_error_image);
        mBottomButton = (Button) getView().findViewById(R.id.bottom_button);
    }

    public void initViews()
    {
        // If the package lookup throws, the version line is left blank and the update check below
        // still runs.
        try
        {
            String versionName = getContext().getPackageManager().getPackageInfo(getContext()
                    .getPackageName(), 0).versionName;
            mVersionTextView.setText(versionName);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            mVersionTextView.setText("");
        }

        // When the cached flag already says an update exists, the network check is skipped and the
        // update button is shown at once.
        if (GlobalApplication.getInstance().getIsHasNewVersionInSettings())
        {
            setViewMode(VIEW_MODE.NEED_UPDATE);
        }
        else
        {
            executeVersionCheck();
        }
    }

    /**
     * First call: mTask is null, so a new PENDING task is made and executed. A call while that
     * task runs keeps it and starts nothing new. A call after it has FINISHED, such as a retry,
     * replaces it with a fresh task and executes that. The view shows LOADING in every case.
     */
    private void executeVersionCheck()
    {
        if (mTask == null)
        {
            // The 10000 is passed through as the timeout argument to VersionChecker.isNeedUpdate.
            mTask = new VersionCheckerTask(getContext(), 10000);
        }

        // A running or pending task is left in place so two checks never overlap.
        if (AsyncTask.Status.RUNNING == mTask.getStatus() || AsyncTask.Status.PENDING == mTask.getStatus())
        {

        }
        else
        {
            mTask = new VersionCheckerTask(getContext(), 10000);
        }

        // Only a fresh task is started; a task that is already running will still deliver its
        // result to setViewMode.
        if (AsyncTask.Status.PENDING == mTask.getStatus())
        {
            mTask.execute();
        }
        setViewMode(VIEW_MODE.LOADING);
    }

    private void setListener()
    {
        BCNavigationBar bar = (BCNavigationBar) getView().findViewById(R.id.navigation_bar);
        bar.getLeftButton().setOnClickListener(v -> backToLastFragment());
        bar.hideRightButton();

        // Until setViewMode has set an Integer tag, a click does nothing; after that the tag, not
        // the label, picks the action.
        mBottomButton.setOnClickListener(v -> {
            Object objectArg = v.getTag();
            if (!(objectArg instanceof Integer))
            {
                return;
            }

            Integer integerArg = (Integer) objectArg;

            if (R.string.sidebar_about_app_version_page_update == integerArg)
            {
                VersionChecker.goToGooglePlay(getContext());
            }
            else if (R.string.common_dialog_retry_button == integerArg)
            {
                executeVersionCheck();
            }
        });
    }

    /**
     * Hidden parts use INVISIBLE rather than GONE, so they keep their layout space and the tip
     * area does not shift between states.
     */
    private void setViewMode(VIEW_MODE mode)
    {
        switch (mode)
        {
            case LOADING:
            {
                mTipProgress.setVisibility(View.VISIBLE);
                mTipErrorImage.setVisibility(View.INVISIBLE);
                mTipTextView.setVisibility(View.VISIBLE);
                mTipTextView.setText(R.string.sidebar_about_app_version_page_getting_version_info);

                mBottomButton.setVisibility(View.INVISIBLE);
                break;
            }
            case NEED_UPDATE:
            {
                mTipProgress.setVisibility(View.INVISIBLE);
                mTipErrorImage.setVisibility(View.INVISIBLE);
                mTipTextView.setVisibility(View.VISIBLE);
                mTipTextView.setText(R.string.common_new_version_available);

                mBottomButton.setVisibility(View.VISIBLE);
                mBottomButton.setTag(R.string.sidebar_about_app_version_page_update);
                mBottomButton.setText(R.string.sidebar_about_app_version_page_update);
                break;
            }
            case NO_NEED_UPDATE:
            {
                mTipProgress.setVisibility(View.INVISIBLE);
                mTipErrorImage.setVisibility(View.INVISIBLE);
                mTipTextView.setVisibility(View.VISIBLE);
                mTipTextView.setText(R.string.common_most_current_version);

                mBottomButton.setVisibility(View.INVISIBLE);
                break;
            }
            case LOAD_FAILED:
            {
                mTipProgress.setVisibility(View.INVISIBLE);
                mTipErrorImage.setVisibility(View.VISIBLE);
                mTipTextView.setVisibility(View.VISIBLE);
                mTipTextView.setText(R.string.sidebar_about_app_version_page_getting_version_info_failed);

                mBottomButton.setVisibility(View.VISIBLE);
                mBottomButton.setTag(R.string.common_dialog_retry_button);
                mBottomButton.setText(R.string.common_dialog_retry_button);
                break;
            }
        }
    }

    enum VIEW_MODE
    {
        LOADING,
        NEED_UPDATE,
        NO_NEED_UPDATE,
        LOAD_FAILED,

    }

    /**
     * A non-static inner class, so onPostExecute can call this fragment's setViewMode directly.
     */
    class VersionCheckerTask extends AsyncTask<String, String, Integer>
    {
        private static final String TAG = "VersionChecker";
        private Context mContext;
        private int mTimeOut;

        public VersionCheckerTask(Context context, int timeOut)
        {
            mContext = context;
            mTimeOut = timeOut;
        }

        @Override
        protected Integer doInBackground(String... urls)
        {
            // Runs off the UI thread; the integer it returns is mapped to a view state in
            // onPostExecute.
            return VersionChecker.isNeedUpdate(mContext, mTimeOut);
        }

        /**
         * A positive result means an update exists; 0 and -1 both show the current-version state;
         * any other value, for example -2, shows the failed state with a retry button.
         */
        @Override
        protected void onPostExecute(Integer versionPosition)
        {
            //更新提示红点标志
            boolean isHasNewVersion = versionPosition > 0;
            // The flag is true only for a positive result, so a failed check, such as -2, also
            // clears it.
            GlobalApplication.getInstance().setIsShowHasNewVersionInSettings(isHasNewVersion);

            if (versionPosition > 0)
            {
                setViewMode(VIEW_MODE.NEED_UPDATE);
            }
            else if (versionPosition == 0)
            {
                setViewMode(VIEW_MODE.NO_NEED_UPDATE);
            }
            else if ((-1) == versionPosition)
            {
                //-1 同样提示已经是最新版本
                setViewMode(VIEW_MODE.NO_NEED_UPDATE);
            }
            else
            {
                setViewMode(VIEW_MODE.LOAD_FAILED);
            }
        }
    }
}
