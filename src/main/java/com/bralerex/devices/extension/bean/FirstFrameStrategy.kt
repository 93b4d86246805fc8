/*
 * Indoor or outdoor first-frame strategy, with integer codes 1 and 0.
 */
package com.bralerex.devices.extension.bean

enum class FirstFrameStrategy(val value: Int) {
    Indoor(1),
    Outdoor(0)
}
