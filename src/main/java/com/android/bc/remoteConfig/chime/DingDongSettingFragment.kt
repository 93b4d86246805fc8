/*
 * Lets the user pick one of ten chime tones, or none, for one alarm type on one chime, and sends
 * the choice to the device. onViewCreated reads the chime id, alarm type and music id from the
 * arguments before the title, the bar buttons and the list are set up, because all three steps use
 * those values. Each tap on a row updates selectedMedia, redraws the list and plays a preview
 * through a MediaPlayer that is released before the next preview starts and again in onDestroy.
 * Saving writes the selection into the edit channel's chime config, sends it asynchronously and
 * leaves the page only when the result is zero.
 */
package com.android.bc.remoteConfig.chime

import android.content.ContentResolver
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.bc.component.BCFragment
import com.android.bc.databinding.DingDongSettingLayoutBinding
import com.android.bc.remoteConfig.chime.DingDongItemAdapter.ItemHolderBean
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.util.subscriptionCenter.ICallbackDelegate
import com.mcu.bralerex.R

class DingDongSettingFragment : BCFragment() {

    /**
     * Keys under which the caller passes the chime identifier, the alarm type and the current
     * music id in the arguments bundle.
     */
    companion object {
        const val DING_DONG_ID_KEY = "DING_DONG_ID_KEY"
        const val ALARM_TYPE_KEY = "ALARM_TYPE_KEY"
        const val MUSIC_ID_KEY = "MUSIC_ID_KEY"
    }

    private lateinit var binding : DingDongSettingLayoutBinding

    /**
     * These defaults stay in place when no arguments are given; an alarmType of -1L matches no
     * case in setTitle, so the title is left unchanged.
     */
    private var chimeId = 0
    private var musicId = -1
    private var alarmType = -1L

    private var adapter : DingDongItemAdapter? = null

    private val dataList = mutableListOf<ItemHolderBean>()

    /**
     * Holds the list position of the current choice: 0 to 9 are tone ids and 10 is off.
     * saveDingDongSetting writes this value back to the config.
     */
    private var selectedMedia = 0 // 0: default

    /**
     * Holds the preview player so a later tap or onDestroy can stop and release it.
     */
    private var mediaPlayer : MediaPlayer? = null

