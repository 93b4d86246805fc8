/*
 * Decides whether to show an in-app survey and a rating prompt, and posts each decision as a
 * Boolean on the "show_survey" and "show_rating" event buses. Its thresholds come from a
 * FeedbackConfig that getSurveyConfig fetches and caches in shared preferences, and the cached
 * copy is reloaded when the object first initializes. Callers record facts over time:
 * checkDeviceExist stamps when a device first appears, recordPreviewSuccess appends preview
 * timestamps, and recordOpenSurvey and checkSurveyResult note survey activity. checkShowSurvey and
 * checkShowRating combine these stored values with the config and then ask the server. Posting
 * true stamps the show time, which stops later rating prompts and limits how long the survey keeps
 * reappearing.
 */
package com.android.bc.global.feedback

import android.net.Uri
import android.util.Log
import com.android.bc.URLRequest.base.BaseRequest
import com.android.bc.global.DeviceManager
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.extension.get
import com.bc.library.extension.isNull
import com.bc.library.extension.put
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus

object UserFeedbackManager {

    const val SURVEY_URL = "https://vendor.example/survey/app-survey/"
    private const val SURVEY_RESULT_URL = "app-survey-back"
    private const val SURVEY_RESULT_PARAMS_KEY = "score"
    private const val TAG = "UserFeedbackManager"
    /**
     * Seven days in milliseconds, 7*24*60*60*1000 = 604,800,000. Preview timestamps older than
     * this are ignored and pruned.
     */
    private const val PREVIEW_TIME_SAVE_DURATION = 7 * 24 * 60 * 60 * 1000L

    private const val SP_CONDITION_CONFIG = "condition_config"
    private const val SP_SURVEY_RESULT = "survey_result"
    private const val SP_SURVEY_OPEN = "survey_open"
    private const val SP_EXIST_DEVICE_TIME = "exist_device_time"
    private const val SP_PREVIEW_DEVICE_TIME_SET_RATING = "preview_device_time_set_rating"
    private const val SP_PREVIEW_DEVICE_TIME_SET_SURVEY = "preview_device_time_set_survey"
    private const val SP_SHOW_RATING_TIME = "show_rating_time"
    private const val SP_SHOW_SURVEY_TIME = "show_survey_time"

    /**
     * Lazy, so preferences are first read when init runs below.
     */
    private val sp by lazy { Utility.getBCSharedPreferences() }
    private var conditionInfo: FeedbackConfig? = null
    /**
     * Held in memory only, so it resets on each process start. This lets checkShowSurvey tell a
     * survey opened in this session from one opened in an earlier session.
     */
    private var hasOpenSurvey: Boolean = false

    init {
        // Restores the last fetched config so the checks can run before getSurveyConfig returns.
        // It stays null until one fetch has succeeded.
        conditionInfo = sp.get(SP_CONDITION_CONFIG, null as FeedbackConfig?)
        BCLog.d(TAG, "init config." + if (conditionInfo == null) "The config is null." else "")
    }

    fun getSurveyConfig() {
        Log.d(TAG, "initParams: start, ${System.currentTimeMillis()}")
        val request = SurveyConfigRequest(object : BaseRequest.Delegate {
            override fun onConfirm(data: String?) {
                // Gson returns null for null data. The in-memory config is then cleared, but the
                // stored copy is left as it was.
                conditionInfo = Gson().fromJson(data, FeedbackConfig::class.java)
                conditionInfo?.let {
                    sp.put(SP_CONDITION_CONFIG, it)
                }
                Log.d(TAG, "initParams: end, ${System.currentTimeMillis()}")
                BCLog.d(
                    TAG,
                    "init survey config success." + if (conditionInfo == null) "The config is null." else ""
                )
            }

            override fun onReject(code: Int, msg: String?) {
                BCLog.e(TAG, "init survey config failed.The code is $code: $msg")
            }
        })
        request.sendRequestAsync()
    }

