/*
 * Shows the chimes paired to a device and lets the user add, test, switch the light of, open sound
 * or device-info pages for, reset, retry or delete each one. The fragment only draws and forwards
 * clicks: each request goes to the presenter, and the result comes back through a View callback
 * that carries the row position to refresh. The presenter owns dataList, and the fragment reads it
 * for the empty state, the pairing limit and the adapter rows. Leaving for pairing, sound or
 * device-info pages sets isNeedReload, so the list is fetched again when the fragment is visible
 * again.
 */
package com.android.bc.remoteConfig.chime

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.bc.component.BCFragment
import com.android.bc.databinding.ChimeSettingLayoutBinding
import com.android.bc.deviceList.BCItemDecor
import com.android.bc.deviceconfig.doorbellDeviceConfig.chimeV2.PairChimeActivity
import com.android.bc.info.AppClient
import com.android.bc.util.Utility
import com.bc.library.component.BCDialogBuilder
import com.mcu.bralerex.R

class ChimeSettingFragment : BCFragment(), ChimeSettingInterface.View {

    companion object {
        const val TAG = "ChimeSettingFragment"
        const val KEY_FROM_SETTING = "KEY_FROM_SETTING"
        @JvmStatic
        fun newInstance(isFromSetting: Boolean) = ChimeSettingFragment().apply {
            arguments = Bundle().apply {
                putBoolean(KEY_FROM_SETTING, isFromSetting)
            }
        }
    }

