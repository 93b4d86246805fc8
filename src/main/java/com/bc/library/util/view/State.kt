package com.bc.library.util.view

/**
 * One view state, given as an android state attribute id (for example android.R.attr.state_pressed).
 * States combine with + into a StateElement; unaryMinus turns them into "state not set".
 */
class State(stateId: Int) : StateElement {
    override val states: IntArray = intArrayOf(stateId)
}
