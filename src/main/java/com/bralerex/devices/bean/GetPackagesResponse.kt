/*
 * Holds a page of SIM card packages; totalRows, items and services may all be null.
 */
package com.bralerex.devices.bean

data class GetPackagesResponse(

    val totalRows: Int?,
    val items: List<SimCard>?,
    val services: Map<String, DeviceListBean.Service>?

) {
    /**
     * Each item pairs an optional SimCardItem with its own service names and service map.
     */
    data class SimCard(
        val simCard: SimCardItem?,
        val cloudServices: List<String>?,
        val services: Map<String, DeviceListBean.Service>?
    )

    /**
     * Unlike its wrappers, every field here is non-null.
     */
    data class SimCardItem(

        val simCardCode: String,

        val iccid: String,

        val boundAt: Long
    )

}
