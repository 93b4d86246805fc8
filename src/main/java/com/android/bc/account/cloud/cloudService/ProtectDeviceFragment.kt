/*
 * Shows the user's cloud devices and whether each has advanced data protection turned on. Once the
 * view exists, it wires up its listeners and asks the server for the device list. The JSON reply
 * is parsed, filtered down to bound devices and mapped to title and status pairs for a vertical
 * list. An empty result shows a no-device message with a help link that opens a web page inside
 * the app. A failed request shows a retry state, and retrying runs the whole request again.
 */
package com.android.bc.account.cloud.cloudService

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.bc.URLRequest.base.BaseRequest
import com.android.bc.account.cloud.cloudService.bean.CloudUserDeviceList
import com.android.bc.account.cloud.cloudService.request.GetUserDeviceListRequest
import com.android.bc.component.BCFragment
import com.android.bc.component.BaseWebViewFragment
import com.android.bc.databinding.ProtectDeviceLayoutBinding
import com.android.bc.deviceList.BCItemDecor
import com.android.bc.util.Utility
import com.google.gson.Gson
import com.mcu.bralerex.R

class ProtectDeviceFragment : BCFragment() {
    private val TAG = "ProtectDeviceFragment"

    /**
     * Set in onCreateView, so it must not be read before the view is created.
     */
    private lateinit var binding: ProtectDeviceLayoutBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        this.binding = ProtectDeviceLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Listeners are attached before the first load, so the retry and back handlers are ready if
     * the request fails at once.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        getData()
    }

    override fun onBackPressed(): Boolean {
        // The previous fragment is restored before the base class handles the back press.
        backToLastFragment()
        return super.onBackPressed()
    }

    private fun initListener() {
        binding.navigationBar.setLeftClickListener {
            onBackPressed()
        }

        binding.loadDataView.setRetryListener {
            getData()
        }

        binding.noDeviceLink.setOnClickListener {
            jumpToWeb()
        }
    }

    /**
     * The loading state stays up until a reply arrives: createDataList hides it on success, and
     * onReject replaces it with a failed state whose retry calls back here.
     */
    private fun getData() {
        binding.loadDataView.visibility = View.VISIBLE
        binding.loadDataView.setLoading()

        val getUserDeviceListRequest = GetUserDeviceListRequest(false, true, object : BaseRequest.Delegate {
            override fun onConfirm(data: String) {
                Log.d(TAG, "getUserDeviceList onConfirm")
                // This shadows the raw JSON string with the parsed list, and only its items are
                // used.
                val data = Gson().fromJson(data, CloudUserDeviceList::class.java)
                createDataList(data.items)
            }

            override fun onReject(code: Int, msg: String) {
                Log.e(TAG, "getUserDeviceList onReject code: $code msg: $msg")
                binding.loadDataView.setLoadFailedState(R.string.common_load_failed)
            }
        })

        getUserDeviceListRequest.sendRequestAsync()
    }

    /**
     * Only devices whose status is exactly "bound" are listed, and each one starts out labelled as
     * not supported.
     */
    private fun createDataList(items: ArrayList<CloudUserDeviceList.Device>) {
        binding.loadDataView.visibility = View.GONE
        val dataList = arrayListOf<ProtectDeviceAdapter.ProtectDeviceBean>()
        items.forEach {
            if (it.status == "bound") {
                var advancedProtectionStatu =
                    Utility.getResString(R.string.cloud_advanced_data_protection_devicelist_nosupport)
                // A device counts as protected when any feature reports an encryption mode
                it.features.features?.forEach { feature ->
                    if (feature.cloudStorageEncryptModes?.isNotEmpty() == true) {
                        advancedProtectionStatu = Utility.getResString(R.string.common_opened)
                        return@forEach
                    }
                }

                dataList.add(
                    ProtectDeviceAdapter.ProtectDeviceBean(
                        it.title,
                        advancedProtectionStatu
                    )
                )
            }
        }

        // If no device is bound, including when the server returns no items, the list is hidden
        // and the empty-state image and text are shown.
        if (dataList.size == 0) {
            binding.noDeviceImage.visibility = View.VISIBLE
            binding.noDeviceText.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        } else {
            refreshRecyclerView(dataList)
        }
    }

    private fun refreshRecyclerView(dataList: ArrayList<ProtectDeviceAdapter.ProtectDeviceBean>) {
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Both spacing values are given in dp and converted to whole pixels first, so on a 3x
        // screen 10 and 60 become 30 and 180.
        val itemDecoration = BCItemDecor(
            Utility.dip2px(10f).toInt(),
            1, 0, Utility.dip2px(60f).toInt()
        )
        // When the fragment has no context, the adapter is null and the list stays empty.
        val adapter = context?.let { ProtectDeviceAdapter(it, dataList) }

        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.addItemDecoration(itemDecoration)
        binding.recyclerView.adapter = adapter
    }

    /**
     * Opens a help page in a web view sub-fragment that has a localized title.
     */
    private fun jumpToWeb() {
        val baseWebViewFragment = BaseWebViewFragment()
        baseWebViewFragment.setWebViewTitle(Utility.getResString(R.string.cloud_advanced_data_protection_devicelist_tittle))
        baseWebViewFragment.loadWebViewWithURL("https://support.vendor.example/hc/en-us/articles/18210730725145/?utm_source=app&utm_medium=mobile")
        goToSubFragment(baseWebViewFragment)
    }
}
