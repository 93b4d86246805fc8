/*
 * Shows and edits one chime's settings: its volume, its per-alarm-type sound entries and, when the
 * channel supports it, its silence state. onViewCreated reads the chime id from the arguments,
 * wires the listeners and calls getData. getData opens the device and runs remote queries. Only if
 * every query succeeds does it fill the UI from the channel bean those queries populate. A volume
 * change is posted to the device asynchronously. Picking an alarm type opens
 * DingDongSettingFragment and marks the list for rebuilding when this fragment is shown again. The
 * silence item opens ChimeSilenceActivity and reloads all data when that activity reports success.
 */
package com.android.bc.remoteConfig.chime

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.bc.bean.channel.BC_DINGDONG_IDENTIFIER_BEAN
import com.android.bc.component.BCFragment
import com.android.bc.databinding.ChimeSoundLayoutBinding
import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.Device
import com.android.bc.jna.BC_DINGDONG_IDENTIFIER
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.util.MultiTaskUIHandler
import com.bc.library.util.subscriptionCenter.ICallbackDelegate
import com.mcu.bralerex.R
import java.text.DateFormat
import java.util.Calendar
import java.util.Date

class ChimeSoundFragment : BCFragment() {
    private val TAG = "ChimeSoundFragment"

    companion object {
        const val DINGDONG_ID_KEY = "DINGDONG_ID_KEY"
    }

    private lateinit var channel: Channel
    private lateinit var binding: ChimeSoundLayoutBinding
    private var handler: MultiTaskUIHandler? = null
    /**
     * Stays -1 until onViewCreated reads the argument. After that it is the id sent in every
     * remote query and the id used to find this chime's config item.
     */
    private var chimeId = -1

