/*
 * Runs a chime pairing screen for the edit channel. When the screen is visible, it subscribes to
 * scan reports and asks the device to start scanning. When hidden, it unsubscribes and sends scan
 * mode 0. Each successful report rebuilds the recycler list from the channel's scanned chime list.
 * Tapping an item sends a pair request for that chime id, and on success the id and name are
 * handed to PairChimeStep4. The lateinit channel must be set in onViewCreated before the
 * visibility callbacks, setScanMode or startPair use it.
 */
package com.android.bc.deviceconfig.doorbellDeviceConfig.chimeV2

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.bc.bean.channel.BC_DINGDONG_CTRL_BEAN
import com.android.bc.bean.channel.BC_DINGDONG_IDENTIFIER_BEAN
import com.android.bc.component.BCFragment
import com.android.bc.databinding.ScanChimeLayoutBinding
import com.android.bc.deviceList.BCItemDecor
import com.android.bc.devicemanager.Channel
import com.android.bc.jna.BC_DINGDONG_CTRL
import com.android.bc.jna.BC_DINGDONG_IDENTIFIER
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.component.dialog.LoadingDialog
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter
import com.bc.library.util.subscriptionCenter.ICallbackDelegate
import com.mcu.bralerex.R

class PairChimeStep3 : BCFragment() {
    lateinit var binding: ScanChimeLayoutBinding

    /**
     * One instance is kept, so the same delegate is passed on every subscribe.
     */
    private val scanResultReport = ScanResultReport()
    /**
     * This list is replaced with a new list on each successful report, so it holds only the latest
     * scan.
     */
    private lateinit var dataList: ArrayList<ScanChimeAdapter.ScanChimeBean>
    private lateinit var adapter: ScanChimeAdapter
    private lateinit var channel: Channel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ScanChimeLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.stepDescription.text =
            Utility.getResString(R.string.doorbell_chime_2_pair_step_3_description)
                .format(Utility.getResString(R.string.common_chime))

        // The not-scanned template receives the chime word twice, one argument per placeholder.
        binding.noChimeText.text =
            Utility.getResString(R.string.doorbell_chime_2_pair_step_3_chime_not_scanned).format(
                Utility.getResString(R.string.common_chime),
                Utility.getResString(R.string.common_chime)
            )
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val decoration =
            BCItemDecor(Utility.dip2px(10f).toInt(), RecyclerView.VERTICAL, 0, 0)
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.addItemDecoration(decoration)

        // The channel field is assigned before the null check. When editChannel is null, the
        // loading state and the listeners are both skipped.
        channel = editChannel

