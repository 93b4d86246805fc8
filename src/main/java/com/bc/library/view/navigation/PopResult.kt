package com.bc.library.view.navigation

/**
 * 彈出結果
 */
sealed interface PopResult {
    /**
     * Intercept
     *
     * @property intercept true的話攔截,blocked
     */
    data class Intercept(
        val intercept: Boolean,
    ): PopResult

    /**
     * Target route
     *
     * @property targetRoute
     */
    data class TargetRoute(
        val targetRoute: String
    ): PopResult
}
