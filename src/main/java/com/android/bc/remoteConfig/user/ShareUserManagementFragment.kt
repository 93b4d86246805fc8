/*
 * Lists the users a device is shared with and lets the owner edit one or add another. The device
 * comes from GlobalAppManager's edit device when the fragment is created. Each time the page
 * becomes visible, callGetDataOnEnterPage fetches the access-user config from the device. On
 * success it rebuilds the adapter's rows through getListItem and fills in the user-limit tip.
 * getListItem both builds the rows and switches between the list views and the empty-state views.
 * Row taps open AddShareUserFragment in edit mode, and the title's add button opens it in new
 * mode.
 */
package com.android.bc.remoteConfig.user

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.bc.bean.device.BC_ACCESS_USER_BEAN
import com.android.bc.bean.otherbean.ShareUserItem
import com.android.bc.bean.otherbean.Viewable
import com.android.bc.deviceList.adapter.BCRemoteRecyclerAdapter
import com.android.bc.devicemanager.Device
import com.android.bc.global.GlobalAppManager
import com.android.bc.jna.BC_ACCESS_USER
import com.android.bc.remoteConfig.common.BaseRemoteLoadFragment
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.extension.gone
import com.bc.library.extension.visible
import com.bc.library.util.ContextUtils
import com.mcu.bralerex.R

/**
 * Share device user management page.
 */
class ShareUserManagementFragment : BaseRemoteLoadFragment() {
    val TAG = "onTitleRightButtonClick"
    private var shareUserListAdapter: BCRemoteRecyclerAdapter? = null
    /**
     * Read once at construction, so a later change of the app-wide edit device does not reach this
     * page.
     */
    private var editDevice: Device? = GlobalAppManager.getInstance().editDevice
    private var rvListUser: RecyclerView? = null
    private var tvShareUserManagementTitle: TextView? = null
    private var tvShareUserManagementTip: TextView? = null
    private var ivNoUserImage: ImageView? = null
    private var tvNoUserText: TextView? = null

    override fun findContainerChildViews() {
        mBCNavigationBar.setRightIcon(R.drawable.mode_add)
        if(view == null)
            return
        // The adapter is built before the views below are found, so getListItem's visibility
        // changes hit null fields and are skipped here; the layout's own visibility stands until
        // the first successful load.
        shareUserListAdapter =
            BCRemoteRecyclerAdapter(getListItem())
        rvListUser = requireView().findViewById(com.android.bc.R.id.rv_user_list)
        tvShareUserManagementTitle = requireView().findViewById(com.android.bc.R.id.tvShareUserManagementTitle)
        tvShareUserManagementTip = requireView().findViewById(com.android.bc.R.id.tvShareUserManagementTip)
        ivNoUserImage = requireView().findViewById(com.android.bc.R.id.ivNoUserImage)
        tvNoUserText = requireView().findViewById(com.android.bc.R.id.tvNoUserText)

        rvListUser?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rvListUser?.adapter = shareUserListAdapter

        shareUserListAdapter?.setOnItemEventListener(
            object : com.android.bc.deviceList.OnItemEventListener {
                override fun onItemEvent(s: String, sendBy: Boolean, bundle: Bundle) {
                    // The row position indexes accessUserConfig.items directly, which works
                    // because getListItem adds one row per item in the same order.
                    goToSubFragment(
                        AddShareUserFragment.newInstance(
                            true,
                            editDevice!!.deviceBean.accessUserConfig.items[bundle.getInt("layoutPosition")]
                        )
                    )
                }
            })
    }

    private fun getListItem(): List<Viewable> {
        val viewableListData: MutableList<Viewable> =
            ArrayList<Viewable>()
        // A null config or zero items shows only the no-user image and text; otherwise the title,
        // tip and list show and one row is added per user.
        if (editDevice!!.deviceBean.accessUserConfig == null || editDevice!!.deviceBean.accessUserConfig.items.size == 0) {
            tvShareUserManagementTitle?.gone()
            tvShareUserManagementTip?.gone()
            rvListUser?.gone()
            ivNoUserImage?.visible()
            tvNoUserText?.visible()
        } else {
            tvShareUserManagementTitle?.visible()
            tvShareUserManagementTip?.visible()
            rvListUser?.visible()
            ivNoUserImage?.gone()
            tvNoUserText?.gone()
            editDevice?.deviceBean?.accessUserConfig?.items?.forEach {
                viewableListData.add(ShareUserItem(
                    it.getCNotes(),
                    it.getLoginState(),
                    it.getPhoneModel(),
                    (it.origin as BC_ACCESS_USER).ivalidHours))
            }
        }
        return viewableListData
    }

    override fun onFragmentVisible() {
        super.onFragmentVisible()
        callGetDataOnEnterPage()
    }

    override fun onTitleRightButtonClick() {
        BCLog.d(TAG, "onTitleRightButtonClick")
        val maxNum = editDevice?.deviceBean?.accessUserConfig?.maxUserNum!!
        // Adding is allowed only while fewer users exist than maxUserNum: with a limit of 3 and 2
        // users the add page opens, with 3 the limit toast shows instead.
        if (maxNum > editDevice?.deviceBean?.accessUserConfig?.items!!.size) {
            goToSubFragment(AddShareUserFragment.newInstance(false, BC_ACCESS_USER_BEAN()))
        } else {
            val tip = resources.getString(R.string.advanced_share_device_quantity_ceiling_tip1)
                .format(maxNum);
            Utility.showToast(tip)
        }
    }

    override fun getTitleTextRes(): Int = R.string.advanced_shared_device_title

    override fun getContainerLayoutRes(): Int = com.android.bc.R.layout.fragment_share_user_management_page

    override fun callGetDataOnEnterPage() {
        // 0: loading, 1: success, -1: failure
        setLoadMode(LOADING_MODE)

        // The local copy lets the lambdas use the device without null checks, since postAsync is
        // only reached when it is non-null.
        val editDevice = editDevice
        editDevice?.postAsync({
            editDevice.remoteGetAccessUserCfg()
        }, 2433, { _, msgNum, _ ->
            if (msgNum == 0) {
                setLoadMode(LOAD_SUCCESS_MODE)
                // Rows and tip are refreshed only while the fragment is still attached, but the
                // load mode is set either way.
                if (isDetached == false) {
                    shareUserListAdapter?.loadData(getListItem())
                    tvShareUserManagementTip?.let {
                        val tip =
                            ContextUtils.get().getString(R.string.advanced_share_device_quantity_ceiling_tip)
                        it.text = tip.format(editDevice.deviceBean.accessUserConfig.maxUserNum);
                    }
                }
            } else {
                setLoadMode(LOAD_FAIL_MODE)
            }
        }
        )

    }

    override fun removeCallbacksOnDestroy() {
    }

    override fun refreshDataAndItems() {
    }
}
