/*
 * Holds a plan count, a list of traffic plans and the countries where plans are on sale, with
 * nested types for each plan's prices, validity period and localized text. Equality and hashing
 * are written by hand so the country array is compared by its contents.
 */
package com.android.bc.account.cloud.viewService.bean

data class TrafficPlanList(var number: Int = 0,
                           var items: ArrayList<Plan>,
                           var onSaleCountries: Array<String>) {
    data class Plan(
            val id: String,
            var currency: String,
            var regularPrice: String,
            var salePrice: String,
            var status: String,
            var visibility: String,
            var style: Map<String, Any>,
            var size: Long,
            var validityPeriod: ValidityPeriod,
            var i18n: I18n) {
        data class ValidityPeriod(val unit: String, val amount: Long)
        data class I18n(val desc: String, val display_name: String)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TrafficPlanList

        if (number != other.number) return false
        if (items != other.items) return false
        // A data class's generated equality compares arrays by reference, so contentEquals is used
        // instead: it matches arrays with equal elements in the same order.
        if (!onSaleCountries.contentEquals(other.onSaleCountries)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = number
        result = 31 * result + items.hashCode()
        // contentHashCode keeps arrays that are equal by content hashing alike, consistent with
        // equals.
        result = 31 * result + onSaleCountries.contentHashCode()
        return result
    }
}
