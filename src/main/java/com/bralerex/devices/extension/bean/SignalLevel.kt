package com.bralerex.devices.extension.bean

/**
 * Signal strength levels; [signalBoundary] is the upper bound of each level.
 */
enum class SignalLevel(val signalBoundary: Int) {
    /**
     * Each boundary is inclusive, so -70 is Low. Full's 0 is not tested by signalLevel.
     */
    Low(-70),
    Middle(-50),
    High(-40),
    Full(0)
}