    fun checkDeviceExist() {
        BCLog.d(TAG, "checkDeviceExist:" + sp.contains(SP_EXIST_DEVICE_TIME))
        // The first-seen stamp is written only once, so addDevicesDuration is measured from when a
        // device was first found, not from the latest call.
        if (sp.contains(SP_EXIST_DEVICE_TIME)) {
            return
        }
        val allDeviceList = DeviceManager.getInstance().allDeviceList
        if (allDeviceList.isEmpty()) {
            return
        }
        sp.put(SP_EXIST_DEVICE_TIME, System.currentTimeMillis())
        BCLog.d(TAG, "checkDeviceExist, record device exist time:${System.currentTimeMillis()}")
    }

    fun recordPreviewSuccess(isRating: Boolean) {
        // Without a config the preview is not recorded, so previews made before the first config
        // load never count.
        if (conditionInfo.isNull()) {
            BCLog.e(TAG, "recordPreviewSuccess: has not init config")
            return
        }

        conditionInfo?.apply {
            if (isRating) {
                recordPreviewTime(SP_PREVIEW_DEVICE_TIME_SET_RATING)
            } else {
                recordPreviewTime(SP_PREVIEW_DEVICE_TIME_SET_SURVEY)
            }
        }
    }

    fun checkSurveyResult(url: String): Boolean {
        // Plain substring match on the whole URL. True marks the URL as the result page even when
        // no score is saved: "...?score=4.5" stores 4.5, while "score=abc" stores nothing and
        // still returns true.
        if (!url.contains(SURVEY_RESULT_URL)) {
            return false
        }

        val uri = Uri.parse(url)
        uri.getQueryParameter(SURVEY_RESULT_PARAMS_KEY)?.toFloatOrNull()?.let {
            recordSurveyResult(it)
        }
        return true
    }

    fun recordOpenSurvey() {
        // Only the first open is persisted, and hasOpenSurvey becomes true only in the process
        // where that happened.
        if (!sp.contains(SP_SURVEY_OPEN)) {
            sp.put(SP_SURVEY_OPEN, true)
            hasOpenSurvey = true
            BCLog.d(TAG, "recordOpenSurvey")
        }
    }

    fun createPreviewTimeChecker(isRating: Boolean): CheckPreviewTimeHelper? {
        // No checker is made once the matching prompt has been shown. It also returns null while
        // the config is null.
        if ((isRating && sp.contains(SP_SHOW_RATING_TIME)) ||
            (!isRating && sp.contains(SP_SHOW_SURVEY_TIME))
        ) {
            Log.e(TAG, "createPreviewTimeChecker: has show survey, $isRating")
            return null
        }

        var checker: CheckPreviewTimeHelper? = null
        conditionInfo?.apply {
            Log.d(
                TAG,
                "createPreviewTimeChecker: $isRating, preview time is ${rating.previewTime}, ${survey.previewTime}"
            )
            val info = if (isRating) rating else survey
            checker = CheckPreviewTimeHelper(info.previewTime)
        }

        return checker
    }

