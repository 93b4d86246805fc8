/*
 * Six SIM card states, including unknown; the constant names are used exactly as written.
 */
package com.bralerex.devices.bean

enum class SimCardState { inventory, active, test_ready, suspended, retired, unknown }
