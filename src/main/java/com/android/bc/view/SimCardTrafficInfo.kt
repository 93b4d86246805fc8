/*
 * Shows a bordered, rounded card with a SIM card's remaining data and expiry state, loaded from
 * the cloud for one ICCID. setData hides the card and looks up SIM info through
 * DeviceListRepository. From the card whose ICCID matches, it takes the subscription-type service
 * and passes it to update. update shows the card and fills the two-segment progress bar, the
 * coloured remaining-data text and the expiry line. State is shared: setData writes mIccid and
 * update writes mPlanid, mSubid and isGoBuy, and the click listener reads all of them when tapped.
 */
package com.android.bc.view

import android.content.Context
import android.content.res.ColorStateList
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.coroutineScope
import com.android.bc.account.cloud.cloudService.request.DeviceListRepository
import com.android.bc.databinding.CustomViewSimcardInfoBinding
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.base.AppConfig
import com.bc.library.extension.dp
import com.bc.library.extension.getDrawableRes
import com.bc.library.extension.setRoundRect
import com.bc.library.extension.visible
import com.bc.library.router.RouterLaunch
import com.bc.library.view.helper.CenterImageSpan
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.mcu.bralerex.R
import com.bralerex.devices.bean.DataUsageStatus
import com.bralerex.devices.bean.DeviceListBean
import com.bralerex.devices.bean.EffectiveStatus
import com.bralerex.devices.bean.ServiceType
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import kotlinx.coroutines.launch

