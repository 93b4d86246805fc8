/*
 * Three binding statuses for a SIM card: bound, bound_other and unbound.
 */
package com.bralerex.devices.bean

enum class SimCardBindingStatus { bound, bound_other, unbound }
