package com.android.bc.remoteConfig.setting.homebase.report

/**
 * Transform the original message counts by event type into shares of the total.
 * Non-zero shares below 1.8% are raised to 1.8%, and the added amount is taken
 * proportionally from the part of the larger shares above 1.8%.
 * The goal is to enhance the visibility of the smaller values.
 */
class HomeBaseWeekReportChartDataTransformer {

    companion object {
        // Critical value for transformed result
        private const val MIN_PERCENTAGE = 0.018f
    }

    /**
     * Example: counts [1, 99] give shares [0.01, 0.99]. The first is raised to 0.018, so oversold
     * is 0.008 and is taken from the second: [0.018, 0.982]. The total stays at 1 because the
     * deductions add up to oversold. An empty list throws from reduce.
     */
    operator fun invoke(counts: List<Float>): List<Float> {
        // Sum of the original values
        val sum = counts.reduce { acc, value -> acc + value }
        if (sum == 0f) return counts.map { 0f }

        // Total amount that has to be taken from the larger shares
        var oversold = 0f
        val transformed = counts.map {
            val value = it / sum
            when {
                value > MIN_PERCENTAGE -> value
                value <= 0f -> {
                    // Empty or negative shares are set to 0.
                    oversold += 0f - value
                    0f
                }
                else -> {
                    // Small shares are raised to the critical value.
                    oversold += MIN_PERCENTAGE - value
                    MIN_PERCENTAGE
                }
            }
        }

        // Part of each value above the critical value, not less than 0
        val subSum = transformed.map { (it - MIN_PERCENTAGE).coerceAtLeast(0f) }
        val subSumTotal = subSum.reduce { acc, value -> acc + value }

        // Amount to deduct from each value, in proportion to its part above the critical value
        val newSubList = subSum.map { it / subSumTotal * oversold }

        // Calculate the final result by subtracting the values obtained above.
        var index = 0
        val newResult = transformed.map {
            val sub = newSubList.getOrElse(index++) { 0f }
            it - sub
        }
        return newResult
    }
}
