/*
 * Holds the state behind a doorbell auto-reply audio screen. It loads the device's stored audio
 * list and a server audio catalogue, merges them, and tracks which entry is the default reply,
 * which is the date-limited holiday (timer) reply and which one is currently playing. fetchData
 * fills customAudioList and serverAudioList first. observeAutoAudioInfo then feeds every
 * BC_AUTO_REPLY update into _onAutoAudioChange, which marks the matching entries. The UI edits the
 * *Temp LiveData copies, and selectPage_submitAudio pushes any server audio to the device
 * (download, optional WAV-to-PCM, upload, save) before it writes the new BC_AUTO_REPLY. device and
 * channelId must be assigned before any device call, because device is lateinit.
 */
package com.android.bc.remoteConfig.doorbell.vm

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.coroutineScope
import com.android.bc.bean.channel.BC_AUDIO_FILE_INFO_BEAN
import com.android.bc.bean.channel.BC_AUDIO_FILE_LIST_BEAN
import com.android.bc.bean.channel.BC_RINGTONE_FILE_INFO_BEAN
import com.android.bc.component.BCFragment
import com.android.bc.devicemanager.Device
import com.android.bc.global.LocalFilesManager
import com.android.bc.jna.BC_AUDIO_FILE_INFO
import com.android.bc.jna.BC_AUTO_REPLY
import com.android.bc.jna.BC_INSTANT_PLAY_AUDIO
import com.android.bc.jna.BC_RINGTONE_FILE_INFO
import com.android.bc.remoteConfig.doorbell.AudioMessageDataBean
import com.android.bc.remoteConfig.doorbell.DeleteAutoReplyDialog
import com.android.bc.remoteConfig.doorbell.EditAudioNameFragment
import com.android.bc.remoteConfig.doorbell.EditMessagePopupWindow
import com.android.bc.remoteConfig.doorbell.helper.AutoReplyNetHelper
import com.android.bc.remoteConfig.doorbell.helper.DownloadStatus
import com.android.bc.remoteConfig.doorbell.helper.NetAudioInfo
import com.android.bc.remoteConfig.doorbell.helper.UploadStatus
import com.android.bc.remoteConfig.doorbell.vm.exception.AudioFullException
import com.android.bc.remoteConfig.doorbell.vm.exception.DownloadCancelException
import com.android.bc.remoteConfig.doorbell.vm.exception.DownloadFailedException
import com.android.bc.remoteConfig.doorbell.vm.exception.UploadingException
import com.android.bc.util.AudioPlayerUtil
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.extension.convertToString
import com.bc.library.extension.isNotNull
import com.bc.library.extension.setString
import com.bc.library.extension.size
import com.bralerex.devices.config.ChannelConfigStorage
import com.bralerex.devices.deviceManager.ChannelRepository
import com.bralerex.devices.exception.SdkApiException
import java.io.File
import java.nio.channels.FileChannel
import java.nio.file.Paths
import java.nio.file.StandardOpenOption
import java.time.LocalDate
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AutoReplyAudioViewModel : ViewModel() {
    /**
     * Response codes compared against SdkApiException.respCode in _remotePlayAudio to pick which
     * busy tip to show; any other nonzero code gets the generic failure toast.
     */
    val PLAY_AUDIO_FILE_422 = 422
    val PLAY_AUDIO_FILE_423 = 423
    /**
     * Job of the current config-flow collection. It is kept so that a second observeAutoAudioInfo
     * call cancels the earlier collector instead of running two that both write the same LiveData.
     */
    private var autoReplyJob: Job? = null
    lateinit var device: Device
    /**
     * Stays -1 until the caller assigns it; every ChannelRepository request and every device
     * capability check in this class passes it.
     */
    var channelId = -1
    /**
     * Taken from maxFileNumber of the device's audio list in fetchData. canAddAudio compares
     * against it, so while it is still 0 (before any successful fetch) no custom audio can be
     * added.
     */
    var maxLimitAudio = 0
    val TAG = "FestivalAudio"

    //单选框的默认选项
    var defaultAudio = MutableLiveData<AudioMessageDataBean?>(null)
    /**
     * Editing copy of defaultAudio. The select page writes it through selectPage_selectTempAudio
     * and _remoteSetAutoAudio reads it. setDefaultTemp, or a failed save, copies the saved value
     * back into it.
     */
    var defaultAudioTemp = MutableLiveData<AudioMessageDataBean?>(null)


    /**
     * 用户选中的定时音频
     */
    var timerAudio = MutableLiveData<AudioMessageDataBean?>(null)

    /**
     * 当前正在自动播放的音频
     */
    var currentAutoPlayAudio = MutableLiveData<AudioMessageDataBean?>(null)
    /**
     * Editing copy of timerAudio with the same lifecycle as defaultAudioTemp. It is only restored
     * from timerAudio on a failed save when the channel supports holiday audio.
     */
    var timerAudioTemp = MutableLiveData<AudioMessageDataBean?>(null)

    /**
     * 用户的自定义音频
     */
    var customAudioList = mutableSetOf<AudioMessageDataBean>()

    /**
     * 服务器的音频，用户可以下载并且选择定时音频
     */
    var serverAudioList = mutableSetOf<AudioMessageDataBean>()

    /**
     * 服务器的音频，用户只能下载并且预览，不能进行倒计时设定
     */
    var serverAudioListOnLyRead = mutableSetOf<AudioMessageDataBean>()
    /**
     * Rebuilds the shared allAudioList on every call and returns that same instance, so a caller
     * holding an earlier result sees its contents replaced. Server entries go in first; a custom
     * entry equal to a server entry is not added again, because the set keeps the first one.
     */
    fun getAllAudioList(): MutableSet<AudioMessageDataBean> {
        allAudioList.clear()
        allAudioList.addAll(serverAudioList)
        allAudioList.addAll(customAudioList)
        return allAudioList
    }

    /**
     * 是否能继续添加自定义音频
     */
    fun canAddAudio(): Boolean {
        // For example, with maxLimitAudio 5, a fifth custom entry is allowed (4 < 5) but a sixth
        // is not (5 < 5 is false).
        return customAudioList.size < maxLimitAudio
    }

    /**
     * Becomes true only when fetchData finishes with a non-empty server list. Any fetch failure
     * clears it, so the next fetchData call goes to the network again.
     */
    private var hasFetchDataSuccess = false
    fun needReloadData(): Boolean {
        return !hasFetchDataSuccess
    }

    /**
     * setAllAudioList can swap this set for another, but getAllAudioList clears and refills
     * whichever set is held, so the contents of an assigned set are overwritten on the next call.
     */
    private var allAudioList: MutableSet<AudioMessageDataBean> = mutableSetOf()

    fun setAllAudioList(allAudioList: MutableSet<AudioMessageDataBean>) {
        this.allAudioList = allAudioList
    }

    /**
     * 拉取设备音频列表、服务器音频列表和自动回复设置，设备请求失败时回调onError
     */
    fun fetchData(
        lifecycle: Lifecycle,
        forceLoad: Boolean = false,
        onSuccess: (Set<AudioMessageDataBean>) -> Unit,
        onError: (String) -> Unit
    ) {
        // Serves the cached merged list without any request unless forceLoad is set or the last
        // load did not count as successful.
        if (!needReloadData() && !forceLoad) {
            onSuccess(getAllAudioList())
            return
        }
        // Runs in the caller's lifecycle scope. If that lifecycle is destroyed mid-load, the
        // coroutine is cancelled at its next suspension and neither onSuccess nor onError is
        // called.
        lifecycle.coroutineScope.launch {
            // The lists are cleared before the requests finish, so anything reading them during
            // the load sees empty sets.
            serverAudioList.clear()
            customAudioList.clear()
            serverAudioListOnLyRead.clear()
            // The async is awaited immediately, so the device list, server list and default-audio
            // requests run one after another, not in parallel.
            val plateListResult = async { fetchRemoteAudioList(model = this@AutoReplyAudioViewModel) }
            plateListResult.await().onSuccess { res ->
                val audioListBean = BC_AUDIO_FILE_LIST_BEAN(res)
                maxLimitAudio = audioListBean.maxFileNumber
                customAudioList.addAll(audioListBean.items.map { it.toAudioMessageData()
                    .apply {
                    // The format is chosen per channel, not per file: every entry becomes AAC when
                    // the channel supports AAC, and WAV otherwise.
                    if (device.isSupportAACAudio(channelId)) {
                        AudioType = AudioMessageDataBean.AAC
                    } else {
                        AudioType = AudioMessageDataBean.WAV
                    }
                } })
                BCLog.d(TAG,"plate audio list ${customAudioList.joinToString { RemoteListItemText(it) }},max audio num $maxLimitAudio")
            }.onFailure {
                // A failure of the device list aborts the whole load before the server list is
                // requested, leaving the three cleared sets empty.
                hasFetchDataSuccess = false
                onError("plate fetch failed!!")
                return@launch
            }
            val netListResult =
                async { loadNetList(this@AutoReplyAudioViewModel, lifecycle) }.await().toList()
            // Device entries that are also in the server catalogue are marked hasInServer and copy
            // the server entry's festival background URLs. _remoteSetAutoAudio later sends extId
            // only for entries marked this way.
            customAudioList.filter { it in netListResult }.also {
                it.forEach { item ->
                    item.hasInServer = true
                    val indexOf = netListResult.firstOrNull { it == item }
                    if (indexOf != null) {
                        item.festivalBG_URL = indexOf.festivalBG_URL
                        item.festivalBG_2_URL = indexOf.festivalBG_2_URL
                        item.festivalBG_3_URL = indexOf.festivalBG_3_URL
                    }
                }
            }
            // Entries found only on the server get their date range parsed. They are assumed to
            // carry serverAudioInfo.
            netListResult.filter { it !in customAudioList }.forEach {
                // Uses the default isNeedRestrictTimeRange = true, so the date range is stored
                // only when the start day is today or later in the device's time zone; ranges that
                // have already started keep whatever dates the entry had.
                _parseDate(startFormat = it.serverAudioInfo!!.cutoffStartAt, endFormat = it.serverAudioInfo!!.cutoffEndAt, audio = it)
                if (device.isSupportAACAudio(channelId)){
                    it.AudioType = AudioMessageDataBean.AAC
                }else{
                    it.AudioType = AudioMessageDataBean.WAV
                }
                // True when the entry's resourceUrl has a non-null value under the key that
                // getAudioKey returns for this entry.
                it.hasAudioTypeInServer = it.serverAudioInfo.resourceUrl.get(it.serverAudioInfo.getAudioKey(it)).isNotNull()
            }
            // Second pass over every server entry, including those shared with the device list, so
            // all of them carry the channel's format.
            netListResult.forEach {
                if (device.isSupportAACAudio(channelId)){
                    it.AudioType = AudioMessageDataBean.AAC
                }else{
                    it.AudioType = AudioMessageDataBean.WAV
                }
            }
            val tempSetList = mutableListOf<AudioMessageDataBean>()
            tempSetList.addAll(netListResult)
            // An entry is kept only when getAudioUrlTemp() and getImgUrlTemp() are both non-null.
            // Entries lacking either are left out of both serverAudioList and
            // serverAudioListOnLyRead.
            tempSetList.removeIf {
                val audioUrlTemp = it.getAudioUrlTemp()
                val videoUrlTemp = it.getAudioUrlTemp()
                val imgUrlTemp = it.getImgUrlTemp()
                !((audioUrlTemp.isNotNull() && imgUrlTemp.isNotNull()) || (videoUrlTemp.isNotNull() && audioUrlTemp.isNotNull() && imgUrlTemp.isNotNull()))
            }
            // serverAudioList excludes catalogue entries the device already stores, which avoids
            // showing them twice. serverAudioListOnLyRead keeps them as well.
            serverAudioList.addAll(tempSetList - customAudioList)
            serverAudioListOnLyRead.addAll(tempSetList)

            val defaultAudioResult =
                async { fetchDefaultAudio(this@AutoReplyAudioViewModel) }
            // A failed auto-reply fetch is reported with the same message as a failed device list,
            // and onSuccess is not called even though both lists are already filled.
            if (defaultAudioResult.await().exceptionOrNull() != null) {
                hasFetchDataSuccess = false
                onError("plate fetch failed!!")
                return@launch
            }
            // An empty server catalogue still calls onSuccess but leaves needReloadData() true, so
            // the next fetchData reloads.
            hasFetchDataSuccess = netListResult.isNotEmpty()
            onSuccess(getAllAudioList())
        }
    }

    /**
     * Re-reads the device's audio list to find the id the device assigned to a freshly saved
     * entry. remoteDownloadAndUploadAndSave calls it with a clone whose audioId is -2. Only
     * entries not equal to any already in customAudioList are considered, and they are matched by
     * replyContent.
     */
    suspend fun fetchSpecifiedData(data: AudioMessageDataBean) {
        val remoteGetAudioList =
            ChannelRepository.remoteGetAudioList(
                device.deviceUUid,
                channelId
            )
        if (remoteGetAudioList.isSuccess) {

            val res = remoteGetAudioList.getOrThrow()
            val itemList = BC_AUDIO_FILE_LIST_BEAN(res).items
            val fetchList = itemList.map { it.toAudioMessageData() }
            val nameMatched = fetchList.minus(customAudioList).filter { it.replyContent == data.replyContent }
            // `in listOf(1)` means exactly one match. With zero or several same-named entries the
            // id is ambiguous, so data.audioId is left as it was.
            if (nameMatched.size in listOf(1)){
                val findFirst = nameMatched.firstOrNull { it.replyContent == data.replyContent }
                //找到同名音频就使用它的audioId，否则为-2
                data.audioId = findFirst?.audioId?:-2
                BCLog.d(TAG,"fetchSpecifiedData:${nameMatched.joinToString { SpecifiedDataText(it) }}")
            }
        }
        // On failure only the reload flag is cleared; data keeps its old audioId.
        if (remoteGetAudioList.exceptionOrNull()!=null){
            BCLog.d(TAG,"fetchSpecifiedData:failed!")
            hasFetchDataSuccess = false
        }

    }

    /**
     * Applies one BC_AUTO_REPLY snapshot from the device to the LiveData. waitTime and
     * waitTimeTemp are both overwritten, so an unsaved wait-time edit is lost whenever a new
     * snapshot arrives. It matches the default reply first, then the holiday reply when supported,
     * and finally clears currentAutoPlayAudio when curReply is -1.
     */
    internal fun _onAutoAudioChange(autoItem: BC_AUTO_REPLY) {
        BCLog.d(TAG, "auto reply audio data->" + autoItem.toStringExt())
        waitTime.value = autoItem.iTimeout
        waitTimeTemp.value = autoItem.iTimeout

        //若服务器返回了自动回复的音频信息，那么设置默认音频
        var hasResponseDefault = false
        // Matching is done per list entry: entries whose audioId is -2 are compared by name, and
        // all others by id against iAudioId.
        getAllAudioList().find {
            if (it.audioId == -2){
                //若audioId的值为-2，这说明服务器获取的时候没有拿到音频的id，那么就需要根据音频的文件名进行比较
                 it.replyContent == autoItem.fileName.convertToString()
            }else{
                it.audioId == autoItem.iAudioId
            }
        }.also { matchAudio ->
            if (matchAudio != null) {
                hasResponseDefault = true
                if (autoItem.iEnable == 1) {
                    if (autoItem.curReply == 0) {
                        // 0在播，1节假日，-1不播
                        currentAutoPlayAudio.value?.setIsAutoReply(false)
                        currentAutoPlayAudio.value = matchAudio
                        currentAutoPlayAudio.value?.setIsAutoReply(true)
                    }
                    BCLog.d(TAG, "default audio ${matchAudio.replyContent}")
                    defaultAudio.value = matchAudio
                } else {
                    // A matched entry with iEnable not equal to 1 clears the default selection.
                    defaultAudio.value?.setIsAutoReply(false)
                    defaultAudio.value = null
                }
            }
        }
        // The device reports an enabled default that is not in either list. A placeholder entry
        // built from the snapshot keeps the screen in sync; it has fileType 2 (the same value used
        // when uploading a default reply) and no listen test.
        if (autoItem.iEnable == 1 && !hasResponseDefault) {
            //根据设备返回的信息，同步当前自动回复的音频
            defaultAudio.value = AudioMessageDataBean().apply {
                setAudioId(autoItem.iAudioId)
                setReplyContent(autoItem.fileName.convertToString())
                fileType = 2
                setExtId(autoItem.extId.convertToString())
                isSupportListenTest = false
            }
            if (autoItem.curReply == 0) {
                currentAutoPlayAudio.value = defaultAudio.value
            }
        }else if(autoItem.iEnable == 0){
            //根据服务器返回的信息，同步当前自动回复的音频
            defaultAudio.value?.setIsAutoReply(false)
            defaultAudio.value = null
        }
        // The holiday part runs only on channels that support it. Otherwise timerAudio is left
        // untouched and only the iEnable == 0 case is handled.
        if (device.isSupportHolidayAudio(channelId)) {
            var hasResponseTimer = false
            getAllAudioList().find {
                // Here the -2 check is on the device's iFesAudioId, not on the entry, and a -2
                // match needs both fesExtId and fesFileName to agree.
                if (autoItem.iFesAudioId == -2){
                    //若audioId的值为-2，这说明服务器获取的时候没有拿到音频的id，那么就需要根据音频的文件名进行比较
                    it.extId == autoItem.fesExtId.convertToString()
                     &&  it.replyContent == autoItem.fesFileName.convertToString()
                }else{
                    it.audioId == autoItem.iFesAudioId
                }
            }.also { matchAudio ->
                if (matchAudio != null) {
                    hasResponseTimer = true
                    if (autoItem.iFesEnable == 1) {
                        if (autoItem.curReply == 1) {
                            currentAutoPlayAudio.value?.setIsAutoReply(false)
                            currentAutoPlayAudio.value = matchAudio
                            currentAutoPlayAudio.value?.setIsAutoReply(true)
                            BCLog.d(TAG, "festival default audio ${matchAudio.replyContent}")
                        }
                        // Calendar months are zero-based, so iMonth 12 becomes month 11. Hours,
                        // minutes and seconds are zeroed, giving local midnight at the start of
                        // each day.
                        val startCalender = Calendar.getInstance()
                        val endCalender = Calendar.getInstance()
                        startCalender.set(
                            autoItem.startTime.iYear,
                            autoItem.startTime.iMonth - 1,
                            autoItem.startTime.iDay, 0,0,0
                        )
                        endCalender.set(
                            autoItem.endTime.iYear,
                            autoItem.endTime.iMonth - 1,
                            autoItem.endTime.iDay, 0,0,0
                        )

                        val startDate = startCalender.time
                        val endDate: Date = endCalender.time

                        // epochSecond values are 10 digits for current times, so _parseDate scales
                        // them to milliseconds. With isNeedRestrictTimeRange false, a range that
                        // has already started is still stored.
                        _parseDate(startSeconds = startDate.toInstant().epochSecond, endSeconds = endDate.toInstant().epochSecond,audio = matchAudio,isNeedRestrictTimeRange = false)

                        timerAudio.value?.setIsTimerAudio(false)
                        timerAudio.value = matchAudio
                        timerAudio.value?.setIsTimerAudio(true)
                    } else {
                        timerAudio.value?.setIsTimerAudio(false)
                        timerAudio.value?.setIsAutoReply(false)
                        timerAudio.value = null
                    }

                }
            }
            // Placeholder for an enabled holiday reply that matches no list entry. It gets the
            // same date handling as a matched entry, plus fesExtId.
            if (autoItem.iFesEnable == 1 && !hasResponseTimer) {
                timerAudio.value = AudioMessageDataBean().apply {
                    setAudioId(autoItem.iFesAudioId)
                    setReplyContent(autoItem.fesFileName.convertToString())
                    fileType = 2

                    val startCalender = Calendar.getInstance()
                    val endCalender = Calendar.getInstance()
                    startCalender.set(
                        autoItem.startTime.iYear,
                        autoItem.startTime.iMonth - 1,
                        autoItem.startTime.iDay, 0,0,0
                    )
                    endCalender.set(
                        autoItem.endTime.iYear,
                        autoItem.endTime.iMonth - 1,
                        autoItem.endTime.iDay, 0,0,0
                    )
                    _parseDate(startSeconds = startCalender.time.toInstant().epochSecond, endSeconds = endCalender.time.toInstant().epochSecond,audio = this,isNeedRestrictTimeRange = false)
                    setExtId(autoItem.fesExtId.convertToString())
                    isSupportListenTest = false
                }
                if (autoItem.curReply == 1) {
                    currentAutoPlayAudio.value = timerAudio.value
                }
            } else if(autoItem.iFesEnable == 0){
                timerAudio.value?.setIsTimerAudio(false)
                timerAudio.value?.setIsAutoReply(false)
                timerAudio.value = null
                // Only when both the default and the holiday reply are disabled is nothing left
                // playing.
                if (autoItem.iEnable == 0 && autoItem.iFesEnable == 0){
                    currentAutoPlayAudio.value?.setIsAutoReply(false)
                    currentAutoPlayAudio.value = null
                }
            }

        }else{
            if (autoItem.iEnable == 0){
                currentAutoPlayAudio.value?.setIsAutoReply(false)
                currentAutoPlayAudio.value = null
            }
        }
        // curReply -1 clears the playing entry regardless of the enable flags handled above.
        if (autoItem.curReply == -1){
            currentAutoPlayAudio.value?.setIsAutoReply(false)
            currentAutoPlayAudio.value = null

        }
    }

    /**
     * Accepts a date range in one of three forms, checked in this order: a Calendar pair, epoch
     * values, or ISO-8601 local-date text. Zero epoch values and empty text count as absent.
     * Parsed dates are converted to the system default zone. If no form is present, or parsing
     * throws, audio is not changed.
     */
    fun _parseDate(calendarStart:Calendar?=null,calendarEnd:Calendar?=null,startSeconds: Long=0L, endSeconds: Long=0L, startFormat:String="", endFormat:String="", audio: AudioMessageDataBean, isNeedRestrictTimeRange:Boolean = true){


        try {
            var time1Long = startSeconds
            var time2Long = endSeconds
            if (calendarStart!=null && calendarEnd!=null){
                // The Calendar pair overrides any epoch arguments. Its values are already in
                // milliseconds (13 digits for current times), so the length check below leaves
                // them as they are.
                time1Long = calendarStart.time.toInstant().epochSecond * 1000L
                time2Long = calendarEnd.time.toInstant().epochSecond * 1000L
            }
            if(time1Long!=0L&&time2Long!=0L)
            {
                // Only a 10-digit value is treated as seconds and multiplied by 1000; any other
                // length is used as milliseconds.
                if(time1Long.toString().length==10) time1Long*=1000
                if(time2Long.toString().length==10) time2Long*=1000
                val date1 = Date(time1Long)
                val date2 = Date(time2Long)
                val localDate1 = date1.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
                val localDate2 = date2.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
                if (isNeedRestrictTimeRange){
                    // With the restriction on, a range is stored only when it starts today or
                    // later; otherwise the existing dates are kept.
                    if(localDate1.isAfter(LocalDate.now()) || localDate1.isEqual(LocalDate.now())){
                        audio.date_start = localDate1
                        audio.date_end = localDate2
                    }
                }else{
                    audio.date_start = localDate1
                    audio.date_end = localDate2
                }
            } else if(startFormat.isNotEmpty() && endFormat.isNotEmpty()){
                if (isNeedRestrictTimeRange){
                    if(LocalDate.parse(startFormat).isAfter(LocalDate.now()) || LocalDate.parse(startFormat).isEqual(LocalDate.now())){
                        audio.date_start = LocalDate.parse(startFormat)
                        audio.date_end = LocalDate.parse(endFormat)
                    }
                }else{
                    audio.date_start = LocalDate.parse(startFormat)
                    audio.date_end = LocalDate.parse(endFormat)
                }
            }
        } catch (e: Exception) {
            // 日期格式异常时不设置日期
        }
    }

    /**
     * 监听自动回复音频信息
     */
     fun observeAutoAudioInfo(lifecycleOwner: LifecycleOwner) {
        // Cancelling the previous collector keeps at most one collection of the config flow
        // running per view model.
        autoReplyJob?.also {
            if (it.isActive) {
                it.cancel()
            }
        }
        autoReplyJob = lifecycleOwner.lifecycle.coroutineScope.launch {
            // Flow of BC_AUTO_REPLY values for this device handle and channel, index 0. Each
            // emitted value is handed to an AutoAudioInfoCollector built with this model.
            val data = ChannelConfigStorage.getConfigFlow(
                device.deviceHandle,
                channelId,
                0,
                BC_AUTO_REPLY::class.java
            )
            data.collect(AutoAudioInfoCollector(this@AutoReplyAudioViewModel))
        }
    }

    /**
     * 是否支持节假日音频
     */
    fun isSupportHolidayAudio() : Boolean {
        return device.isSupportHolidayAudio(channelId)
    }

    /**
     * Values for selectPage. They decide whether the selectPage_* methods act on the default-reply
     * pair or the timer pair.
     */
    val SelectPage_Default = 1
    val SelectPage_Time = 2

    var selectPage = SelectPage_Default

    fun selectPage_audio_list(): Collection<AudioMessageDataBean> {
        return if (selectPage == SelectPage_Default) {
            getAllAudioList()
        } else {
            // The timer page lists only server entries for which isServiceTimerAudio() is true,
            // followed by every custom entry.
            serverAudioList.filter { it.isServiceTimerAudio() }.plus(customAudioList)
        }
    }


    fun selectPage_selectTempAudio(audio: AudioMessageDataBean?) {

        if (selectPage == SelectPage_Default) {
            // An entry with audioId -1 is treated as the "none" choice and clears the pending
            // selection instead of storing that entry.
            if (audio != null && audio.audioId == -1) {
                defaultAudioTemp.value = null
            } else {
                defaultAudioTemp.value = audio
            }
        } else {
            if (audio != null && audio.audioId == -1) {
                timerAudioTemp.value = null
            } else {
                timerAudioTemp.value = audio
            }
        }
    }

    /**
     * Returns the saved selection for the current page, whereas selectPage_selectedLiveDataAudio
     * returns the pending edit.
     */
    fun selectPage_selectedAudio(): MutableLiveData<AudioMessageDataBean?> {
        return if (selectPage == SelectPage_Default) {
            defaultAudio
        } else {
            timerAudio
        }
    }

    fun selectPage_selectedLiveDataAudio(): MutableLiveData<AudioMessageDataBean?> {
        return if (selectPage == SelectPage_Default) {
            defaultAudioTemp
        } else {
            timerAudioTemp
        }
    }

    fun selectPage_submitAudio(
        coroutineScope: CoroutineScope,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // progressLoadingNeeded acts as a busy flag, so a second submit while one is running is
        // ignored. Both wrappers reset the flag before calling the caller's callbacks.
        if (progressLoadingNeeded.value == true) {
            return
        }
        progressLoadingNeeded.value = true
        val warpOnSuccess:()->Unit = {
            progressLoadingNeeded.value = false
            onSuccess()
        }

        val warpOnError:(Throwable)->Unit = {
            progressLoadingNeeded.value = false
            BCLog.e(TAG,it.localizedMessage.toString())
            onError(it)
        }
        coroutineScope.launch {
            // Steps run strictly in order: default audio upload with file type 2, timer audio
            // upload with file type 3, then the BC_AUTO_REPLY write. A failure at any step reports
            // onError and skips the later steps. Entries without serverAudioInfo pass through the
            // upload steps unchanged.
            val defaultUploadRequest = remoteDownloadAndUploadAndSave(defaultAudioTemp.value, 2)
            defaultUploadRequest.onSuccess {
                val timerUploadRequest = remoteDownloadAndUploadAndSave(timerAudioTemp.value, 3)
                timerUploadRequest.onSuccess {
                    val changeSettingsRequest = _remoteSetAutoAudio()
                    changeSettingsRequest.onSuccess {
                        warpOnSuccess()
                    }
                    changeSettingsRequest.onFailure {
                        warpOnError(it)
                    }
                }
                timerUploadRequest.onFailure {
                    warpOnError(it)
                }
            }
            defaultUploadRequest.onFailure {
                warpOnError(it)
            }
        }
    }

    /**
     * Builds a fresh BC_AUTO_REPLY from the pending selections rather than from the cached one, so
     * every field this method does not set goes out with the struct's initial values.
     */
    private suspend fun _remoteSetAutoAudio(): Result<Unit> {
        var reply = BC_AUTO_REPLY()
        if(defaultAudioTemp.value!=null){
            defaultAudioTemp.value?.also {
                reply.iEnable = 1
                reply.iTimeout = waitTimeTemp.value ?: 0
                reply.iAudioId = it.audioId
                // extId is sent only for entries known to exist in the server catalogue; for other
                // entries the extId field is left unset.
                if (it.hasInServer){
                    reply.extId.setString(it.extId)
                }
                reply.fileName.setString(it.replyContent)
            }
        }else{
            reply.iTimeout = waitTimeTemp.value ?: 0
            reply.iEnable = 0
            reply.iAudioId = -1
        }

        if(timerAudioTemp.value!=null){
            timerAudioTemp.value?.also {
                reply.iFesEnable = 1
                reply.iFesAudioId = it.audioId
                if (it.hasInServer){
                    reply.fesExtId.setString(it.extId)
                }
                reply.fesFileName.setString(it.replyContent)
                // date_start and date_end are read without null checks, so any timer entry
                // submitted here needs both dates already set.
                reply.startTime.iYear = it.date_start.atStartOfDay().year
                reply.startTime.iMonth = it.date_start.atStartOfDay().monthValue
                reply.startTime.iDay = it.date_start.atStartOfDay().dayOfMonth
                reply.startTime.iHour = 0
                reply.startTime.iMinute = 0
                reply.startTime.iSecond = 0
                reply.endTime.iYear = it.date_end.atStartOfDay().year
                reply.endTime.iMonth = it.date_end.atStartOfDay().monthValue
                reply.endTime.iDay = it.date_end.atStartOfDay().dayOfMonth
                // The end time is 23:59:59, so the last day of the range is included in full.
                reply.endTime.iHour = 23
                reply.endTime.iMinute = 59
                reply.endTime.iSecond = 59
            }
        }else{
            reply.iFesAudioId = -1
            reply.iFesEnable = 0
        }
        BCLog.d(TAG,"save audio - > $reply")
        val request =
            ChannelRepository.remoteSetDefaultAudio(device.deviceUUid, channelId, reply)
        if (request.isSuccess) {
            reply = request.getOrThrow()
        }
        // On failure the pending copies are reverted to the saved values so the screen shows what
        // the device still holds. The holiday copy is reverted only where the channel supports
        // holiday audio.
        if (request.exceptionOrNull() != null) {
            request.exceptionOrNull()?.also {
                waitTimeTemp.value = waitTime.value
                defaultAudioTemp.value = defaultAudio.value
                if (device.isSupportHolidayAudio(channelId)){
                    timerAudioTemp.value = timerAudio.value
                }
                return Result.failure(RuntimeException("设置默认音频失败 ${it.message}"))
            }
            return Result.failure(RuntimeException("set default audio failed!"))
        }
        // After a successful write, the result of setDefaultAudio for this model becomes the
        // result of the submit.
        return coroutineScope { setDefaultAudio(model = this@AutoReplyAudioViewModel) }
    }


    /**
     * Reply wait time as saved on the device, starting at 10 until the first BC_AUTO_REPLY
     * arrives. waitTimeTemp is the editable copy sent by _remoteSetAutoAudio.
     */
    var waitTime = MutableLiveData(10)
    var waitTimeTemp = MutableLiveData(10)

    /**
     * A single helper for all server downloads. cancelDownloadTask calls its cancelDownloadTask()
     * without naming a file.
     */
    val netHelper = AutoReplyNetHelper()

    /**
     * Entry being previewed or downloaded for preview, or null when idle. playAudio compares
     * against it to ignore repeated taps, and PlayAudioObserver instances react to its changes.
     */
    val playingState = MutableLiveData<AudioMessageDataBean?>(null)


    fun playAudio(
        lifecycle: LifecycleOwner,
        audio: AudioMessageDataBean,
        onPlaying: () -> Unit,
        onFinish: () -> Unit
    ) {
        // Each call registers another PlayAudioObserver, which stays registered until the owner's
        // lifecycle is destroyed.
        playingState.observe(
            lifecycle,
            PlayAudioObserver(audio, onPlaying, this, onFinish)
        )
        playAudio(coroutineScope = lifecycle.lifecycle.coroutineScope, audio)
    }

    /**
     * Local preview for device-stored entries, or download-then-play for server entries. Only one
     * download runs at a time: any entry in serverAudioList still downloading is cancelled before
     * the new one starts.
     */
    fun playAudio(coroutineScope: CoroutineScope, audio: AudioMessageDataBean) {

        //正在播放或者下载这个音频就不需要继续了
        if (playingState.value == audio) {
            // Tapping the entry that is already active is ignored when it is a device entry or a
            // server entry still downloading. A server entry that has finished downloading is
            // started again.
            if (playingState.value?.serverAudioInfo == null) {
                return
            }
            if (playingState.value?.serverAudioInfo?.mDownloadStatus?.value == DownloadStatus.DOWNLOADING) {
                return
            }
        }
        //若当前有正在下载的音频就停止下载
        val downloadingItem =
            serverAudioList.firstOrNull { it.serverAudioInfo.mDownloadStatus.value == DownloadStatus.DOWNLOADING }
        downloadingItem?.also {
            cancelDownloadTask(it)
        }
        //设置正在播放状态的音频
        playingState.value = audio
        //若不是服务器返回的音频，直接播放本地预览
        if (audio.serverAudioInfo == null) {
            // Device entries are fetched into the audio cache folder, so that folder must exist;
            // otherwise the playing state is reset and a failure toast is shown.
            if (!LocalFilesManager.ensureDirectoryExist(LocalFilesManager.getInstance().audioFileCacheFolder)) {
                Utility.showToast(
                    com.mcu.bralerex.R.string.common_operate_failed
                )
                playingState.value = null
                return
            }
            coroutineScope.launch { fetchAndPlayPlateAudio(audio, this@AutoReplyAudioViewModel) }
            return
        }
        //服务器音频需要先下载再播放
        coroutineScope.launch {
            val downloadAndToWav: Result<NetAudioInfo?> =
                netHelper.downloadAudioFile(audio)
            downloadAndToWav.onSuccess {
                val filePath = audio.serverAudioInfo.getFilePath(audio)
                //保证文件夹存在
                if (!LocalFilesManager.ensureDirectoryExist(audio.serverAudioInfo.path)) {
                    Utility.showToast(
                        com.mcu.bralerex.R.string.common_operate_failed
                    )
                    playingState.value = null
                    return@launch
                }
                filePath.also {
                    BCLog.d(TAG, "startPlay start play:" + audio.replyContent)
                    // The error callback returns false after showing a toast. The completion
                    // callback resets the download status and clears playingState, which ends the
                    // playing UI.
                    AudioPlayerUtil.getInstance()
                        .startPlay(filePath, false, { mp, what, extra ->
                        Utility.showToast(
                            com.mcu.bralerex.R.string.common_operate_failed
                        )
                        BCLog.e(TAG, "startPlay failed!$what")
                        false
                    }, {
                        audio.serverAudioInfo.mDownloadStatus.value = DownloadStatus.DOWNLOAD_NONE
                        BCLog.d(TAG,"startPlay play over ${audio.replyContent}")
                        playingState.value = null
                    })
                }
            }
            downloadAndToWav.onFailure { e ->
                BCLog.e(TAG, "${audio.replyContent} --- download failed!:$e")
                parseException(e)
                // After a failed download, playingState moves to any server entry still
                // downloading or already downloaded, or to null if there is none.
                val indexOf =
                    serverAudioList.find { it.serverAudioInfo?.mDownloadStatus?.value == DownloadStatus.DOWNLOAD_SUCCESS || it.serverAudioInfo?.mDownloadStatus?.value == DownloadStatus.DOWNLOADING }
                playingState.value = indexOf
            }
        }
    }

    /**
     * Asks the device itself to play the audio, not the phone. The callbacks default to
     * RemotePlayAudioNoOpOne and RemotePlayAudioNoOpTwo, and onFailed is called for any failure
     * result.
     */
    fun remotePlayAudio(
        lifecycle: Lifecycle,
        audio: AudioMessageDataBean,
        onSuccess: () -> Unit = RemotePlayAudioNoOpOne,
        onFailed: () -> Unit = RemotePlayAudioNoOpTwo
    ) {
        lifecycle.coroutineScope.launch {
            val remotePlayAudioRequest = _remotePlayAudio(audio)
            remotePlayAudioRequest.onSuccess {
                onSuccess()
            }
            remotePlayAudioRequest.exceptionOrNull()?.also {
                BCLog.e(TAG, it.message.toString())
                onFailed()
            }
        }
    }

    /**
     * Two routes. A server entry is first downloaded (and converted to PCM if needed) and then
     * sent as an instant-play file. A device-stored entry is played by its id and file type.
     * Either route is refused while any server entry is marked as uploading.
     */
    private suspend fun _remotePlayAudio(audio: AudioMessageDataBean): Result<AudioMessageDataBean> {
        //是否有正在播放的音频
        val uploadingIndex =
            serverAudioList.find { it.serverAudioInfo.mUploadStatus.value == UploadStatus.UPLOADING }


        if (uploadingIndex != null) {
            return Result.failure(RuntimeException("有正在待播放的文件"))
        }
        if (audio.serverAudioInfo != null) {
            audio.serverAudioInfo.mUploadStatus.value = UploadStatus.UPLOADING
            //服务器的音频需要先下载并且转换为pcm文件，再由设备播放
            val downloadAudio = downloadAndToPcm(audio)
            downloadAudio.exceptionOrNull()?.also {
                BCLog.e(TAG, "download failed!:$it")
                Utility.showToast(
                    com.mcu.bralerex.R.string.common_operate_failed
                )
                return Result.failure(RuntimeException("download failed!"))
            }
            // The instant-play route needs channel support. Without it the upload state is set to
            // failed and a toast is shown, even though the download already succeeded.
            if (device.isSupportInstantAudio(channelId) && audio.serverAudioInfo != null) {
                val newAudio = audio
                val remotePlayLocalAudioRequest = ChannelRepository.remotePlayLocalAudio(
                    device.deviceUUid,
                    channelId,
                    BC_INSTANT_PLAY_AUDIO().also {
                        it.iChannel = channelId
                        if (audio.AudioType == AudioMessageDataBean.AAC){
                            it.iFormat = AudioMessageDataBean.AUDIO_FORMAT_AAC
                        }else{
                            it.iFormat = AudioMessageDataBean.AUDIO_FORMAT_PCM
                        }
                        // The source file is the downloaded or converted file, and iFileSize is
                        // that file's current length truncated to Int. The ADPCM name is the
                        // entry's folder path plus fileAdPcmName.
                        it.cSourceFileName.setString(newAudio.serverAudioInfo!!.getFileSourcePath(newAudio))
                        it.iFileSize = File(it.cSourceFileName.convertToString()).size().toInt()
                        it.cAdpcmFileName.setString(newAudio.serverAudioInfo!!.getFilePath(newAudio)+newAudio.serverAudioInfo!!.fileAdPcmName)
                        BCLog.d(TAG,"start play audio:$it path:${it.cSourceFileName.convertToString()} filesize = ${it.iFileSize} , cAdpcmFileName = ${it.cAdpcmFileName.convertToString()}")
                    },
                    device.getChannelAtIndexUnsorted(channelId)?.uniqueCmdIndex
                        ?: Random.nextInt(1024)
                )
                if (remotePlayLocalAudioRequest.isSuccess) {
                    newAudio.serverAudioInfo?.mUploadStatus?.value = UploadStatus.UPLOAD_SUCCESS
                    return Result.success(newAudio)
                }
                if (remotePlayLocalAudioRequest.exceptionOrNull() != null) {
                    newAudio.serverAudioInfo?.mUploadStatus?.value = UploadStatus.UPLOAD_FAIL
                    Utility.showToast(
                        com.mcu.bralerex.R.string.common_operate_failed
                    )
                    return Result.failure(RuntimeException("播放失败"))
                }
                return Result.success(newAudio)

            } else {
                audio.serverAudioInfo?.mUploadStatus?.value = UploadStatus.UPLOAD_FAIL
                Utility.showToast(
                    com.mcu.bralerex.R.string.common_operate_failed
                )
                return Result.failure(RuntimeException("播放失败"))
            }
        } else {
            val remotePlayAudio = ChannelRepository.remotePlayAudio(
                device.deviceUUid,
                channelId,
                BC_AUDIO_FILE_INFO_BEAN().apply {
                    setChannelId(this@AutoReplyAudioViewModel.channelId)
                    setIdentity(audio.audioId)
                    setFileType(audio.fileType)
                }.origin
            )
            if (remotePlayAudio.isSuccess) {
                val defaultAudioInfo = remotePlayAudio.getOrThrow()
            }
            remotePlayAudio.exceptionOrNull()?.also {
                // Only SdkApiException codes pick a specific toast. respCode 0 shows nothing, yet
                // the call still returns a failure.
                if (it is SdkApiException) {
                    when (it.respCode) {
                        0 -> {

                        }
                        PLAY_AUDIO_FILE_422 -> {
                            Utility.showToast(
                                com.mcu.bralerex.R.string.common_Talk_busy_tip
                            )
                        }
                        PLAY_AUDIO_FILE_423 -> {
                            Utility.showToast(
                                com.mcu.bralerex.R.string.smart_bell_quick_reply_busy_tip
                            )
                        }
                        else -> {
                            Utility.showToast(
                                com.mcu.bralerex.R.string.common_operate_failed
                            )
                        }
                    }
                }

                return Result.failure(RuntimeException("播放音频失败"))
            }
            return Result.success(audio)
        }
    }

    /**
     * 下载服务器音频，设备不支持AAC时将wav转换为pcm
     */
    suspend fun downloadAndToPcm(audio: AudioMessageDataBean) : Result<AudioMessageDataBean> {

        //若当前有正在下载的音频就停止下载
        val downloadingItem =
            serverAudioList.firstOrNull { it.serverAudioInfo.mDownloadStatus.value == DownloadStatus.DOWNLOADING }
        downloadingItem?.also {
            cancelDownloadTask(it)
        }
        val downloadAndToWav: Result<NetAudioInfo?> =
            netHelper.downloadAudioFile(audio)
        downloadAndToWav.onSuccess {

        }
        downloadAndToWav.onFailure { e ->
            BCLog.e(TAG, "download failed!:$e")
            audio.serverAudioInfo?.mUploadStatus?.value = UploadStatus.UPLOAD_FAIL
            return Result.failure(RuntimeException("download failed!"))
        }
        val filePath = audio.serverAudioInfo.getFilePath(audio)
        val pcmName = filePath + audio.serverAudioInfo.filePcmName
        // The upload status is set to failed when the download reports success but nothing exists
        // at the expected path.
        if (!File(filePath).exists()){
            audio.serverAudioInfo?.mUploadStatus?.value = UploadStatus.UPLOAD_FAIL
            return Result.failure(RuntimeException("文件异常"))
        }
        try {
            if (device.isSupportAACAudio(channelId)){
                return Result.success(audio)
            }
            val pcmChannel = FileChannel.open(
                Paths.get(pcmName), StandardOpenOption.WRITE,
                StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING
            )
            pcmChannel.use {
                val wavChannel = FileChannel.open(
                    Paths.get(filePath), StandardOpenOption.READ,
                    StandardOpenOption.WRITE)
                wavChannel.use {
                    // Mapping and writing run on the IO dispatcher, so the calling coroutine can
                    // stay on the main thread.
                    val downloadAndToPcmBuffer = withContext(Dispatchers.IO) {
                        mapWavBuffer(wavChannel)
                    }
                    withContext(Dispatchers.IO) {
                        writeBufferToPcm(downloadAndToPcmBuffer, pcmChannel)
                    }
                    wavChannel.close()
                    pcmChannel.close()
                }
            }
        } catch (e: Exception) {
            audio.serverAudioInfo?.mUploadStatus?.value = UploadStatus.UPLOAD_FAIL
            return Result.failure(RuntimeException("wav转pcm异常 ${e.localizedMessage}"))
        }
        return Result.success(audio)
    }

    /**
     * 下载服务器音频并上传到设备保存
     */
     suspend fun remoteDownloadAndUploadAndSave(
        audio: AudioMessageDataBean?,
        filetype: Int = 1
    ): Result<AudioMessageDataBean?> {
        //本地音频不需要进行推送
        if (audio == null || audio.serverAudioInfo == null) {
            return Result.success(audio)
        }
        if (hasRemoteDownloadAndUploadAndSaveAudio()) {
            return Result.failure(UploadingException("正在上传中"))
        }
        var upLoadPcmName = ""
        var filePath = audio.serverAudioInfo.getFilePath(audio)
        upLoadPcmName = filePath + audio.serverAudioInfo.filePcmName
        val adPcmName = filePath + audio.serverAudioInfo.fileAdPcmName
        val file = File(adPcmName)
        try {
            // A stale ADPCM file is removed before upload. A failed delete is only logged and the
            // upload continues.
            if (file.exists()) {
                //上传前删除旧的adpcm文件
                file.delete()
            }
        } catch (e: Exception) {
            BCLog.e(TAG,"delete adpcm erroe!!!->$e")
        }
        //服务器的音频需要先下载并且转换为pcm文件，再推送到设备
        audio.serverAudioInfo.mUploadStatus.value = UploadStatus.UPLOADING

        val downloadAudio = downloadAndToPcm(audio)
        downloadAudio.exceptionOrNull()?.also {
            return Result.failure(RuntimeException("downloadAndToPcm失败 ${it.message}"))
        }

        BCLog.d(TAG, "start upload audio：$audio")
        val remoteUploadAudioRequest =
            ChannelRepository.remoteUploadAudio(
                device.deviceUUid, channelId, BC_RINGTONE_FILE_INFO_BEAN().apply {
                    setChannel(this@AutoReplyAudioViewModel.channelId)
                    cADPCMFileName(adPcmName)
                    // AAC channels upload the downloaded file directly; others upload the
                    // converted PCM file. In both cases the file size is read from the file being
                    // sent.
                    if (audio.AudioType == AudioMessageDataBean.AAC){
                        (origin as BC_RINGTONE_FILE_INFO).iFormat = AudioMessageDataBean.AUDIO_FORMAT_AAC
                        setFileSize(File(filePath).size().toInt())
                        cSourceFileName(filePath)
                    }else{
                        (origin as BC_RINGTONE_FILE_INFO).iFormat = AudioMessageDataBean.AUDIO_FORMAT_PCM
                        setFileSize(File(upLoadPcmName).size().toInt())
                        cSourceFileName(upLoadPcmName)
                    }
                }.origin
            )

        remoteUploadAudioRequest.exceptionOrNull()?.also {
            audio.serverAudioInfo.mUploadStatus.value = UploadStatus.UPLOAD_FAIL
            return Result.failure(RuntimeException("上传音频失败 ${it.message}"))
        }



        val remoteSaveRequest =
            ChannelRepository.remoteSaveAudio(
                device.deviceUUid,
                channelId, BC_AUDIO_FILE_INFO_BEAN().apply {
                    setChannelId(this@AutoReplyAudioViewModel.channelId)
                    setFileName(audio.replyContent)
                    setFileType(filetype)
                    (origin as BC_AUDIO_FILE_INFO).extId.setString(audio.serverAudioInfo.id)
                    if (audio.AudioType == AudioMessageDataBean.AAC){
                        (origin as BC_AUDIO_FILE_INFO).iFormat = AudioMessageDataBean.AUDIO_FORMAT_AAC
                    }else{
                        (origin as BC_AUDIO_FILE_INFO).iFormat = AudioMessageDataBean.AUDIO_FORMAT_PCM
                    }
                }.origin
            )
        if (remoteSaveRequest.exceptionOrNull() != null) {
            audio.serverAudioInfo.mUploadStatus.value = UploadStatus.UPLOAD_FAIL
            return Result.failure(RuntimeException("保存音频失败"))
        }
        remoteSaveRequest.onSuccess { saveInfo ->
            BCLog.d("FestivalAudio","save success -> name：${saveInfo.cFileName.convertToString()}")
            audio.serverAudioInfo.mUploadStatus.value = UploadStatus.UPLOAD_SUCCESS
            // Only file type 1 (the default argument) adds a device copy to customAudioList. The
            // clone drops every server-only field and gets audioId -2 until fetchSpecifiedData
            // finds the real id; file types 2 and 3 from the submit flow add nothing to the list.
            if (filetype == 1) {
                val newAudio:AudioMessageDataBean = audio.clone().apply {
                    setExtId("")
                    setServerAudioInfo(null)
                    setIsDefaultAudio(false)
                    playButtonBG_URL = ""
                    playButtonBG_Lottie_URL = ""
                    festivalBG_URL = ""
                    festivalBG_2_URL = ""
                    festivalBG_3_URL = ""
                    selectBG_Selected_URL = ""
                    selectBG_UnSelected_URL = ""
                    setAudioId(-2)
                }

                // addRemoteAudio publishes the new entry to observers before its real id has been
                // looked up.
                customAudioList.add(newAudio)
                addRemoteAudio.value = newAudio
                fetchSpecifiedData(newAudio)
            }
        }
        return Result.success(audio)
    }

    /**
     * 是否有正在远程添加的音频
     */
    fun hasRemoteDownloadAndUploadAndSaveAudio(): Boolean {
        // Only serverAudioList is scanned, so a transfer started for an entry outside that set
        // does not block another one.
        return serverAudioList.find { it.serverAudioInfo.mUploadStatus.value == UploadStatus.UPLOADING } != null
    }

    fun observePlayingState(
        lifecycle: LifecycleOwner,
        audio: AudioMessageDataBean,
        observer: Observer<AudioMessageDataBean?>
    ) {
        // Removing the observer first keeps the same observer from being registered twice when
        // this is called again.
        playingState.removeObserver(observer)
        playingState.observe(lifecycle, observer)
    }

    /**
     * 修改播放状态
     */
    fun setPlayingState(audio: AudioMessageDataBean?) {
        playingState.value = audio
    }

    /**
     * Stops any download in progress and clears the preview state in every case, whether or not
     * something was downloading.
     */
    fun setNonePlayingState() {
        val downloadingItem: Any? =
            serverAudioList.find { it.serverAudioInfo.mDownloadStatus.value == DownloadStatus.DOWNLOADING }
        downloadingItem?.also {
            cancelDownloadTask(it as AudioMessageDataBean)
            playingState.value = null
        }
        playingState.value = null
    }


    /**
     * 清空所有的增加或者移除
     */
    fun clearAddOrRemoteAudio() {
        addRemoteAudio.value = null
        addServerAudio.value = null
        removedRemoteAudio.value = null
        removedServerAudio.value = null
    }


    val progressLoadingNeeded = MutableLiveData(false)


    private fun cancelDownloadTask(audio: AudioMessageDataBean) {

        netHelper.cancelDownloadTask()
        // serverAudioInfo is dereferenced here before the null-safe block below, so this must only
        // be called with server entries; every caller in this class passes an entry from
        // serverAudioList.
        audio.serverAudioInfo.mDownloadStatus.value = DownloadStatus.DOWNLOAD_NONE
        audio.serverAudioInfo?.also {
            //删除已下载的缓存文件
            try {
                val file = File(it.getFilePath(audio))
                if (file.exists()) {
                    // Deletion runs in GlobalScope after a delay, so it outlives this view model
                    // and the screen.
                    GlobalScope.launch {
                        deleteDownloadFileAfterDelay(file)
                    }
                }
            } catch (e: Exception) {
                BCLog.e(TAG,"setNonePlayingState ondelete file error!! $e")
            }
        }

    }

    /**
     * Opens the rename page with the entry's audioId. Nothing happens if the fragment is detached.
     * renameSpecialDataName then updates the matching custom entry by id.
     */
    fun renameRemoteAudio(data: AudioMessageDataBean, parent: BCFragment){
        if (parent.context == null || !parent.isAdded) {
            return
        }
        val audioId = data.audioId
        val fragment = EditAudioNameFragment()
        fragment.arguments = Bundle().apply {
            putInt("FILE_INFO_IDENTIFY_KEY", audioId)
        }
        parent.goToSubFragment(fragment,device.deviceUUid,channelId)
    }

    fun renameSpecialDataName(id:Int,name:String){
        // Only the local list is renamed here; no device request is sent.
        customAudioList.find { it.audioId == id }?.setReplyContent(name)
    }

    suspend fun deleteRemoteAudio(coroutineScope: CoroutineScope, data: AudioMessageDataBean, parent: BCFragment) {
        if(parent.context==null || !parent.isAdded){
            return
        }
        // Entries currently used as the default or holiday reply must first be confirmed in
        // DeleteAutoReplyDialog, whose listener gets this model and the entry; others are deleted
        // directly.
        if(data.isAutoReply || data.isTimerAudio){
            DeleteAutoReplyDialog(parent.requireContext(), AutoReplyAudioDeleteDialogListener(coroutineScope, this@AutoReplyAudioViewModel,data)).show()
            return
        }
        _deleteAutoReply(data)
    }

    /**
     * Deletes a device-stored entry and, when it was the default or holiday reply, disables that
     * reply on the device. Entries with a negative audioId, such as a -2 clone whose id is still
     * unresolved, are refused with a toast. Calls made while progressLoadingNeeded is true are
     * ignored.
     */
    internal suspend fun _deleteAutoReply(data: AudioMessageDataBean){
        if(progressLoadingNeeded.value==true){
            return
        }
        if(data.audioId<0){
            Utility.showToast(
                com.mcu.bralerex.R.string.common_operate_failed
            )
            return
        }
        progressLoadingNeeded.value = true

        val remoteDeleteAudioRequest = ChannelRepository.remoteDeleteAudio(device.deviceUUid,channelId, BC_AUDIO_FILE_INFO_BEAN().apply {
            setIdentity(data.audioId)
            setChannelId(this@AutoReplyAudioViewModel.channelId)
        }.origin)
        remoteDeleteAudioRequest.exceptionOrNull()?.also {
            progressLoadingNeeded.value = false
            Utility.showToast(
                com.mcu.bralerex.R.string.common_operate_failed
            )
        }
        // A failed delete stops here with the toast already shown; the entry stays in the list.
        if (!remoteDeleteAudioRequest.isSuccess) {
            return
        }
        progressLoadingNeeded.value = false

        //上报到设备

        //获取缓存中已有数据进行编辑，维护所有字段完整性
        var reply = ChannelConfigStorage.getCache(
            device.deviceHandle,
            channelId,
            0,
            BC_AUTO_REPLY::class.java
        )
        if(reply==null){
            reply = BC_AUTO_REPLY()
        }
        // The entry is compared to the saved selections, not the pending ones. When it is both
        // default and holiday reply, both are disabled in one write.
        val isDefaultAudio = data == defaultAudio.value
        if(isDefaultAudio){
            reply.apply {
                iAudioId = -1
                iEnable = 0
                if(data==timerAudio.value){
                    iFesAudioId = -1
                    iFesEnable = 0
                }
            }
        }
        else if(data == timerAudio.value){
                reply.apply {
                    iFesAudioId = -1
                    iFesEnable = 0
                }
        }else{
            // An entry used by neither reply needs no settings write and is removed locally right
            // away.
            customAudioList.remove(data)
            removedRemoteAudio.value = data
            return
        }
        val request =
            ChannelRepository.remoteSetDefaultAudio(device.deviceUUid, channelId, reply)
        if (request.isSuccess) {
            reply = request.getOrThrow()

            if (isDefaultAudio){
                if(currentAutoPlayAudio.value==defaultAudio.value){
                    currentAutoPlayAudio.value?.setIsAutoReply(false)
                    currentAutoPlayAudio.value = null
                }
                defaultAudio.value = null
                // The reply settings are fetched again after the write; a failure here is only
                // logged.
                val defaultMusicResult = ChannelRepository.remoteGetDefaultAutoAudio(device.deviceUUid,channelId)
                if (defaultMusicResult.exceptionOrNull()!=null) {
                    BCLog.d(TAG,"fetch auto reply audio data again failed!")
                }
            }
            else {
                if(currentAutoPlayAudio.value==timerAudio.value){
                    currentAutoPlayAudio.value = null
                }
                timerAudio.value = null
                ChannelRepository.remoteGetDefaultAutoAudio(device.deviceUUid,channelId)
            }
        }
        // The entry is removed locally even when the settings write fails.
        customAudioList.remove(data)
        removedRemoteAudio.value = data
    }
     /**
      * The popup's actions go to MorePopupEditListener, which gets the scope, this model, the
      * entry and the fragment.
      */
     fun showMorePopupWindow(
         coroutineScope: CoroutineScope,
         v: View,
         fragment: BCFragment,
         data: AudioMessageDataBean
    ) {
        EditMessagePopupWindow(
            v.context,
            MorePopupEditListener(coroutineScope, this@AutoReplyAudioViewModel, data , fragment)
        ).show(v)
    }

    /**
     * Call before the select page opens, so that edits start from the saved values.
     */
    fun setDefaultTemp() {
        waitTimeTemp.value = waitTime.value
        defaultAudioTemp.value = defaultAudio.value
        timerAudioTemp.value = timerAudio.value
    }


    /**
     * One-shot style events for the list UI. clearAddOrRemoteAudio resets all four to null after
     * they have been handled.
     */
    val removedRemoteAudio = MutableLiveData<AudioMessageDataBean?>(null)
    val removedServerAudio = MutableLiveData<AudioMessageDataBean?>(null)
    val addRemoteAudio = MutableLiveData<AudioMessageDataBean?>(null)
    val addServerAudio = MutableLiveData<AudioMessageDataBean?>(null)


    /**
     * Maps a failure to a toast. DownloadCancelException shows nothing, because cancelling is a
     * normal outcome when another download starts.
     */
    fun parseException(e: Throwable) {
        when (e) {
            is UploadingException -> {
                Utility.showToast(
                    com.mcu.bralerex.R.string.common_quick_reply_downloading_error
                )
            }
            is AudioFullException -> {
                Utility.showToast(
                    com.mcu.bralerex.R.string.common_number_reach_max_tip
                )
            }
            is DownloadFailedException -> {
                Utility.showToast(
                    com.mcu.bralerex.R.string.common_view_download_failed
                )
            }
            is DownloadCancelException -> {

            }
            else -> {
                Utility.showToast(
                    com.mcu.bralerex.R.string.common_operate_failed
                )
            }
        }
    }

    /*
    转换方法
    * */
    fun BC_AUDIO_FILE_INFO_BEAN.toAudioMessageData(): AudioMessageDataBean {
        // Converts one device list entry. Any format other than AAC is recorded as PCM, and
        // fileType 0 marks the entry as the device's built-in default audio.
        return AudioMessageDataBean().also {
            it.setReplyContent(fileName)
            it.setAudioId(identity)
            it.fileType = fileType
            it.audioFormat = if ((origin as BC_AUDIO_FILE_INFO).iFormat == AudioMessageDataBean.AUDIO_FORMAT_AAC) {
                AudioMessageDataBean.AUDIO_FORMAT_AAC
            } else {
                AudioMessageDataBean.AUDIO_FORMAT_PCM
            }
            it.setExtId((origin as BC_AUDIO_FILE_INFO).extId.convertToString())
            if (fileType == 0) {
                BCLog.d(TAG, "$fileName-> default audio of plate")
                it.setIsDefaultAudio(true)
            } else {
                it.setIsDefaultAudio(false)
            }
        }
    }

    /**
     * Readable form of a BC_AUTO_REPLY for the logs written by _onAutoAudioChange.
     */
    fun BC_AUTO_REPLY.toStringExt() : String {
        return "BC_AUTO_REPLY { " +
                "iAudioId=$iAudioId" +
                ",  iEnable=$iEnable," +
                "iReplyContent=${fileName.convertToString()}," +
                "extId=${extId.convertToString()}, \n " +
                "iFesAudioId=$iFesAudioId, " +
                "iFesEnable=$iFesEnable," +
                "fesExtId=${fesExtId.convertToString()} " +
                ",iFesReplyContent=${fesFileName.convertToString()}," +
                "  \n startTime=$startTime," +
                "\n endTime=$endTime," +
                "\n curReply = $curReply }"
    }

}
