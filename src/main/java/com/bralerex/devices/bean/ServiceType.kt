/*
 * Two service kinds; through SerializedName, Gson reads and writes the _package constant as
 * "package".
 */
package com.bralerex.devices.bean

import com.google.gson.annotations.SerializedName

enum class ServiceType { subscription, @SerializedName("package") _package }
