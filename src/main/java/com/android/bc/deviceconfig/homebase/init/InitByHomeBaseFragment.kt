/*
 * Opens a device through a home base, confirms its channel has connected and reported its
 * abilities, then fetches several configuration items in parallel with retries while a loading
 * screen shows the fraction finished. When every fetch succeeds, the code builds the ordered list
 * of init step pages from the version info and the device's capabilities. It stores that list in
 * static fields on InitStepRootFragment and opens the first page once the view is resumed. Any
 * failure switches the screen to its failure state and shows the back button, and the retry button
 * runs the whole sequence again.
 */
package com.android.bc.deviceconfig.homebase.init

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.android.bc.devicemanager.ServerImageUtil
import com.bc.library.BCLog
import com.bc.library.base.fragment.BCBaseFragment
import com.bc.library.router.service.AppRouterService
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E
import com.bralerex.init.databinding.FragmentInitGetPageBinding
import com.bralerex.init.ui.InitDeviceViewStateViewModel
import com.bralerex.init.ui.InitIpcDeviceFragment
import com.bralerex.init.ui.InitPreUpgradeFragment
import com.bralerex.init.ui.InitStepBaseFragment
import com.bralerex.init.ui.InitStepRootFragment
import com.bralerex.init.ui.screen.InitLoadingScreen
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InitByHomeBaseFragment : BCBaseFragment() {
    companion object {
        private const val TAG = "InitByHomeBaseFragment"
    }

    /**
     * Scoped to the host activity, so the state it holds lives longer than this fragment's view.
     */
    internal val viewModel: InitDeviceByHomeBaseViewModel by activityViewModels()
    private val viewStateViewModel: InitDeviceViewStateViewModel by activityViewModels()
    private val appService = ARouter.getInstance().navigation(AppRouterService::class.java)

    /**
     * Every access uses safe calls, so UI updates coming from background work do nothing while it
     * is null.
     */
    internal var binding: FragmentInitGetPageBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentInitGetPageBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setImageHolder()
        setListener()
        getData()
    }

    private fun setListener() {
        binding?.loadingScreen?.setOnRetryClickListener {
            getData()
        }
    }

    private fun setImageHolder() {
        // Shows the product placeholder first; setDeviceImage loads the server image for the same
        // channel only after the connection is confirmed.
        viewModel.channel?.let {
            binding?.loadingScreen?.setImageRes(it.productHolder)
        }
    }

    internal fun setDeviceImage() {
        viewModel.channel?.let {
            binding?.loadingScreen?.loadDeviceImage(it.productHolder, ServerImageUtil.getProductUrlFromChannel(viewModel.channel))
        }
    }

    override fun onDestroy() {
        // Resets the shared static step counter when this fragment is destroyed.
        InitStepBaseFragment.mStepNum = 0
        super.onDestroy()
    }

    private fun getData() {
        // Returns the screen to Loading(0f) and hides the back button before each attempt, retries
        // included.
        setIsFailed(isFailed = false)

        // Tied to the view lifecycle, so the whole sequence is cancelled if the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            val startTime = System.currentTimeMillis()

            // Mutable holders captured by the local updateProgress; every increment runs on the
            // main thread, so the counts are changed one at a time.
            val finishCount = Ref.IntRef()
            val totalCount = Ref.IntRef()

            // Counts a finished task and shows the loading progress on the main thread
            suspend fun <T> Result<T>.updateProgress(): Result<T> = withContext(Dispatchers.Main.immediate) {
                finishCount.element++
                if (totalCount.element > 0) {
                    binding?.loadingScreen?.setState(
                        InitLoadingScreen.InitScreenState.Loading(finishCount.element.toFloat() / totalCount.element)
                    )
                }
                this@updateProgress
            }

            // Started eagerly, so the two-second minimum overlaps opening and connecting; it also
            // counts as one progress step.
            val delay2sAsync = async {
                delay(2000L)
                Result.success(Unit).updateProgress()
            }

            // Any state other than open-succeeded ends this attempt as failed.
            val state = viewModel.openDevice()
            if (state != BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
                BCLog.e(TAG, "init start failure, open device failure")
                setIsFailed(true)
                return@launch
            }

            // If the channel is not ready yet, waits two seconds and then checks once more.
            delay(if (viewModel.channelHasConnectedAndGetAbility()) 0L else 2000L)
            // The second check runs in a child coroutine that resumes this one with its result;
            // when connected, the device image is loaded on the UI thread first.
            val hasConnected = suspendCoroutine<Boolean> {
                launch(Dispatchers.Default) {
                    val connected = viewModel.channelHasConnectedAndGetAbility()
                    if (connected) {
                        runOnUiThread { setDeviceImage() }
                    }
                    it.resume(connected)
                }
            }

            if (!hasConnected) {
                BCLog.e(TAG, "init start failure, have no AbilityData")
                setIsFailed(true)
                return@launch
            }

            val isSupportRecordTypeSetUp = viewModel.isSupportRecordTypeSetUp()

            // Lazy start keeps these fetches from running, and from reporting progress, until
            // totalCount is known; awaitAll starts them together.
            val systemGenCfgSyncTasks = async(start = CoroutineStart.LAZY) {
                suspendTaskWithRetry({ viewModel.remoteGetSystemGenCfg() }, "systemGenCfg").log("systemGenCfg").updateProgress()
            }
            val versionInfoSyncTasks = async(start = CoroutineStart.LAZY) {
                suspendTaskWithRetry({ viewModel.getDeviceUpgradeInfo() }, "versionInfo").log("versionInfo").updateProgress()
            }
            // The photo record and record schedule fetches exist only when record type setup is
            // supported; the next three exist only when battery mode is supported.
            val photoRecordConfigResultTasks = if (isSupportRecordTypeSetUp) async(start = CoroutineStart.LAZY) {
                suspendTaskWithRetry({ viewModel.remoteGetPhotoRecordConfig() }, "photoRecordConfig").log("photoRecordConfig").updateProgress()
            } else null
            val recordScheduleConfigResult = if (isSupportRecordTypeSetUp) async(start = CoroutineStart.LAZY) {
                suspendTaskWithRetry({ viewModel.remoteGetRecordScheduleConfig() }, "recordScheduleConfig").log("recordScheduleConfig").updateProgress()
            } else null
            val batteryModeSyncTasks = if (viewModel.isSupportBatteryMode()) async(start = CoroutineStart.LAZY) {
                suspendTaskWithRetry({ viewModel.remoteGetBatteryMode() }, "batteryMode").log("batteryMode").updateProgress()
            } else null
            val rfAlarmSyncTasks = if (viewModel.isSupportBatteryMode()) async(start = CoroutineStart.LAZY) {
                suspendTaskWithRetry({ viewModel.remoteGetRfAlarmConfig() }, "rfAlarm").log("rfAlarm").updateProgress()
            } else null
            val recordSyncTasks = if (viewModel.isSupportBatteryMode()) async(start = CoroutineStart.LAZY) {
                suspendTaskWithRetry({ viewModel.remoteGetRecordGenCfg() }, "record").log("record").updateProgress()
            } else null
            // Counts the tasks that exist, including the delay. With neither feature supported,
            // the tasks are systemGenCfg, versionInfo and the delay, so each finish adds one
            // third.
            totalCount.element = listOfNotNull(
                systemGenCfgSyncTasks,
                versionInfoSyncTasks,
                photoRecordConfigResultTasks,
                recordScheduleConfigResult,
                delay2sAsync,
                batteryModeSyncTasks,
                rfAlarmSyncTasks,
                recordSyncTasks
            ).size
            // Failures come back as Result values rather than exceptions, so the code waits for
            // every task before checking the results.
            val results = listOfNotNull(
                systemGenCfgSyncTasks,
                versionInfoSyncTasks,
                photoRecordConfigResultTasks,
                recordScheduleConfigResult,
                delay2sAsync,
                batteryModeSyncTasks,
                rfAlarmSyncTasks,
                recordSyncTasks
            ).awaitAll()
            // One failed fetch fails the whole attempt.
            for (result in results) {
                if (result.isFailure) {
                    BCLog.d(TAG, "fetch device config failure")
                    setIsFailed(true)
                    return@launch
                }
            }

            val pages = ArrayList<InitStepRootFragment>()
            // This line runs only when every result succeeded, so the version info Result is a
            // success here.
            val isNeedUrgentUpgrade = versionInfoSyncTasks.await().getOrNull()!!.isNeedUpgrade
            val path = versionInfoSyncTasks.await().getOrNull()!!.downloadUrl
            BCLog.d(TAG, "isNeedUrgentUpgrade $isNeedUrgentUpgrade")
            // An urgent upgrade page, when needed, is the first page.
            if (isNeedUrgentUpgrade) {
                pages.add(InitPreUpgradeFragment.newInstance(path, viewModel.channelIndex))
            }
            // The device name page always follows; the optional pages below keep this fixed order,
            // and the finish page is always last.
            pages.add(InitDeviceNameByHomeBaseFragment())
            if (viewModel.isSupportBatteryMode()) {
                pages.add(InitBatteryModeByHomeBaseFragment())
            }
            if (viewModel.isSupportRecordTypeSetUp()) {
                pages.add(InitRecordTypeByHomeBaseFragment())
            }
            if (viewModel.isSupportFirstFrameStrategy()) {
                pages.add(InitFirstFrameByHomeBaseFragment())
            }
            if (viewModel.isSupportFishEyeConfig()) {
                pages.add(InitInstallMethodByHomeBaseFragment())
            }

            if (viewModel.isBatteryDevice()) {
                pages.add(InitIpcDeviceFragment())
            }

            // Added only when the default locale's country is GB and the app service's client
            // check returns true.
            if (Locale.getDefault().country == "GB" && appService.getIsBralerexClient()) {
                pages.add(InitPSTIByHomeBaseFragment())
            }

            pages.add(InitFinishByHomeBaseFragment())

            val timeCost = System.currentTimeMillis() - startTime
            BCLog.d(TAG, "cost time $timeCost")
            // Broadcasting and fragment navigation run on the main thread.
            launch(Dispatchers.Main) {
                sendInstallStartBroadcast()
                goFirstStep(pages)
            }
        }
    }

    /**
     * Runs the task once and repeats it with no pause while it fails, for at most retryCount
     * attempts in total. It returns the last result. With the default of 3, a task that keeps
     * failing runs three times; a retryCount of 1 or less gives a single attempt.
     */
    internal suspend fun <T> suspendTaskWithRetry(task: (suspend () -> Result<T>), taskName: String, retryCount: Int = 3): Result<T> {
        var remainRetryCount = retryCount - 1
        var taskResult = task()
        while (true) {
            taskResult.onSuccess { BCLog.d(TAG, "suspendTaskWithRetry: ${taskName} success.") }
            taskResult.onFailure { BCLog.e(TAG, "suspendTaskWithRetry: ${taskName} failed, because ${it.message}, remain retry count : $remainRetryCount") }
            if (remainRetryCount <= 0 || taskResult.isSuccess) {
                break
            }
            remainRetryCount--
            taskResult = task()
        }
        return taskResult
    }

    /**
     * Logs the outcome and returns the same Result, so it can sit inside a call chain.
     */
    internal fun <T> Result<T>.log(config: String): Result<T> {
        onSuccess {
            BCLog.d(TAG, "fetch $config success!")
        }.onFailure {
            BCLog.e(TAG, "fetch $config failure!")
        }
        return this
    }

    private fun setIsFailed(isFailed: Boolean) {
        // With no context the fragment is detached, so no UI update is made.
        if (context == null) {
            return
        }
        runOnUiThread {
            // The back button is shown only in the failure state.
            viewStateViewModel.isBackBtnVisible.value = isFailed
            binding?.loadingScreen?.setState(
                if (isFailed) {
                    InitLoadingScreen.InitScreenState.Failure
                } else {
                    InitLoadingScreen.InitScreenState.Loading(0f)
                }
            )
        }
    }

    internal fun goFirstStep(pages: ArrayList<InitStepRootFragment>) {
        // Step pages read the list and its size from these static fields, so they are set before
        // any page is shown.
        InitStepRootFragment.mPageNameList = pages
        InitStepRootFragment.sPageSize = pages.size

        val fragment = pages[0]
        // A newly added observer is brought up to the current lifecycle state, so if the view is
        // already resumed the first step opens at once. Removing the observer makes it fire only
        // once.
        viewLifecycleOwner.lifecycle.addObserver(object: DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                BCLog.d(TAG, "onResume: start init first step.")
                goToSubFragment(fragment)
                owner.lifecycle.removeObserver(this)
            }
        })
    }

    /**
     * Posts true on the "install_device_start" event channel, just before the first step is
     * opened.
     */
    internal fun sendInstallStartBroadcast() = LiveEventBus.get<Boolean>("install_device_start").post(true)
}