    /**
     * Chooses the title and is false when the fragment was created without arguments.
     */
    private val fromSetting by lazy {
        arguments?.getBoolean(KEY_FROM_SETTING) ?: false
    }
    private lateinit var binding: ChimeSettingLayoutBinding
    private lateinit var presenter: ChimeSettingInterface.Presenter
    private var adapter: PairChimeAdapter? = null
    /**
     * Set when the user leaves for a page that can change the list, and cleared after the single
     * reload in onFragmentVisible.
     */
    private var isNeedReload = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ChimeSettingLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter field is only assigned in setPresenter, so this construction must lead to
        // that call before getData below uses it.
        ChimeSettingPresenter(this)
        binding.apply {
            navigationBar.showRightIconOnly(false)
            navigationBar.setTitle(if(fromSetting){
                getString(R.string.common_chime)
            }else{
                getString(R.string.common_bralerex_chime, AppClient.getAppName())
            })

            initListener()
            getData()
        }
    }

    private fun ChimeSettingLayoutBinding.initListener() {
        navigationBar.setLeftClickListener {
            onBackPressed()
        }

        navigationBar.setRightClickListener {
            // Pairing is blocked with a toast once the limit is reached.
            if (showAddToast()) return@setRightClickListener
            val intent = Intent(activity, PairChimeActivity::class.java)
            // Falls back to the plain intent when the fragment has no activity.
            startActivity(activity?.let { activity ->
                PairChimeActivity.getIntent(activity, false)
            } ?: intent)
            isNeedReload = true
        }

        loadDataView.setRetryListener {
            getData()
        }
    }

    override fun onFragmentVisible() {
        super.onFragmentVisible()
        if(isNeedReload) {
            getData()
            isNeedReload = false
        }
    }

    override fun onBackPressed(): Boolean {
        backToLastFragment();
        return super.onBackPressed();
    }

    private fun showAddToast(): Boolean {
        // With maxNumber 4 and four chimes in dataList, the check is true, the toast is shown and
        // true is returned.
        if (presenter.dataList.size >= presenter.maxNumber) {
            val string = String.format(
                Utility.getResString(R.string.doorbell_chime_2_config_maximum_number_of_pairs_tip),
                presenter.maxNumber,
                Utility.getResString(R.string.common_chime)
            )
            Utility.showToast(string)
            return true
        }
        return false
    }

    private fun getData() {
        binding.loadDataView.setLoading()
        // The add icon stays hidden while loading, so showAddToast cannot read a list that is not
        // yet loaded.
        binding.navigationBar.showRightIconOnly(false)
        presenter.getData()
    }

    override fun getDataSuccess() {
        binding.loadDataView.stopLoading()
        binding.loadDataView.visibility = View.GONE
        // The add icon is shown only after a successful load; getDataFail leaves it hidden.
        binding.navigationBar.showRightIconOnly(true)

        checkEmptyList()

        refreshRecyclerView()
    }

    private fun checkEmptyList() {
        // An empty list hides the RecyclerView and shows the no-chime image and text in its place.
        if (presenter.dataList.size == 0) {
            binding.noChimeImage.visibility = View.VISIBLE
            val string = String.format(
                Utility.getResString(R.string.doorbell_chime_2_config_no_chime_tip),
                Utility.getResString(R.string.common_chime)
            )
            binding.noChimeText.text = string
            binding.noChimeText.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        } else {
            binding.noChimeImage.visibility = View.GONE
            binding.noChimeText.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        }
    }

    override fun getDataFail() {
        // Shows the failed state, whose retry listener calls getData again.
        binding.loadDataView.setLoadFailedState(R.string.common_load_failed)
    }

    private fun refreshRecyclerView() {
        // Runs on every successful load and builds a new adapter over the presenter's current
        // dataList.
        val manager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val dividerSize = Utility.dip2px(15f).toInt()
        val footerSize = Utility.dip2px(60f).toInt()
        val decor = BCItemDecor(dividerSize, 1, 0, footerSize)
        adapter = context?.let {
            PairChimeAdapter(
                it,
                presenter.dataList
            )
        }
        // Guards against stacking one more decoration on each reload, which would widen the gaps
        // every time.
        if (binding.recyclerView.itemDecorationCount == 0) {
            binding.recyclerView.addItemDecoration(decor)
        }
        binding.recyclerView.layoutManager = manager
        binding.recyclerView.adapter = adapter
        adapter?.setClickChimeListener(object : PairChimeAdapter.ChimeClickListener {
            override fun onClickTestButton(chimeId: Int, position: Int) {
                presenter.testChime(chimeId, position)
            }

            override fun onClickLightButton(chimeId: Int, isNeedOpen: Boolean, position: Int) {
                presenter.setLightState(chimeId, isNeedOpen, position)
            }

            override fun onClickSoundItem(chimeId: Int) {
                val bundle = Bundle()
                // The key must match the one ChimeSoundFragment reads for the chime id.
                bundle.putInt("DINGDONG_ID_KEY", chimeId)

                val fragment = ChimeSoundFragment()
                fragment.arguments = bundle

                goToSubFragment(fragment)
                isNeedReload = true
            }

            override fun onClickDeviceInfoItem(chimeId: Int) {
                val bundle = Bundle()
                // The key must match the one DeviceInfoFragment reads for the chime id.
                bundle.putInt("DING_DONG_ID_KEY", chimeId)

                val fragment = DeviceInfoFragment()
                fragment.arguments = bundle

                goToSubFragment(fragment)
                isNeedReload = true
            }

            override fun onClickResetDeviceItem(chimeId: Int) {
                // Opens the reset page with no chime id and without marking a reload.
                val subFragment = ResetDeviceFragment()
                goToSubFragment(subFragment)
            }

            override fun onClickRetryItem(chimeId: Int, position: Int) {
                Log.d(TAG, "onClickRetryItem: $chimeId")
                presenter.getOneChimeOption(chimeId, position)
            }

            override fun onClickDeleteItem(chimeId: Int, position: Int) {
                showDeleteDialog(chimeId, position)
            }
        })
    }

    override fun testChimeResult(isSuccess: Boolean, position: Int) {
        Log.d(TAG, "testChimeResult: $isSuccess")
        // Redraws only the tested row, then toasts when the test failed.
        adapter?.notifyItemChanged(position)
        if (!isSuccess) {
            Utility.showToast(R.string.ftp_upload_settings_page_test_failed)
        }
    }

    override fun setLightStateResult(isSuccess: Boolean, position: Int) {
        Log.d(TAG, "setLightStateResult: $isSuccess")
        // Redraws the row so the light button matches the state after the call.
        adapter?.notifyItemChanged(position)
        if (!isSuccess) {
            Utility.showToast(R.string.common_operate_failed)
        }
    }

    override fun getOneChimeResult(isSuccess: Boolean, position: Int) {
        Log.d(TAG, "getOneChimeResult: $isSuccess")
        if (isSuccess) {
            // On success the adapter gets the presenter's updated list and every row is redrawn.
            adapter?.dataList = presenter.dataList
            adapter?.notifyDataSetChanged()
        } else {
            // On failure the row at position is removed from the view and a toast is shown.
            adapter?.notifyItemRemoved(position)
            Utility.showToast(R.string.common_operate_failed)
        }
    }

    override fun deleteDeviceResult(isSuccess: Boolean, position: Int) {
        Log.d(TAG, "deleteDeviceResult: $isSuccess")
        if (isSuccess) {
            // The row is removed first, then checkEmptyList switches to the empty state once the
            // last chime is deleted.
            adapter?.notifyItemRemoved(position)
            checkEmptyList()
        } else {
            Utility.showToast(R.string.common_operate_failed)
        }
    }

    /**
     * Asks for confirmation, and the presenter's delete runs only from the positive button.
     */
    private fun showDeleteDialog(chimeId: Int, position: Int) {
        val sb = String.format(
            Utility.getResString(R.string.doorbell_chime_2_config_delete_tip),
            Utility.getResString(R.string.common_chime)
        )
        val builder = BCDialogBuilder(
            context, Utility.getResColor(R.color.red_6)
        )
        builder.setTitle(R.string.common_view_delete_button)
            .setMessage(sb)
            .setPositiveButton(R.string.common_view_delete_button) { _, _ ->
                presenter.deleteChime(chimeId, position)
            }
            .setNegativeButton(R.string.common_dialog_cancel_button, null, true)
        builder.create().show()
    }

    override fun setPresenter(presenter: ChimeSettingInterface.Presenter) {
        this.presenter = presenter;
    }
}