    private val TAG = "DingDongSettingFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DingDongSettingLayoutBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (arguments != null) {
            chimeId = requireArguments().getInt(DING_DONG_ID_KEY)
            alarmType = requireArguments().getLong(ALARM_TYPE_KEY)
            musicId = requireArguments().getInt(MUSIC_ID_KEY)
        }

        setTitle()
        initListener()
        initData()
    }

    private fun setTitle() {
        when (alarmType) {
            4194304L -> {
                binding.navigationBar.setTitle(Utility.getResString(R.string.common_visitor))
            }

            131072L -> {
                binding.navigationBar.setTitle(Utility.getResString(R.string.common_ai_human_option))
            }

            1L -> {
                binding.navigationBar.setTitle(Utility.getResString(R.string.common_ai_any_motion_option))
            }

            524288L -> {
                binding.navigationBar.setTitle(Utility.getResString(R.string.common_ai_vehicle_option))
            }

            1048576L -> {
                binding.navigationBar.setTitle(Utility.getResString(R.string.common_ai_animal_option))
            }

            8388608L -> {
                binding.navigationBar.setTitle(Utility.getResString(R.string.common_ai_package_option))
            }

            16777216L -> {
                binding.navigationBar.setTitle(Utility.getResString(R.string.cry_detection))
            }
        }
    }

    private fun initListener() {
        binding.navigationBar.setLeftClickListener {
            backToLastFragment()
        }

        binding.navigationBar.setRightClickListener {
            saveDingDongSetting()
        }
    }

    private fun initData() {
        // Index 10 is the "off" entry
        val selectedMusicId = if (!isSoundEnable()) {
            10
        } else {
            musicId
        }
        selectedMedia = selectedMusicId
        // Builds 11 rows, and each row's position is also the music id that gets saved. For
        // example, tapping row 3 saves music id 3.
        for (i in 0..10) {
            val isSelected = i == selectedMusicId
            if (i == 10) {
                val itemBean = ItemHolderBean(Utility.getResString(R.string.common_view_off_full), isSelected)
                dataList.add(itemBean)
            } else {
                val name = getDingDongName(i)
                val itemBean = ItemHolderBean(name, isSelected)
                dataList.add(itemBean)
            }
        }

        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.VERTICAL
        // The adapter is null if the fragment has no context at this point; the list then shows
        // nothing and no click listener is attached.
        adapter = context?.let {
            DingDongItemAdapter(
                it,
                dataList
            )
        }
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        adapter?.setOnClickItemListener(object : DingDongItemAdapter.ClickItemListener {
            override fun onClickItem(position: Int) {
                Log.d(TAG, "onClickItem: $position")
                selectedMedia = position

                // Keeps the selection single by recomputing every row's flag from selectedMedia,
                // then redrawing the whole list.
                for (i in dataList.indices) {
                    dataList[i].isSelected = i == selectedMedia
                }
                adapter?.notifyDataSetChanged()
                selectDingDongSound(position)
            }
        })
    }

    /**
     * Checks only the items whose identifier equals chimeId and takes the enable flag of the first
     * alarm config in each whose type matches. The break leaves only the inner loop, so if two
     * items share chimeId, the later one wins. With no match the result stays true.
     */
    private fun isSoundEnable() : Boolean {
        var isSoundEnable = true
        val dingDongConfig = getEditChannel().channelBean.dingDongConfig
        dingDongConfig.dingDongItemList.forEach {
            if (it.identifier == chimeId) {
                for (alarmConfig in it.alarmConfigList) {
                    if (alarmType == alarmConfig.alarmType) {
                        isSoundEnable = alarmConfig.enable
                        break
                    }
                }
            }
        }

        return isSoundEnable
    }

    /**
     * Maps a tone id from 0 to 9 to its display name; any other id falls back to the default tone
     * name.
     */
    private fun getDingDongName(musicId: Int) : String {
        return when (musicId) {
            0 -> {
                Utility.getResString(R.string.doorbell_chime_2_config_sound_tone_default)
            }

            1 -> {
                Utility.getResString(R.string.doorbell_chime_2_config_sound_tone2)
            }

            2 -> {
                Utility.getResString(R.string.doorbell_chime_2_config_sound_tone3)
            }

            3 -> {
                Utility.getResString(R.string.doorbell_chime_2_config_sound_tone4)
            }

            4 -> {
                Utility.getResString(R.string.doorbell_chime_2_config_sound_tone5)
            }

            5 -> {
                Utility.getResString(R.string.doorbell_chime_2_config_sound_tone6)
            }

            6 -> {
                Utility.getResString(R.string.doorbell_chime_2_config_sound_tone7)
            }

            7 -> {
                Utility.getResString(R.string.doorbell_chime_2_config_sound_tone8)
            }

            8 -> {
                Utility.getResString(R.string.doorbell_chime_2_config_sound_tone9)
            }

            9 -> {
                Utility.getResString(R.string.doorbell_chime_2_config_sound_tone10)
            }

            else -> {
                Utility.getResString(R.string.doorbell_chime_2_config_sound_tone_default)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops and frees any preview that is still playing when the fragment is destroyed.
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    private fun selectDingDongSound(position: Int) {
        // Releases the previous preview first so that two tones never play at the same time.
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null

        if (position == 10) {
            Log.d(TAG, "selectDingDongSound: close ding dong sound")
            return
        }

        // Positions 0 to 9 map in order to dingdong_000 through dingdong_009. Position 10 has
        // already returned, so the index never goes past 9.
        val mediaArray = listOf(
            com.android.bc.R.raw.dingdong_000,
            com.android.bc.R.raw.dingdong_001,
            com.android.bc.R.raw.dingdong_002,
            com.android.bc.R.raw.dingdong_003,
            com.android.bc.R.raw.dingdong_004,
            com.android.bc.R.raw.dingdong_005,
            com.android.bc.R.raw.dingdong_006,
            com.android.bc.R.raw.dingdong_007,
            com.android.bc.R.raw.dingdong_008,
            com.android.bc.R.raw.dingdong_009
        )
        val uri: Uri = Uri.parse(
            ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                    context?.packageName + "/" + mediaArray[position]
        )

        // MediaPlayer.create returns null when it cannot prepare the resource, and the ?. calls
        // then skip starting playback.
        mediaPlayer = MediaPlayer.create(context, uri)
        mediaPlayer?.start()
        // Releasing the player and clearing the field when playback ends means a later tap or
        // onDestroy never touches a player that is already released.
        mediaPlayer?.setOnCompletionListener {
            mediaPlayer?.release()
            mediaPlayer = null
        }
    }

    private fun saveDingDongSetting() {
        val channel = getEditChannel()
        val config = channel.channelBean.dingDongConfig
        // Changes the shared config object in place before it is sent. Choosing off sets enable to
        // false and keeps the old music id; any other choice enables the alarm and stores the
        // position as its music id.
        config.dingDongItemList.forEach {
            if (it.identifier == chimeId) {
                it.alarmConfigList.forEach { alarmConfig ->
                    if (alarmType == alarmConfig.alarmType) {
                        if (selectedMedia == 10) {
                            alarmConfig.setEnable(false)
                        } else {
                            alarmConfig.setEnable(true)
                            alarmConfig.setMusicId(selectedMedia)
                        }
                    }
                }
            }
        }
        binding.navigationBar.showProgress()
        // postAsync runs remoteSetDingDongCfg and later passes its result code to the delegate
        // below.
        channel.postAsync({
            channel.remoteSetDingDongCfg(config)
        }, 2412, object : ICallbackDelegate {
            override fun resultCallback(obj: Any?, result: Int, bundle: Bundle?) {
                binding.navigationBar.stopProgress()
                // Only a zero result leaves the page. On failure the error is logged and a toast
                // is shown, but the local config has already been changed.
                if (result == 0) {
                    backToLastFragment()
                } else {
                    BCLog.e(TAG, "saveDingDongSetting: fail $result")
                    Utility.showToast(R.string.timelapse_video_saved_phone_failed)
                }
            }
        })
    }

}
