/*
 * Mutable sidebar entry: an integer tag, a title and an image resource.
 */
package com.android.bc.me.navigation

data class SidebarBean(
    var tag: Int,
    var title: String,
    var imageResource: Int

)
