/*
 * Mutable data holder pairing an integer tag with a title and image resource integer.
 */
package com.android.bc.navigation

data class SidebarBean(var tag: Int, var title: String, var imageResource: Int)
