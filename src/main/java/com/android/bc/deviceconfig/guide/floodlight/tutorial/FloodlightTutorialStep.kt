/*
 * Defines the floodlight installation guide as fifteen pages in a fixed order:
 * FloodlightTutorialStepStart, then FloodlightTutorialStep1 through FloodlightTutorialStep14. The
 * guide's title comes from whichever page is current.
 */
package com.android.bc.deviceconfig.guide.floodlight.tutorial

import android.content.Context
import com.android.bc.component.BCFragment
import com.android.bc.deviceconfig.guide.GuideBaseFragment
import com.bc.library.extension.getStringRes
import com.bc.library.router.RouterLaunch
import com.mcu.bralerex.R
import java.util.LinkedList

class FloodlightTutorialStep : GuideBaseFragment(){

    companion object{
        /**
         * Delegates entirely to RouterLaunch.goInstallDuoFloodFlightV2 instead of building an
         * intent here.
         */
        fun launchInActivity(context: Context){
            RouterLaunch.goInstallDuoFloodFlightV2(context)
        }
    }

    override fun getTitle(): String {
        // Falls back to the installation_title string when there is no current page.
        return (getCurrentFragment()?.getTitle() ?: getStringRes(R.string.installation_title))
    }

    override fun getSteps(): LinkedList<BCFragment> {
        // Each call creates new page instances. List position is the page order, so inserting a
        // page shifts every later one.
        val list = LinkedList<BCFragment>()
        list.add(FloodlightTutorialStepStart())
        list.add(FloodlightTutorialStep1())
        list.add(FloodlightTutorialStep2())
        list.add(FloodlightTutorialStep3())
        list.add(FloodlightTutorialStep4())
        list.add(FloodlightTutorialStep5())
        list.add(FloodlightTutorialStep6())
        list.add(FloodlightTutorialStep7())
        list.add(FloodlightTutorialStep8())
        list.add(FloodlightTutorialStep9())
        list.add(FloodlightTutorialStep10())
        list.add(FloodlightTutorialStep11())
        list.add(FloodlightTutorialStep12())
        list.add(FloodlightTutorialStep13())
        list.add(FloodlightTutorialStep14())

        return list
    }
}
