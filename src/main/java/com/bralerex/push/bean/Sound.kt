/*
 * Groups the visitor and default channel settings that Config rewrites when a feature is toggled.
 */
package com.bralerex.push.bean

data class Sound(
    var visitor: Visitor,
    var default: Default
)
