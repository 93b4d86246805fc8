/*
 * Empty singleton with no members, so it holds no stream parameters.
 */
package com.android.bc.player.playerv2.bean

object StreamParameter