    /**
     * Set only when navigating to the alarm-type settings screen, and cleared the first time
     * onFragmentVisible acts on it.
     */
    private var isNeedReload = false
    private lateinit var silenceLauncher: ActivityResultLauncher<Intent>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = ChimeSoundLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        channel = getEditChannel()
        // The !! throws when the fragment has no arguments at all. If arguments exist but lack the
        // key, getInt returns 0, and 0 is used as the chime id.
        chimeId = arguments?.getInt(DINGDONG_ID_KEY)!!
        // initListener registers the activity-result launcher, so it must run here, before the
        // fragment is started; registering later makes the library throw.
        initListener()
        getData()
    }

    override fun onBackPressed(): Boolean {
        backToLastFragment()
        return super.onBackPressed()
    }

    private fun initListener() {
        binding.navigationBar.setLeftClickListener {
            backToLastFragment()
        }
        binding.loadDataView.setRetryListener {
            getData()
        }
        // Bar levels are one above the stored volume, so level 3 sends volume 2.
        // refreshVolumeProgress adds the 1 back. A null level is ignored.
        binding.volumeProgress.setOnLevelChange { level ->
            level?.let {
                setVolumeProgress(level - 1)
            }
        }

        silenceLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    val isSuccess = result.data?.getBooleanExtra(
                        "SILENCE_CONFIG_RESULT",
                        false
                    )

                    BCLog.i(TAG, "setSilenceResult $isSuccess")
                    // isSuccess is null when the result carries no data, so comparing with true
                    // reloads only on an explicit true extra.
                    if (isSuccess == true) {
                        getData()
                    }
                }
            }

        binding.silenceItem.setOnClickListener {
            val activity = activity ?: return@setOnClickListener
            val intent = Intent(activity, ChimeSilenceActivity::class.java)
            silenceLauncher.launch(intent)
        }
    }

    override fun onFragmentVisible() {
        super.onFragmentVisible()
        if (isNeedReload) {
            // Rebuilds the list from the cached channel bean only; no remote query is made here.
            refreshChimeConfig()
            isNeedReload = false
        }
    }

    private fun getData(){
        binding.loadDataView.visibility = View.VISIBLE
        binding.loadDataView.setLoading()
        // Each call, including a retry from the load view, builds a new handler that replaces the
        // previous one.
        handler = MultiTaskUIHandler().apply {
            addTask(2406, channel) {
                val identifier = BC_DINGDONG_IDENTIFIER_BEAN().apply {
                    (this.origin as BC_DINGDONG_IDENTIFIER).dingDongId = chimeId
                }
                val ret = channel.remoteGetDingDongOption(identifier, chimeId)
                BCLog.d(TAG, "get ding dong option $ret")
                ret == 0
            }
            addTask(2411, channel) {
                val ret = channel.remoteGetDingDongCfg()
                BCLog.d(TAG, "get ding dong cfg $ret")
                ret == 0
            }
            // The silence query is added only when supported, which matches refreshSilenceConfig
            // hiding the silence item otherwise.
            if(channel.dbAbilityInfo.isSupportDingDongSilence) {
                addTask(2498, channel) {
                    val ret = channel.remoteGetDingDongSilentCfg(chimeId)
                    BCLog.d(TAG, "get ding dong silence $ret")
                    ret == 0
                }
            }
        }
        channel.device.openDeviceAsync(object : Device.OpenResultCallback {
            override fun onSuccess() {
                // A task counts as successful when its remote call returned 0. If any task fails,
                // the failed state is shown, and the retry listener can call getData again.
                handler!!.start { isAllSuccess ->
                    if (isAllSuccess) {
                        binding.loadDataView.visibility = View.GONE
                        refreshVolumeProgress()
                        refreshChimeConfig()
                        refreshSilenceConfig()
                    } else {
                        BCLog.e(TAG, "get data fail")
                        binding.loadDataView.setLoadFailedState(R.string.common_load_failed)
                    }
                }
            }

            override fun onError(ret: Int) {
                BCLog.e(TAG, "onError: login error $ret")
                binding.loadDataView.setLoadFailedState(R.string.common_load_failed)
            }

            override fun onWrongPassword() {
                BCLog.e(TAG, "onWrongPassword: login wrong password")
                binding.loadDataView.setLoadFailedState(R.string.common_load_failed)
            }
        })
    }

    private fun refreshVolumeProgress() {
        val dingDongOption = channel.getChannelBean().dingDongOption
        BCLog.d(TAG, "refreshVolumeProgress volume: ${dingDongOption.volume}")
        binding.volumeProgress.currentLevel = dingDongOption.volume + 1
    }

    private fun refreshChimeConfig() {
        // first item matching this chime; empty list if none
        val dingDongItem = channel.getChannelBean().dingDongConfig.dingDongItemList.firstOrNull { item ->
            item.identifier == chimeId
        }
        val alarmConfigList = if (dingDongItem != null) dingDongItem.alarmConfigList else ArrayList()

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        // When the fragment is detached, context is null, so the recycler view gets a null adapter
        // and no click listener is set.
        val adapter = context?.let {
            ChimeAlarmTypeAdapter(
                it,
                alarmConfigList
            )
        }

        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter

        adapter?.setOnclickItemListener(object : ChimeAlarmTypeAdapter.ClickAlarmTypeListener {
            override fun onClickAlarmType(alarmType: Long, musicId: Int) {
                BCLog.d(TAG, "onClickAlarmType type: $alarmType")
                val bundle = Bundle()
                bundle.putInt("DING_DONG_ID_KEY", chimeId)
                bundle.putLong("ALARM_TYPE_KEY", alarmType)
                bundle.putInt("MUSIC_ID_KEY", musicId)

                val dingDongSettingFragment = DingDongSettingFragment()
                dingDongSettingFragment.arguments = bundle
                goToSubFragment(dingDongSettingFragment)

                // Set after navigating away, so onFragmentVisible rebuilds the list with any
                // changes made on that screen.
                isNeedReload = true
            }

        })

    }

    private fun refreshSilenceConfig() {
        if(!channel.dbAbilityInfo.isSupportDingDongSilence) {
            binding.silenceItem.visibility = View.GONE
            return
        }

        val silenceConfig = channel.getChannelBean().chimeSilenceConfig
        if(silenceConfig.silenceEnable){
            binding.silenceItem.setCardValue(Utility.getResString(R.string.common_view_on_button))
            // remainTime is added in seconds to the current time in seconds, then converted back
            // to milliseconds. For example, now 1000 s plus remainTime 3600 gives 4600 s, which
            // becomes Date(4600000).
            val silentEndTimeStamp = Calendar.getInstance().timeInMillis / 1000 + silenceConfig.remainTime
            val silentEndTimeDate = Date(silentEndTimeStamp * 1000)
            val silentEndTime = String.format(
                Utility.getResString(R.string.smart_bell_mute_time_left),
                DateFormat.getInstance().format(silentEndTimeDate)
            )
            BCLog.d(TAG, "refreshSilenceConfig, $silentEndTime")
            binding.silenceItem.setCardDesc(silentEndTime)
        }else{
            binding.silenceItem.setCardValue(Utility.getResString(R.string.common_view_off_full))
            // Clears any end-time text left from an earlier refresh while silence was on.
            binding.silenceItem.setCardDesc("")
        }
    }

    private fun setVolumeProgress(level: Int) {
        BCLog.d(TAG, "setVolumeProgress: $level")
        binding.navigationBar.apply {
            showProgress()
        }
        // The new volume is written into the cached option before the remote call, and the whole
        // option is sent with its own identifier.
        channel.postAsync({
            val dingDongOption = channel.getChannelBean().dingDongOption
            dingDongOption.volume = level
            channel.remoteSetDingDongOption(dingDongOption, dingDongOption.identifier)
        }, 2407, object : ICallbackDelegate {
            // systemState 0 means success. Any other value logs the error, resets the bar from the
            // bean's stored volume plus one and shows a failure toast. The navigation progress
            // stops in both cases.
            override fun resultCallback(obj: Any?, systemState: Int, bundle: Bundle?) {
                binding.navigationBar.stopProgress()
                if (systemState == 0) {
                    BCLog.d(TAG, "setVolumeProgress resultCallback: success")
                } else {
                    BCLog.e(TAG, "setVolumeProgress fail: $systemState")
                    binding.volumeProgress.currentLevel = channel.getChannelBean().dingDongOption.volume + 1
                    Utility.showToast(R.string.common_operate_failed)
                }
            }
        })

    }


}
