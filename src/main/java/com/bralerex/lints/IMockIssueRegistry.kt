/*
 * Lists the issues this lint registry exposes: the view id naming check and the log call check.
 */
package com.bralerex.lints

import com.android.tools.lint.client.api.IssueRegistry
import com.android.tools.lint.detector.api.Issue

class IMockIssueRegistry : IssueRegistry() {
    override val issues: List<Issue>
        get() = listOf(ViewLayoutNameDetector.ISSUE,LogDetector.ISSUE)
}