    fun checkShowSurvey() {
        Log.d(TAG, "checkShowSurvey")
        conditionInfo?.apply {
            // With a null config nothing is posted at all, unlike checkShowRating, which at least
            // logs the case.
            val commonCondition = checkCommonCondition(SP_PREVIEW_DEVICE_TIME_SET_SURVEY, survey)
            if (!commonCondition) {
                Log.d(TAG, "checkShowSurvey failed.common condition is not true.")
                showSurveyEvent(false)
                return
            }
            Log.d(TAG, "checkShowSurvey: check has show, ${sp.contains(SP_SHOW_SURVEY_TIME)}")
            // After the first show, the survey is posted true again until expireTime has passed
            // since that first show. It is also blocked by a stored score or by an open recorded
            // in an earlier process. For example, with an expireTime of 3 days, one day after
            // showing and with no score or earlier open, the post is true. If the stored time
            // reads back null, nothing is posted.
            if (sp.contains(SP_SHOW_SURVEY_TIME)) {
                sp.get(SP_SHOW_SURVEY_TIME, null as Long?)?.let {
                    val isNeedShowAging = System.currentTimeMillis() - it >= survey.expireTime
                    val hasReportResult = sp.contains(SP_SURVEY_RESULT)
                    val hasOpenSurveyWebView = sp.contains(SP_SURVEY_OPEN) && !hasOpenSurvey
                    Log.d(TAG, "checkShowSurvey: check survey need show aging, $isNeedShowAging, $hasReportResult, $hasOpenSurveyWebView")
                    showSurveyEvent(!isNeedShowAging && !hasReportResult && !hasOpenSurveyWebView)
                }
                return
            }
            Log.d(TAG, "checkShowSurvey: check server survey condition.")
            val surveyKey = survey.currentCountryKey
            // The server is asked only when the survey is enabled and has a country key.
            if (!survey.enable || surveyKey.isEmpty()) {
                BCLog.e(
                    TAG,
                    "checkShowSurvey failed. the key of current country survey is empty or enable is false."
                )
                showSurveyEvent(false)
                return
            }

            val request = SurveyStateRequest(surveyKey, object : BaseRequest.Delegate {
                override fun onConfirm(data: String?) {
                    // If the response parses to null, no event is posted.
                    Gson().fromJson(data, SurveyState::class.java)?.let {
                        BCLog.e(
                            TAG,
                            "checkShowSurvey: check server survey condition success, ${it.result}."
                        )
                        showSurveyEvent(it.result)
                    }
                }

                override fun onReject(code: Int, msg: String?) {
                    showSurveyEvent(false)
                    BCLog.e(TAG, "checkShowSurvey failed.The code is $code: $msg")
                }
            })
            request.sendRequestAsync()

        }
    }

    fun checkShowRating() {
        BCLog.d(TAG, "checkShowRating")
        if (conditionInfo.isNull()) {
            BCLog.e(TAG, "checkShowRating: the config has not init")
            return
        }

        conditionInfo?.apply {
            val commonCondition = checkCommonCondition(SP_PREVIEW_DEVICE_TIME_SET_RATING, rating)
            if (!commonCondition) {
                Log.d(TAG, "checkShowRating failed.common condition is not true.")
                showRatingEvent(false)
                return
            }

            Log.d(TAG, "checkShowRating: check has show, ${sp.contains(SP_SHOW_RATING_TIME)}")
            // Unlike the survey, the rating prompt is shown at most once.
            if (sp.contains(SP_SHOW_RATING_TIME)) {
                Log.d(TAG, "checkShowRating failed, has show rating.")
                showRatingEvent(false)
                return
            }

            val ratingKey = rating.currentCountryKey
            if (!rating.enable || ratingKey.isEmpty()) {
                BCLog.e(
                    TAG,
                    "checkShowRating failed, the key of current country survey is empty or enable is false."
                )
                showRatingEvent(false)
                return
            }

            // When isAssociateSurveyScore is set, the rating needs a stored survey score of at
            // least scoreLine. For example, with scoreLine 4, a stored 3.5 or no score at all
            // posts false.
            val result: Float? = sp.get(SP_SURVEY_RESULT, null as? Float)
            val isSatisfy = sp.contains(SP_SURVEY_RESULT)
                    && result != null
                    && result >= survey.scoreLine
            if (rating.isAssociateSurveyScore && !isSatisfy) {
                BCLog.e(
                    TAG,
                    "checkShowRating failed, is associate survey:${rating.isAssociateSurveyScore}, isSatisfy:$isSatisfy}"
                )
                showRatingEvent(false)
                return
            }

            val request = SurveyStateRequest(ratingKey, object : BaseRequest.Delegate {
                override fun onConfirm(data: String?) {
                    Gson().fromJson(data, SurveyState::class.java)?.let {
                        BCLog.e(
                            TAG,
                            "checkShowRating: check server rating condition success, result: ${it.result}."
                        )
                        showRatingEvent(it.result)
                    }
                }

                override fun onReject(code: Int, msg: String?) {
                    showRatingEvent(false)
                    BCLog.e(TAG, "checkShowRating failed.The code is $code: $msg")
                }
            })
            request.sendRequestAsync()
        }
    }

