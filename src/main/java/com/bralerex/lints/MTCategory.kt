/*
 * Defines a custom lint category for the view id naming issue.
 */
package com.bralerex.lints

import com.android.tools.lint.detector.api.Category

object MTCategory {
    val NAMING_CONVENTION = Category.create("命名规范", 101)
}
