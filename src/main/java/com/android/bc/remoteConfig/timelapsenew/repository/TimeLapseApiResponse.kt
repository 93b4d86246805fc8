/*
 * Adapts a raw SDK integer result to the BaseResponse contract, where the code alone decides
 * success and the message defaults to empty.
 */
package com.android.bc.remoteConfig.timelapsenew.repository

import com.bc.library.network.BaseResponse

data class TimeLapseApiResponse<T>(
    val resultCode: Int,
    val errorMsg: String = "",
    val data: T,
) : BaseResponse<T>() {

    override fun getResponseCode(): Int {
        return resultCode
    }

    override fun getResponseData(): T {
        return data
    }

    override fun getResponseMsg(): String {
        return errorMsg
    }

    /**
     * Zero is the only code counted as success.
     */
    override fun isSucces(): Boolean {
        return resultCode == 0
    }
}
