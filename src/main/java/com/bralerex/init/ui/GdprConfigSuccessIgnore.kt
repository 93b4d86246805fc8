/*
 * Does nothing when invoked, so a success reported to it is dropped.
 */
package com.bralerex.init.ui

private object GdprConfigSuccessIgnore : () -> Unit {
    override fun invoke() {}
}
