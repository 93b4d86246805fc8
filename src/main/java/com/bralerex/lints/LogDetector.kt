/*
 * Flags calls to methods named v, d, i, w or e on android.util.Log, or on a subclass of it, in
 * Java and Kotlin sources. Lint picks out calls by method name alone. visitMethod then checks the
 * class that owns the resolved method and reports a warning that suggests BCLog.
 */
package com.bralerex.lints

import com.android.tools.lint.checks.AndroidAutoDetector
import com.android.tools.lint.detector.api.Category
import com.android.tools.lint.detector.api.Detector
import com.android.tools.lint.detector.api.Implementation
import com.android.tools.lint.detector.api.Issue
import com.android.tools.lint.detector.api.JavaContext
import com.android.tools.lint.detector.api.Scope
import com.android.tools.lint.detector.api.Severity
import com.intellij.psi.PsiMethod
import org.jetbrains.uast.UCallExpression

class LogDetector : AndroidAutoDetector(), Detector.UastScanner {

    /**
     * Matching is by simple name only, so a call such as foo.d() on any class also reaches
     * visitMethod; the class filtering happens there.
     */
    override fun getApplicableMethodNames(): List<String>? {
        return ArrayList<String>().apply {
            add("v")
            add("d")
            add("i")
            add("w")
            add("e")
        }
    }

    override fun visitMethod(
        context: JavaContext, node: UCallExpression, method: PsiMethod,
    ) {
        // True when the resolved method is declared directly in android.util.Log.
        var pd1 =
            context.evaluator.isMemberInClass(method, "android.util.Log")
        // The strict flag leaves out Log itself, so this covers only subclasses that declare the
        // method.
        val pd2 =
            context.evaluator.isMemberInSubClassOf(method, "android.util.Log", true)
        // Prints every matched method name to standard output, including calls that are then not
        // reported.
        println("TAG xxx.method:" + method.name)
        if (pd1 || pd2!!) {
            context.report(
                ISSUE, node, context.getLocation(node),
                "请勿直接使用系统自带Log,建议使用BCLog替换 ！"
            )
        }
    }

    override fun visitMethodCall(
        context: JavaContext, node: UCallExpression, method: PsiMethod,
    ) {
        super.visitMethodCall(context, node, method)
    }

    companion object {
        /**
         * The issue id is "LogCheck", with priority 5 and warning severity. JAVA_FILE_SCOPE runs
         * it over Java and Kotlin source files.
         */
        val ISSUE: Issue = Issue.create("LogCheck",
            "请勿使用系统自带Log",
            "修改为BCLog",
            Category.MESSAGES,
            5,
            Severity.WARNING,
            Implementation(
                LogDetector::class.java,
                Scope.JAVA_FILE_SCOPE
            ))
    }


}
