/*
 * Mutable data class with an integer stm, a time string and a data string.
 */
package com.android.bc.account.cloud.cloudService.bean

data class SimpleTransportV1(var stm:Int,var time:String,var data:String){}