        if (editChannel == null) {
            BCLog.e(TAG, "edit channel is null")
            return
        }
        // The loading view stays up until the start-scan result arrives in setScanMode's callback.
        binding.loadDataView.setLoading()
        initListener()
    }

    override fun onFragmentVisible() {
        super.onFragmentVisible()
        // The subscription is made before scanning is started, so reports sent once scanning
        // begins reach scanResultReport.
        CmdSubscriptionCenter.subscribe(2405,
            channel,
            scanResultReport)
        setScanMode(1)
    }

    override fun onFragmentInVisible() {
        super.onFragmentInVisible()
        // Unsubscribing and sending mode 0 reverse onFragmentVisible each time the screen leaves
        // view.
        CmdSubscriptionCenter.unsubscribe(2405)
        setScanMode(0)
    }

    override fun onBackPressed(): Boolean {
        this.backToLastFragment()
        return super.onBackPressed()
    }

    private fun initListener() {
        binding.navigationBar.setLeftClickListener {
            this.onBackPressed()
        }
        // Retry only resends the start-scan request. The subscription made in onFragmentVisible
        // stays in place.
        binding.loadDataView.setRetryListener {
            binding.loadDataView.setLoading()
            setScanMode(1)
        }
    }

    /**
     * Builds a ding-dong control bean carrying the mode (1 starts and 0 stops, as used here). It
     * sends the bean through the channel's async post with id 2403, and the outcome comes back in
     * resultCallback.
     */
    private fun setScanMode(mode: Int) {
        channel.postAsync({
            val ctrl = BC_DINGDONG_CTRL_BEAN()
            (ctrl.origin as BC_DINGDONG_CTRL).ctrl = mode
            channel.remoteDingDongCtrl(ctrl.origin)
        }, 2403,
            object : ICallbackDelegate {
                override fun resultCallback(cmd: Any?, result: Int, data: Bundle?) {
                    // Result 18 gets its own branch only when starting, where it also shows a
                    // toast. For example, result 18 with mode 0 falls to the generic failure
                    // branch below.
                    if (result == 18 && mode == 1) {
                        BCLog.e(TAG, "setScanMode busy: $mode")
                        binding.loadDataView.setLoadFailedState(R.string.doorbell_chime_2_pair_step_3_failed_to_start_scanning)
                        Utility.showToast(R.string.doorbell_chime_2_pair_step_3_pair_fail_tip)
                        return
                    }
                    if (result != 0) {
                        BCLog.e(TAG, "setScanMode fail: $mode $result")
                        binding.loadDataView.setLoadFailedState(R.string.doorbell_chime_2_pair_step_3_failed_to_start_scanning)
                    } else {
                        Log.d(TAG, "setScanMode: success $mode")
                        // Any successful result hides the loading view, including the stop sent
                        // when the screen is hidden.
                        binding.loadDataView.visibility = View.GONE
                    }
                }
            })
    }

    inner class ScanResultReport : ICallbackDelegate {
        override fun resultCallback(cmd: Any?, result: Int, data: Bundle?) {
            // A non-zero report leaves the list and views as they were.
            if (result != 0) {
                BCLog.e(TAG, "resultCallback: report error $result")
                return
            }
            dataList = ArrayList()
            // Entries come from the channel bean, not from the callback's bundle.
            for (chimeBean in channel.channelBean.scanDingDongList.list) {
                val bean = ScanChimeAdapter.ScanChimeBean(
                    chimeBean.name, chimeBean.identifierId
                )
                dataList.add(bean)
            }
            // An empty scan returns before touching any view, so a list shown by an earlier report
            // stays on screen.
            if (dataList.isEmpty()) {
                Log.d(TAG, "resultCallback: no chime report")
                return
            }
            Log.d(TAG, "resultCallback size: " + dataList.size)
            binding.noChimeImage.visibility = View.GONE
            binding.noChimeText.visibility = View.GONE
            // A new adapter and click listener are installed on every non-empty report.
            adapter = context?.let { ScanChimeAdapter(it, dataList) }!!
            binding.recyclerView.adapter = adapter
            adapter.setOnClickPairListener(object : ScanChimeAdapter.OnClickPairListener {
                override fun onClickItem(chimeId: Int, name: String) {
                    startPair(chimeId, name)
                }
            })
        }
    }

    fun startPair(id: Int, name: String) {
        // Without a context the dialog is null, so no loading dialog appears, but the pair request
        // is still sent.
        val dialog = context?.let { LoadingDialog(it, true) }
        dialog?.setLoadingText("pairing...")
        dialog?.show()
        channel.postAsync({
            val chime = BC_DINGDONG_IDENTIFIER_BEAN()
            (chime.origin as BC_DINGDONG_IDENTIFIER).dingDongId = id
            channel.remoteDingDongPair(chime.origin)
        }, 2409, object : ICallbackDelegate {
            override fun resultCallback(cmd: Any?, result: Int, data: Bundle?) {
                // The dialog closes before the result is checked, whatever the outcome.
                dialog?.dismiss()
                if (result != 0) {
                    BCLog.e(TAG, "startPair fail: $result")
                    Utility.showToast(R.string.doorbell_chime_2_pair_step_3_pair_fail)
                } else {
                    val bundle = Bundle()
                    // The chime id and name reach PairChimeStep4 as fragment arguments under these
                    // keys.
                    bundle.putInt("PAIR_CHIME_ID_KEY", id)
                    bundle.putString("PAIR_CHIME_NAME_KEY", name)
                    val pairSuccess =
                        PairChimeStep4()
                    pairSuccess.arguments = bundle
                    goToSubFragment(pairSuccess)
                }
            }
        })
    }

    companion object {
        private const val TAG = "PairChimeStep3"
    }
}
