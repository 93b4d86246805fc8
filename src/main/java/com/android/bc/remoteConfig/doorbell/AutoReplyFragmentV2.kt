/*
 * Edits a doorbell channel's automatic reply: the default audio, an optional timed (holiday) audio
 * with a date range, and the wait time. The view model is shared with the activity, and each edit
 * goes only into its temp LiveData copies, which the observers in initView draw on screen. Order
 * matters: onViewCreated binds the device and channel and seeds the temps from the committed
 * values before initView registers observers and loadData fetches. Saving submits through the view
 * model and goes back on success. onDestroy resets the temps and, only after a successful save,
 * records analytics from the committed values.
 */
package com.android.bc.remoteConfig.doorbell

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.android.bc.component.BCViewBindingFragment
import com.android.bc.databinding.AutoReplyLayoutV2Binding
import com.android.bc.remoteConfig.doorbell.vm.AutoReplyAudioViewModel
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.component.dialog.LoadingDialog
import com.bc.library.component.dialog.RemoteDialog
import com.bc.library.extension.clickWithTrigger
import com.bc.library.extension.gone
import com.bc.library.extension.visible
import com.mcu.bralerex.R
import com.bralerex.cloud.ui.CloudDateDialog
import com.bralerex.event.BCEvent
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

class AutoReplyFragmentV2 : BCViewBindingFragment<AutoReplyLayoutV2Binding>() {

    companion object {
        const val TAG = "FestivalAudio"
    }

    /**
     * Scoped to the activity, so the same instance and its temp values outlive this fragment while
     * sub-fragments replace it.
     */
    val vm: AutoReplyAudioViewModel by activityViewModels()

