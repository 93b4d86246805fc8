/*
 * Declares an empty view model with no members of its own.
 */
package com.android.bc.remoteConfig.timelapsenew.viewmodel

import com.bc.library.mvvm.BaseViewModel

class TimeLapseCreateViewModel: BaseViewModel()
