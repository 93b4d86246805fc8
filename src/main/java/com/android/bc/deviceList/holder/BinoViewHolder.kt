/*
 * Fills one list row for a device bean that carries two camera entries, entry0 and entry1, shown
 * either side by side in a double layout or in a single layout. The mode button's selected state
 * picks the layout and is always the inverse of the device's showBinocularMode flag. A full bind
 * sets the name, badges, mode, PIR icon and click handlers. A payload bind refreshes only the part
 * named by payload.viewType and falls back to a full bind for unknown codes. Every user action
 * leaves through binoEventListener, and the item field holds the bean last bound, which the click
 * handlers read when they fire.
 */
package com.android.bc.deviceList.holder

import android.util.Log
import android.view.View
import com.android.bc.R
import com.android.bc.databinding.BinoDeviceNewItemBinding
import com.android.bc.deviceList.Payload
import com.android.bc.deviceList.bean.BinoDeviceItemBean
import com.android.bc.deviceList.eventInterface.BinoEventListener
import com.android.bc.deviceList.utils.CommonConverter
import com.bc.library.extension.clickWithTrigger
import com.bc.library.extension.dp2Float
import com.bc.library.extension.setRoundRect
import com.bc.library.extension.setVisibility
import com.bc.library.extension.visible
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E

/**
 * binoEventListener is a var and the handlers read it when they fire, so assigning a new listener
 * later redirects clicks that were already wired.
 */
