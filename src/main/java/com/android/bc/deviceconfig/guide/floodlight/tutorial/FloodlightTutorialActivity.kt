/*
 * Shows the floodlight installation tutorial. onCreate mounts a FloodlightTutorialStep in
 * flContainer, and the activity closes itself once true is posted on the
 * action_flood_flight_finish event.
 */
package com.android.bc.deviceconfig.guide.floodlight.tutorial

import android.os.Bundle
import com.android.bc.BaseActivity
import com.android.bc.R
import com.android.bc.component.BCFragment
import com.jeremyliao.liveeventbus.LiveEventBus

open class FloodlightTutorialActivity: BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_container)

        initObserver()

        // Adds the step only when the fragment manager holds none. A recreated activity then keeps
        // its restored fragment instead of stacking a second one.
        if (this.supportFragmentManager.fragments.size == 0) {
            val step = FloodlightTutorialStep()
            if (step is BCFragment) {
                step.containerId = R.id.flContainer
            }

            val transaction = supportFragmentManager
                .beginTransaction()
                .addToBackStack(step::class.java.simpleName)
            transaction.add(R.id.flContainer, step, step::class.java.simpleName)
            transaction.commit()
        }
    }

    fun initObserver() {
        LiveEventBus.get("action_flood_flight_finish", Boolean::class.java)
            .observe(this) {
                // A posted false is ignored.
                if (it) {
                    finish()
                }
            }
    }
}
