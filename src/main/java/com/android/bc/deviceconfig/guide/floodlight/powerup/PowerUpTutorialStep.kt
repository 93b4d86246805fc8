/*
 * Hosts a one-page power-up guide. newInstance or launchInActivity stores the connection type, as
 * its enum ordinal, and the device uuid in the arguments. onViewCreated turns the ordinal back
 * into connectType, and getSteps wraps both values in a single PowerUpFragment. connectType keeps
 * its CONNECT_ALONE default until onViewCreated runs, so getSteps sees the parsed value only when
 * it is called after that.
 */
package com.android.bc.deviceconfig.guide.floodlight.powerup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.android.bc.ContainerActivity
import com.android.bc.component.BCFragment
import com.android.bc.deviceconfig.guide.GuideBaseFragment
import java.util.LinkedList

class PowerUpTutorialStep : GuideBaseFragment() {
    var connectType: PowerUpConnectType = PowerUpConnectType.CONNECT_ALONE

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null arguments fall to the else branch. A missing key reads as 0, so it maps to
        // whichever constant has ordinal 0. Reordering the enum constants changes which value a
        // stored ordinal stands for.
        connectType = when (arguments?.getInt("connect_type")) {
            PowerUpConnectType.CONNECT_HUB.ordinal -> {
                PowerUpConnectType.CONNECT_HUB
            }

            PowerUpConnectType.CONNECT_ALONE.ordinal -> {
                PowerUpConnectType.CONNECT_ALONE
            }

            else -> {
                PowerUpConnectType.CONNECT_ALONE
            }
        }
    }

    companion object {
        val TAG = this::class.java.simpleName

        fun newInstance(connectType: PowerUpConnectType, uuid: String) =
            PowerUpTutorialStep().apply {
                arguments = Bundle().apply {
                    putInt("connect_type", connectType.ordinal)
                    putString("device_uuid", uuid)
                }
            }

        /**
         * Builds the same two arguments as newInstance, then hands ContainerActivity this class
         * name and that bundle under the key_fragment keys.
         */
        fun launchInActivity(context: Context, connectType: PowerUpConnectType, uuid: String) {
            val args = Bundle()
            args.putInt("connect_type", connectType.ordinal)
            args.putString("device_uuid", uuid)
            val intent = Intent(context, ContainerActivity::class.java)
            intent.putExtra(
                "key_fragment",
                PowerUpTutorialStep::class.java.name
            )
            intent.putExtra("key_fragment_bundle", args)
            context.startActivity(intent)
        }
    }

    override fun getSteps(): LinkedList<BCFragment> {
        val linkedList = LinkedList<BCFragment>()
        linkedList.add(
            PowerUpFragment.newInstance(
                connectType,
                arguments?.getString("device_uuid") ?: ""
            )
        )
        return linkedList
    }

    override fun getTitle(): String {
        return ""
    }
}
