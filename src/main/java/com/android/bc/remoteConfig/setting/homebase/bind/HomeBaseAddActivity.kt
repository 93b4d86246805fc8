/*
 * Lists devices on the same LAN as a HomeBase and lets the user bind them, or add devices by UID,
 * by local network or as a chime. initView builds the list and entry buttons, initData starts the
 * first scan, and observeEvent collects scan and bind results. Every scan result that is not
 * Loading schedules another scan 10 seconds later, and that wait is cancelled when the screen
 * stops. A successful bind marks the matching row as added, while a non-empty "open_hub" bus event
 * or a true finish flag from the view model closes the screen.
 */
package com.android.bc.remoteConfig.setting.homebase.bind

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import com.android.bc.databinding.ActivityHomeBaseAddBinding
import com.android.bc.deviceconfig.HomeBaseUidAddActivity
import com.android.bc.deviceconfig.homebase.dialog.HomeBaseDialog
import com.android.bc.deviceconfig.homebase.model.CmdState
import com.android.bc.global.RnServiceImpl
import com.android.bc.remoteConfig.setting.homebase.event.HomeBaseBindDeviceEvent
import com.bc.library.BCLog
import com.bc.library.extension.clickWithTrigger
import com.bc.library.extension.divider
import com.bc.library.extension.dp
import com.bc.library.extension.linearLayout
import com.bc.library.extension.ovalDrawable
import com.bc.library.extension.roundDrawable
import com.jeremyliao.liveeventbus.LiveEventBus
import com.mcu.bralerex.R

import kotlin.math.roundToInt
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 添加HomeBase子设备Activity
 */
class HomeBaseAddActivity : BaseHomeBaseAddActivity() {
    companion object {
        private const val TAG = "HomeBaseAddActivity"

        @JvmStatic
        fun launch(context: Context?, deviceUUID: String) {
            // A null context makes this a no-op, so nothing is started and no error is raised.
            context ?: return
            context.startActivity(Intent(context, HomeBaseAddActivity::class.java).apply {
                // The target reads the UUID under this exact extra key, so the key must stay in
                // sync with its reader.
                putExtra("key_device_uuid", deviceUUID)
            })
        }
    }

    /**
     * Lazy, so the layout is inflated on first access, once layoutInflater is available.
     */
    override val binding: ActivityHomeBaseAddBinding by lazy { ActivityHomeBaseAddBinding.inflate(layoutInflater) }

    private val mAdapter: HomeBaseAddLanDeviceAdapter by lazy { HomeBaseAddLanDeviceAdapter() }

    override val addType: AddType
        get() = AddType.Lan

    override fun initView() {
        binding.navBar.setLeftClickListener { finish() }

        // 初始化同一网段内设备列表
        binding.rvLan.apply {
            background = roundDrawable(dp(8f), getColor(R.color.bg_03))
            linearLayout()
            // The divider thickness is rounded to the nearest whole pixel because it takes an Int.
            divider(R.color.fill_tertiary, dp(0.5f).roundToInt(), dp(16))
            // 添加条目点击事件
            mAdapter.setOnItemChildClickListener { _, view, position ->
                onItemChildClick(view, position)
            }
            // The click listener is registered before the adapter is attached, so the first rows
            // already respond to clicks.
            adapter = mAdapter

            // 增加空数据显示
            mAdapter.setEmptyView(TextView(context).apply {
                setTextColor(context.getColor(R.color.font_secondary))
                gravity = Gravity.CENTER
                textSize = 12f
                text =
                    getString(R.string.device_and_homebase_on_the_same_network, getString(R.string.common_homebase_name))
            })
        }

        // 根据UID类型添加设备
        binding.ivUidType.background = ovalDrawable(getColor(R.color.bg_01))
        binding.layerUidType.clickWithTrigger {
            addDeviceByUid()
        }
        // 根据本地方式添加设备
        binding.ivLocalType.background = ovalDrawable(getColor(R.color.bg_01))
        binding.layerLocalType.clickWithTrigger {
            addDeviceByLocal()
        }

        // 初始化ding dong配置
        binding.addItemChime.background = roundDrawable(dp(8f), getColor(R.color.bg_03))
        binding.addItemChime.setText(getString(R.string.common_bralerex_chime, "Bralerex"))
        binding.addItemChime.clickWithTrigger {
            jumpToAddChime()
        }
        // 根据是否支持添加ding dong Chime配置其他方式的显示或隐藏
        binding.groupOtherType.isVisible = viewModel.getIsSupportAddDingDong()
    }

    override fun initData() {
        // Only the first scan is started here; every later scan is triggered by the result loop in
        // observeEvent.
        viewModel.lanDeviceListController.scanDeviceList()
    }

