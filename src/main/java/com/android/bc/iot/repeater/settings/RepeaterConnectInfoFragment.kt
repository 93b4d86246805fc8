/*
 * Shows the devices connected to a repeater in a rounded list with a loading overlay. initTask
 * registers command 2485, whose action asks the channel for the connected-device list. The
 * receiver returned by getReceiver calls success once the channel bean holds that list, and
 * success refills the adapter. Failures put the overlay into its failed state, whose retry
 * listener is set in initPage.
 */
package com.android.bc.iot.repeater.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.android.bc.bean.otherbean.Viewable
import com.android.bc.databinding.BaseLoadDeviceBinding
import com.android.bc.databinding.RepeaterConnectInfoBinding
import com.android.bc.deviceList.adapter.BCRemoteRecyclerAdapter
import com.android.bc.iot.repeater.BaseRepeaterDetailFragment
import com.bc.library.R
import com.bc.library.bean.BC_RSP_CODE
import com.bc.library.extension.dp
import com.bc.library.extension.getDimensionRes
import com.bc.library.extension.marginDivider
import com.bc.library.util.MultiTaskUIHandler
import com.bc.library.util.subscriptionCenter.ICallbackDelegate

class RepeaterConnectInfoFragment : BaseRepeaterDetailFragment() {

    override val TAG: String = "RepeaterConnectInfoFragment"

    lateinit var binding: RepeaterConnectInfoBinding
    lateinit var loading:BaseLoadDeviceBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is assigned before the super call, so anything that reads it from there,
        // such as getLoadingView, finds it set.
        binding = RepeaterConnectInfoBinding.inflate(inflater, container, false)
        super.onCreateView(inflater, binding.rvConnectInfo, savedInstanceState)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPage()
    }

    /**
     * initPage runs after super.onViewCreated and reads the lateinit loading, so getLoadingView
     * must already have run or this throws.
     */
    fun initPage(){
        binding.navigationBar.setLeftClickListener {
            backToLastFragment()
        }
        binding.rvConnectInfo.layoutManager = LinearLayoutManager(context)
        binding.rvConnectInfo.marginDivider(10.dp(), 0, 0, 0)
        binding.rvConnectInfo.adapter = adapter
        adapter.setRoundShape(true)

        binding.rvConnectInfo.marginDivider(getDimensionRes(R.dimen.dp_10).toInt(), 0, 0)

        // init loading retry
        loading.loadingDataView.setRetryListener {
            retry()
        }
    }

    fun loadData() {
        adapter.loadData(getItems())
    }

    val adapter: BCRemoteRecyclerAdapter by lazy {
        BCRemoteRecyclerAdapter(ArrayList())
    }


    fun getItems():ArrayList<Viewable>{
        return ArrayList()
    }

    override fun getLoadingView(): ViewBinding {
        // With attachToRoot true, the overlay is added to the same parent as the list rather than
        // inside the RecyclerView.
        loading = BaseLoadDeviceBinding.inflate(layoutInflater,(binding.rvConnectInfo.parent as ViewGroup),true)
        // Only the second loading style is shown; the first is hidden.
        loading.loadingStyle1.isVisible = false
        loading.loadingStyle2.isVisible = true
        return loading
    }

    override fun success() {
        loadData()
    }

    override fun failed() {
        loading.loadingDataView.setLoadFailedState(com.mcu.bralerex.R.string.common_connectionFailed)
    }

    override fun onLoad() {
        loading.loadingDataView.startLoadingNow()
    }

    override fun initTask(h: MultiTaskUIHandler) {
        super.initTask(h)
        // 2485: request for the devices connected to the repeater
        h.addTask(2485,channel,
            object : MultiTaskUIHandler.IMultiTaskAction {
                override fun start(): Boolean {
                    // With a null channel, -1 is passed to the success check instead of the
                    // request being skipped.
                    return BC_RSP_CODE.SUCCEED(channel?.remoterRepeaterConnectedDEviceList()?:-1)
                }
            })
    }

    override fun getReceiver(cmd: Int): ICallbackDelegate? {
        // Only command 2485 gets a receiver; any other command gets null.
        return if (cmd == 2485) {
            object : ICallbackDelegate {
                override fun resultCallback(obj: Any?, result: Int, bundle: Bundle?) {
                    // The result code is not checked; the list is refreshed whenever the bean
                    // holds a non-null list, and nothing happens otherwise.
                    if (channel?.channelBean?.repeaterConnectedDeviceList != null) {
                        success()
                    }

                }
            }
        } else null
    }
}