class BinoViewHolder(itemView: View, var binoEventListener: BinoEventListener) :
    CommonViewHolder(itemView) {
    /**
     * Left empty, so a call on this holder changes nothing.
     */
    override fun hidePopupWindow() {

    }

    /**
     * Left empty, like hidePopupWindow.
     */
    override fun endAnimation() {

    }

    val TAG = "BinoViewHolder"

    /**
     * Bound on first access from itemView; every later access reuses the same binding object.
     */
    val binding: BinoDeviceNewItemBinding by lazy { BinoDeviceNewItemBinding.bind(itemView) }
    /**
     * Set at the start of both onBindView overloads; reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var item: BinoDeviceItemBean

    /**
     * Full bind: it sets every part of the row, replaces all click listeners and ends by building
     * the layout for the current mode.
     */
    fun onBindView(bino: BinoDeviceItemBean) {
        item = bino
        binding.binoExistLayout.setVisibility(item.needMarkExist)
        binding.binoDeviceName.text = item.device.deviceName
        binding.binoAccount.setVisibility(item.isAccount)
        binding.binoShareDevice.setVisibility(item.isShareDevice)
        // Selected means double layout. For example, showBinocularMode true gives isDouble false,
        // so the single layout is built.
        val isDouble = !item.device.showBinocularMode
        binding.binoModeButton.isSelected = isDouble

        if (binding.binoModeButton.isSelected) {
            setDoubleHolderLayout(item)
        } else {
            setSingleHolderLayout(item)
        }

        // setOnClickListener replaces the previous handler, so repeated binds do not stack
        // listeners. The handler flips the flag on the device bean itself, so the choice survives
        // later binds of the same bean. It then rebuilds the layout from the item field, the bean
        // bound most recently.
        binding.binoModeButton.setOnClickListener {
            item.device.showBinocularMode = !item.device.showBinocularMode
            binding.binoModeButton.isSelected = !item.device.showBinocularMode

            if (binding.binoModeButton.isSelected) {
                setDoubleHolderLayout(item)
            } else {
                setSingleHolderLayout(item)
            }
        }

        // Passes the whole device, not a single entry, to the listener.
        binding.binoSettingButton.setOnClickListener {
            binoEventListener.onSettingButtonClick(item.device)
        }

        // The icon state comes from CommonConverter, and currentPirStatus is what the tap handler
        // below compares against.
        binding.binoPirStatus.setPirStatus(CommonConverter.getPirStatus(item.device))
        binding.binoPirStatus.setOnClickListener {
            // Requested status: 2 -> 1, 1 -> 2, anything else -> 0
            var nPirStatus = 0
            if (binding.binoPirStatus.currentPirStatus == 2) {
                binding.binoPirStatus.setImageResource(R.drawable.devices_pir_on_click)
                nPirStatus = 1
            }
            if (binding.binoPirStatus.currentPirStatus == 1) {
                binding.binoPirStatus.setImageResource(R.drawable.devices_pir_off_click)
                nPirStatus = 2
            }
            // The button is disabled before the request goes out; nothing in this class sets
            // isEnabled back to true.
            binding.binoPirStatus.isEnabled = false
            binoEventListener.onPirButtonClick(item.device, nPirStatus)
        }
    }

    /**
     * Partial bind: each known viewType code refreshes one part of the row, and the mask check
     * after the when runs for every code.
     */
    fun onBindView(bino: BinoDeviceItemBean, payload: Payload) {
        item = bino
        Log.d(TAG, "onBindView:payload ${item.device.deviceName}   ${payload.viewType}")
        // Codes other than 9, 0, 5, 6, 1, 3 and 2 fall through to the full onBindView, which
        // already schedules a mask check, so that path schedules it twice.
        when (payload.viewType) {
            // This code can only show the exist layout; hiding it again needs a full bind with
            // needMarkExist false.
            9 -> {
                binding.binoExistLayout.setVisibility(true)
            }

            0 -> {
                binding.binoDeviceName.text = item.device.deviceName
            }

            // Codes 5 and 6 do the same work: they refresh the service icons of whichever layout
            // is showing, using the channel at sorted index 0.
            5 -> {
                if (binding.binoModeButton.isSelected) {
                    binding.binoDoubleModeLayout.binoDeviceFirstServiceIconLayout.setDataBean(
                        item.device, item.device.getChannelAtIndexSorted(0)
                    )
                    binding.binoDoubleModeLayout.binoDeviceSecondServiceIconLayout.setDataBean(
                        item.device, item.device.getChannelAtIndexSorted(0)
                    )
                } else {
                    binding.binoSingleModeLayout.binoDeviceServiceIconLayout.setDataBean(
                        item.device, item.device.getChannelAtIndexSorted(0)
                    )
                }
            }

            6 -> {
                if (binding.binoModeButton.isSelected) {
                    binding.binoDoubleModeLayout.binoDeviceFirstServiceIconLayout.setDataBean(
                        item.device, item.device.getChannelAtIndexSorted(0)
                    )
                    binding.binoDoubleModeLayout.binoDeviceSecondServiceIconLayout.setDataBean(
                        item.device, item.device.getChannelAtIndexSorted(0)
                    )
                } else {
                    binding.binoSingleModeLayout.binoDeviceServiceIconLayout.setDataBean(
                        item.device, item.device.getChannelAtIndexSorted(0)
                    )
                }
            }

            // Each slot gets its own entry's state and text, as in the full layout methods.
            1 -> {
                // Only the views of the layout that is currently showing are updated. The hidden
                // layout keeps its old state until the mode button rebuilds it.
                if (binding.binoModeButton.isSelected) {
                    if (getIsBanStream(item)) {
                        binding.binoDoubleModeLayout.binoBanStreamImage.visibility =
                            View.VISIBLE
                        binding.binoDoubleModeLayout.binoSecondBanStreamImage.visibility =
                            View.VISIBLE
                        binding.binoDoubleModeLayout.binoFirstDeviceConnectStatusLayout.visibility =
                            View.GONE
                        binding.binoDoubleModeLayout.binoSecondDeviceConnectStatusLayout.visibility =
                            View.GONE
                    } else {
                        binding.binoDoubleModeLayout.binoBanStreamImage.visibility = View.GONE
                        binding.binoDoubleModeLayout.binoSecondBanStreamImage.visibility =
                            View.GONE
                        binding.binoDoubleModeLayout.binoFirstDeviceConnectStatusLayout.visibility =
                            View.VISIBLE
                        binding.binoDoubleModeLayout.binoSecondDeviceConnectStatusLayout.visibility =
                            View.VISIBLE
                    }
                    // Null entries pass nulls through to setConnectStatus via the safe calls.
                    binding.binoDoubleModeLayout.binoFirstDeviceConnectStatusLayout.setConnectStatus(
                        item.entry0?.connectState, item.entry0?.connectText
                    )
                    binding.binoDoubleModeLayout.binoSecondDeviceConnectStatusLayout.setConnectStatus(
                        item.entry1?.connectState, item.entry1?.connectText
                    )
                } else {
                    if (getIsBanStream(item)) {
                        binding.binoSingleModeLayout.binoBanStreamImage.visibility =
                            View.VISIBLE
                        binding.binoSingleModeLayout.binoSecondBanStreamImage.visibility =
                            View.VISIBLE
                        binding.binoSingleModeLayout.binoFirstDeviceConnectStatusLayout.visibility =
                            View.GONE
                        binding.binoSingleModeLayout.binoSecondDeviceConnectStatusLayout.visibility =
                            View.GONE
                    } else {
                        binding.binoSingleModeLayout.binoBanStreamImage.visibility = View.GONE
                        binding.binoSingleModeLayout.binoSecondBanStreamImage.visibility =
                            View.GONE
                        binding.binoSingleModeLayout.binoFirstDeviceConnectStatusLayout.visibility =
                            View.VISIBLE
                        binding.binoSingleModeLayout.binoSecondDeviceConnectStatusLayout.visibility =
                            View.VISIBLE
                    }
                    binding.binoSingleModeLayout.binoFirstDeviceConnectStatusLayout.setConnectStatus(
                        item.entry0?.connectState, item.entry0?.connectText
                    )
                    binding.binoSingleModeLayout.binoSecondDeviceConnectStatusLayout.setConnectStatus(
                        item.entry1?.connectState, item.entry1?.connectText
                    )
                }
            }

            // Refreshes only the icon; it does not change isEnabled.
            3 -> {
                binding.binoPirStatus.setPirStatus(CommonConverter.getPirStatus(item.device))
            }

            // Snapshot refresh uses setPayLoadSnapshotImage, while the full layout builders use
            // setSnapshotImage.
            2 -> {
                if (binding.binoModeButton.isSelected) {
                    setPayLoadSnapshotImage(
                        binding.binoDoubleModeLayout.binoFirstSnapshot, item.entry0?.snapImagePath
                    )
                    setPayLoadSnapshotImage(
                        binding.binoDoubleModeLayout.binoSecondSnapshot, item.entry1?.snapImagePath
                    )
                } else {
                    setPayLoadSnapshotImage(
                        binding.binoSingleModeLayout.binoFirstCameraSnapshot,
                        item.entry0?.snapImagePath
                    )
                    setPayLoadSnapshotImage(
                        binding.binoSingleModeLayout.binoSecondCameraSnapshot,
                        item.entry1?.snapImagePath
                    )
                }
            }

            else -> onBindView(item)
        }
        // Mask state depends on the snapshot path and the connect status, so it is rechecked after
        // any partial change.
        if (binding.binoModeButton.isSelected) {
            checkDoubleMaskBg(item)
        } else {
            checkSingleMaskBg(item)
        }
    }

    /**
     * Builds the side-by-side layout. The tap handlers capture data, and the slot index passed to
     * onPlayButtonClick is 0 for the first snapshot and 1 for the second.
     */
    private fun setDoubleHolderLayout(data: BinoDeviceItemBean) {
        binding.binoDoubleModeLayout.rlView.visibility = View.VISIBLE
        binding.binoSingleModeLayout.rlView.visibility = View.GONE
        // In this layout each snapshot is rounded to 6 dp on its own; the single layout rounds its
        // container instead.
        binding.binoDoubleModeLayout.binoFirstSnapshot.setRoundRect(dp2Float(6))
        binding.binoDoubleModeLayout.binoFirstSnapshot.clickWithTrigger {
            binoEventListener.onPlayButtonClick(data.device, 0)
        }
        binding.binoDoubleModeLayout.binoSecondSnapshot.setRoundRect(dp2Float(6))
        binding.binoDoubleModeLayout.binoSecondSnapshot.clickWithTrigger {
            binoEventListener.onPlayButtonClick(data.device, 1)
        }
        // One ban result drives both slots: either both ban images show and both connect status
        // views are gone, or the reverse.
        if (getIsBanStream(data)) {
            binding.binoDoubleModeLayout.binoBanStreamImage.visibility =
                View.VISIBLE
            binding.binoDoubleModeLayout.binoSecondBanStreamImage.visibility =
                View.VISIBLE
            binding.binoDoubleModeLayout.binoFirstDeviceConnectStatusLayout.visibility =
                View.GONE
            binding.binoDoubleModeLayout.binoSecondDeviceConnectStatusLayout.visibility =
                View.GONE
        } else {
            binding.binoDoubleModeLayout.binoBanStreamImage.visibility = View.GONE
            binding.binoDoubleModeLayout.binoSecondBanStreamImage.visibility = View.GONE
            binding.binoDoubleModeLayout.binoFirstDeviceConnectStatusLayout.visibility =
                View.VISIBLE
            binding.binoDoubleModeLayout.binoSecondDeviceConnectStatusLayout.visibility =
                View.VISIBLE
        }

        // Both callers pass item as data, so item.device and data.device are the same device here.
        // Both icon layouts get the channel at sorted index 0.
        binding.binoDoubleModeLayout.binoDeviceFirstServiceIconLayout.setDataBean(
            data.device, item.device.getChannelAtIndexSorted(0)
        )
        // setStatusView is called only in the double layout; the single layout just sets the data
        // bean.
        binding.binoDoubleModeLayout.binoDeviceFirstServiceIconLayout.setStatusView()
        binding.binoDoubleModeLayout.binoFirstDeviceConnectStatusLayout.setConnectStatus(
            data.entry0?.connectState, data.entry0?.connectText
        )
        binding.binoDoubleModeLayout.binoDeviceSecondServiceIconLayout.setDataBean(
            data.device, item.device.getChannelAtIndexSorted(0)
        )
        binding.binoDoubleModeLayout.binoDeviceSecondServiceIconLayout.setStatusView()
        binding.binoDoubleModeLayout.binoSecondDeviceConnectStatusLayout.setConnectStatus(
            data.entry1?.connectState, data.entry1?.connectText
        )
        // A null entry gives a null path to setSnapshotImage.
        setSnapshotImage(binding.binoDoubleModeLayout.binoFirstSnapshot, data.entry0?.snapImagePath)
        setSnapshotImage(binding.binoDoubleModeLayout.binoSecondSnapshot, data.entry1?.snapImagePath)
        // Runs last so the mask check follows the snapshot and connect status just set.
        checkDoubleMaskBg(data)
    }

    /**
     * Each check is posted to its snapshot view, so it runs on the main thread after the current
     * bind returns. showMaskBg is read only after checkMaskBg has updated it, and each slot's
     * bottom background shows only when that slot shows no mask.
     */
    private fun checkDoubleMaskBg(data: BinoDeviceItemBean) {
        binding.binoDoubleModeLayout.binoFirstSnapshot.post {
            binding.binoDoubleModeLayout.binoFirstDeviceConnectStatusLayout.checkMaskBg(data.entry0?.snapImagePath)
            binding.binoDoubleModeLayout.binoFirstViewBottomBg.visible(!binding.binoDoubleModeLayout.binoFirstDeviceConnectStatusLayout.showMaskBg)
        }
        binding.binoDoubleModeLayout.binoSecondSnapshot.post {
            binding.binoDoubleModeLayout.binoSecondDeviceConnectStatusLayout.checkMaskBg(data.entry1?.snapImagePath)
            binding.binoDoubleModeLayout.binoSecondViewBottomBg.visible(!binding.binoDoubleModeLayout.binoSecondDeviceConnectStatusLayout.showMaskBg)
        }
    }

    /**
     * Both runnables write the same viewBottomBg. They run in posting order, so the second entry's
     * mask state decides the final visibility. For example, a first entry with a mask and a second
     * without leaves viewBottomBg visible.
     */
    private fun checkSingleMaskBg(data: BinoDeviceItemBean) {
        binding.binoSingleModeLayout.binoFirstCameraSnapshot.post {
            binding.binoSingleModeLayout.binoFirstDeviceConnectStatusLayout.checkMaskBg(data.entry0?.snapImagePath)
            binding.binoSingleModeLayout.viewBottomBg.visible(!binding.binoSingleModeLayout.binoFirstDeviceConnectStatusLayout.showMaskBg)
        }
        binding.binoSingleModeLayout.binoSecondCameraSnapshot.post {
            binding.binoSingleModeLayout.binoSecondDeviceConnectStatusLayout.checkMaskBg(data.entry1?.snapImagePath)
            binding.binoSingleModeLayout.viewBottomBg.visible(!binding.binoSingleModeLayout.binoSecondDeviceConnectStatusLayout.showMaskBg)
        }
    }

    /**
     * Builds the single layout. Its tap handlers capture data and report slot 0 or 1, as in the
     * double layout.
     */
    private fun setSingleHolderLayout(data: BinoDeviceItemBean) {
        binding.binoDoubleModeLayout.rlView.visibility = View.GONE
        binding.binoSingleModeLayout.rlView.visibility = View.VISIBLE
        // Here the whole container is rounded to 6 dp, not each snapshot.
        binding.binoSingleModeLayout.rlView.setRoundRect(dp2Float(6))
        binding.binoSingleModeLayout.binoFirstCameraSnapshot.clickWithTrigger {
            binoEventListener.onPlayButtonClick(data.device, 0)
        }
        binding.binoSingleModeLayout.binoSecondCameraSnapshot.clickWithTrigger {
            binoEventListener.onPlayButtonClick(data.device, 1)
        }
        // Only one service icon layout exists in this mode. It is given the channel at sorted
        // index 0 from item.device, which is data.device for both callers.
        binding.binoSingleModeLayout.binoDeviceServiceIconLayout.setDataBean(
            data.device, item.device.getChannelAtIndexSorted(0)
        )
        // Same rule as the double layout: the ban images and connect status views are shown as a
        // pair, never mixed.
        if (getIsBanStream(data)) {
            binding.binoSingleModeLayout.binoBanStreamImage.visibility = View.VISIBLE
            binding.binoSingleModeLayout.binoSecondBanStreamImage.visibility =
                View.VISIBLE
            binding.binoSingleModeLayout.binoFirstDeviceConnectStatusLayout.visibility =
                View.GONE
            binding.binoSingleModeLayout.binoSecondDeviceConnectStatusLayout.visibility =
                View.GONE
        } else {
            binding.binoSingleModeLayout.binoBanStreamImage.visibility = View.GONE
            binding.binoSingleModeLayout.binoSecondBanStreamImage.visibility =
                View.GONE
            binding.binoSingleModeLayout.binoFirstDeviceConnectStatusLayout.visibility =
                View.VISIBLE
            binding.binoSingleModeLayout.binoSecondDeviceConnectStatusLayout.visibility =
                View.VISIBLE
        }

        // Connect status is set even when the views are gone, so it is already current if the ban
        // state clears.
        binding.binoSingleModeLayout.binoFirstDeviceConnectStatusLayout.setConnectStatus(
            data.entry0?.connectState, data.entry0?.connectText
        )
        binding.binoSingleModeLayout.binoSecondDeviceConnectStatusLayout.setConnectStatus(
            data.entry1?.connectState, data.entry1?.connectText
        )
        // A null entry gives a null path for that slot.
        setSnapshotImage(binding.binoSingleModeLayout.binoFirstCameraSnapshot, data.entry0?.snapImagePath)
        setSnapshotImage(
            binding.binoSingleModeLayout.binoSecondCameraSnapshot,
            data.entry1?.snapImagePath
        )
        // Scheduled after the snapshots are set so the posted check sees the new paths.
        checkSingleMaskBg(data)
    }

    /**
     * True only when banStreamCode is 1 and entry0 is neither not-initialised nor failing on
     * password. A missing entry0 yields a null state, which differs from both, so banStreamCode 1
     * alone bans the stream. Only entry0 is checked, yet the result applies to both slots.
     */
    private fun getIsBanStream(bean: BinoDeviceItemBean) =
        bean.device.dbInfo.banStreamCode == 1 && bean.entry0?.connectState != BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_INIT && bean.entry0?.connectState != BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR
}