    /**
     * Created on first use, once the context is attached, and not cancelable, so only
     * progressLoadingNeeded turning false closes it.
     */
    val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(requireContext(), false).apply {
            setCancelable(false)
        }
    }

    /**
     * Kept so each option's click lambda can dismiss the dialog; it is replaced each time the
     * dialog opens.
     */
    var waitTimeDialog: RemoteDialog? = null

    /**
     * Set only in the save success callback; onDestroy reads it to decide whether to send
     * analytics.
     */
    var hasClickOnSave = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vm.apply {
            device = getEditDevice()
            channelId = getEditChannel().channelId
            // Seeding the temps from the committed values means edits left unsaved in an earlier
            // visit do not show up here.
            defaultAudioTemp.value = defaultAudio.value
            timerAudioTemp.value = timerAudio.value
        }

        initView()
        loadData()
    }

    /**
     * Set on every visibility so a retry tap reruns the whole loadData cycle.
     */
    override fun onFragmentVisible() {
        super.onFragmentVisible()
        mBinding.loadDataView.setRetryListener {
            loadData()
        }
    }

    fun initView() {
        // Cleared first so the observer registered below does not show the loading dialog from a
        // stale true.
        vm.progressLoadingNeeded.value = false
        mBinding.navigationBar.apply {
            showEditPageBarMode()
            setLeftClickListener {
                onBackPressed()
            }
            setRightClickListener {
                onSave()
            }
            setTitle(Utility.getResString(R.string.bell_auto_reply_title))
        }
        mBinding.waitTimeCard.clickWithTrigger {
            showWaitTimeDialog()
        }
        mBinding.festivalAudioLayout.clickWithTrigger {
            // Records which card was opened before navigating, since both cards open the same
            // AudioSelectFragment.
            vm.selectPage = vm.SelectPage_Time
            goToSubFragment(
                AudioSelectFragment(),
                getEditChannel().device.deviceUUid,
                getEditChannel().channelId
            )
        }
        mBinding.defaultAudioCard.clickWithTrigger {
            vm.selectPage = vm.SelectPage_Default
            goToSubFragment(
                AudioSelectFragment(),
                getEditChannel().device.deviceUUid,
                getEditChannel().channelId
            )
        }

        mBinding.festivalAudioDateLayout.clickWithTrigger {
            // Without a timed audio there is no range to edit, and the observer below also hides
            // this row.
            if (vm.timerAudioTemp.value==null) {
                return@clickWithTrigger
            }
            // A start date in the past is shown as today
            var startDate = vm.timerAudioTemp.value!!.date_start
            if(vm.timerAudioTemp.value!!.date_start.isBefore(LocalDate.now())){
                startDate = LocalDate.now()
            }
            // The dialog takes its bounds as epoch milliseconds at local midnight: toEpochSecond()
            // * 1000 turns seconds into milliseconds, with no sub-second part.
            val dialog = CloudDateDialog(
                requireActivity(),
                object : CloudDateDialog.ClickDateDialogListener {
                    override fun onClickConfirm(startTime: Long, endTime: Long) {
                        BCLog.d("$TAG", "startTime $startTime endTime $endTime")
                        vm.timerAudioTemp.value?.apply {
                            // Converts the chosen milliseconds back to LocalDate in the system
                            // zone, mutating the current bean in place.
                            date_start =
                                Date(startTime).toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
                            date_end =
                                Date(endTime).toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
                        }
                        // Mutating the bean does not notify observers, so assigning the same
                        // object again redraws the name and date text.
                        vm.timerAudioTemp.value = vm.timerAudioTemp.value
                    }
                },
                startDate.atStartOfDay().atZone(ZoneId.systemDefault()).toEpochSecond() * 1000,
                vm.timerAudioTemp.value!!.date_end.atStartOfDay()
                    .atZone(ZoneId.systemDefault()).toEpochSecond() * 1000
            )
            dialog.show()
        }


        vm.progressLoadingNeeded.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                loadingDialog.show()
            } else {
                loadingDialog.dismiss()
            }
        }

        vm.defaultAudioTemp.observe(viewLifecycleOwner) { bean ->
            if(bean==null){
                mBinding.defaultAudioName.text = Utility.getResString(R.string.common_view_none)
            }
            else {
                mBinding.defaultAudioName.text = bean.replyContent
            }
        }

        // The date row and its divider show only while a timed audio exists. A start date earlier
        // than today is displayed as today, but the stored date_start stays unchanged.
        vm.timerAudioTemp.observe(viewLifecycleOwner) { bean ->
            if (bean == null) {
                mBinding.festivalAudioName.text = Utility.getResString(R.string.common_view_none)
                mBinding.festivalAudioDate.text = ""
                mBinding.festivalAudioDateLayout.gone()
                mBinding.timeLine.gone()
            } else {
                mBinding.festivalAudioDateLayout.visible()
                mBinding.timeLine.visible()
                mBinding.festivalAudioName.text = bean.replyContent
                var startDate = bean.date_start
                if(bean.date_start.isBefore(LocalDate.now())){
                    startDate = LocalDate.now()
                }
                // LocalDate prints as year-month-day, so the text is the two ISO dates joined by a
                // hyphen.
                mBinding.festivalAudioDate.text = "${startDate}-${bean.date_end}"
            }
        }

        vm.waitTimeTemp.observe(viewLifecycleOwner) {
            // The number is followed by the localized seconds string, for example 5 then the word
            // for seconds.
            mBinding.waitTime.text = "$it" + Utility.getResString(R.string.common_seconds)
        }
    }

    fun onSave() {
        // On success the flag is set before leaving, so onDestroy can log the save. On failure the
        // error message is wrapped in a RuntimeException, or an empty string when there is none.
        vm.selectPage_submitAudio(lifecycleScope,
        {
                hasClickOnSave = true
                backToLastFragment()
        },
        {
            vm.parseException(RuntimeException(it?.message ?: ""))
        })
    }

    fun loadData(){
        onLoading()
        // Both callbacks only switch the loadDataView state; the data itself lands in the view
        // model's LiveData.
        vm.fetchData(viewLifecycleOwner.lifecycle,
            false, {
                loadSuccess()
            }, {
                loadError()
            })
    }

    fun onLoading() {
        mBinding.loadDataView.setLoading()
    }

    fun loadSuccess() {
        mBinding.loadDataView.loadSuccess()
        // Checked only after a successful fetch, so the holiday card and its message follow the
        // loaded capability.
        val isSupportHolidayAudio = vm.isSupportHolidayAudio()
        mBinding.festivalAudioCard.gone(!isSupportHolidayAudio)
        mBinding.messageText.gone(!isSupportHolidayAudio)
    }

    fun loadError() {
        mBinding.loadDataView.setLoadFailedState(R.string.common_load_failed)
    }

    private fun showWaitTimeDialog(){
        // A missing wait time counts as 0, so none of the options is marked selected.
        val currentWaitTime = vm.waitTimeTemp.value ?: 0
        // Five fixed choices of 2, 5, 10, 15 and 20 seconds. Only the one equal to the current
        // value is marked; a current value such as 7 marks none. Each choice closes the dialog,
        // then writes the temp value.
        val adapterList = arrayListOf<RemoteDialog.DialogAdapter.DialogModel>().apply {
            add(RemoteDialog.DialogAdapter.DialogModel(
                "2 ${Utility.getResString(R.string.common_seconds)}",
                "",
                currentWaitTime == 2,
                {
                    waitTimeDialog?.dismiss()
                    vm.waitTimeTemp.value = 2
                }
            ))
            add(RemoteDialog.DialogAdapter.DialogModel(
                "5 ${Utility.getResString(R.string.common_seconds)}",
                "",
                currentWaitTime == 5,
                {
                    waitTimeDialog?.dismiss()
                    vm.waitTimeTemp.value = 5
                }
            ))
            add(RemoteDialog.DialogAdapter.DialogModel(
                "10 ${Utility.getResString(R.string.common_seconds)}",
                "",
                currentWaitTime == 10,
                {
                    waitTimeDialog?.dismiss()
                    vm.waitTimeTemp.value = 10
                }
            ))
            add(RemoteDialog.DialogAdapter.DialogModel(
                "15 ${Utility.getResString(R.string.common_seconds)}",
                "",
                currentWaitTime == 15,
                {
                    waitTimeDialog?.dismiss()
                    vm.waitTimeTemp.value = 15
                }
            ))
            add(RemoteDialog.DialogAdapter.DialogModel(
                "20 ${Utility.getResString(R.string.common_seconds)}",
                "",
                currentWaitTime == 20,
                {
                    waitTimeDialog?.dismiss()
                    vm.waitTimeTemp.value = 20
                }
            ))
        }
        // Built again on each open, so the marked option reflects the current temp value.
        waitTimeDialog = RemoteDialog.Builder(context)
            .setTitle(Utility.getResString(R.string.bell_auto_reply_waiting_time_title))
            .setRecyclerViewAdapter(adapterList)
            .create()
        waitTimeDialog?.apply {
            show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy, saved or not, before the committed values are read below.
        vm.setDefaultTemp()
        if(hasClickOnSave){
            // The audio type is "0" when no timed audio is committed, "-1" when its extId is null
            // or empty, otherwise the extId itself. The default-audio flag is "0" when none is set
            // and "1" otherwise.
            BCEvent.save(
                "State", "set_up_automatic_replies", "01_03_0009",
                hashMapOf("auto_reply_audio_type" to if(vm.timerAudio.value==null) "0" else (vm.timerAudio.value?.extId.let { if (it.isNullOrEmpty()) "-1" else it }) )
            )
            BCEvent.save(
                "State", "set_up_automatic_replies", "01_03_0009",
                hashMapOf("set_default_audio" to if(vm.defaultAudio.value==null) "0" else "1" )
            )
        }

    }
}
