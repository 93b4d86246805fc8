/*
 * Predicate that is true for any string of one or more characters.
 */
package com.android.bc.remoteConfig.setting.homebase.bind

private val NotEmptyCheck = { it: String -> it.isNotEmpty() }
