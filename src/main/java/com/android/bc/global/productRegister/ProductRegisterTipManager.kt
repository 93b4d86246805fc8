/*
 * Picks the product-registration tip text for the home or service tab and limits analytics uploads
 * for it. Each tab's remote text config is kept in a field set by updateHomeInfo or
 * updateServiceInfo. getCurrentProductRegisterTip uses that config only when its status is 1;
 * otherwise it builds the text from string resources under a fixed id. tryUploadEvent keeps a
 * key-value record per event id of when each text id was last reported, and uploads at most once
 * per day for each text id. Pruning that record reads the tab fields, so they should be set before
 * events are sent.
 */
package com.android.bc.global.productRegister

import android.os.Parcelable
import com.android.bc.global.startup.ProductTipTextInfo
import com.bc.library.BCLog
import com.bc.library.base.Global
import com.bc.library.extension.getStringRes
import com.bc.library.util.DateUtils
import com.google.gson.annotations.SerializedName
import com.mcu.bralerex.R
import com.bralerex.event.BCEvent
import kotlinx.parcelize.Parcelize
import java.util.Date

object ProductRegisterTipManager {
    private const val TAG = "ProductRegisterManager"

    const val ENTER_MODE_HOME = 0
    const val ENTER_MODE_SERVICE = 1

    /**
     * Id of the fallback text; pruning in tryUploadEvent always keeps its record.
     */
    private const val DEFAULT_TEXT_ID = "reo123linktext000"

    private var homeInfo: ProductTipTextInfo? = null

    private var serviceInfo: ProductTipTextInfo? = null

    fun updateHomeInfo(info: ProductTipTextInfo) {
        homeInfo = info
    }

    fun updateServiceInfo(info: ProductTipTextInfo) {
        serviceInfo = info
    }

    @Parcelize
    data class ReportedEventInfo(
        val reportedIds: Map<String, Long>
    ) : Parcelable

    @Parcelize
    data class ProductRegisterTipText(
        @SerializedName("id")
        val id: String,

        @SerializedName("iconText")
        val iconText: String,

        @SerializedName("title")
        val title: String,

        @SerializedName("subTitle")
        val subTitle: String
    ) : Parcelable

    enum class Tab {
        Home,
        Service
    }

    fun getCurrentProductRegisterTip(tab: Tab): ProductRegisterTipText {
        BCLog.d(TAG, "getCurrentProductRegisterTip() called with: tab = $tab")

        // A null field and a status other than 1 both lead to the fallback texts.
        val info = (if (tab == Tab.Home) {
            homeInfo
        } else {
            serviceInfo
        })?.takeIf {
            info -> info.status == 1
        }

        // Missing i18n texts become empty strings rather than falling back to resources.
        return info?.let { info ->
            ProductRegisterTipText(
                info.fid,
                info.i18nTexts?.iconText ?: "",
                info.i18nTexts?.title ?: "",
                info.i18nTexts?.subTitle ?: ""
            )
        } ?: ProductRegisterTipText(
            DEFAULT_TEXT_ID,
            R.string.warranty_bonus_label_for_new_user.getStringRes(),
            R.string.device_list_warrenty_reminder_title.getStringRes(),
            R.string.sidebar_page_account_register_tip.getStringRes()
        )
    }

    fun tryUploadEvent(
        type: String,
        id: String,
        page: String,
        context: MutableMap<String, Any>?
    ) {
        BCLog.d(TAG, "tryUploadEvent() called with: type = $type, id = $id, page = $page, context = $context")
        // One stored record per event id, holding every text id reported under it.
        val key = "mmkv_reported_event_${id}"

        // With no context or no "page_entry_text" entry, reports are tracked under an empty-string
        // key.
        val textId = context?.getOrDefault("page_entry_text", "")?.toString() ?: ""

        // The default is an empty record, so the error branch runs only if decodeParcelable
        // returns null itself.
        Global.kv.decodeParcelable(key, ReportedEventInfo::class.java, ReportedEventInfo(mutableMapOf()))?.let { info ->
            BCLog.d(TAG, "tryUploadEvent: last reported info = $info")

            // Shared by both branches below. It rewrites the whole record, dropping text ids held
            // by neither tab. Example: stored {A: t1, old: t2}, home fid A, textId A gives {A:
            // now}.
            val upload = {
                BCLog.d(TAG, "upload() called")
                BCEvent.uploadOnce(type, id, page, context)

                // Keep only the records of text ids that are still in use, then stamp the current one
                val newReportedInfo = info.reportedIds
                    .filter { entry ->
                        entry.key == homeInfo?.fid
                                || entry.key == serviceInfo?.fid
                                || entry.key == DEFAULT_TEXT_ID
                    }
                    .toMutableMap()
                    .apply {
                        put(
                            textId,
                            System.currentTimeMillis()
                        )
                    }

                BCLog.d(TAG, "tryUploadEvent: new save reported info = $newReportedInfo")

                Global.kv.encode(key, ReportedEventInfo(newReportedInfo))
            }


            // A time stored on an earlier day triggers an upload; a time stored earlier today
            // skips it.
            info.reportedIds[textId]?.let { time ->
                if (!DateUtils.isSameDay(Date(System.currentTimeMillis()), Date(time))) {
                    BCLog.d(TAG, "tryUploadEvent: not reported in today, upload.")
                    upload()
                } else {
                    BCLog.d(TAG, "tryUploadEvent: has reported in today.")
                }
            } ?: kotlin.run {
                BCLog.d(TAG, "tryUploadEvent: the text id not reported, upload.")
                upload()
            }
        } ?: kotlin.run {
            BCLog.e(TAG, "tryUploadEvent: error.")
        }

    }
}
