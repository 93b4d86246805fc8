/*
 * Holds the Android state attribute ids for one selector entry. Plus appends the first id of a
 * State unless it is already present, and unary minus negates each id, which state lists read as
 * that state being off.
 */
package com.bc.library.util.view

interface StateElement {

    companion object {

        val defStateElement: StateElement
            get() = object : StateElement {
                override val states: IntArray = intArrayOf()
            }
    }

    val states: IntArray

    operator fun plus(other: State): StateElement {
        val stateId = other.states[0]
        return if (states.contains(stateId)) this else object : StateElement {
            override val states: IntArray = this@StateElement.states + stateId
        }
    }

    operator fun unaryMinus(): StateElement = object : StateElement {
        override val states: IntArray = IntArray(this@StateElement.states.size) { index ->
            -this@StateElement.states[index]
        }
    }
}
