/*
 * Models the result of loading home base settings as a closed set of states: loading, a success
 * that carries which setting items to show, or one of several named failures.
 */
package com.android.bc.remoteConfig.setting.homebase

/**
 * [HomeBaseSettingsLoadingResult] representing the loading result when getting home base settings
 */
sealed class HomeBaseSettingsLoadingResult {

    object Loading : HomeBaseSettingsLoadingResult()

    /**
     * By default, this shows only logout, because every other item flag defaults to false.
     */
    data class Success(val itemsViewState: HomeBaseSettingsItemsViewState = HomeBaseSettingsItemsViewState()) :
        HomeBaseSettingsLoadingResult()

    sealed class Failure : HomeBaseSettingsLoadingResult() {
        object Uninitialized : Failure()

        object LoginError : Failure()

        object NotOnline : Failure()

        object ShareTokenExpire : Failure()

        object NoLogin : Failure()

        object PasswordError : Failure()

        object NoDeviceAbility : Failure()
    }
}
