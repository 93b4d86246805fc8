/*
 * Hosts the time lapse screens in one container and picks which child fragment to show. Without a
 * preset child, it checks the SD card state, then fetches the time lapse config and searches past
 * tasks through editChannel. Each step runs only when the previous callback reports errCode 0. The
 * search result picks a task, history or guide fragment for fl_container. Children call back
 * through reloadData, loadFinish, loadFailed and startLoading, which switch between the loading
 * view, the error panel and the container.
 */
package com.android.bc.remoteConfig.TimeLapse

import android.os.Bundle
import android.util.Log
import android.view.View

import com.android.bc.R
import com.android.bc.component.BCViewBindingFragment
import com.android.bc.databinding.TimeLapseContainerFragmentBinding
import com.android.bc.remoteConfig.TimeLapse.album.TimeLapseAlbumFragment
import com.bc.library.extension.invisible
import com.bc.library.extension.visible

class TimeLapseContainerFragment : BCViewBindingFragment<TimeLapseContainerFragmentBinding>() {
    companion object {
        val TAG = "TimeLapseContainerFragment"
        /**
         * Presets the child, so initData shows it at once and skips the SD card check and all
         * remote loading.
         */
        fun newInstance(fragment: TimeLapseBaseFragment): TimeLapseContainerFragment {
            val containerFragment = TimeLapseContainerFragment()
            containerFragment.mCurrentFragment = fragment
            return containerFragment
        }
    }

    /**
     * The child currently shown. Null means the choice still has to come from remote data, and
     * retry checks it.
     */
    private var mCurrentFragment: TimeLapseBaseFragment? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    private fun initView() {
        mBinding.navBar.setLeftClickListener {
            onBackPressed()
        }

        mBinding.navBar.setExtraRightClickListener {
            goToAlbum()
        }

        mBinding.navBar.setRightClickListener {
            goToTimeLapseSettings()
        }

        mBinding.navBar.showRightIconOnly(false)
        mBinding.navBar.showRightExtraIconOnly(false)

        mBinding.loadDataView.setRetryListener {
            retry()
        }
    }

    private fun initData() {
        // A preset child is shown directly, and the return keeps the remote loading below from
        // running.
        mCurrentFragment?.let {
            loadFinish()
            addFragmentToContainer(childFragmentManager, R.id.fl_container, it)
            return
        }

        // An absent or unformatted card (playbackHddState 1 or 2) stops here and shows the error
        // panel instead of loading.
        if (checkSDCardProblem()) {
            showError()
            return
        }
        startLoading()
        // Fetches the config first. The task search starts only from this success callback, so the
        // two requests run in order.
        editChannel.postAsync(this, {
            editChannel.remoteGetTimeLapseConfig()
        }, 2262) { _, errCode, _ ->
            if (errCode != 0) {
                Log.e(TAG, "getData failCallback")
                mBinding.loadDataView.setLoadFailedState(com.mcu.bralerex.R.string.common_failed_to_get_info)
                return@postAsync
            }
            searchPastTask()
        }
    }

    /**
     * True when playbackHddState is 1 (no card) or 2 (unformatted). showError repeats the same
     * test to pick its message.
     */
    private fun checkSDCardProblem(): Boolean {
        val isHddNotExist = 1 == editDevice.playbackHddState
        val isUnformatted = 2 == editDevice.playbackHddState
        return isHddNotExist || isUnformatted
    }

    /**
     * Runs after a successful search. A config that is running or will run wins over history, and
     * only an empty task list leads to the guide fragment.
     */
    private fun searchPastTask() {
        editChannel.postAsync(this, {
            editChannel.remoteTimelapseTaskSearch()
        }, 2264) { _, errCode, _ ->
            if (errCode != 0) {
                Log.e(TAG, "searchPastTask failCallback")
                mBinding.loadDataView.setLoadFailedState(com.mcu.bralerex.R.string.common_failed_to_get_info)
                return@postAsync
            }
            val config = editChannel.timelapse.timelapseConfig
            if (config.isRunningOrWillRun) {
                mCurrentFragment = TimeLapseTaskFragment.newInstance(config, false)
                mCurrentFragment?.let {
                    addFragmentToContainer(
                        childFragmentManager,
                        R.id.fl_container,
                        it,
                        true
                    )
                }
            } else {
                val tasks = editChannel.timelapse.tasks
                if (tasks.isNotEmpty()) {
                    mCurrentFragment = TimeLapseOnlyHistoryTaskFragment()
                    mCurrentFragment?.let {
                        addFragmentToContainer(childFragmentManager, R.id.fl_container, it, true)
                    }
                } else {
                    mCurrentFragment = TimeLapseGuideFragment()
                    mCurrentFragment?.let {
                        addFragmentToContainer(childFragmentManager, R.id.fl_container, it, true)
                    }
                }
            }
        }
    }

    private fun goToAlbum() {
        goToSubFragment(TimeLapseAlbumFragment())
    }

    private fun goToTimeLapseSettings() {
        goToSubFragment(TimeLapseSettingsFragment())
    }

    /**
     * Runs from the load view's retry button. A current child retries on its own; otherwise the
     * whole initData flow runs again, including the SD card check.
     */
    fun retry() {
        if (mCurrentFragment != null) {
            mCurrentFragment?.retryLoading()
        } else {
            initData()
        }
    }

    /**
     * Clearing the child makes a later retry restart from initData. The search itself skips the
     * config fetch and the SD card check.
     */
    fun reloadData() {
        mCurrentFragment = null
        searchPastTask()
    }

    fun loadFailed(textRes: Int) {
        mBinding.loadDataView.visible()
        mBinding.loadDataView.setLoadFailedState(textRes)

        mBinding.llError.invisible()
        mBinding.flContainer.invisible()
    }

    /**
     * Also reveals the nav bar's right icons, which initView hides.
     */
    fun loadFinish() {
        mBinding.loadDataView.invisible()
        mBinding.llError.invisible()
        mBinding.flContainer.visible()
        mBinding.navBar.showRightIconOnly(true)
        mBinding.navBar.showRightExtraIconOnly(true)
    }

    /**
     * Sets the message that matches the card state, then shows the error panel and card and hides
     * the loading view.
     */
    private fun showError() {
        val isHddNotExist = 1 == editDevice.playbackHddState
        val isUnformatted = 2 == editDevice.playbackHddState
        val isShowLl = isHddNotExist || isUnformatted
        if (isHddNotExist) {
            mBinding.tvError.setText(com.mcu.bralerex.R.string.common_no_sdcard_no_function)
        } else if (isUnformatted) {
            mBinding.tvError.setText(com.mcu.bralerex.R.string.common_sdcard_unformat_no_function)
        }
        mBinding.llError.visible(isShowLl)
        mBinding.cardView.visible(isShowLl)
        mBinding.loadDataView.invisible()
    }

    fun startLoading() {
        mBinding.loadDataView.visible()
        mBinding.loadDataView.setLoading()
        mBinding.flContainer.invisible()
        mBinding.llError.invisible()
        mBinding.cardView.invisible()
    }
}
