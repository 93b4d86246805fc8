/*
 * Shows a rounded, outlined banner about a device's cloud plan and reacts to taps on it. loadData
 * resets the banner, then queries the device's cloud feature in a lifecycle coroutine. An active
 * subscription linked to the uid selects GO_DETAIL. Otherwise, for a model in the stored list on a
 * device that supports cloud or passes the ROM check, a free-plan request selects GO_CLAIM or
 * GO_LEARN. The selected ToggleState supplies the text through getTitle and the click action
 * through toggle, and users who are not logged in are switched to GO_LOGIN before the banner is
 * revealed.
 */
package com.android.bc.view

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.findFragment
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.coroutineScope
import com.android.bc.GeneralWebViewBindDeviceActivity
import com.android.bc.URLRequest.base.BaseRequest
import com.android.bc.account.AccountManager
import com.android.bc.account.cloud.cloudService.checkNeedUpgradeCloudRom
import com.android.bc.account.cloud.cloudService.request.DeviceListRepository
import com.android.bc.account.cloud.cloudService.request.PostFreePlanUidRequest
import com.android.bc.component.BCFragment
import com.android.bc.databinding.CustomViewCloudBannerInfoBinding
import com.android.bc.global.DeviceManager
import com.android.bc.global.GlobalApplication
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.extension.dp
import com.bc.library.extension.gone
import com.bc.library.extension.setRoundRect
import com.bc.library.router.RouterLaunch
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.mcu.bralerex.R
import com.bralerex.devices.bean.CloudService
import com.bralerex.devices.bean.EffectiveStatus
import com.bralerex.devices.bean.ServiceType
import com.bralerex.event.BCEvent
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Date
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CloudPackageBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * Inflated with this view as parent, so the layout's children are attached directly inside the
     * FrameLayout.
     */
    var binding = CustomViewCloudBannerInfoBinding.inflate(LayoutInflater.from(context), this)

    init {
        clipToOutline = true
        setRoundRect(15f.dp)

        // The foreground only draws a 1dp outline with 15dp corners, matching the clip set by
        // setRoundRect, so the content stays visible through the transparent fill.
        foreground = MaterialShapeDrawable().also {
            it.fillColor = ColorStateList.valueOf(Utility.getResColor(R.color.transparent))
            it.strokeWidth = 1f.dp
            it.strokeColor = ColorStateList.valueOf(Utility.getResColor(R.color.bg_02))
            it.shapeAppearanceModel = ShapeAppearanceModel.builder().setAllCornerSizes(15f.dp).build()
        }

        // The listener passes the banner itself as the view, which lets GO_DETAIL's toggle cast it
        // back to CloudPackageBanner; toggleState is declared below but is only read on click,
        // after construction has finished.
        setOnClickListener {
            BCLog.d(TAG, "click: $toggleState")
            toggleState.toggle(it)
        }
    }

    var toggleState: ToggleState = ToggleState.NOTHING
    /**
     * Receives currentSubscriptionId when a GO_DETAIL banner is tapped; if it is null, the tap
     * does nothing beyond logging the event.
     */
    var goCloudPage: ((subId: String) -> Unit)? = null

    var currentSubscriptionId = ""

    /**
     * Incremented on every loadData call, so only the newest call's free-plan callback may change
     * the banner.
     */
    private var loadGeneration = 0
    private var loadJob: Job? = null

    /**
     * Each call cancels the previous coroutine and resets the banner with gone(true); the banner
     * only comes back through gone(false) once a state has been chosen.
     */
    fun loadData(uid: String, model: String) {
        BCLog.d(TAG, "loadData: $uid")
        gone(true)
        val generation = ++loadGeneration
        loadJob?.cancel()

        // url lives on the shared GO_CLAIM and GO_LEARN objects, so every banner instance sees the
        // values from the most recent loadData call.
        ToggleState.GO_CLAIM.url = BaseRequest.URL_CLOUD + "app-free-plan?uid=$uid&model=$model&country=" + Utility.getUserCountry()
        ToggleState.GO_LEARN.url = BaseRequest.URL_CLOUD + "user/subscribe-plan/"

        // An empty uid leaves the banner reset and the URLs updated, but starts no query.
        if (uid.isEmpty()) return

        // Nothing runs if the view has no lifecycle owner yet. The coroutine is a child of the
        // lifecycle scope's job, so it is cancelled when that lifecycle is destroyed.
        loadJob = ViewTreeLifecycleOwner.get(this)?.lifecycle?.coroutineScope?.launch(
            CoroutineExceptionHandler { _, throwable ->
                BCLog.e("DeviceListRepository", "cloud banner load data failed $throwable")
                gone(true)
            }
        ) {
            // Returning here, or at any later return, keeps the banner hidden from the initial
            // gone(true).
            if (!GlobalApplication.getInstance().showCloud()) {
                return@launch
            }
            var matchedService: CloudService? = null
            DeviceListRepository.queryFeature(
                listOf(DeviceListRepository.Feature.CLOUDSERVICES),
                uid
            )?.let {
                DeviceManager.getInstance().getDeviceByUID(uid)
                    ?.setCloudServiceFeatur(it)
                // active subscriptions with an active association to this device
                matchedService = it.services?.takeIf { it.isNotEmpty() }?.filter {
                    // A subscription qualifies when it is not inactive and at least one
                    // association for this same uid is also not inactive; the first match in map
                    // order wins.
                    it.value.type == ServiceType.subscription &&
                        it.value.effectiveStatus != EffectiveStatus.inactive &&
                        it.value.associations
                            ?.any { it.status != EffectiveStatus.inactive && it.uid == uid } == true
                }?.values?.firstOrNull()
                matchedService?.let {
                    toggleState = ToggleState.GO_DETAIL
                    // Stored for the click handler, which passes it to goCloudPage.
                    currentSubscriptionId = matchedService?.id ?: ""
                    binding.tvCloud.text = toggleState.getTitle(it)
                    _showBanner()
                }
            }

            BCLog.d(TAG, "CloudService: $matchedService")

            // A found subscription ends the load here, so the purchase and free-plan checks below
            // never override GO_DETAIL.
            if (matchedService != null) {
                return@launch
            }

            // Uses a containment check of the model against the value stored under the
            // support-list key; a miss ends the load.
            if (!_hasPlanCanPurchase(model)) return@launch
            val device = DeviceManager.getInstance().getDeviceByUID(uid) ?: return@launch
            BCLog.d(TAG, "supportCloud: ${device.isSupportCloud}")

            // Devices that do not report cloud support continue only if the ROM check succeeds and
            // returns true; a failure or a false result both stop the load.
            if (!device.isSupportCloud) {
                val res = checkNeedUpgradeCloudRom(uid)
                if (!res.isSuccess) return@launch
                if (!res.getOrDefault(false)) return@launch
            }

            PostFreePlanUidRequest(
                uid,
                model,
                object : PostFreePlanUidRequest.Callback {
                    override fun onSuccess(hasFree: Boolean) {
                        // A response that arrives after a newer loadData call has a stale
                        // generation and is ignored. For example, calls 1 and 2 give generation 1
                        // and 2, so call 1's reply sees 1 != 2.
                        if (generation != loadGeneration) return
                        // The claim offer is shown directly through gone(false), without the login
                        // check that _showBanner applies to GO_LEARN.
                        if (hasFree) {
                            toggleState = ToggleState.GO_CLAIM
                            binding.tvCloud.text = toggleState.getTitle(null)
                            gone(false)
                        } else {
                            toggleState = ToggleState.GO_LEARN
                            binding.tvCloud.text = toggleState.getTitle(null)
                            _showBanner()
                        }
                    }

                    // On failure the banner stays hidden from the reset at the start of loadData.
                    override fun onFailed(code: Int, error: String) = Unit
                }
            ).sendRequestAsync()
        }
    }

    private fun _hasPlanCanPurchase(deviceModel: String) = deviceModel in
        Utility.getShareFileData(
            GlobalApplication.getInstance() as Context,
            "SHARE_FILE_KEY_SUPPORT_CLOUD_MODEL_LIST"
        )

    /**
     * When not logged in, the state set by the caller (GO_DETAIL or GO_LEARN) is replaced by
     * GO_LOGIN before the banner is revealed.
     */
    private fun _showBanner() {
        val b = AccountManager.getInstance().isLogin()
        if (!b) {
            toggleState = ToggleState.GO_LOGIN
            binding.tvCloud.text = toggleState.getTitle(null)
        }

        gone(false)
    }

    /**
     * Each state supplies the banner text and the click behaviour. The objects are singletons
     * shared across banners, and GO_CLAIM and GO_LEARN inherit the web-page launch from GO_URL.
     */
    sealed class ToggleState {
        open fun getTitle(para: CloudService?): CharSequence {
            // Branches are tried in order, so GO_CLAIM and GO_LEARN match their own branches
            // before is GO_URL, which only catches other GO_URL instances. Building the title for
            // CLAIM, DETAIL and LEARN also records a display event with banner type "0", "1" and
            // "2".
            return when(this) {
                GO_CLAIM -> {
                    BCEvent.save("State","cloud_banner_demonstrate","02_01_0001",
                        hashMapOf("cloud_banner_type" to "0"))
                    return Utility.getResString(R.string.free_benefits_to_be_claimed)
                }
                GO_DETAIL -> {

                    BCEvent.save("State","cloud_banner_demonstrate","02_01_0001",
                        hashMapOf("cloud_banner_type" to "1"))

                    // Without a subscription the detail title is empty.
                    return if(para != null){
                        SpannableStringBuilder().apply {
                            append(
                                Utility.getResString(R.string.common_expire_time)+": ",
                                ForegroundColorSpan(Utility.getResColor(R.color.font_secondary)),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            // expiredAt is read as epoch milliseconds and shown in the system
                            // zone. The day count is the number of calendar days from today to the
                            // expiry date, so an expiry three days ahead shows "(3" plus the days
                            // string and ")", and a past expiry gives a negative number.
                            append(
                                Date(para.expiredAt).toInstant().atZone(
                                    ZoneId.systemDefault()).toLocalDateTime()
                                    .run {
                                        DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss").format(
                                            this
                                        ) +
                                                "(${ChronoUnit.DAYS.between(LocalDate.now() , toLocalDate())}${Utility.getResString(
                                                    R.string.common_days)})"
                                    },
                                ForegroundColorSpan(Utility.getResColor(R.color.font_primary)),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                    }else {
                        ""
                    }
                }
                GO_LOGIN -> {
                    Utility.getResString(R.string.subscribed_login_view_details)
                }
                NOTHING -> {
                    ""
                }
                GO_LEARN -> {
                    BCEvent.save("State","cloud_banner_demonstrate","02_01_0001",
                        hashMapOf("cloud_banner_type" to "2"))
                    return Utility.getResString(R.string.know_and_subscribe)
                }
                is GO_URL -> {
                    ""
                }
            }
        }

        /**
         * Only GO_LOGIN, NOTHING and GO_DETAIL are handled here; GO_URL and its subclasses
         * override this method, so this branch chain does not run for them.
         */
        open fun toggle(v: View) {
            if (this == GO_LOGIN) RouterLaunch.gotoLogin(v.context)
            else if (this == NOTHING) return
            else if (this == GO_DETAIL) {
                BCEvent.save("Click","cloud_banner_click","02_01_0001",
                    hashMapOf("cloud_banner_different" to "1"))
                (v as? CloudPackageBanner)?.let { banner ->
                    banner.goCloudPage?.let {
                        // Called only when the tapped view is a CloudPackageBanner with
                        // goCloudPage set.
                        it(banner.currentSubscriptionId)
                    }
                }
            }
        }

        object GO_DETAIL : ToggleState()

        /**
         * Opens the page through GO_URL first, then records the click with type "2". The event is
         * saved even if the launch failed, because GO_URL catches its own exceptions.
         */
        object GO_LEARN : GO_URL(){
            override fun toggle(v: View) {
                super.toggle(v)
                BCEvent.save("Click","cloud_banner_click","02_01_0001",
                    hashMapOf("cloud_banner_different" to "2"))
            }
        }

        open class GO_URL : ToggleState(){
            /**
             * Set by loadData before any tap; until then it is empty.
             */
            var url: String = ""
            override fun toggle(v: View) {
                try {
                    // findFragment throws if the view is not inside a BCFragment; the catch below
                    // logs the error, so the tap then does nothing.
                    val fragment = v.findFragment<BCFragment>()
                    val intent = Intent(fragment.context, GeneralWebViewBindDeviceActivity::class.java)
                    intent.putExtra("WebViewActivity_URL_KEY", url)
                    intent.putExtra("WEB_URL_WITH_LANGUAGE", Utility.getCurrentLanguage())
                    intent.putExtra("WebViewActivity_TITLE_KEY", Utility.getResString(R.string.cloud_event_storage))
                    fragment.startActivityForResult(intent, GO_URL_REQUEST_CODE)
                }catch (e: Exception) {
                    BCLog.e(TAG, "GO_URL toggle: $e")
                }
            }
        }

        object GO_LOGIN : ToggleState()

        /**
         * Same pattern as GO_LEARN, recording the click with type "0" after the launch attempt.
         */
        object GO_CLAIM : GO_URL(){
            override fun toggle(v: View) {
                super.toggle(v)
                BCEvent.save("Click","cloud_banner_click","02_01_0001",
                    hashMapOf("cloud_banner_different" to "0"))
            }
        }

        object NOTHING : ToggleState()
    }

    companion object {
        val TAG = "CloudPackageBanner"

        /**
         * Request code the fragment receives back from the web activity started by GO_URL.
         */
        val GO_URL_REQUEST_CODE = 100001
    }
}
