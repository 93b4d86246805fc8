package com.bralerex.devices.bean

/**
 * Status of a device's online config. Lowercase constants make name() and valueOf() use these
 * exact lowercase strings.
 */
enum class ConfigStatus { active, inactive }