    private fun showSurveyEvent(show: Boolean) {
        Log.d(TAG, "showSurveyEvent:$show")
        // Every true post tries to stamp the show time, but only the first stamp is kept.
        LiveEventBus.get<Boolean>("show_survey").post(show)
        if (show) {
            tryRecordShowSurveyTime()
        }
    }

    private fun showRatingEvent(show: Boolean) {
        BCLog.d(TAG, "showRatingEvent:$show")
        LiveEventBus.get<Boolean>("show_rating").post(show)
        if (show) {
            tryRecordShowRatingTime()
        }
    }

    private fun recordSurveyResult(result: Float) {
        sp.put(SP_SURVEY_RESULT, result)
    }

    private fun tryRecordShowSurveyTime() {
        // Keeping only the first show time means expireTime counts from the survey's first
        // appearance.
        if (!sp.contains(SP_SHOW_SURVEY_TIME)) {
            BCLog.d(TAG, "record show survey time:${System.currentTimeMillis()}")
            sp.put(SP_SHOW_SURVEY_TIME, System.currentTimeMillis())
        }
    }

    private fun tryRecordShowRatingTime() {
        if (!sp.contains(SP_SHOW_RATING_TIME)) {
            BCLog.d(TAG, "record show rating time:${System.currentTimeMillis()}")
            sp.put(SP_SHOW_RATING_TIME, System.currentTimeMillis())
        }
    }

    // True when a device has existed long enough and enough recent previews were recorded.
    private fun checkCommonCondition(
        previewKey: String,
        info: ConditionInfo
    ): Boolean {
        val currentTime = System.currentTimeMillis()
        // The device stamp must be at least addDevicesDuration old. For example, a stamp from 10
        // days ago passes a 7-day duration. With no stamp the check fails.
        val isConditionAddDevices = if (sp.contains(SP_EXIST_DEVICE_TIME)) {
            val deviceCreateTime: Long? = sp.get(SP_EXIST_DEVICE_TIME, null as? Long)
            currentTime - deviceCreateTime!! >= info.addDevicesDuration
        } else {
            false
        }
        // Counts the timestamps from the last seven days. takeIf yields null when there are fewer
        // than previewTimes, so true means at least previewTimes. For example, with previewTimes 3
        // and only 2 recent entries, the result is false.
        val isFirstFeedback: Boolean = sp.get(previewKey, mutableListOf<Long>())?.filter {
            isInPreviewHistory(currentTime, it)
        }?.takeIf { it.size >= info.previewTimes } != null
        Log.d(
            TAG,
            "checkCommonCondition: the key is $previewKey, $isConditionAddDevices, $isFirstFeedback"
        )
        return isConditionAddDevices && isFirstFeedback
    }

    private fun recordPreviewTime(previewKey: String) {
        val currentTime = System.currentTimeMillis()
        // Old entries are pruned on every write, so the stored list holds only the last seven days
        // plus the new time.
        val list = sp.get(previewKey, mutableListOf<Long>())?.filter {
            isInPreviewHistory(currentTime, it)
        }?.toMutableList() ?: mutableListOf()
        list.add(currentTime)

        sp.put(previewKey, list)
        BCLog.d(TAG, "recordPreviewTime($previewKey): the new preview time list size is ${list.size}")
    }

    private fun isInPreviewHistory(currentTime: Long, time: Long): Boolean {
        val preview = currentTime - time
        // The range is inclusive at both ends. Timestamps later than currentTime give a negative
        // difference and are excluded.
        return preview in 0..PREVIEW_TIME_SAVE_DURATION
    }
}
