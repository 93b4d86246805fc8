package com.bralerex.init.ui

import com.android.bc.jna.BC_HDD_CFG
import com.bralerex.devices.extension.bean.hddList

/**
 * Whether the device has inserted in one or multiple disk drive(s).
 */
fun BC_HDD_CFG?.hasHddInserted(): Boolean = this?.hddList?.isNotEmpty() ?: false