class SimCardTrafficInfo @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * The two-argument inflate uses this frame as the parent, so the layout's views become
     * children of this card.
     */
    var binding: CustomViewSimcardInfoBinding = CustomViewSimcardInfoBinding.inflate(
        LayoutInflater.from(context),
        this,
    )

    val TAG = "SimCardTrafficInfo"

    /**
     * Empty until setData stores an ICCID; the click listener puts it in the uid query parameter
     * of both URLs.
     */
    var mIccid: String? = ""
    /**
     * mSubid and mPlanid come from the last service passed to update and are used only in the
     * renew checkout URL.
     */
    var mSubid: String? = ""
    var mPlanid: String? = ""
    /**
     * True only while the last service given to update is inactive; it decides which page a click
     * opens.
     */
    var isGoBuy = false

    init {
        // Clipping to the 15dp rounded outline keeps children from drawing past the corners.
        clipToOutline = true
        setRoundRect(15f.dp())

        // Transparent fill with a 1dp stroke: the drawable adds only a border, and the content
        // under it stays visible.
        val foreground = MaterialShapeDrawable()
        foreground.fillColor =
            ColorStateList.valueOf(Utility.getResColor(R.color.transparent))
        foreground.strokeWidth = 1f.dp()
        foreground.strokeColor =
            ColorStateList.valueOf(Utility.getResColor(R.color.bg_02))

        // 必须将形状部分变成圆角，否则没有圆角
        foreground.shapeAppearanceModel = ShapeAppearanceModel.Builder()
            .setAllCornerSizes(15f.dp())
            .build()

        // A foreground draws on top of the children, so the border is not hidden by the inflated
        // content.
        this.foreground = foreground
        // Appends a colon to the title text from the layout; the elvis keeps a null text from
        // becoming the word null.
        binding.tvSimcardUnusedDataTitle.text = "${binding.tvSimcardUnusedDataTitle.text ?: ""}:"
        binding.tvSimcardExpirationDateTitle.text = "${binding.tvSimcardExpirationDateTitle.text ?: ""}:"

        // The listener reads the fields at click time, so it follows whatever update last set.
        setOnClickListener {
            if(isGoBuy){
                RouterLaunch.gotoBaseWebView(AppConfig.URL_CLOUD + "checkout/?ps_id=" + mSubid + "&p_id=" + mPlanid + "&uid=" + mIccid + "&mode=renew")
            } else
                RouterLaunch.gotoBaseWebView(AppConfig.URL_CLOUD + "user/my-sim?uid=" + mIccid)
        }

    }


    // 初始设置 iccid
    fun setData(iccid: String?) {
        BCLog.d(TAG, "setData: $iccid")

        // Null when no lifecycle owner is found for this view, for example before it is attached;
        // then launch never runs and the card stays hidden.
        val scope = ViewTreeLifecycleOwner.get(this@SimCardTrafficInfo)?.lifecycle?.coroutineScope

        // Hidden before any lookup; only update makes it visible, so an empty ICCID or a result
        // with no subscription service leaves it gone.
        this@SimCardTrafficInfo.visibility = View.GONE
        if (iccid.isNullOrEmpty()) {
            return
        }

        // Written inside the repository callback; if several subscription services match, the last
        // one iterated wins.
        var cloudService: DeviceListBean.Service? = null
        mIccid = iccid

        scope?.launch {
            var cloudServices = ArrayList<String>()
            // 1. 获取 SIM 卡套餐信息
            DeviceListRepository.getSimCardInfo(scope, iccid) { data ->
                // 只取第一张匹配 iccid 的卡
                data.items?.firstOrNull { card ->
                    val matched = card.simCard?.iccid == iccid
                    // The collecting is done as a side effect inside firstOrNull, so only the
                    // first card with this ICCID adds its service ids.
                    if (matched && card.cloudServices != null) {
                        cloudServices.addAll(card.cloudServices!!)
                    }
                    matched
                }

                // 过滤可绑定服务源
                data.services?.filterKeys {
                    // Keeps only services whose map key is one of the collected ids; with no
                    // matching card the list is empty and nothing passes.
                    cloudServices.contains(it) == true
                }?.values?.forEach {
                    when (it.type) {
                        // 订阅包服务
                        ServiceType.subscription -> {
                            cloudService = it
                        }

                        else -> {}
                    }
                }

                // Without a subscription service, update is not called and the card stays hidden.
                cloudService?.let { ac ->
                    update(ac)
                }
            }
        }
    }

    /**
     * Builds the whole card from one service and makes it visible; it can also be called directly
     * without setData.
     */
    fun update(cloudService: DeviceListBean.Service) {
        // 1. 展示 bar
        this@SimCardTrafficInfo.visible()

        mPlanid = cloudService.plan
        mSubid = cloudService.id

        // 2. 刷新剩余流量
        binding.tvSimcardUnusedData.text = Utility.formatByte(cloudService.mainRestDataSize).toString()

        // 2.1 主套餐及叠加包总流量
        val mainPackageAmount = cloudService.dataSize
        // The add-on size counts toward the bar total only when the add-on segment is shown.
        val addOnPackageAmount = cloudService.addOnDataSize

        // 2.2 配置色彩
        val totalDataUsageStatus = cloudService.totalDataUsageStatus ?: DataUsageStatus.sufficient

        // color_1 paints the main-plan segment and text; color_2 is the lighter shade for the
        // add-on segment and icon. A missing status counts as sufficient.
        var color_1 = when (totalDataUsageStatus) {
            DataUsageStatus.sufficient -> Utility.getResColor(R.color.b_6)
            DataUsageStatus.near_limit -> Utility.getResColor(R.color.orange_4)
            DataUsageStatus.exhausted -> Utility.getResColor(R.color.red_6)
        }

        var color_2 = when (cloudService.totalDataUsageStatus ?: DataUsageStatus.sufficient) {
            DataUsageStatus.sufficient -> Utility.getResColor(R.color.b_4)
            DataUsageStatus.near_limit -> Utility.getResColor(R.color.orange_3)
            DataUsageStatus.exhausted -> Utility.getResColor(R.color.red_5)
        }

        // 2.3 是否展示叠加包剩余流量
        val hasAddOnData = (cloudService.totalDataUsageStatus != DataUsageStatus.exhausted) && cloudService.addOnRestDataSize != 0L && addOnPackageAmount != 0L

        // 2.4 服务失效时,主套餐与叠加包统一使用置灰色
        if((cloudService.effectiveStatus == EffectiveStatus.inactive)){
            // When the service is inactive, both segments use the disabled shade of the current
            // status, so the add-on segment looks the same as the main one.
            color_1 =  when (cloudService.totalDataUsageStatus ?: DataUsageStatus.sufficient){
                DataUsageStatus.sufficient -> Utility.getResColor(R.color.b_disable)
                DataUsageStatus.near_limit -> Utility.getResColor(R.color.orange_disable)
                DataUsageStatus.exhausted -> Utility.getResColor(R.color.red_disable)
            }
            color_2 = color_1
        }
        binding.simcardProgressBar.color_1 = color_1
        binding.simcardProgressBar.color_2 = color_2

        // 2.5 配置流量进度参数
        val totalDataAmount = mainPackageAmount + (if (hasAddOnData) addOnPackageAmount else 0L)

        // Each segment is a share of the combined total. Example: main plan 10 GB with 8 left,
        // add-on 5 GB with 2 left, add-on shown: total 15, progress_1 = 8/15 ≈ 0.53, progress_2 =
        // 2/15 ≈ 0.13. Without the add-on the total is 10 and progress_1 = 0.8.
        var progress_1 = 0f
        var progress_2 = 0f
        // A zero total leaves both values at 0 instead of dividing by zero.
        if (totalDataAmount != 0L) {
            progress_1 = cloudService.mainRestDataSize / totalDataAmount.toFloat()
            if (hasAddOnData) {
                progress_2 = cloudService.addOnRestDataSize / totalDataAmount.toFloat()
            }
        }

        binding.simcardProgressBar.setProgress(progress_1, progress_2)

        // This styled text replaces the plain text set earlier, so the earlier assignment only
        // shows if building it fails.
        val text = SpannableStringBuilder().append(
            Utility.formatByte(cloudService.mainRestDataSize).toString(),
            ForegroundColorSpan(color_1), Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
        )
        if (hasAddOnData) {
            text.append(" + ", ForegroundColorSpan(Utility.getResColor(R.color.font_secondary)), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            // The space is covered by an image span showing the tinted add-on icon between the
            // plus sign and the add-on amount.
            text.append(" ", CenterImageSpan(getDrawableRes(R.drawable.co_forfait_orange).apply {
                setTint(color_2)
                // The drawable needs bounds or it has no size inside the span; 15dp fixes it to a
                // square icon.
                setBounds(0, 0, 15.dp(), 15.dp())
            }), 1)
            text.append(" " + Utility.formatByte(cloudService.addOnRestDataSize), ForegroundColorSpan(color_2), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        binding.tvSimcardUnusedData.text = text

        // 3. 展示失效时间/状态
        val color = when (cloudService.effectiveStatus ?: EffectiveStatus.active) {
            // A missing effective status counts as active.
            EffectiveStatus.active -> Utility.getResColor(R.color.font_primary)
            // 即将失效
            EffectiveStatus.expiring_soon -> Utility.getResColor(R.color.orange_4)
            // 服务无效显示红色,无需关心流量耗尽
            EffectiveStatus.inactive -> Utility.getResColor(R.color.red_6)
        }
        binding.tvSimcardExpirationDate.setTextColor(color)
        // The expiry time is read as epoch milliseconds and shown as MM/dd/yyyy in the device's
        // time zone. A formatting exception is logged, and the field is cleared instead of failing
        // the whole update.
        try {
            // 服务无效时,不显示时间;否则展示时间,开启自动续费时附加自动续费标签
            val textContent = if (cloudService.effectiveStatus == EffectiveStatus.inactive) Utility.getResString(R.string.package_expiration_reminder) else
                DateTimeFormatter.ofPattern("MM/dd/yyyy").format(Date(cloudService.expiredAt).toInstant().atZone(ZoneId.systemDefault()).toLocalDate()) +
                    (if (cloudService.autoRenewal) "(${Utility.getResString(R.string.auto_renewal_package_expiring_soon)})" else "")
            binding.tvSimcardExpirationDate.text = textContent.toString()
        } catch (e: Exception) {
            BCLog.e(TAG, "SimCardTrafficInfo formate date failed $e")
            binding.tvSimcardExpirationDate.text = ""
        }

        // 购卡提示语
        if (cloudService.effectiveStatus == EffectiveStatus.inactive) {
            // An inactive service shows the buy hint and sets isGoBuy, so a click opens the renew
            // checkout with mSubid and mPlanid. Any other status hides the hint and sends clicks
            // to the SIM page.
            binding.tvSimcardGotoHint.visibility = View.VISIBLE
            isGoBuy = true
        } else {
            binding.tvSimcardGotoHint.visibility = View.GONE
            isGoBuy = false
        }
    }


}
