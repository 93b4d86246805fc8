/*
 * Shows the user's remaining transfer data and the devices that can use it, and drives a presenter
 * through ViewServiceContract. onViewCreated creates the presenter, then loadData puts the screen
 * into a loading state and asks the presenter to fetch. The presenter answers through
 * showLoadSuccess or showLoadFail, and reports bind outcomes through showBindDeviceResult. Going
 * to the account data, prepaid plan, device detail or shop screens sets isNeedReloadData, so the
 * next onFragmentVisible reloads once.
 */
package com.android.bc.account.cloud.viewService

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.bc.R
import com.android.bc.account.cloud.cloudService.CloudShopFragment
import com.android.bc.account.cloud.viewService.bean.ViewServiceDeviceBean
import com.android.bc.component.BCFragment
import com.android.bc.databinding.ViewServiceLayoutBinding
import com.android.bc.deviceList.BCItemDecor
import com.android.bc.info.AppClient
import com.android.bc.util.Utility
import com.bc.library.component.BCDialogBuilder
import com.bc.library.extension.setVisibility
import com.bc.library.util.subscriptionCenter.UIHandler

class ViewServiceFragment: BCFragment(), ViewServiceContract.View{
    private val TAG = "ViewServiceFragment"
    /**
     * Assigned only through setPresenter. Because it is lateinit, loadData and the click handlers
     * throw if they run before that call.
     */
    private lateinit var presenter: ViewServiceContract.Presenter
    private lateinit var binding: ViewServiceLayoutBinding
    /**
     * Stays null until a non-empty list arrives, and also when the fragment has no context. Every
     * use goes through ?., so those calls are then skipped.
     */
    private var adapter: ViewServiceDeviceAdapter? = null
    /**
     * Set when leaving for a sub-screen that may change the data. onFragmentVisible consumes and
     * clears it, so one return triggers at most one reload.
     */
    private var isNeedReloadData = false

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = ViewServiceLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init presenter and load data
        ViewServicePresenter(this)
        // Must come after the presenter is created, since loadData calls presenter.loadData on the
        // lateinit field.
        loadData()
        initView()
        initListener()
    }

    override fun onBackPressed(): Boolean {
        backToLastFragment()
        return super.onBackPressed()
    }

    override fun onFragmentVisible() {
        super.onFragmentVisible()
        if (isNeedReloadData){
            loadData()
            isNeedReloadData = false
        }
    }

    override fun setPresenter(presenter: ViewServiceContract.Presenter) {
        this.presenter = presenter
    }

    private fun initView() {
        // title with the app name
        val titleFormat = Utility.getResString(R.string.transpond_data_title)
        val title = String.format(titleFormat, AppClient.getAppName())
        binding.navigationBar.setTitle(title)
    }

    /**
     * Hides the right icon, the data card and both device views, then starts the loading view
     * before requesting. showLoadSuccess undoes this. showLoadFail leaves the loading view up so
     * its retry listener can call here again.
     */
    fun loadData( ) {
        // show loading view
        binding.navigationBar.showRightIconOnly(false)
        binding.dataCard.setVisibility(false)
        binding.deviceTitleText.setVisibility(false)
        binding.noDeviceLayout.setVisibility(false)
        binding.deviceRecycler.setVisibility(false)
        binding.loadDataView.setVisibility(true)
        binding.loadDataView.startLoadingNow()
        presenter.loadData()
    }

    private fun initListener() {
        binding.navigationBar.setLeftClickListener {
            onBackPressed()
        }
        binding.loadDataView.setRetryListener {
            loadData()
        }
        // The right icon and the prepaid plan row both lead to screens that can change the data,
        // so each sets the reload flag after navigating.
        binding.navigationBar.setRightClickListener {
            goToSubFragment(AccountDataFragment())
            isNeedReloadData = true
        }
        binding.buyText.setOnClickListener {
            showBuyPlanDialog()
        }
        binding.prepaidViewPlanLayout.setOnClickListener {
            goToSubFragment(PrepaidPlanFragment())
            isNeedReloadData = true
        }
    }

    /**
     * This is the only path that brings the right icon and the data card back after loadData hid
     * them.
     */
    override fun showLoadSuccess(
        deviceDataList: ArrayList<ViewServiceDeviceBean>,
        remainDataSize: Long
    ) {
        // 1. show remain data
        binding.loadDataView.stopLoading()
        binding.loadDataView.setVisibility(false)
        binding.navigationBar.showRightIconOnly(true)
        binding.dataCard.setVisibility(true)
        setNotTips()
        setRemainData(remainDataSize)
        // 2. show device list
        initDeviceList(deviceDataList)
    }

    override fun showLoadFail() {
        // Only switches the loading view to its failed state; the content views stay hidden from
        // loadData.
        binding.loadDataView.setLoadFailedState(R.string.common_failed_to_get_info_retry_tip)
    }

    private fun setNotTips() {
        binding.viewServiceNoteTip.text = Utility.getResString(R.string.transpond_data_note) +
                " " + Utility.getResString(R.string.transpond_data_des)
    }

    /**
     * remainDataSize is treated as bytes, with each unit step dividing by 1024. For example, 1536
     * gives 1536/1024 = 1.50KB and 3221225472 gives 3.00GB. Values under 1 MiB are shown in KB
     * even when below 1024, and zero is written directly as 0.00GB.
     */
    private fun setRemainData(remainDataSize: Long) {
        // 1. text show
        if (remainDataSize == 0L) {
            binding.remainDataText.text = "0.00" + "GB"
        } else if (remainDataSize < 1024 * 1024) {
            binding.remainDataText.text = String.format("%.2f", remainDataSize / 1024f) + "KB"
        } else if (remainDataSize < 1024 * 1024 * 1024) {
            binding.remainDataText.text =
                String.format("%.2f", remainDataSize / 1024f / 1024f) + "MB"
        } else if (remainDataSize < 1024 * 1024 * 1024 * 1024L) {
            binding.remainDataText.text =
                String.format("%.2f", remainDataSize / 1024f / 1024f / 1024f) + "GB"
        } else {
            binding.remainDataText.text =
                String.format("%.2f", remainDataSize / 1024f / 1024f / 1024f / 1024f) + "TB"
        }
        // 2. icon show
        if (remainDataSize == 0L) {
            binding.remainDataIcon.setImageResource(R.drawable.viewservice_low)
        } else if (0 < remainDataSize && remainDataSize <= 1024L * 1024L * 1024L) {
            //0-1GB mid icon
            binding.remainDataIcon.setImageResource(R.drawable.viewservice_mid)
        } else {
            // > 1GB
            binding.remainDataIcon.setImageResource(R.drawable.viewservice_high)
        }
    }

    private fun initDeviceList(deviceDataList: ArrayList<ViewServiceDeviceBean>) {
        binding.deviceTitleText.setVisibility(true)
        // An empty list shows the no-device layout, with the app name formatted into its tip, and
        // returns before any adapter is built.
        if (deviceDataList.size == 0) {
            //no device list
            binding.deviceRecycler.setVisibility(false)
            binding.noDeviceLayout.setVisibility(true)
            val tip = Utility.getResString(R.string.transpond_data_service_no_device_tip)
            binding.noDeviceText.text = String.format(tip, AppClient.getAppName())
            return
        }

        // show device list
        adapter = context?.let { ViewServiceDeviceAdapter(it, deviceDataList) }
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val bcItemDecor =
            BCItemDecor(Utility.dip2px(10f).toInt(), RecyclerView.VERTICAL, 0, 0)
        // Clears old decorations before adding one, since this method runs on every successful
        // load and each call adds another 10dp spacer.
        if (binding.deviceRecycler.itemDecorationCount > 0) {
            for (i in 0 until binding.deviceRecycler.itemDecorationCount) {
                binding.deviceRecycler.removeItemDecorationAt(i)
            }
        }
        binding.deviceRecycler.layoutManager = layoutManager
        binding.deviceRecycler.addItemDecoration(bcItemDecor)
        binding.deviceRecycler.adapter = adapter
        binding.deviceRecycler.setVisibility(true) // set visibility after set the adapter
        // Bind and prepaid-plan clicks go to the presenter along with the item position. Bind
        // outcomes come back through showBindDeviceResult with that same position.
        adapter?.setClickBindListener(object : ViewServiceDeviceHolder.OnClickBindListener {
            override fun onClickBindDevice(uid: String, position: Int) {
                Log.d(TAG, "onClickBindDevice: $uid")
                presenter.bindDeviceToPlan(uid, position)
            }

            override fun onClickOpenPrepaidPlan(uid: String, position: Int) {
                // open prepaid plan for this device.
                Log.d(TAG, "onClickOpenPrepaidPlan: $uid")
                presenter.openPrepaidPlanButton(uid, position)
            }

            // Opens account data for one device, passing its uid and prepaid-plan flag as
            // arguments. Besides setting the reload flag, a successful prepaid plan close reloads
            // at once through the listener.
            override fun onClickDeviceItem(uid: String, isOpenPrepaidPlanButton: Boolean) {
                val fragment = AccountDataFragment()
                val bundle = Bundle()
                bundle.putString("DEVICE_UID_KEY", uid)
                bundle.putBoolean("IS_OPEN_PREPAID_PLAN_KEY", isOpenPrepaidPlanButton)
                fragment.arguments = bundle
                goToSubFragment(fragment)
                isNeedReloadData = true
                // reload when the prepaid plan was closed successfully.
                fragment.setClosePrepaidPlanListener(object : AccountDataFragment.ClosePrepaidPlanListener{
                    override fun closeResult(isSuccess: Boolean) {
                        if (isSuccess){
                            loadData()
                        }
                    }
                })
            }
        })
    }

    /**
     * Success and bound-by-another both refresh the adapter from the presenter's list, and
     * bound-by-another also shows a toast. A plain failure only shows a toast. In every case the
     * row at position is redrawn, posted through UIHandler rather than called inline.
     */
    override fun showBindDeviceResult(isSuccess: Boolean, isBindByOther: Boolean, position: Int) {
        Log.d(TAG, "showBindDeviceResult: $isSuccess position: $position")
        if (isSuccess) {
            adapter?.setDataList(presenter.getDeviceDataList())
        } else {
            if (isBindByOther) {
                adapter?.setDataList(presenter.getDeviceDataList())
                Utility.showToast(R.string.device_bind_des)
            } else {
                Utility.showToast(R.string.common_enable_failed)
            }
        }
        UIHandler.post {
            adapter?.notifyItemChanged(position)
        }
    }

    private fun showBuyPlanDialog() {
        // no device yet: ask before going to buy, otherwise go to buy directly.
        if (presenter.getDeviceDataList().isEmpty()){
            val dialogBuilder = BCDialogBuilder(context)
            dialogBuilder
                .setMessage(R.string.buy_transpond_data_des,
                    Utility.getResColor(context, R.color.text_content),
                    true)
                .setPositiveButton(R.string.common_buy) { _, _ ->
                    buyPlan()
                }
                .setNegativeButton (R.string.common_dialog_cancel_button, null)
            dialogBuilder.create().show()
        }else{
            buyPlan()
        }
    }

    /**
     * Opens the shop screen with its page address and a localized title in the arguments. It marks
     * the data for reload on return, since a purchase can change the remaining data.
     */
    private fun buyPlan(){
        val fragment = CloudShopFragment()
        val bundle = Bundle()
        bundle.putString("SHOP_URL_KEY", "https://cloud.example/user/subscribe-view/")
        bundle.putString("SHOP_TITLE_KEY", Utility.getResString(R.string.common_buy))
        fragment.arguments = bundle
        goToSubFragment(fragment)
        isNeedReloadData = true // need to reload data when back.
    }
}
