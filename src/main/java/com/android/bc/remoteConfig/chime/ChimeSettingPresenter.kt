/*
 * Loads, shows and edits the chimes paired with the channel being edited, keeping two lists that
 * the view reads through dataList. getData first asks the device for the paired list. Once that
 * succeeds, one option request per paired chime fills pairChimeList on success, or errorChimeList
 * with an id-only placeholder on failure, and the view is told when the last answer arrives. Later
 * actions (ring test, LED switch, single reload, unpair) each post one device request and, on
 * success, patch the two lists before reporting back with the row position the view passed in.
 */
package com.android.bc.remoteConfig.chime

import android.os.Bundle
import android.util.Log
import com.android.bc.bean.channel.BC_DINGDONG_IDENTIFIER_BEAN
import com.android.bc.bean.channel.BC_DINGDONG_OPTION_BEAN
import com.android.bc.bean.channel.BC_DINGDONG_MANUAL_RING_BEAN
import com.android.bc.devicemanager.Channel
import com.android.bc.global.GlobalAppManager
import com.android.bc.jna.BC_DINGDONG_IDENTIFIER
import com.bc.library.BCLog
import com.bc.library.util.subscriptionCenter.ICallbackDelegate
import com.bralerex.devices.deviceCoroutineScope
import com.bralerex.devices.deviceManager.ChannelRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChimeSettingPresenter(var mView: ChimeSettingFragment) : ChimeSettingInterface.Presenter {

    private val TAG = "ChimeSettingPresenter"

    /**
     * Options of paired chimes whose option request succeeded; after a full load they are kept in
     * the order of the device's paired list.
     */
    private val pairChimeList = ArrayList<BC_DINGDONG_OPTION_BEAN>()
    /**
     * Placeholders holding only the identifier of chimes whose option request failed, so these
     * chimes can still be shown as rows.
     */
    private val errorChimeList = ArrayList<BC_DINGDONG_OPTION_BEAN>()
    /**
     * Backing list returned by dataList; it is cleared and refilled on every read, so a list
     * obtained earlier changes under whoever holds it.
     */
    private val dataListCache = ArrayList<PairChimeAdapter.PairChimeBean>()

    init {
        // The presenter registers itself with the view as soon as it is built.
        mView.setPresenter(this)
    }

    private var channel: Channel? = null

    init {
        // Read once, at construction; every request below goes to this channel and does nothing
        // when it is null.
        channel = GlobalAppManager.getInstance().editChannel
    }

    override fun getData() {
        getChimeList()
    }

    private fun getChimeList() {
        // The device reply lands in channelBean.pairDingDongList, which getChimeOption then reads;
        // any non-zero result ends the load with getDataFail.
        channel?.postAsync(
            {
                channel!!.remoteGetPairDingDongList()
            },
            2404,
            object : ICallbackDelegate {
                override fun resultCallback(obj: Any?, result: Int, extra: Bundle?) {
                    when (result) {
                        0 -> {
                            getChimeOption()
                        }

                        else -> {
                            BCLog.e(
                                "ChimeSettingFragment",
                                "getChimeList: fail $result"
                            )
                            mView.getDataFail()
                        }
                    }
                }
            }
        )
    }

    private fun getChimeOption() {
        // Both lists are emptied before new requests start, so a reload does not stack entries
        // from an earlier load.
        pairChimeList.clear()
        errorChimeList.clear()
        channel?.channelBean?.pairDingDongList?.dingDongList?.let { chimeList ->
            var remainPairSize = chimeList.size
            // With no paired chimes no request is sent, so the view is told at once; otherwise it
            // would wait on a countdown that never starts.
            if (remainPairSize == 0) {
                Log.d(TAG, "getChimeOption: empty pair list")
                mView.getDataSuccess()
            } else {
                for (data in chimeList) {
                    // The requests run at once; their results are handled on the main thread, one at
                    // a time, so the countdown and the lists below lose none of them.
                    deviceCoroutineScope.launch(Dispatchers.Main, block = {
                        channel?.let { theChannel ->
                            val result = ChannelRepository.remoteGetDingDongOption(
                                theChannel.device.deviceUUid, theChannel.channelId,
                                BC_DINGDONG_IDENTIFIER().apply { dingDongId = data.identifierId }, data.identifierId
                            )
                            // Counted down for failures and successes alike, so the load finishes
                            // even if every request fails; for example, three chimes with one
                            // failure end with two entries in pairChimeList, one in errorChimeList
                            // and the counter at zero.
                            remainPairSize--
                            if (result.isFailure) {
                                BCLog.e(
                                    TAG, "getChimeOption fail " +
                                            "id: ${data.identifierId} " +
                                            "result: ${result.exceptionOrNull()?.message}"
                                )
                                // The placeholder carries just the id, so dataList can still match
                                // it to its paired entry and network state.
                                errorChimeList.add(
                                    BC_DINGDONG_OPTION_BEAN().apply {
                                        identifier = data.identifierId
                                    }
                                )
                            } else {
                                // A success that holds no value adds the chime to neither list, so
                                // that chime is missing from dataList.
                                result.getOrNull()?.let {
                                    val optionBean = BC_DINGDONG_OPTION_BEAN(it)
                                    BCLog.d(
                                        TAG, "getChimeOption: " +
                                                optionBean.identifier + ", " +
                                                optionBean.name
                                    )
                                    pairChimeList.add(optionBean)
                                }
                            }
                            // Only the answer that arrives last takes this branch, and answers may
                            // come in any order.
                            if (remainPairSize == 0) {
                                // Sort by the position in the paired chime list
                                if (pairChimeList.size > 1) {
                                    // For example, paired ids [7, 3, 9] with 3 failing and answers
                                    // arriving as 9 then 7 give [9, 7], which sorting by index (2
                                    // and 0) turns into [7, 9].
                                    pairChimeList.sortBy { bean ->
                                        chimeList.indexOfFirst { it.identifierId == bean.identifier }
                                    }
                                }
                                if (errorChimeList.size > 1) {
                                    errorChimeList.sortBy { bean ->
                                        chimeList.indexOfFirst { it.identifierId == bean.identifier }
                                    }
                                }
                                // The view must be updated on the main thread.
                                withContext(Dispatchers.Main) {
                                    mView.getDataSuccess()
                                }
                            }
                        }
                    })
                }
            }
        }
    }

    override val maxNumber: Int get() {
        // Read from the last paired list fetched; it throws if the channel, its bean or that list
        // is null, so it needs getData to have succeeded first.
        return channel?.channelBean?.pairDingDongList?.maxNumber!!
    }

    override val dataList: List<PairChimeAdapter.PairChimeBean> get() {
        dataListCache.clear()
        // Successful chimes come first, then failed ones, each group in its own list's order.
        val combinedList = pairChimeList + errorChimeList
        combinedList.toMutableList().let { list ->
            channel?.channelBean?.pairDingDongList?.dingDongList?.let { chimeList ->
                for (data in list) {
                    // Each option is matched by id to its paired entry to attach the network
                    // state; an option whose id is no longer in the paired list is left out, and
                    // an id listed twice yields two rows.
                    for (pairBean in chimeList) {
                        if (data.identifier == pairBean.identifierId) {
                            val bean = PairChimeAdapter.PairChimeBean(
                                pairBean.netState, data
                            )
                            dataListCache.add(bean)
                        }
                    }
                }
            }
        }
        return dataListCache
    }

    override fun testChime(chimeId: Int, position: Int) {
        // Rings the chime once with music id 0; the result goes back to the view with the row
        // position it was given.
        channel?.postAsync(
            {
                channel!!.remoteDingDongManualRing(
                    BC_DINGDONG_MANUAL_RING_BEAN().apply {
                        setDingDongId(chimeId)
                        setMusicId(0)
                    }.origin
                )
            },
            2408,
            object : ICallbackDelegate {
                override fun resultCallback(obj: Any?, result: Int, extra: Bundle?) {
                    when (result) {
                        0 -> {
                            mView.testChimeResult(true, position)
                        }

                        else -> {
                            BCLog.e(TAG, "testChime: fail $result")
                            mView.testChimeResult(false, position)
                        }
                    }
                }
            }
        )
    }

    override fun setLightState(chimeId: Int, isNeedOpen: Boolean, position: Int) {
        channel?.postAsync(
            {
                // A clone is changed and sent, so the entry kept in pairChimeList is only updated
                // in the success branch below.
                var optionBean: BC_DINGDONG_OPTION_BEAN? = null
                // Only successfully loaded chimes are searched; a chime held in errorChimeList is
                // not found here.
                for (chime in pairChimeList) {
                    if (chimeId == chime.identifier) {
                        optionBean = chime.clone() as BC_DINGDONG_OPTION_BEAN
                        break
                    }
                }
                optionBean?.ledState = isNeedOpen
                channel!!.remoteSetDingDongOption(optionBean, chimeId)
            },
            2407,
            object : ICallbackDelegate {
                override fun resultCallback(msg: Any?, result: Int, extra: Bundle?) {
                    when (result) {
                        0 -> {
                            // Reading dataList rebuilds the cached rows, and the new LED state is
                            // written into the optionBean of the first row with this id.
                            for (chime in dataList) {
                                if (chime.optionBean.identifier == chimeId) {
                                    Log.d(TAG, "resultCallback id: $chimeId")
                                    Log.d(TAG, "resultCallback isNeedOpen: $isNeedOpen")
                                    chime.optionBean.ledState = isNeedOpen
                                    break
                                }
                            }
                            mView.setLightStateResult(true, position)
                        }

                        else -> {
                            BCLog.e(TAG, "setLightState: fail $result")
                            mView.setLightStateResult(false, position)
                        }
                    }
                }
            }
        )
    }

    override fun getOneChimeOption(chimeId: Int, position: Int) {
        // The reply is taken afterwards from channelBean.dingDongOption rather than from the
        // callback arguments.
        channel?.postAsync(
            {
                channel!!.remoteGetDingDongOption(
                    BC_DINGDONG_IDENTIFIER_BEAN().apply {
                        (origin as BC_DINGDONG_IDENTIFIER).dingDongId = chimeId
                    }, chimeId
                )
            },
            2406,
            chimeId,
            object : ICallbackDelegate {
                override fun resultCallback(msg: Any?, result: Int, extra: Bundle?) {
                    when (result) {
                        0 -> {
                            // If that field is null the lists stay as they were, but the view is
                            // still told the request succeeded.
                            channel?.channelBean?.dingDongOption?.let {
                                refreshChimeAfterGetSuccess(chimeId, it)
                            }
                            mView.getOneChimeResult(true, position)
                        }

                        else -> {
                            BCLog.e(TAG, "getOneChimeOption fail: $result")
                            mView.getOneChimeResult(false, position)
                        }
                    }
                }
            }
        )
    }

    private fun refreshChimeAfterGetSuccess(chimeId: Int, successBean: BC_DINGDONG_OPTION_BEAN) {
        // Moves the chime from the failed list to the successful one; it is appended, not
        // re-sorted, so dataList shows it after the chimes loaded before it.
        errorChimeList.removeAll { it.identifier == chimeId }
        pairChimeList.add(successBean)
    }

    override fun deleteChime(chimeId: Int, position: Int) {
        channel?.postAsync(
            {
                // The unpair request takes only the identifier structure holding the chime id.
                channel!!.remoteDingDongUnpair(
                    BC_DINGDONG_IDENTIFIER_BEAN().apply {
                        (origin as BC_DINGDONG_IDENTIFIER).dingDongId = chimeId
                    }.origin
                )
            },
            2410,
            object : ICallbackDelegate {
                override fun resultCallback(msg: Any?, result: Int, extra: Bundle?) {
                    when (result) {
                        0 -> {
                            // Removed from both lists, since the deleted row may be one that
                            // loaded or one that failed to load.
                            pairChimeList.removeAll { it.identifier == chimeId }
                            errorChimeList.removeAll { it.identifier == chimeId }
                            mView.deleteDeviceResult(true, position)
                        }

                        else -> {
                            BCLog.e(TAG, "deleteChime fail: $result")
                            mView.deleteDeviceResult(false, position)
                        }
                    }
                }
            }
        )
    }

}
