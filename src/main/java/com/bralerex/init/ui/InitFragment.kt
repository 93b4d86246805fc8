/*
 * Drives the loading screen shown before a device's first setup. It opens the device, waits for
 * its ability data, fetches a set of device configurations as coroutines, and then builds the
 * ordered list of setup step pages from the abilities and the fetched results. All queries share
 * two IntRef counters (price, taskCount) and are handed to isContainFailureDeferred, whose result
 * decides whether the flow failed. Any failure switches the loading screen to its failure state,
 * and the retry button runs getData again. On success the page list goes into static fields of
 * InitStepRootFragment, and the first page is shown at the next onResume of the view lifecycle.
 */
package com.bralerex.init.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.bc.library.BCLog
import com.bc.library.base.fragment.BCBaseFragment
import com.bc.library.router.RouterLaunch
import com.bc.library.router.service.AppRouterService
import com.bc.library.router.service.BuildConfigService
import com.bc.library.router.service.NetworkService
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E
import com.bralerex.devices.extension.isFishEyeDevice
import com.bralerex.devices.extension.isHomeBaseDevice
import com.bralerex.devices.extension.isSupportSamba
import com.bralerex.devices.extension.bean.ssid
import com.bralerex.init.databinding.FragmentInitGetPageBinding
import com.bralerex.init.ui.screen.InitLoadingScreen
import java.security.MessageDigest
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref.IntRef
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InitFragment : BCBaseFragment() {
    /**
     * Scoped to the activity, so the device state it holds (dbDevice, deviceUUID) is the same
     * instance the step pages see.
     */
    internal val viewModel: InitDeviceViewModel by activityViewModels()

    /**
     * Set in onCreateView and always read with ?., so UI calls made when no view exists do
     * nothing.
     */
    internal var binding: FragmentInitGetPageBinding? = null
    private val viewStateViewModel: InitDeviceViewStateViewModel by activityViewModels()

    /**
     * The three services are looked up through ARouter once, when the fragment is constructed.
     */
    private val networkService = ARouter.getInstance()
        .navigation(NetworkService::class.java)
    private val appService = ARouter.getInstance()
        .navigation(AppRouterService::class.java)

    private val buildConfigService = ARouter.getInstance()
        .navigation(BuildConfigService::class.java)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentInitGetPageBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * The retry listener is set before the first getData, so a failure in that first run can
     * already be retried.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setListener()

        getData()

        setDeviceImage()
    }

    private fun closeBatteryStatistics() {
        // Called at the start of every getData, so each retry repeats it; both trailing arguments
        // are passed as null.
        networkService.closeBatteryStatistics(viewModel.dbDevice.deviceUid, null, null)
    }

    private fun setListener() {
        binding?.loadingScreen?.setOnRetryClickListener {
            getData()
        }
    }

    private fun setDeviceImage() {
        // The image is loaded only when a product URL exists; the holder resource from
        // getProductHolderRes goes with it.
        val imageUrl = appService.getDeviceProductImageUrl(viewModel.deviceUUID)
        if (imageUrl != null) binding?.loadingScreen?.loadDeviceImage(
            appService.getProductHolderRes(viewModel.deviceUUID),
            imageUrl
        )
    }


    override fun onDestroy() {
        // Resets the static step counter shared by the step pages, so the next init flow starts
        // again from 0.
        InitStepBaseFragment.mStepNum = 0
        super.onDestroy()
    }

    private fun getData() {
        closeBatteryStatistics()
        // Clears any earlier failure first, so a retry shows the loading state with progress 0
        // again.
        setIsFailed(false)

        suspend fun <T> CoroutineScope.updateProgress(
            operation: Result<T>,
            successCount: IntRef,
            failCount: IntRef
        ) = withContext(Dispatchers.Main.immediate) {
            operation.updateProgress(successCount, failCount, this@InitFragment)
        }

        // Runs off the main thread and is cancelled with the view lifecycle; each early
        // return@launch below ends the whole flow after setIsFailed(true).
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            val operationStartTime = System.currentTimeMillis()

            // Shared mutable counters passed to every query; all queries write to the same two
            // objects.
            val price = IntRef()
            val taskCount = IntRef()
            // Started eagerly, unlike the config queries, so it runs while the device is being
            // opened; it is also passed to isContainFailureDeferred.
            val progressBarDelay = async { Delay2sQuery(this@InitFragment, price, taskCount)() }

            val openResult = viewModel.openDevice()
            // Any open state other than OPEN_SUCCEED ends the flow as a failure.
            if (openResult != BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
                BCLog.e(
                    TAG,
                    "init start failure, open device failure"
                )
                setIsFailed(true)
                return@launch
            }

            // Wait before the requests when no ability data is cached yet
            val hasAbilityData = viewModel.dbDevice.isHasAbilityData
            val postDelayTime: Long = if (hasAbilityData) 0 else 2000
            BCLog.d(javaClass.name, "test (getData) --- postDelayTime = $postDelayTime")
            delay(postDelayTime)

            // waitForAbilityData runs in a child coroutine, and its Boolean result resumes this
            // coroutine through the continuation.
            val hasAbility = suspendCoroutine { continuation ->
                launch(Dispatchers.Default) {
                    continuation.resume(waitForAbilityData(this@InitFragment))
                }
            }

            val deviceAbility = viewModel.getDbDeviceAbility()
            // Both the wait result and a stored ability object are required; either one missing is
            // a failure.
            if (!hasAbility || deviceAbility == null) {
                BCLog.e(
                    TAG,
                    "init start failure, have no AbilityData"
                )
                setIsFailed(true)
                return@launch
            }

            val supportHasStorage = deviceAbility.isSupportHdd || deviceAbility.isSupportSDCard
            val supportWifi = deviceAbility.isSupportWifi
            val supportWifiAp = deviceAbility.isSupportInitAp
            val needRefreshSamba = viewModel.dbDevice.isSupportSamba()
            // Battery mode counts as supported only when the device reports battery mode and at
            // least one of the long-run, balanced or best modes.
            val supportBatteryMode = if (deviceAbility.isSupportBatteryMode) {
                (deviceAbility.isSupportBatteryLongRunMode
                        || deviceAbility.isSupportBatteryBalancedMode
                        || deviceAbility.isSupportBatteryBestMode)
            } else {
                false
            }

            // The signal is requested only for Wi-Fi devices without init AP; on failure the flow
            // ends there, and on success the value kept is the Result itself.
            val getWifiSignalFailureOrNull =
                if (supportWifi && !supportWifiAp!!) {
                    viewModel.remoteGetWifiSignal(12000).onFailure {
                        BCLog.e(TAG, "init device get wifi signal failure $it")
                        this@InitFragment.setIsFailed(true)
                        return@launch
                    }
                } else {
                    null
                }

            // Example: a Wi-Fi device without init AP that reports iSignal 80 gives false, while
            // 100 gives true; any device with init AP gives true. supportWifiAp!! is evaluated
            // here even when Wi-Fi is not supported.
            val needGetWifiConfig =
                getWifiSignalFailureOrNull?.getOrNull()?.iSignal == 100 || supportWifiAp!!


            val supportPhotoRecord =
                appService.getChannelSupportPhotoRecordEnable(viewModel.deviceUUID, 0)
            val supportPhotoRecordWaterMark =
                appService.getChannelSupportWaterMark(viewModel.deviceUUID, 0)

            // Every config query is created LAZY, so none runs until it is started or awaited;
            // optional queries are null when the ability is missing, and those nulls are passed on
            // as they are.
            val deferredSysGeneralResult = async(start = CoroutineStart.LAZY) {
                fetchSysGeneral(this@InitFragment, price, taskCount)
            }
            val deferredDstCfgResult = async(start = CoroutineStart.LAZY) {
                DstCfgQuery(this@InitFragment, price, taskCount)()
            }
            val deferredHddCfgResult = if (supportHasStorage) {
                async(start = CoroutineStart.LAZY) {
                    HddCfgQuery(this@InitFragment, price, taskCount)()
                }
            } else {
                null
            }
            val deferredLocalConfigResult = if (needRefreshSamba) {
                async(start = CoroutineStart.LAZY) {
                    fetchLocalConfig(this@InitFragment, price, taskCount)
                }
            } else {
                null
            }
            val deferredWifiConfigResult = if (needGetWifiConfig) {
                async(start = CoroutineStart.LAZY) {
                    fetchWifiConfig(this@InitFragment, price, taskCount)
                }
            } else {
                null
            }
            val deferredRecordCfgResult = if (supportPhotoRecord) {
                async(start = CoroutineStart.LAZY) {
                    fetchPhotoRecordConfig(this@InitFragment, price, taskCount)
                }
            } else {
                null
            }
            val deferredRecordScheduleResult = if (supportPhotoRecord) {
                async(start = CoroutineStart.LAZY) {
                    fetchRecordScheduleConfig(this@InitFragment, price, taskCount)
                }
            } else {
                null
            }
            val deferredOSDCfgResult =
                if (appService.getIsVideotechClient() && supportPhotoRecordWaterMark) {
                    async(start = CoroutineStart.LAZY) {
                        fetchOsdConfig(this@InitFragment, price, taskCount)
                    }
                } else {
                    null
                }
            val deferredCheckVersionResult = async(start = CoroutineStart.LAZY) {
                VersionInfoQuery(this@InitFragment, price, taskCount)()
            }
            val batteryModeDeferred = if (supportBatteryMode) {
                async(start = CoroutineStart.LAZY) {
                    BatteryModeQuery(this@InitFragment, price, taskCount)()
                }
            } else null

            val rfAlarmDeferred = if (supportBatteryMode) {
                async(start = CoroutineStart.LAZY) {
                    fetchRfAlarmConfig(this@InitFragment, price, taskCount)
                }
            } else null

            val recordDeferred = if (supportBatteryMode) {
                async(start = CoroutineStart.LAZY) {
                    fetchRecordGenCfg(this@InitFragment, price, taskCount)
                }
            } else null
            // Started eagerly; it receives every query deferred, including the nulls, and yields
            // one failure flag.
            val failureDeferred = async {
                isContainFailureDeferred(
                    progressBarDelay,
                    deferredSysGeneralResult,
                    deferredDstCfgResult,
                    deferredLocalConfigResult,
                    deferredWifiConfigResult,
                    deferredRecordCfgResult,
                    deferredRecordScheduleResult,
                    deferredOSDCfgResult,
                    deferredCheckVersionResult,
                    batteryModeDeferred,
                    rfAlarmDeferred,
                    recordDeferred,
                    price,
                    deferredHddCfgResult
                )
            }

            // Awaiting the HDD query also starts it if it has not started yet, and its result is
            // not read here.
            deferredHddCfgResult?.await()
            val isContainFailure = failureDeferred.await()
            if (isContainFailure) {
                BCLog.d(TAG, "fetch device config failure")
                setIsFailed(true)
                return@launch
            }

            appService.checkShowRegisterFromInit()

            // The order of the adds below is the order in which the setup steps are shown.
            val initPages = ArrayList<InitStepRootFragment>()

            // Reached only when no failure was reported; getOrNull()!! throws if the version
            // result is still a failure or null.
            val isNeedCheckUpgrade = deferredCheckVersionResult.await().getOrNull()!!.isNeedUpgrade
            val newVersionDownloadUrl =
                deferredCheckVersionResult.await().getOrNull()!!.downloadUrl
            BCLog.d(TAG, "isNeedUrgentUpgrade $isNeedCheckUpgrade")
            if (isNeedCheckUpgrade) {
                initPages.add(
                    InitPreUpgradeFragment.newInstance(newVersionDownloadUrl, -1)
                )
            }

            // Password and name-and-time pages are added in every successful run, so the list
            // always holds at least three pages with the finish page.
            initPages.add(InitPasswordFragment())

            initPages.add(InitDeviceNameAndTimeFragment())

            if (supportBatteryMode) {
                initPages.add(InitBatteryModeFragment())
            }

            if (supportPhotoRecord) {
                initPages.add(InitSetupRecordTypeFragment())
            }

            if (appService.getChannelSupportFirstFrameStrategy(viewModel.deviceUUID, 0)) {
                initPages.add(InitFirstFrameFragment())
            }

            val existingWifi = deferredWifiConfigResult?.await()?.getOrNull()
            // A failed or skipped Wi-Fi config gives null, and isNullOrEmpty is then true; so the
            // Wi-Fi page appears when the config was needed and either failed or has no SSID.
            if (needGetWifiConfig && existingWifi?.ssid.isNullOrEmpty()) {
                initPages.add(WifiInitFragment())
            }

            if (viewModel.dbDevice.isFishEyeDevice()) {
                initPages.add(FishEyeInstallMethodKt())
            }

            if (supportHasStorage && viewModel.needFormatHdd()) {
                initPages.add(InitHddFragment())
            }

            // AP setup takes precedence unless the device is a home base; otherwise battery
            // devices get the IPC page, and other devices get neither.
            if (deviceAbility.isSupportApCfg && !viewModel.dbDevice.isHomeBaseDevice()) {
                initPages.add(InitSetWifiNVRSetupConnectFragment())
            } else if (viewModel.dbDevice.isBatteryDevice) {
                initPages.add(InitIpcDeviceFragment())
            }

            // Added only when the default locale country is GB, the device is not a light device,
            // and the client check on the next line passes.
            if (Locale.getDefault().country == "GB" && !appService.getIsLightDevice(viewModel.deviceUUID)
                && appService.getIsBralerexClient()
            ) {
                initPages.add(InitPSTIFragment())
            }


            if (supportHasStorage) {
                if (viewModel.isHomeHub() && !viewModel.hasHdd()) {
                    // Added only for a home hub with storage support but no HDD, and only when the
                    // router returns a fragment.
                    RouterLaunch.getInitInsertHddFragment()?.let { initPages.add(it as InitStepRootFragment) }
                }
            }
            // The finish page is always the last step.
            initPages.add(InitFinishFragment())

            val operationCost = System.currentTimeMillis() - operationStartTime
            BCLog.d(TAG, "cost time $operationCost")
            // Switches to the main thread, because goFirstStep registers a lifecycle observer and
            // then starts a fragment.
            launch(Dispatchers.Main) { goFirstStep(initPages) }
        }
    }

    /**
     * Logs success or failure under configName and returns the same Result, so it can be chained
     * onto a query.
     */
    internal fun <T> Result<T>.log(configName: String): Result<T> {
        this.onSuccess {
            BCLog.d(TAG, "fetch $configName success!")
        }
        this.onFailure {
            BCLog.e(TAG, "fetch $configName failure!")

        }
        return this
    }

    private fun setIsFailed(failed: Boolean) {
        // Does nothing once the fragment is not attached to a context.
        if (context == null) return
        runOnUiThread {
            // A failed state shows the back button and the failure screen; otherwise the back
            // button is hidden and loading restarts at 0f.
            viewStateViewModel.isBackBtnVisible.value = failed
            binding?.loadingScreen?.setState(
                if (failed) InitLoadingScreen.InitScreenState.Failure
                else InitLoadingScreen.InitScreenState.Loading(0f)
            )
        }
    }

    /**
     * pages must not be empty because pages[0] is read; the static list and size are what the step
     * pages use to find their neighbours.
     */
    internal fun goFirstStep(pages: ArrayList<InitStepRootFragment>) {
        // Shared by all init step pages
        InitStepRootFragment.mPageNameList = pages
        InitStepRootFragment.sPageSize = pages.size

        val initStepFragment = pages[0]
        // If the view lifecycle is already resumed, the observer receives onResume as soon as it
        // is added, so the first step starts right away.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                BCLog.d(TAG, "onResume: start init first step.")
                goToSubFragment(initStepFragment)

                // Start the first step only once
                owner.lifecycle.removeObserver(this)
            }
        })
    }

    internal fun sendInstallStartBroadcast() {
        // Posts true on the "init_device_start" LiveEventBus channel for any subscriber.
        LiveEventBus.get<Boolean>("init_device_start").post(true)
    }

    private fun md5(input: String): String {
        val md = MessageDigest.getInstance("MD5")
        return md.digest(input.toByteArray()).joinToString("") {
            "%02x".format(it)
        }
    }

    companion object {
        private const val TAG = "InitFragment"

    }
}
