/*
 * Runs a firmware update screen for a device and its camera channels. It reads the device's
 * multi-update status once, builds a station row plus one row per shown channel, and polls the
 * status every three seconds while any row is mid-update. callGetDataOnEnterPage fetches the first
 * reply, and handleInitialUpdateInfo clones it into mInitialUpdateInfo. That baseline fixes which
 * rows exist, and onLoopGetUpdateInfoSuccess only refreshes those rows from later replies. The
 * poll task runs on mUIHandler but sends device requests through mSelGlobalDevice.post; when the
 * device won't open, a separate thread counts foreground seconds toward a reconnect-failure
 * dialog. removeCallbacksOnDestroy unsubscribes all five callback fields this class subscribes.
 */
package com.android.bc.remoteConfig;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.component.BCDialogBuilder;
import com.android.bc.component.BCToast;
import com.android.bc.devicemanager.Channel;
import com.android.bc.global.CMDSubscriptionCenter;
import com.android.bc.global.GlobalApplication;
import com.android.bc.global.ICallbackDelegate;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.sdkdata.device.BC_RSP_CODE;
import com.android.bc.sdkdata.remoteConfig.UpgradeInfo.MultiUpdateInfo;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class MultiUpdateFragment extends BaseRemoteLoadFragment
{
  private static final String TAG = "MultiUpdateFragment";

  private RecyclerView mRecyclerView;

  private TextView mTip;

  private MultiUpdateAdapter mAdapter;

  /**
   * Set in onPause and cleared in onResume. While it is true, the poll task sends no device
   * request but keeps rescheduling itself, so polling resumes within three seconds of returning.
   */
  private boolean mIsInBackground;

  /**
   * Kept so onWillGoToPlayerForAlarmLive can dismiss it. It is built non-cancellable, both by back
   * press and by touching outside it.
   */
  private AlertDialog mStationUpdateFinishDialog;

  /**
   * Baseline snapshot that decides which rows exist and in what order: the station first, then
   * cameras in list order. Later poll replies only change the state and progress of these rows.
   * The retry path replaces it through handleInitialUpdateInfo.
   */
  private MultiUpdateInfo mInitialUpdateInfo;

  /**
   * Current poll chain. Each start stops the previous instance before creating a new one, so only
   * one chain reschedules itself.
   */
  private LoopGetUpdateStateRunnable mLoopGetUpdateStateRunnable;

  /**
   * Counter thread started when a poll finds the device not open. It is flagged to stop as soon as
   * a later poll opens the device.
   */
  private CountLoginFailTimeoutRunnable mCountLoginFailTimeoutRunnable;

  /**
   * Set once the new firmware info has been received
   */
  boolean mIsHasGetVersion;

  // region ICallbackDelegate baseStationAction CallbackFunc
  private ICallbackDelegate mFirstGetUpdateInfoCallback;

  /**
   * Created lazily the first time polling starts, then reused so each later start subscribes the
   * same instance.
   */
  private CMDSubscriptionCenter.OnCMDCallBack mLoopGetUpdateInfoCallback;

  /**
   * Created lazily, reused by later calls, and unsubscribed on destroy like the other callbacks.
   */
  private ICallbackDelegate mGetIsHaveNewVersionCallback;

  /**
   * Reply handler for the update trigger. On success it switches the tip text and starts polling.
   */
  private CMDSubscriptionCenter.OnCMDCallBack mTriggerOnlineUpdateCallback;

  /**
   * Reply handler for the status re-read that the retry button sends before deciding whether to
   * trigger a new update.
   */
  private CMDSubscriptionCenter.OnCMDCallBack mGetUpdateInfoBeforeRetryUpdateCallback;

  // endregion

  @Override
  protected void onTitleRightButtonClick()
  {

  }

  @Override
  protected boolean onFragmentHiddenChanged(boolean hidden)
  {
    return false;
  }

  @Override
  protected void findContainerChildViews()
  {
    // setListener attaches the button listeners to mAdapter, so it depends on the adapter having
    // been created here first.
    mAdapter = new MultiUpdateAdapter(getContext());
    mRecyclerView = (RecyclerView) getView().findViewById(R.id.base_station_update_list);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    mRecyclerView.setAdapter(mAdapter);
    mTip = (TextView) getView().findViewById(R.id.title_text);
  }

  @Override
  protected void setListener()
  {
    super.setListener();

    // The update button triggers the update directly. The retry button first re-reads the status
    // and only triggers an update if nothing is already upgrading.
    mAdapter.setOnUpdateButtonClickListener(view -> onlineUpdate());

    mAdapter.setOnRetryButtonClickListener(view -> onRetryUpdateClick());
  }

  @Override
  protected void removeCallbacksOnDestroy()
  {
    // Flags both the poll chain and the login-fail counter thread to stop. The counter only
    // notices its flag after its current one-second sleep.
    stopLoopRefreshUpdateState();
    CMDSubscriptionCenter.unsubscribe(mSelGlobalDevice, mFirstGetUpdateInfoCallback);
    CMDSubscriptionCenter.unsubscribe(mSelGlobalDevice, mLoopGetUpdateInfoCallback);
    CMDSubscriptionCenter.unsubscribe(mSelGlobalDevice, mGetIsHaveNewVersionCallback);
    CMDSubscriptionCenter.unsubscribe(mSelGlobalDevice, mTriggerOnlineUpdateCallback);
    CMDSubscriptionCenter.unsubscribe(mSelGlobalDevice, mGetUpdateInfoBeforeRetryUpdateCallback);
  }

  @Override
  protected void refreshDataAndItems()
  {

  }

  @Override
  public void onPause()
  {
    mIsInBackground = true;
    super.onPause();
  }

  @Override
  public void onResume()
  {
    mIsInBackground = false;
    super.onResume();
  }

  @Override
  protected int getContainerLayoutRes()
  {
    return R.layout.base_station_update_layout;
  }

  @Override
  protected int getTitleTextRes()
  {
    return R.string.common_view_upgrade_button;
  }

  @Override
  protected void callGetDataOnEnterPage()
  {
    // The page stays in loading mode until a reply arrives. A timeout reply never moves it out of
    // this mode.
    setLoadMode(LOADING_MODE);

    // Device calls run on the device's own queue; the result comes back later through the
    // subscription made at the end of this task.
    mSelGlobalDevice.post(() -> {
      if (!openDeviceAndRefreshUIBeforeGet(mSelGlobalDevice))
      {
        return;
      }

      // The request goes out before the subscription. If isFailedNoCallback says no reply will
      // come, the failure is shown at once instead of waiting.
      if (BC_RSP_CODE.isFailedNoCallback(mSelGlobalDevice.remoteGetOnlineUpdateStatus()))
      {
        setLoadMode(LOAD_FAIL_MODE);
        return;
      }

      // Created once and reused on later entries, so the subscription always targets the same
      // object that removeCallbacksOnDestroy unsubscribes.
      if (null == mFirstGetUpdateInfoCallback)
      {
        mFirstGetUpdateInfoCallback = new ICallbackDelegate()
        {
          @Override
          public void resultCallback(Object sender, int ccode, Bundle bundle)
          {
            final BC_RSP_CODE code = BC_RSP_CODE.getEnumByValue(ccode);
            // A timeout returns without changing the load mode, so the loading state stays on
            // screen.
            if (BC_RSP_CODE.E_BC_RSP_TIMEOUT == code)
            {
              return;
            }
            if (BC_RSP_CODE.E_BC_RSP_OK != code)
            {
              setLoadMode(LOAD_FAIL_MODE);
              return;
            }
            MultiUpdateInfo multiUpdateInfo = mSelGlobalDevice.getMultiUpdateInfo();
            if (multiUpdateInfo == null)
            {
              Log.e(getClass().getName(), "(successCallback) --- multiUpdateInfo is null");
              setLoadMode(LOAD_FAIL_MODE);
              return;
            }
            // Raw station status 7 shows a load failure instead of rows. The log line records this
            // case as a station that has just finished and is about to restart.
            if (7 == multiUpdateInfo.stationUpdateStatus)
            {
              Log.d(getClass().getName(), "successCallback: station just update finish and it will restart soon");
              setLoadMode(LOAD_FAIL_MODE);
              return;
            }

            // The boolean result is not needed here; when any row is upgrading,
            // handleInitialUpdateInfo has already started polling by itself.
            handleInitialUpdateInfo();
            setLoadMode(LOAD_SUCCESS_MODE);
          }
        };
      }
      CMDSubscriptionCenter.subscribe(BC_CMD_E.E_BC_CMD_GET_ONLINE_UPDATE_STATUS, mSelGlobalDevice, mFirstGetUpdateInfoCallback);
    });
  }

  /**
   * handle initial update info
   *
   * @return If has existing updating task
   */
  final boolean handleInitialUpdateInfo()
  {
    // A null status leaves the baseline null. onLoopGetUpdateInfoSuccess then ignores every poll
    // reply until a later call sets a baseline.
    MultiUpdateInfo currentUpdateInfo = mSelGlobalDevice.getMultiUpdateInfo();
    mInitialUpdateInfo = currentUpdateInfo == null ? null : (MultiUpdateInfo) currentUpdateInfo.clone();
    if (mInitialUpdateInfo == null)
    {
      Log.e(getClass().getName(), "(refreshDataAndItems) ---mInitialUpdateInfo is null ");
      return false;
    }

    List<MultiUpdateItemData> itemDataList = new ArrayList<>();

    // region set station item info and status
    // 参数说明：
    // float => progress
    // String => 显示设备名称
    // int => 表达 以下 几种状态
    // 0：更新中 1：设备即将重启 2：将检测更新进度 3：下一台更新新版本 4：更新完成 5：不需要更新 6：更新失败

    int readyItemCount = 0;
    boolean isHasUpgradingItem = false;
    boolean isHasFailedItem = false;
    // The station row appears only for raw statuses 1, 2, 3, 4, 6, 7, 8 or 9; 0, 5 and any other
    // value hide it.
    boolean isShowStationItemAtFirst = getIsShowStationUpdateItem(mInitialUpdateInfo);
    if (isShowStationItemAtFirst)
    {
      int itemStateValue = 5; // 5是不需要更新设备
      int status = mInitialUpdateInfo.stationUpdateStatus;
      float progress = 1.0f;
      String str = mSelGlobalDevice.getDeviceName();
      // Maps the raw status to the legend above: 1 gives 0 and counts as ready; 2 gives 1, 3 gives
      // 2, and 4 or 7 give 3, all upgrading. 6 or 8 give 5 and 9 gives 6, both failed.
      switch (status)
      {
        case 1:
          itemStateValue = 0;
          // Assigned rather than incremented because the station is counted before any camera, so
          // the counter is still 0 here.
          readyItemCount = 1;
          break;
        case 2:
          itemStateValue = 1;
          isHasUpgradingItem = true;
          break;
        case 3:
          itemStateValue = 2;
          isHasUpgradingItem = true;
          break;
        case 4:
        case 7:
          itemStateValue = 3;
          isHasUpgradingItem = true;
          break;
        case 6:
        case 8:
          itemStateValue = 5;
          isHasFailedItem = true;
          break;
        case 9:
          itemStateValue = 6;
          isHasFailedItem = true;
          break;
      }
      // Replaces the 1.0f placeholder; only item state 2 gets a real download fraction.
      progress = getStationItemProgress(mInitialUpdateInfo, itemStateValue);
      // First argument 0 marks the station row; camera rows below use 1.
      itemDataList.add(new MultiUpdateItemData(0, progress, str, itemStateValue));
    }
    // endregion

    // region set cameras item info and status
    for (MultiUpdateInfo.CameraUpdateInfo updateInfo : mInitialUpdateInfo.updatableCameraInfoList)
    {
      // The check searches this same list for the first entry with this channel id, so duplicate
      // ids all take the first entry's status.
      if (!getIsShowCameraUpdateItem(updateInfo.channelId, mInitialUpdateInfo))
      {
        continue;
      }
      // A channel the device doesn't know drops the row silently and leaves the counters
      // untouched.
      Channel ch = mSelGlobalDevice.getChannelAtIndexUnsorted(updateInfo.channelId);
      if (null == ch)
      {
        continue;
      }
      int itemStateValue = 5; // 5是不需要更新设备
      int status = updateInfo.updateStatus;
      String str = ch.getChannelName();
      float progress = 1.0f;
      // Same mapping as the station except raw 7. For a camera, 7 gives item state 4 and is not
      // counted as upgrading, while the station maps 7 to 3.
      switch (status)
      {
        case 1:
          readyItemCount++;
          itemStateValue = 0;
          break;
        case 2:
          itemStateValue = 1;
          isHasUpgradingItem = true;
          break;
        case 3:
          itemStateValue = 2;
          isHasUpgradingItem = true;
          break;
        case 4:
          itemStateValue = 3;
          isHasUpgradingItem = true;
          break;
        case 6:
        case 8:
          itemStateValue = 5;
          isHasFailedItem = true;
          break;
        case 7:
          itemStateValue = 4;
          break;
        case 9:
          itemStateValue = 6;
          isHasFailedItem = true;
          break;
      }
      progress = getCameraItemProgress(updateInfo, itemStateValue);
      itemDataList.add(new MultiUpdateItemData(1, progress, str, itemStateValue));
    }
    // endregion

    int selectMode;
    // Worked cases: one ready camera plus one failed camera gives mode 1; no ready rows but one
    // failed gives 2; only finished or upgrading rows give 0.
    if (readyItemCount > 0)
    {
      selectMode = 1;
    }
    else
    {
      selectMode = isHasFailedItem ? 2 : 0;
    }
    mAdapter.setModel(itemDataList, selectMode);
    mAdapter.notifyDataSetChanged();
    boolean isHasUpdatableItem = isHasUpgradingItem;
    // Polling starts only when some row is upgrading. Ready-only pages instead show a tip with the
    // ready count, e.g. two ready cameras format the tip with 2.
    if (isHasUpdatableItem)
    {
      startLoopRefreshUpdateState();
      mTip.setText(R.string.update_config_page_upgrade_not_power_off_tip);
    }
    else
    {
      String str = String.format(Utility.getResString(R.string.update_config_page_upgrade_devices_tip), readyItemCount);
      mTip.setText(str);
    }

    // The retry callback reads false as "nothing in progress" and then triggers a new online
    // update.
    return isHasUpdatableItem;
  }

  /**
   * Determine whether the IPC item should be shown or not.\n
   *
   * Attention: If the first update info of station is null, this item should be not displayed.
   *
   * @param channelId channel id
   *
   * @return If show this item.
   */
  private boolean getIsShowCameraUpdateItem(int channelId, MultiUpdateInfo updateInfoAtFirst)
  {
    if (updateInfoAtFirst == null)
    {
      Log.e(getClass().getName(), "(getIsShowStationUpdateItem) --- updateInfoAtFirst is null");
      return false;
    }

    List<MultiUpdateInfo.CameraUpdateInfo> localCameraInfo = updateInfoAtFirst.updatableCameraInfoList;
    if(localCameraInfo == null)
    {
      Log.e(getClass().getName(), "(getIsShowCameraUpdateItem) --- updatableCameraInfoList is null");
      return false;
    }

    // Only the first entry with a matching channel id decides; raw status 0, 5 or any value
    // outside 1–9 hides the row.
    for (MultiUpdateInfo.CameraUpdateInfo cameraUpdateInfo : localCameraInfo)
    {
      if (cameraUpdateInfo.channelId == channelId)
      {
        int status = cameraUpdateInfo.updateStatus;
        return status == 1 || status == 2 || status == 3 || status == 4 || status == 6 || status == 7
            || status == 8 || status == 9;
      }
    }
    return false;
  }

  /**
   * Determine whether the Station item should be shown or not.\n
   *
   * Attention: If first update info of station is null, this item should be not displayed included the update status
   * of IPC.
   *
   * @param updateInfoAtFirst the first update info by get once.
   *
   * @return If show this item.
   */
  private boolean getIsShowStationUpdateItem(MultiUpdateInfo updateInfoAtFirst)
  {
    if (updateInfoAtFirst == null)
    {
      Log.e(getClass().getName(), "(getIsShowStationUpdateItem) --- updateInfoAtFirst is null");
      return false;
    }

    // Same shown-status set as for cameras: 1, 2, 3, 4, 6, 7, 8 or 9.
    int status = updateInfoAtFirst.stationUpdateStatus;
    return status == 1 || status == 2 || status == 3 || status == 4 || status == 6 || status == 7
        || status == 8 || status == 9;
  }

  /**
   * Only item state 2 computes a fraction: downloaded over packet size, e.g. 300 of 1200 gives
   * 0.25. A size of zero or less gives 0, states 0 and 1 give 0, every other state gives 1, and
   * null info returns 0.
   */
  public float getStationItemProgress(MultiUpdateInfo multiUpdateInfo, int itemStatusValue)
  {
    if (multiUpdateInfo == null)
    {
      Log.e(getClass().getName(), "(getStationItemProgress) --- multiUpdateInfo is null");
      return 0;
    }
    float progress = 0.0f;
    // 0：更新中 1：设备即将重启 2：将检测更新进度 3：下一台更新新版本 4：更新完成 5：不需要更新 6：更新失败
    if (itemStatusValue == 2)
    {
      if (multiUpdateInfo.stationDownloadSize > 0 && multiUpdateInfo.stationPacketSize > 0)
      {
        progress = (float) (multiUpdateInfo.stationDownloadSize) / (1.0f * multiUpdateInfo.stationPacketSize);
      }
      else
      {
        progress = 0.0f;
      }
    }
    else if (itemStatusValue == 0 || itemStatusValue == 1)
    {
      progress = 0f;
    }
    else
    {
      progress = 1.0f;
    }
    return progress;
  }

  /**
   * Same rule as the station progress but using the camera's own download and packet sizes; e.g.
   * 512 of 2048 at state 2 gives 0.25.
   */
  public float getCameraItemProgress(MultiUpdateInfo.CameraUpdateInfo cameraUpdateInfo, int itemStatusValue)
  {
    if (cameraUpdateInfo == null)
    {
      Log.e(getClass().getName(), "(getCameraItemProgress) --- cameraUpdateInfo is null");
      return 0;
    }

    float progress = 0;
    // 0：更新中 1：设备即将重启 2：将检测更新进度 3：下一台更新新版本 4：更新完成 5：不需要更新 6：更新失败
    if (itemStatusValue == 2)
    {
      if (cameraUpdateInfo.cameraDownloadSize > 0 && cameraUpdateInfo.cameraPacketSize > 0)
      {
        progress = (float) (cameraUpdateInfo.cameraDownloadSize) / (1.0f * cameraUpdateInfo.cameraPacketSize);
      }
      else
      {
        progress = 0.0f;
      }
    }
    else if (itemStatusValue == 0 || itemStatusValue == 1)
    {
      progress = 0f;
    }
    else
    {
      progress = 1.0f;
    }
    return progress;
  }

  // region startLoop --- stopLoopRefreshUpdateState
  private void startLoopRefreshUpdateState()
  {
    // Without a device, only the error tag is shown and no poll chain or subscription is set up.
    if (mSelGlobalDevice == null)
    {
      Utility.showErrorTag();
      return;
    }
    stopLoopRefreshUpdateState();
    mLoopGetUpdateStateRunnable = new LoopGetUpdateStateRunnable();
    // Posted without delay, so the first status request goes out right away; later runs follow
    // every three seconds.
    mUIHandler.post(mLoopGetUpdateStateRunnable);
    if (null == mLoopGetUpdateInfoCallback)
    {
      // Timeouts, error codes and replies from any other sender are all dropped. Only an OK reply
      // from the selected device refreshes the rows.
      mLoopGetUpdateInfoCallback = (sender, code, bundle) ->
      {
        if (BC_RSP_CODE.E_BC_RSP_TIMEOUT == code)
        {
          return;
        }
        if (BC_RSP_CODE.E_BC_RSP_OK != code)
        {
          return;
        }
        if (mSelGlobalDevice != null && mSelGlobalDevice == sender)
        {
          MultiUpdateInfo newUpdateInfo = mSelGlobalDevice.getMultiUpdateInfo();
          onLoopGetUpdateInfoSuccess(newUpdateInfo);
        }
      };
    }
    // Subscribed on every start, reusing the single lazily built callback instance.
    CMDSubscriptionCenter.subscribe(BC_CMD_E.E_BC_CMD_GET_ONLINE_UPDATE_STATUS,
        mSelGlobalDevice,
        mLoopGetUpdateInfoCallback,
        false,
        8);
  }

  /**
   * Self-rescheduling poll. Each run, unless stopped, hands a task to the device queue that opens
   * the device and requests status, then reposts itself on mUIHandler after three seconds.
   */
  private class LoopGetUpdateStateRunnable implements Runnable
  {
    /**
     * Volatile because it is read both on the handler that runs this task and inside the task
     * posted to the device queue.
     */
    volatile boolean isStop;

    @Override
    public void run()
    {
      if (isStop)
      {
        return;
      }

      if (!mIsInBackground)
      {
        mSelGlobalDevice.post(() ->
        {
          // Checked again because stop() may be called between posting this task and its execution
          // on the device queue.
          if (isStop)
          {
            return;
          }
          // Opening is tried on every pass; the device state read afterwards decides whether to
          // request status or count toward the reconnect failure.
          mSelGlobalDevice.openDevice();

          if (mSelGlobalDevice.getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED)
          {
            Log.d(getClass().getName(), "fortest (run) request --- remoteGetOnlineUpdateStatusJni");
            mSelGlobalDevice.remoteGetOnlineUpdateStatus();
            // A successful open ends any running counter. A later failure then starts a fresh
            // counter from zero, so only an unbroken stretch of failed opens reaches the dialog.
            stopCountLoginFailTimeoutRunnable();
          }
          else
          {
            // Starts a counter only if none is running, so failed polls every three seconds don't
            // keep resetting the count.
            if (mCountLoginFailTimeoutRunnable == null || mCountLoginFailTimeoutRunnable.isRunnableStop())
            {
              startCountLoginFailTimeoutRunnable();
            }
            Log.d(getClass().getName(), "fortest (run) request--- openDevice fail");
          }
        });
      }
      // Reschedules even while in the background; only the device request is skipped there.
      mUIHandler.postDelayed(this, 3 * 1000);
    }

    public void stop()
    {
      this.isStop = true;
    }
  }

  /**
   * Runs on its own thread, sleeping one second per pass and counting only foreground passes. The
   * loop exits once count passes 300, so the dialog appears after about 301 foreground seconds
   * without a successful open.
   */
  private class CountLoginFailTimeoutRunnable implements Runnable
  {
    public static final int MAX_COUNT = 300;
    int circleTime = 1000;
    int count = 0;
    private volatile boolean isRunnableStop = false;

    @Override
    public void run()
    {
      if (mSelGlobalDevice == null)
      {
        Utility.showErrorTag();
        return;
      }

      while (count <= MAX_COUNT)
      {
        try
        {
          Thread.sleep(circleTime);
          if (!GlobalApplication.getInstance().isAppInBackground())
          {
            count++;
          }
          Log.d(TAG, "(run) CountLoginFailTimeoutRunnable --- fortest count = " + count);
        }
        catch (InterruptedException e)
        {
          // An interrupted sleep is only logged; the loop carries on and may count that pass.
          e.printStackTrace();
        }
        // The stop flag is checked once per pass, so stopping takes effect within about one
        // second.
        if (isRunnableStop)
        {
          return;
        }
      }
      if (mUIHandler == null)
      {
        return;
      }
      // The dialog is shown through mUIHandler; its OK button marks this counter stopped and
      // leaves the page through backToMoreFragment.
      mUIHandler.post(() ->
      {
        new BCDialogBuilder(getContext()).setTitle(R.string.common_view_upgrade_button)
            .setMessage(R.string.update_config_page_reconnect_failed_dialog_message)
            .setPositiveButton(R.string.common_dialog_ok_button, (dialog, which) ->
            {
              isRunnableStop = true;
              backToMoreFragment(2);
            }).show();
      });
    }

    public boolean isRunnableStop()
    {
      return isRunnableStop;
    }

    public void stopRunnable()
    {
      isRunnableStop = true;
    }
  }

  private void stopLoopRefreshUpdateState()
  {
    // Acts only on a chain that is still running; removeCallbacks drops the pending three-second
    // repost as well as setting the flag.
    if (mLoopGetUpdateStateRunnable != null && !mLoopGetUpdateStateRunnable.isStop)
    {
      Log.d(getClass().getName(), "fortest (stopLoopRefreshUpdateState) --- ");
      mLoopGetUpdateStateRunnable.stop();
      mUIHandler.removeCallbacks(mLoopGetUpdateStateRunnable);
    }
    // Runs even when no poll chain exists, so any counter thread is always flagged.
    stopCountLoginFailTimeoutRunnable();
  }
  // endregion

  private void onLoopGetUpdateInfoSuccess(MultiUpdateInfo newUpdateInfo)
  {
    if (newUpdateInfo == null)
    {
      Log.e(getClass().getName(), "(onLoopGetUpdateInfoSuccess) --- newUpdateInfo is null");
      return;
    }
    // Read before the rows are rebuilt, so camera rows can be copied from the currently shown list
    // once the station reports finished.
    List<MultiUpdateItemData> adapterModelList = mAdapter.getModel();
    if (mInitialUpdateInfo == null)
    {
      Log.e(getClass().getName(), "(onLoopGetUpdateInfoSuccess) ---null == mInitialUpdateInfo ");
      return;
    }

    List<MultiUpdateItemData> newItemDataList = new ArrayList<MultiUpdateItemData>();
    // setView
    // 参数说明：
    // int => 表达IPC或Station
    // float => progress
    // String => 显示设备名称
    // int => 表达 以下 几种状态
    // 0：更新中 1：设备即将重启 2：将检测更新进度 3：下一台更新新版本 4：更新完成 5：不需要更新 6：更新失败
    boolean isHasUpgradingItem = false;
    boolean isHasFailedItem = false;
    boolean isStationUpdateFinished = false;
    // region station situation
    boolean isShowStationItemAtFirst = getIsShowStationUpdateItem(mInitialUpdateInfo);
    if (!isShowStationItemAtFirst)
    {
      Log.e(getClass().getName(), "fortest (onLoopGetUpdateInfoSuccess) --- isShowStationItemAtFirst = " + isShowStationItemAtFirst);
    }
    if (isShowStationItemAtFirst)
    {
      int itemStateValue;
      int status = newUpdateInfo.stationUpdateStatus;
      Log.d(getClass().getName(), "fortest (onLoopGetUpdateInfoSuccess) --- stationUpdateStatus = " + status);
      float progress = 1.0f;
      String str = mSelGlobalDevice.getDeviceName();
      // Differs from the first read: raw 0, 5 and 7 mean finished (state 4); raw 1 now counts as
      // failed (state 5); any unlisted value gives state 0.
      switch (status)
      {
        case 0:
        case 5:
        case 7:
          itemStateValue = 4;
          isStationUpdateFinished = true;
          break;
        case 2: // 1 设备即将重启
          itemStateValue = 1;
          isHasUpgradingItem = true;
          break;
        case 3: // 2 将检测更新进度
          itemStateValue = 2;
          isHasUpgradingItem = true;
          break;
        case 4: //3 下一台更新新版本
          itemStateValue = 3;
          isHasUpgradingItem = true;
          break;
        case 1:
        case 6:
        case 8:
          itemStateValue = 5;
          isHasFailedItem = true;
          break;
        case 9:
          itemStateValue = 6;
          isHasFailedItem = true;
          break;
        default: // 0更新中
          itemStateValue = 0;
          break;
      }
      progress = getStationItemProgress(newUpdateInfo, itemStateValue);
      newItemDataList.add(new MultiUpdateItemData(0, progress, str, itemStateValue));
      // A finished station closes the device and shows the exit dialog. Nothing in that case sets
      // the upgrading flag, so this same reply also stops the poll.
      if (isStationUpdateFinished)
      {
        onStationUpdateSuccess();
      }
    }
    // endregion
    // region IPC situation
    for (int nIndex = 0; nIndex < mInitialUpdateInfo.updatableCameraInfoList.size(); nIndex++)
    {
      MultiUpdateInfo.CameraUpdateInfo info = mInitialUpdateInfo.updatableCameraInfoList.get(nIndex);

      boolean isShowCameraUpdateItemAtFirst = getIsShowCameraUpdateItem(info.channelId, mInitialUpdateInfo);
      if (!isShowCameraUpdateItemAtFirst)
      {
        Log.e(getClass().getName(), "(onLoopGetUpdateInfoSuccess) --- fortest isShowCameraUpdateItemAtFirst = " + isShowCameraUpdateItemAtFirst);
        continue;
      }

      // Once the station reports finished, camera rows are not re-read. Each one is copied from
      // the current adapter model at the next row not yet copied, because row 0 holds the station
      // item. Clearing isHasUpgradingItem makes this poll stop the loop.
      if (isStationUpdateFinished)
      {
        // Station update finished: keep the current camera item
        if (adapterModelList.size() > newItemDataList.size())
        {
          newItemDataList.add(adapterModelList.get(newItemDataList.size()));
          isHasUpgradingItem = false;
        }
      }
      else
      {
        float progress;
        int itemStateValue;

        // A camera missing from the new reply is shown as finished with full progress.
        MultiUpdateInfo.CameraUpdateInfo newCameraUpdateInfo = newUpdateInfo.getUpdatableCameraInfo(info.channelId);
        if (null == newCameraUpdateInfo)
        {
          Log.d(getClass().getName(), "fortest (onLoopGetUpdateInfoSuccess) --- null == newCameraUpdateInfo, channelId = " + info.channelId);
          progress = 1.0f;
          itemStateValue = 4;
        }
        else
        {
          int newUpdateStatus = newCameraUpdateInfo.updateStatus;
          Log.d(getClass().getName(),
              "fortest (onLoopGetUpdateInfoSuccess) --- " + "newUpdateStatus = " + newUpdateStatus + ";channelId = "
                  + info.channelId);
          // Raw 7 means finished, 2–4 mean upgrading, 9 means failed, and every other value,
          // including 1, 6 and 8, becomes state 5 and also counts as failed.
          switch (newUpdateStatus)
          {
            case 2:
              itemStateValue = 1;
              isHasUpgradingItem = true;
              break;
            case 3: // 2 将检测更新进度
              itemStateValue = 2;
              isHasUpgradingItem = true;
              break;
            case 4:
              itemStateValue = 3;
              isHasUpgradingItem = true;
              break;
            case 7:
              itemStateValue = 4;
              break;
            case 9:
              itemStateValue = 6;
              isHasFailedItem = true;
              break;
            default:
              itemStateValue = 5; // UnNeedUpdate
              isHasFailedItem = true;
              break;
          }
          progress = getCameraItemProgress(newCameraUpdateInfo, itemStateValue);
        }
        // A channel the device no longer knows drops its row; progress and state computed above
        // are discarded.
        Channel ch = mSelGlobalDevice.getChannelAtIndexUnsorted(info.channelId);
        if (null != ch)
        {
          String str = ch.getChannelName();
          newItemDataList.add(new MultiUpdateItemData(1, progress, str, itemStateValue));
        }
      }
    }
    // endregion

    int selectMode = 0;
    // Ready mode 1 is never chosen here. Mode 2 needs a failure with nothing upgrading; e.g. one
    // camera at raw 9 and the rest at 7 gives mode 2.
    if (!isHasUpgradingItem && isHasFailedItem)
    {
      selectMode = 2;
    }
    mAdapter.setModel(newItemDataList, selectMode);
    mAdapter.notifyDataSetChanged();

    // Polling ends once no row is upgrading, e.g. when every camera reports raw 7.
    if (!isHasUpgradingItem)
    {
      stopLoopRefreshUpdateState();
    }
  }

  private void onStationUpdateSuccess()
  {
    // The device is closed asynchronously before the dialog, whose only button leaves through
    // backToBottomFragment.
    if (mSelGlobalDevice != null)
    {
      mSelGlobalDevice.closeDeviceAsync();
    }
    mStationUpdateFinishDialog =
        new BCDialogBuilder(getContext()).setTitle(R.string.common_view_upgrade_button)
            .setMessage(R.string.update_config_page_back_to_list_dialog_message)
            .setPositiveButton(R.string.common_dialog_exit, (dialog, which) -> backToBottomFragment())
            .setCancelable(false).create();
    mStationUpdateFinishDialog.setCanceledOnTouchOutside(false);
    mStationUpdateFinishDialog.show();
  }

  /**
   * Dismisses the station update finish dialog before going on to the player.
   */
  @Override
  public void onWillGoToPlayerForAlarmLive()
  {
    if (mStationUpdateFinishDialog != null && mStationUpdateFinishDialog.isShowing())
    {
      mStationUpdateFinishDialog.dismiss();
    }
    super.onWillGoToPlayerForAlarmLive();
  }

  private boolean checkVersion()
  {
    if (mIsHasGetVersion)
    {
      return true;
    }
    mSelGlobalDevice.post(() -> {
      if (!mSelGlobalDevice.openDevice())
      {
        mIsHasGetVersion = false;
        return;
      }

      int value = mSelGlobalDevice.remoteGetOnlineNewFwInfo();
      if (value == BC_RSP_CODE.E_BC_SDK_BUSY.getValue() || value == BC_RSP_CODE.E_BC_RSP_OK.getValue())
      {
        Log.d(getClass().getName(), "fortest (run) --- remoteGetOnlineNewFwInfoJni");
      }
      else
      {
        mIsHasGetVersion = false;
        return;
      }
      if (null == mGetIsHaveNewVersionCallback)
      {
        mGetIsHaveNewVersionCallback = new ICallbackDelegate()
        {
          @Override
          public void resultCallback(Object sender, int ccode, Bundle bundle)
          {
            final BC_RSP_CODE code = BC_RSP_CODE.getEnumByValue(ccode);
            if (BC_RSP_CODE.E_BC_RSP_OK != code)
            {
              Log.d(getClass().getName(), "fortest (failCallback) --- mGetIsHaveNewVersionCallback failCallback");
              mIsHasGetVersion = false;
              return;
            }

            if (mSelGlobalDevice == sender)
            {
              Log.d(getClass().getName(),
                  "fortest (successCallback) --- mGetIsHaveNewVersionCallback isHasNewFirmware + " + mSelGlobalDevice.isHasNewFirmware());
              mIsHasGetVersion = true;
            }
          }
        };
      }
      CMDSubscriptionCenter.subscribe(BC_CMD_E.E_BC_CMD_GET_ONLINE_NEW_FIRMWARE, mSelGlobalDevice, mGetIsHaveNewVersionCallback, true, 20);
    });
    return false;
  }

  // region trigger onlineUpdate
  private void onlineUpdate()
  {
    if (mEditDevice == null || mSelGlobalDevice == null)
    {
      Utility.showErrorTag();
      return;
    }

    final BC_CMD_E trigerCmd = BC_CMD_E.E_BC_CMD_ONLINE_UPDATE;
    // The spinner stays on until a failure toast or the trigger reply clears it.
    setNavProgress(true);
    mSelGlobalDevice.post(() ->
    {
      if (!openDeviceAndRefreshUIBeforeSet(mSelGlobalDevice))
      {
        return;
      }
      int value = mSelGlobalDevice.remoteOnlineUpdate(false);

      // A return of 0 or SDK busy both count as sent, and the outcome then comes from the
      // subscribed reply.
      if (value != 0 && value != BC_RSP_CODE.E_BC_SDK_BUSY.getValue())
      {
        mUIHandler.post(() ->
        {
          BCToast.showToast(getContext(), R.string.update_config_page_command_upgrade_failed);
          setNavProgress(false);
        });
      }
      else
      {
        if (null == mTriggerOnlineUpdateCallback)
        {
          // On an OK reply the tip switches to the do-not-power-off text and polling starts; any
          // other code only shows the failure toast.
          mTriggerOnlineUpdateCallback = (sender, code, bundle) ->
          {
            if (BC_RSP_CODE.E_BC_RSP_OK != code)
            {
              runOnUiThread(() ->
              {
                BCToast.showToast(getContext(), R.string.update_config_page_command_upgrade_failed);
              });
              setNavProgress(false);
              return;
            }

            setNavProgress(false);
            mTip.setText(Utility.getResString(R.string.update_config_page_upgrade_not_power_off_tip));

            startLoopRefreshUpdateState();
          };
        }
        CMDSubscriptionCenter.subscribe(trigerCmd, mSelGlobalDevice, mTriggerOnlineUpdateCallback);
      }
    });
  }
  // endregion

  // region getUpdateInfo before trigger updating
  private void onRetryUpdateClick()
  {
    if (mEditDevice == null || mSelGlobalDevice == null)
    {
      Utility.showErrorTag();
      return;
    }

    final BC_CMD_E getUpdateInfoCmd = BC_CMD_E.E_BC_CMD_GET_ONLINE_UPDATE_STATUS;
    setNavProgress(true);
    mSelGlobalDevice.post(() ->
    {
      if (!openDeviceAndRefreshUIBeforeSet(mSelGlobalDevice))
      {
        return;
      }

      // Status is read again before retrying, so the decision uses the device's current state
      // rather than the displayed rows.
      int value = mSelGlobalDevice.remoteGetOnlineUpdateStatus();
      // 0 or SDK busy continue to the subscription; any other code clears the spinner and shows
      // the update-failed toast.
      if (value == 0 || value == BC_RSP_CODE.E_BC_SDK_BUSY.getValue())
      {
        // Success
      }
      else
      {
        mUIHandler.post(() ->
        {
          setNavProgress(false);
          runOnUiThread(() ->
          {
            BCToast.showToast(getContext(), Utility.getResString(R.string.update_config_page_update_failed));
          });
        });
        return;
      }

      if (null == mGetUpdateInfoBeforeRetryUpdateCallback)
      {
        mGetUpdateInfoBeforeRetryUpdateCallback = (sender, code, bundle) ->
        {
          if (BC_RSP_CODE.E_BC_RSP_OK != code)
          {
            setNavProgress(false);
            runOnUiThread(() -> BCToast.showToast(getContext(), Utility.getResString(R.string.update_config_page_update_failed)));
            return;
          }
          // handleInitialUpdateInfo rebuilds the baseline and rows from this reply. If something
          // is still upgrading, it has already restarted polling, so only the spinner is cleared;
          // otherwise a new update is triggered.
          if (!handleInitialUpdateInfo())
          {
            onlineUpdate();
          }
          else
          {
            setNavProgress(false);
          }
        };
      }
      CMDSubscriptionCenter.subscribe(getUpdateInfoCmd, mSelGlobalDevice, mGetUpdateInfoBeforeRetryUpdateCallback);
    });
  }
  // endregion

  // region startCountLoginFailTimeoutRunnable
  private void stopCountLoginFailTimeoutRunnable()
  {
    // Only sets the flag; the thread exits after finishing its current one-second sleep.
    if (mCountLoginFailTimeoutRunnable != null && !mCountLoginFailTimeoutRunnable.isRunnableStop())
    {
      mCountLoginFailTimeoutRunnable.stopRunnable();
    }
  }

  private void startCountLoginFailTimeoutRunnable()
  {
    // Flags any earlier counter first, so at most one counter keeps running after this call.
    stopCountLoginFailTimeoutRunnable();
    // A new instance each time, so the count always restarts at zero on its own new thread.
    mCountLoginFailTimeoutRunnable = new CountLoginFailTimeoutRunnable();
    new Thread(mCountLoginFailTimeoutRunnable).start();
  }
  // endregion
}
