/*
 * Shows a list of time-lapse scene templates for the channel being edited, and opens the next
 * setup screen when one is tapped. initView builds the list from listItems. listItems may leave
 * out the first scene and then sets firstExclude, so the click handler shifts tapped positions
 * back to template numbers. Templates 2 and 3 need location permission and a last known location,
 * saved into sLat and sLng, before the template screen opens. Template 6 opens the custom task
 * screen, and the others open the template screen directly. Each launch passes the template number
 * as "type" and forwards the home_base_ipc extra.
 */
package com.android.bc.remoteConfig.timelapsenew.ui.cratetask

import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.android.bc.bean.otherbean.SceneItem
import com.android.bc.bean.otherbean.Viewable
import com.android.bc.bean.timelapse.BC_TIMELAPSE_CFG_BEAN
import com.android.bc.databinding.TimeLapseSceneFragmentBinding
import com.android.bc.deviceList.adapter.BCRecyclerAdapter
import com.android.bc.devicemanager.Channel
import com.android.bc.global.GlobalAppManager
import com.android.bc.info.AppClient
import com.android.bc.remoteConfig.timelapsenew.viewmodel.TimeLapseCreateViewModel
import com.android.bc.util.PermissionUtil
import com.bc.library.BCLog
import com.bc.library.base.activity.BaseActivity
import com.bc.library.component.BCDialogBuilder
import com.mcu.bralerex.R

