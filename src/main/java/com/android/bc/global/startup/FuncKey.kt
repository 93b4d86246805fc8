/*
 * Maps the support feature to its string key "support_entry".
 */
package com.android.bc.global.startup

enum class FuncKey(val key: String) {
    Support("support_entry")
}
