/*
 * Same fields as bean.Sound in reverse order, reusing bean.Visitor but the non-null beanx Default.
 */
package com.bralerex.push.beanx

import com.bralerex.push.bean.Visitor

data class Sound(
    var default: Default,
    var visitor: Visitor
)
