/*
 * Holds the keys show_rating and show_survey as compile-time string constants.
 */
package com.android.bc.global.feedback

object FeedbackEvent {
    const val KEY_SHOW_RATING = "show_rating"
    const val KEY_SHOW_SURVEY = "show_survey"
}
