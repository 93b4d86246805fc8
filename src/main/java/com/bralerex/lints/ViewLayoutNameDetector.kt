/*
 * Checks layout XML so that each android:id declared with "@+id/" on one of fourteen view tags
 * starts with a short prefix for that tag. Lint calls visitElement only for the listed tag names.
 * The method strips the id prefix, looks up the expected prefix for the tag and, on a mismatch,
 * reports an error at the id attribute.
 */
package com.bralerex.lints

import com.android.tools.lint.detector.api.Implementation
import com.android.tools.lint.detector.api.Issue
import com.android.tools.lint.detector.api.LayoutDetector
import com.android.tools.lint.detector.api.Scope
import com.android.tools.lint.detector.api.Severity
import com.android.tools.lint.detector.api.XmlContext
import org.w3c.dom.Element

class ViewLayoutNameDetector : LayoutDetector() {

    /**
     * Tags are matched exactly as written in the XML, so the androidx views must use their fully
     * qualified names. A short or differently qualified tag is never visited.
     */
    override fun getApplicableElements(): Collection<String> =
        listOf(
            "LinearLayout",
            "RelativeLayout",
            "androidx.constraintlayout.widget.ConstraintLayout",
            "FrameLayout",
            "ScrollView",
            "androidx.recyclerview.widget.RecyclerView",
            "TextView",
            "Button",
            "ImageView",
            "CheckBox",
            "RadioButton",
            "EditText",
            "ProgressBar",
            "SeekBar"
        )

    override fun visitElement(context: XmlContext, element: Element) {

        // Only the id attribute in the Android namespace counts; an id in another namespace is
        // ignored.
        if (!element.hasAttributeNS("http://schemas.android.com/apk/res/android",
                "id")
        ) return

        val idAttr = element.getAttributeNodeNS("http://schemas.android.com/apk/res/android",
            "id")
        val idValue = idAttr.value

        // Only ids that declare a new id are checked, so references such as "@id/title" or
        // "@android:id/..." are skipped.
        if (!idValue.startsWith("@+id/")) return

        // For example, "@+id/tvTitle" becomes "tvTitle".
        val idValueNoPrefix = idValue.substring("@+id/".length)
        val tagName: String? = element.tagName

        // Each branch pairs the expected prefix with the result of the check. The check is a
        // case-sensitive prefix test with no word boundary: "tvTitle", "tv_title" and "tvx" pass,
        // while "TvTitle" and "titleTv" fail. "btn" passes for Button because it starts with "bt".
        // The else branch treats any other tag as correct.
        val (correctPrefix, isCorrect) = when (tagName) {
            "LinearLayout" -> "ll" to idValueNoPrefix.startsWith("ll")
            "RelativeLayout" -> "rl" to idValueNoPrefix.startsWith("rl")
            "FrameLayout" -> "fl" to idValueNoPrefix.startsWith("fl")
            "ScrollView" -> "sv" to idValueNoPrefix.startsWith("sv")
            "androidx.constraintlayout.widget.ConstraintLayout" -> "cl" to idValueNoPrefix.startsWith(
                "cl"
            )
            "androidx.recyclerview.widget.RecyclerView" -> "rv" to idValueNoPrefix.startsWith(
                "rv"
            )
            "TextView" -> "tv" to idValueNoPrefix.startsWith("tv")
            "Button" -> "bt" to idValueNoPrefix.startsWith("bt")
            "ImageView" -> "iv" to idValueNoPrefix.startsWith("iv")
            "CheckBox" -> "cb" to idValueNoPrefix.startsWith("cb")
            "RadioButton" -> "rb" to idValueNoPrefix.startsWith("rb")
            "EditText" -> "et" to idValueNoPrefix.startsWith("et")
            "ProgressBar" -> "pb" to idValueNoPrefix.startsWith("pb")
            "SeekBar" -> "sb" to idValueNoPrefix.startsWith("sb")
            else -> "" to true
        }

        // The report points at the id attribute itself, so the IDE highlights the attribute value
        // rather than the whole element.
        if (!isCorrect) {
            context.report(
                ISSUE,
                idAttr,
                context.getLocation(idAttr),
                "${element.tagName} " + "建议使用 `${correctPrefix}Xxx`  Xxx为业务名称 !"
            )
        }
    }

    companion object {
        /**
         * The issue id is "ViewIdCheck", with priority 5 and error severity. It uses the custom
         * naming category and runs on resource files.
         */
        val ISSUE: Issue =
            Issue.create("ViewIdCheck",
                "ViewId命名不规范",
                "参照以下提醒修改命名",
                MTCategory.NAMING_CONVENTION,
                5,
                Severity.ERROR,
                Implementation(
                    ViewLayoutNameDetector::class.java,
                    Scope.RESOURCE_FILE_SCOPE
                ))
    }
}
