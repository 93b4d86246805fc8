/*
 * Opens the React component named "TestTool" through BaseReactActivity, supplying only its
 * component name.
 */
package com.lordabex

class TestToolActivity : BaseReactActivity() {
    companion object {
        private const val MAIN_COMPONENT_NAME = "TestTool"
        private const val TAG = "TestActivity"
    }

    override fun getMainComponentName(): String {
        return MAIN_COMPONENT_NAME
    }
}
