/*
 * Exception for a failed cover fetch. isDecryptError is true only for error code 1105.
 */
package com.components.coverview

data class GetCoverException(val errorCode: Int) : Exception("get cover failed, because $errorCode") {

    fun isDecryptError() = errorCode == 1105

    override fun toString(): String = "GetCoverException(errorCode=$errorCode)"
}
