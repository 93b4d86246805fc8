/*
 * Loads the channel's pre-record configuration in a background task and then shows it as a
 * one-card vertical list. getSuccessBindingView inflates the layout and attaches the shared
 * adapter. initTask registers the fetch through remoteGetPreRecordCfg, and the overridden
 * success() then builds the list in initView. The list holds a BlankItem followed by a
 * PreRecordViewableItem. That item gets the raw config, the device, the channel and a Loading
 * callback that drives this fragment's nav-bar loading. canSave returns false.
 */
package com.android.bc.remoteConfig.record

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.android.bc.bean.otherbean.BlankItem
import com.android.bc.component.BaseDeviceLoadBCFragment
import com.android.bc.databinding.RecordPrecordHomeBinding
import com.android.bc.deviceList.adapter.BCRemoteRecyclerAdapter
import com.android.bc.jna.BC_PRERECORD_CFG
import com.android.bc.remoteConfig.record.viewitem.Loading
import com.android.bc.remoteConfig.record.viewitem.PreRecordViewableItem
import com.android.bc.util.Utility
import com.bc.library.bean.BC_RSP_CODE
import com.bc.library.util.MultiTaskUIHandler
import com.bc.library.util.subscriptionCenter.ICallbackDelegate
import com.mcu.bralerex.R

class PreRecordHomeFragment : BaseDeviceLoadBCFragment() {

    /**
     * Created once with an empty list and kept for the fragment's life; initView replaces its
     * contents through loadData, so calling it again rebuilds the list rather than appending.
     */
    private val mCommonUserAdapter: BCRemoteRecyclerAdapter = BCRemoteRecyclerAdapter(ArrayList())
    lateinit var binding: RecordPrecordHomeBinding
    override fun getSuccessBindingView(parentViewGroup: ViewGroup): ViewBinding {
        // The third argument is true, so the inflated root is attached to parentViewGroup here and
        // not by the caller.
        binding = RecordPrecordHomeBinding.inflate(layoutInflater, parentViewGroup, true)
        binding.recy.layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.VERTICAL, false)
        mCommonUserAdapter.setRoundShape(true)
        binding.recy.adapter = mCommonUserAdapter
        return binding
    }

    override val title: String get() {
        return getString(R.string.recording_page_pre_record)
    }

    override val barType: BAR_TYPE get() {
        return BAR_TYPE.BACK_TITLE
    }

    override fun initTask(taskHandler: MultiTaskUIHandler) {
        taskHandler.addTask(2487, editChannel, {
            // With no channel, -1 is passed on as the return code and no remote call is made.
            val ret = editChannel?.remoteGetPreRecordCfg() ?: -1
            BC_RSP_CODE.SUCCEED(ret)
        })
    }

    override fun getReceiver(cmd: Int): ICallbackDelegate? {
        return null
    }

    override fun success() {
        super.success()
        initView()
    }
    /**
     * 初始化界面, 刷新ui、加载页面数据
     */
    fun initView() {
        // Both are dereferenced with !! below, so a missing one shows the error tag and leaves the
        // list empty.
        if (editChannel == null || editDevice == null) {
            Utility.showErrorTag()
            return
        }
        // The cast of a null origin to BC_PRERECORD_CFG also throws NullPointerException, so a
        // missing config is caught here and the list stays unchanged.
        try {
            val mList = ArrayList<Any>()
            // BlankItem is added first, ahead of the config card.
            mList.add(BlankItem())
            mList.add(
                PreRecordViewableItem(
                    editChannel!!.channelBean.preRecordCfg.origin as BC_PRERECORD_CFG,
                    editDevice!!,
                    editChannel!!,
                    object : Loading {
                        override fun showLoading() {
                            navLoading()
                        }

                        override fun dismissLoading() {
                            navCancelLoading()
                        }
                    }
                )
            )
            mCommonUserAdapter.loadData(mList)
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    override fun canSave(): Boolean {
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