    override fun observeEvent() {
        super.observeEvent()
        // 监听局域网设备扫描列表结果
        lifecycleScope.launch {
            // Collection pauses below STARTED and restarts on the next start, so no results are
            // handled while the screen is stopped.
            viewModel.lanDeviceListController.scanDeviceResult
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { state ->
                    BCLog.d(TAG, "observe state $state")
                    // 更新数据
                    (state as? CmdState.Success)?.data?.let { data ->
                        BCLog.d(TAG, "observeEvent: update lan device list ${data.size}")
                        // Only a Success with non-null data replaces the list; every other state
                        // leaves the current rows in place.
                        mAdapter.setList(data)
                    }
                    // A Loading state returns early, so no rescan is queued while a scan is
                    // running. Any other state, including a non-success result, does queue the
                    // next scan.
                    if (state is CmdState.Loading) {
                        // 扫描中不启动定时任务
                        return@collect
                    }
                    // 加载完成，定时循环扫描
                    val scanLoopJob = lifecycleScope.launch {
                        BCLog.d(TAG, "observeEvent: try loop scan list.")
                        // Each result queues a single delayed scan, and that scan's own result
                        // queues the next. The list is therefore refreshed roughly every 10 s plus
                        // the scan time.
                        delay(10.toDuration(DurationUnit.SECONDS))
                        BCLog.d(TAG, "observeEvent: scan device list loop.")
                        viewModel.lanDeviceListController.scanDeviceList()
                    }
                    // 页面处于后台的时候取消定时任务
                    val observeAppUnavailable = object : DefaultLifecycleObserver {
                        override fun onStop(owner: LifecycleOwner) {
                            // Stopping cancels only the pending wait; a scan that has already
                            // started is not stopped here.
                            scanLoopJob.cancel("cancel onStop.")
                            BCLog.d(TAG, "observeEvent: cancel scan loop on stop.")
                        }
                    }
                    lifecycle.addObserver(observeAppUnavailable)
                    // The observer is removed on both normal completion and cancellation, so
                    // observers do not pile up with one per result.
                    scanLoopJob.invokeOnCompletion {
                        lifecycle.removeObserver(observeAppUnavailable)
                    }
                }
        }

        // 监听添加设备到HomeBase的结果
        lifecycleScope.launch {
            viewModel.bindDeviceResult.collect { event ->
                when (event) {
                    is HomeBaseBindDeviceEvent.Success -> {
                        // The row is matched by deviceId against the bound uid, and only the first
                        // match changes. If nothing matches, the event is dropped.
                        mAdapter.data.firstOrNull { it.deviceId == event.bindDevice.uid }?.apply {
                            // change add state
                            added = true
                            val position = mAdapter.data.indexOf(this)
                            // The "payload_state" payload asks the adapter for a partial rebind of
                            // that row instead of a full redraw.
                            mAdapter.notifyItemChanged(position, "payload_state")
                        }
                    }

                    else -> {
                        // ignore result
                    }
                }
            }
        }

        LiveEventBus.get<String>("open_hub").observe(this) {
            // Any non-empty string closes the screen; an empty string is ignored.
            if (it.isNotEmpty()) {
                finish()
            }
        }
        viewModel.finishLiveData.observe(this) { close ->
            if (close) {
                finish()
            }
        }
    }

    /**
     * 点击局域网设备条目内子View的回调
     */
    private fun onItemChildClick(view: View, position: Int) {
        BCLog.d(TAG, "onItemChildClick() called with: view = ${view.id}, position = $position")
        when (view.id) {
            // Only taps on tvState act, and both the add and the added states call
            // tryBindIpcToHub. getItemOrNull skips a position that is out of range.
            com.android.bc.R.id.tvState -> {
                // 点击了添加按钮或者已添加按钮
                mAdapter.getItemOrNull(position)?.also { binding ->
                    viewModel.tryBindIpcToHub(binding)
                }
            }

            else -> {
                // 点击了其他
            }
        }
    }

    /**
     * 通过UID类型的方式添加设备
     */
    private fun addDeviceByUid() {
        BCLog.d(TAG, "addDeviceByUid() called")
        HomeBaseUidAddActivity.open(this, viewModel.deviceUUID)
    }

    /**
     * 通过本地网络方式添加设备
     */
    private fun addDeviceByLocal() {
        BCLog.d(TAG, "addDeviceByLocal() called")
        HomeBaseBindDeviceActivity.open(this, viewModel.deviceUUID, 0, -1)
    }

    /**
     * 跳转添加Ding Dong Chime
     */
    private fun jumpToAddChime() {
        BCLog.d(TAG, "jumpToAddChime() called")
        // 优先判断sub1g设备是否达到上限
        if (viewModel.isSub1gDeviceFull()) {
            BCLog.d(TAG, "jumpToAddChime: sub1g device full.")
            HomeBaseDialog.showSub1gDeviceCountLimit(
                this,
                viewModel.getHomeBaseMaxSub1gDeviceCount()
            )
            return
        }
        // 再判断iot设备是否达到上限
        if (viewModel.isIotDeviceFull()) {
            BCLog.d(TAG, "jumpToAddChime: iot device full.")
            HomeBaseDialog.showIotDeviceCountLimit(
                this,
                viewModel.getHomeBaseMaxIotDeviceCount()
            )
            return
        }

        RnServiceImpl.jumpToChimeAdd(viewModel.deviceUUID)
    }
}
