/*
 * Hosts the Home Base device initialization flow. The launch method packs the device UUID, channel
 * index, channel type and upgrade-dialog flag into an intent and starts this activity. On creation
 * the activity sets the layout and hides the shared progress bar. It then passes the view model's
 * device UUID to the app router service and places the first init fragment in the container.
 * Finally it listens on four LiveEventBus keys, and a true value on any of them closes the
 * activity and posts the init-finish event.
 */
package com.android.bc.deviceconfig.homebase.init

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.android.bc.R
import com.bc.library.base.activity.BaseStatusActivity
import com.bc.library.base.fragment.BCBaseFragment
import com.bc.library.router.service.AppRouterService
import com.bc.library.util.ImmersiveEffectUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bralerex.init.databinding.ActivityInitDeviceBinding
import com.bralerex.init.ui.InitBaseFragment
import com.bralerex.init.ui.InitDeviceViewStateViewModel

/** Entry activity of Home Base initialization. */
class InitDeviceByHomeBaseActivity : BaseStatusActivity() {
  /**
   * Resolved through ARouter once, when the activity is constructed.
   */
  private val appService: AppRouterService =
      ARouter.getInstance().navigation(AppRouterService::class.java)

  private val mViewModel: InitDeviceByHomeBaseViewModel by viewModels()
  private val viewStateViewModel: InitDeviceViewStateViewModel by viewModels()

  /**
   * Inflated on first access, which is the setContentView call in onCreate.
   */
  private val binding: ActivityInitDeviceBinding by lazy {
    ActivityInitDeviceBinding.inflate(layoutInflater)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(binding.root)

    viewStateViewModel.isShowProgressBar.value = false

    // The view model is created lazily, so this first access to mViewModel creates it here.
    appService.setOldCacheEditDevice(mViewModel.deviceUUID)

    findViews()

    ImmersiveEffectUtil.adjustNightMode(window)

    registerEventObserver()

    onBackPressedDispatcher.addCallback(
        this, false) {

        }
  }

  private fun findViews() {
    // Only InitBaseFragment is added to the container; the InitByHomeBaseFragment is just kept in
    // viewStateViewModel.
    InitByHomeBaseFragment().also { viewStateViewModel.initFragment = it }
    BCBaseFragment.addFragmentToContainer(
        supportFragmentManager,
        R.id.fragmentContainer,
        InitBaseFragment.newInstance(true))
  }

  private fun registerEventObserver() {
    // Null or false values are ignored; true finishes the activity and then posts the finish
    // event.
    val observer: Observer<Boolean> = Observer { isFinished ->
      isFinished?.takeIf { it }?.let {
        finish()
        mViewModel.postInitFinishEvent()
      }
    }
    // Each of these events finishes the init activity
    LiveEventBus.get("init_doorbell_finish", Boolean::class.java)
        .observe(this, observer)

    LiveEventBus.get("action_flood_flight_finish", Boolean::class.java)
        .observe(this, observer)

    LiveEventBus.get("bind_base", Boolean::class.java)
        .observe(this, observer)

    LiveEventBus.get("F8InstallTutorialFinished", Boolean::class.java)
        .observe(this, observer)
  }

  companion object {
    /**
     * Intent extra keys written by launch.
     */
    const val KEY_DEVICE_UUID: String = "device_uuid"
    const val KEY_CHANNEL_INDEX: String = "channel_index"
    const val KEY_CHANNEL_TYPE: String = "channel_type"
    const val KEY_SHOW_UPGRADE_DIALOG: String = "show_upgrade_dialog"

    const val ACTION_INSTALL_DEVICE_START = "install_device_start"

    /**
     * @param deviceUUid Device UUID
     * @param channelIndex Channel index
     * @param channelType Channel type
     */
    @JvmStatic
    fun launch(
        context: Context?,
        deviceUUid: String?,
        channelIndex: Int,
        channelType: Int,
        showUpgradeDialog: Boolean
    ) {
      // A null context or null UUID makes launch return without starting anything.
      if (context == null) return
      if (deviceUUid == null) return

      val intent = Intent(context, InitDeviceByHomeBaseActivity::class.java)

      intent.putExtra(KEY_DEVICE_UUID, deviceUUid)
      intent.putExtra(KEY_CHANNEL_INDEX, channelIndex)
      intent.putExtra(KEY_CHANNEL_TYPE, channelType)
      intent.putExtra(KEY_SHOW_UPGRADE_DIALOG, showUpgradeDialog)

      context.startActivity(intent)
    }
  }
}
