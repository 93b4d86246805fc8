package com.bralerex.devices.extension

import com.bralerex.db.bean.DBDeviceAbility

/**
 * PIR is supported for RF version 2 or 4 on IPC devices and RF version 2 otherwise,
 * with at most one RF item.
 */
fun DBDeviceAbility.getIsSupportPir(isIpcDevice: Boolean): Boolean {
   if (isIpcDevice) {
      return if (rfVersion == 2 ||
         rfVersion == 4
      ) {
         // More than one RF item disables PIR even when rfVersion matches.
         if (rfNumbers > 1) {
            return false
         }
         true
      } else {
         false
      }
   }
   return if (rfVersion == 2) {
      if (rfNumbers > 1) {
         return false
      }
      true
   } else {
      false
   }
}
