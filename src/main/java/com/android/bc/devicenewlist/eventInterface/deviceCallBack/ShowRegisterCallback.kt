/*
 * Adds nothing to ICallbackDelegate, serving only as a distinct type.
 */
package com.android.bc.devicenewlist.eventInterface.deviceCallBack

import com.android.bc.global.ICallbackDelegate

interface ShowRegisterCallback : ICallbackDelegate
