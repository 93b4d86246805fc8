/*
 * Holds one bar's integer value and the label drawn beneath it.
 */
package com.bralerex.design.component.chart

data class BarChartData(
    val amount: Int,
    val label: String,
)
