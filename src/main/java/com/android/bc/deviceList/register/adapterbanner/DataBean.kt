/*
 * Banner page item identified only by its index.
 */
package com.android.bc.deviceList.register.adapterbanner

data class DataBean(val index: Int) {

    companion object {
        fun getData(): List<DataBean> {
            val list = mutableListOf<DataBean>()
            // This produces exactly three items, with indexes 0, 1 and 2, one for each banner
            // type.
            repeat(3) {
                list.add(DataBean(it))
            }
            return list
        }
    }
}
