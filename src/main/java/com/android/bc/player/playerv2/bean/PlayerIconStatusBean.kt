/*
 * Immutable set of six icon flags for the player, each false unless set.
 */
package com.android.bc.player.playerv2.bean

data class PlayerIconStatusBean(
    val visitor: Boolean = false,
    val md: Boolean = false,
    val human: Boolean = false,
    val car: Boolean = false,
    val pet: Boolean = false,
    val packages: Boolean = false,
)
