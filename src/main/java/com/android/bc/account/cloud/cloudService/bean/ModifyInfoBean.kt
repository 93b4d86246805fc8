/*
 * Mutable data class whose last field nests a second one holding salt, iv, iteration and kdf
 * settings.
 */
package com.android.bc.account.cloud.cloudService.bean

data class ModifyInfoBean(var algo:String,var privateKey:String,var publicKey:String,var pinHash:String,var protection:Protection){
    data class Protection(var algo:String,var salt:String,var iv:String,var iterations:Int,var kdf:String)
}
