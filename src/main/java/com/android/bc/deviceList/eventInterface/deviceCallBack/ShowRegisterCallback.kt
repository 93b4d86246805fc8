/*
 * An ICallbackDelegate marker type with no members of its own.
 */
package com.android.bc.deviceList.eventInterface.deviceCallBack

import com.bc.library.util.subscriptionCenter.ICallbackDelegate

interface ShowRegisterCallback : ICallbackDelegate
