/*
 * Collects state/color pairs in call order and turns them into a ColorStateList.
 */
package com.bc.library.util.view.color

import android.content.res.ColorStateList
import com.bc.library.util.view.StateElement

class ColorSelector {

    private val mutableStateColors = mutableListOf<StateColor>()

    val stateColors: List<StateColor>
        get() = mutableStateColors

    fun withState(stateElement: StateElement, stateColorBuilder: StateColor.() -> Unit) {
        mutableStateColors += StateColor(stateElement).also(stateColorBuilder)
    }

    fun defState(stateColorBuilder: StateColor.() -> Unit) {
        mutableStateColors += StateColor(StateElement.defStateElement).also(stateColorBuilder)
    }

    /**
     * The fold splits the entries into parallel state and color arrays. ColorStateList picks the
     * first entry that matches, so defState, whose empty array matches everything, belongs last.
     */
    fun build(): ColorStateList = stateColors.fold(mutableListOf<IntArray>() to mutableListOf<Int>()) { (stateList, colorList), stateColor ->
        stateList += stateColor.stateElement.states
        colorList += stateColor.color
        stateList to colorList
    }.run {
        ColorStateList(first.toTypedArray(), second.toIntArray())
    }

    class StateColor(internal val stateElement: StateElement) {
        /**
         * Defaults to 0, fully transparent, when the builder leaves it unset.
         */
        var color = 0
    }
}
