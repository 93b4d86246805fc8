/*
 * Three outcomes stored in CloudService.lastAutoBillingStatus, with none alongside success and
 * failed.
 */
package com.bralerex.devices.bean

enum class AutoBillingStatus {
    success, failed, none
}
