/*
 * Holds screen state in state flows for observers; the back button and progress bar start hidden,
 * progress starts at zero and navigation starts shown.
 */
package com.bralerex.init.ui

import androidx.lifecycle.ViewModel

import com.bc.library.base.fragment.BCBaseFragment

import kotlinx.coroutines.flow.MutableStateFlow

class InitDeviceViewStateViewModel : ViewModel() {

  var initFragment: BCBaseFragment? = null

  val isBackBtnVisible = MutableStateFlow(value = false)
  val progress = MutableStateFlow(0F)
  val isShowProgressBar = MutableStateFlow(value = false)
  val isShowNav = MutableStateFlow(value = true)
}
