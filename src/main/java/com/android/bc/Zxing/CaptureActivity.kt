/*
 * Hosts the QR scanning screen. open() passes the capture type name as an extra, adds the device
 * UUID for HOMEBASE, and starts the activity for a result only when a request code is given.
 * onCreate picks the scan fragment that matches that name. The activity closes itself when the
 * view model's finish event emits true.
 */
package com.android.bc.Zxing

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels
import androidx.lifecycle.Observer

import com.android.bc.BaseActivity
import com.android.bc.R
import com.android.bc.component.BCFragment
import com.bc.library.BCLog

class CaptureActivity: BaseActivity() {
    private val viewModel by viewModels<CaptureViewModel>()

    companion object {
        private const val KEY_CAPTURE_TYPE = "KEY_CAPTURE_TYPE"
        @JvmStatic
        fun open(
            context: Activity?,
            type: CaptureTpe = CaptureTpe.IPC,
            homeBaseUUID: String? = null,
            result: Int? = null
        ) {
            BCLog.d("CaptureActivity","type :" + type.name)
            // A null request code starts the activity without expecting a result; a null context
            // does nothing in either branch.
            if (result == null) {
                context?.startActivity(
                    Intent(context, CaptureActivity::class.java).apply {
                        putExtra(KEY_CAPTURE_TYPE, type.name)
                        if(type == CaptureTpe.HOMEBASE) {
                            putExtra("key_device_uuid", homeBaseUUID)
                        }
                    }
                )
            } else if(context != null) {
                val intent = Intent(context, CaptureActivity::class.java).apply {
                    putExtra(KEY_CAPTURE_TYPE, type.name)
                    if(type == CaptureTpe.HOMEBASE) {
                        putExtra("key_device_uuid", homeBaseUUID)
                    }
                }
                context.startActivityForResult(
                    intent,
                    result
                )
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_capture)
        // After a configuration change the fragment manager restores the earlier fragment, so
        // adding another would stack a duplicate.
        if (supportFragmentManager.fragments.isEmpty()) {
            initFragments()
        }
        registerEventObserver()

    }

    private fun initFragments() {
        val type = intent.getStringExtra(KEY_CAPTURE_TYPE)
        // Any name other than HOMEBASE or SIMCARD, including a missing extra, falls back to the
        // general CaptureFragment.
        val fragment = when(type) {
            "HOMEBASE" -> HomeBaseCaptureFragment()
            "SIMCARD" -> SimCardCaptureFragment()
            else -> CaptureFragment()
        }
        BCFragment.addFragmentToContainer(
            supportFragmentManager,
            R.id.fragmentContainer,
            fragment
        )
    }

    private fun registerEventObserver() {
        // observeForever ignores the lifecycle, so the matching removeObserver in onDestroy is
        // needed to avoid keeping this activity alive.
        viewModel.finishLiveData.observeForever(finishLiveObserver)
    }

    private val finishObserver: (finish: Boolean) -> Unit = { finish: Boolean ->
        if (finish) {
            finish()
        }
    }

    private val finishLiveObserver = Observer<Boolean> { finishObserver(it) }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.finishLiveData.removeObserver(finishLiveObserver)
    }


}