class TimeLapseCreateActivity :
    BaseActivity<TimeLapseCreateViewModel, TimeLapseSceneFragmentBinding>() {

    private var mAdapter: BCRecyclerAdapter? = null
    private var sLat: Double = 0.0
    private var sLng: Double = 0.0
    /**
     * Set only by listItems, which initView calls before the click listener can fire. While true,
     * the listener adds 1 to each position so that it matches the template number.
     */
    private var firstExclude = false // first place holder

    private var isSunrise = false

    val editChannel: Channel? by lazy {
        GlobalAppManager.getInstance().editChannel
    }

    private var wentToNext = false

    private val isDeviceInHomeBase: Boolean by lazy {
        intent.getBooleanExtra("home_base_ipc", false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.nav.setOnClickListener { onBackPressed() }
        mViewBind.recycler.layoutManager = LinearLayoutManager(this)
        mAdapter = BCRecyclerAdapter(listItems)
        mViewBind.recycler.adapter = mAdapter
        mAdapter!!.setOnItemClickListener { _, index ->
            val trueIndex = if (firstExclude) {
                index + 1
            } else index
            when (trueIndex) {
                2, 3 -> {
                    // Kept in a field because getLocations runs separately and must know whether
                    // to open template 2 or 3.
                    this.isSunrise = trueIndex == 2
                    // When the check fails, a dialog explains the need and requests the permission
                    // on OK. The tap is then dropped, so the user must tap the row again after
                    // granting.
                    if (!PermissionUtil.checkPermission(
                            this,
                            3
                        )
                    ) {
                        BCDialogBuilder(this).setTitle(R.string.timelapse_location_access_title)
                            .setMessage(R.string.timelapse_location_access_msg)
                            .setPositiveButton(R.string.common_dialog_ok_button) { dialog, _ ->
                                dialog.dismiss()
                                PermissionUtil.requestPermission(
                                    this,
                                    3,
                                    null
                                )
                            }.setNegativeButton(R.string.common_dialog_cancel_button) { dialog, _ ->
                                dialog.dismiss()
                            }.show()
                        return@setOnItemClickListener
                    }
                    BCLog.d("TAG", "click sunrise")
                    getLocations()
                }

                // Template 6 is the customize entry and goes to the custom task screen instead of
                // the template screen.
                6 -> {
                    wentToNext = true
                    // custom
                    val intent = Intent(this, TimeLapseCustomTaskActivity::class.java)
                    intent.putExtra("type", 6)
                    intent.putExtra(
                        "home_base_ipc",
                        isDeviceInHomeBase
                    )
                    startActivity(intent)
                }

                else -> {
                    // Covers templates 0, 1, 4 and 5, plus 7 and 8 when they are listed.
                    goTemplateActivity(trueIndex)
                }
            }
        }
    }

    /**
     * With no location found, it shows the enable-GPS dialog and stays on this screen. Otherwise
     * it stores the coordinates and opens template 2 or 3, depending on isSunrise.
     */
    private fun getLocations() {
        val location = lastKnownLocation
        if (location == null) {
            BCLog.d("TAG", "getLocations fail")
            getLocationFail()
        } else {
            sLat = location.latitude
            sLng = location.longitude
            goTemplateActivity(if (isSunrise) 2 else 3)
        }
    }

    /**
     * Walks the enabled providers and keeps the cached fix with the smallest accuracy value,
     * meaning the tightest radius. For example, fixes of 20 m and 5 m keep the 5 m one. It returns
     * null when no provider has a cached fix.
     */
    val lastKnownLocation: Location?
        get() {
            val lm = getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val providers: List<String> = lm.getProviders(true)
            var bestLocation: Location? = null
            // Empty listener, registered for GPS updates on each pass and unregistered once after
            // the loop.
            val listener = LocationListener { }
            for (provider in providers) {
                lm.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    500,
                    1.0f,
                    listener
                )
                // Providers without a cached fix are skipped rather than ending the search.
                val l = lm.getLastKnownLocation(provider) ?: continue
                if (bestLocation == null || l.accuracy < bestLocation.accuracy) {
                    bestLocation = l
                }
            }
            lm.removeUpdates(listener)
            return bestLocation
        }

    override fun onResume() {
        super.onResume()
        // Nothing to clear when there is no edit channel or it has no timelapse model.
        val creatingModel = editChannel?.timelapse ?: return
        // Clears any half-built task info each time this screen comes back into view.
        creatingModel.setCreatingTaskInfo(null)
    }

    /**
     * Builds a new list on every read. Rows are added in template-number order, so a row's
     * position equals its template number unless scene 0 is left out.
     */
    private val listItems: List<
            Viewable> get() {
        val motionList: MutableList<Viewable> = ArrayList()

        val currentEditDevice = GlobalAppManager.getInstance().editDevice
        val currentEditChannel = editChannel

        // Scene 0 is left out when there is no edit device, when the device is a battery device,
        // or when a home base device's edit channel is a battery camera.
        if ((currentEditDevice == null || currentEditDevice.isBatteryDevice) ||
            (currentEditDevice.isHomeBaseDevice
                    && currentEditChannel != null
                    && currentEditChannel.isBatteryCamera)
        ) {
            firstExclude = true
        } else {
            // add scene type
            motionList.add(
                SceneItem(
                    R.drawable.timelapse_party_pedstriantraffic, BC_TIMELAPSE_CFG_BEAN.getTemplateTitle(
                        0
                    )
                )
            )
        }

        motionList.add(
            SceneItem(
                R.drawable.timelapse_movingcloud, BC_TIMELAPSE_CFG_BEAN.getTemplateTitle(
                    1
                )
            )
        )
        motionList.add(
            SceneItem(
                R.drawable.timelapse_sunrise, BC_TIMELAPSE_CFG_BEAN.getTemplateTitle(
                    2
                )
            )
        )
        motionList.add(
            SceneItem(
                R.drawable.timelapse_sunset, BC_TIMELAPSE_CFG_BEAN.getTemplateTitle(
                    3
                )
            )
        )
        motionList.add(
            SceneItem(
                R.drawable.timelapse_constructbuilding, BC_TIMELAPSE_CFG_BEAN.getTemplateTitle(
                    4
                )
            )
        )
        motionList.add(
            SceneItem(
                R.drawable.timelapse_blossom, BC_TIMELAPSE_CFG_BEAN.getTemplateTitle(
                    5
                )
            )
        )
        motionList.add(
            SceneItem(
                R.drawable.timelapse_customize, BC_TIMELAPSE_CFG_BEAN.getTemplateTitle(
                    6
                )
            )
        )
        // Templates 7 and 8 appear only for the farm cam client. Their taps reach the else branch
        // and open the template screen.
        if (AppClient.getIsFarmCamClient()) {
            motionList.add(
                SceneItem(
                    R.drawable.timelapse_animal, BC_TIMELAPSE_CFG_BEAN.getTemplateTitle(
                        7
                    )
                )
            )
            motionList.add(
                SceneItem(
                    R.drawable.timelapse_crops, BC_TIMELAPSE_CFG_BEAN.getTemplateTitle(
                        8
                    )
                )
            )
        }
        return motionList
    }

    /**
     * Opens the template screen with the chosen template number as "type", together with the
     * home_base_ipc flag received by this activity.
     */
    private fun goTemplateActivity(settingType: Int) {
        wentToNext = true
        val intent = Intent(this, TimeLapseTemplateTaskActivity::class.java)
        intent.putExtra("type", settingType)
        intent.putExtra(
            "home_base_ipc",
            isDeviceInHomeBase
        )
        startActivity(intent)
    }

    /**
     * Only an acknowledge button is offered. The user must enable GPS and tap the sunrise or
     * sunset row again.
     */
    private fun getLocationFail() {
        BCDialogBuilder(this).setTitle(R.string.timelapse_enable_phone_gps_title)
            .setMessage(R.string.timelapse_enable_phone_gps_msg)
            .setPositiveButton(R.string.common_i_got_it_button, null)
            .show()
    }
}
