/*
 * Decides whether an AWS-style presigned URL has lapsed. It reads the URL's X-Amz-Date signing
 * time and X-Amz-Expires lifetime and compares their sum with the phone clock. isUrlExpired drives
 * the three private parsers, and a URL without a date is treated as still valid.
 */
package com.android.bc.account.cloud.cloudService.util

import com.bc.library.BCLog
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.regex.Pattern

object CloudUtil {
    const val TAG = "CloudUtil"

    fun isUrlExpired(url: String): Boolean {
        // Without X-Amz-Date, expiry can't be judged, so the URL counts as not expired.
        val xAmzDate = extractExpirationDateFromLink(url) ?: return false
        val urlTime = getUtcTimestampFromExpirationDate(xAmzDate)
        val phoneTime = System.currentTimeMillis()
        // Converts seconds to milliseconds: X-Amz-Expires=600 gives 600000. A URL signed at time T
        // is then expired once the phone clock passes T plus ten minutes.
        val xAmzExpiresTime = getXAmzExpiresValue(url) * 1000L
        val isExpire = urlTime + xAmzExpiresTime < phoneTime
        BCLog.d(TAG, "url time $urlTime phone time $phoneTime expire time $xAmzExpiresTime         $isExpire")
        return isExpire
    }

    /**
     * 将实践字符串转成时间戳(将视频链接的时间转换成时间戳)
     * @return timestamp 单位 Millis
     */
    private fun getUtcTimestampFromExpirationDate(expirationDateString: String): Long {
        val formatter = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'")
        // The Z is a literal in the pattern, so the parsed local time is pinned to UTC here. A
        // digit-shaped but impossible value, such as month 13, throws DateTimeParseException.
        return LocalDateTime.parse(expirationDateString, formatter).atOffset(ZoneOffset.UTC).toInstant().toEpochMilli()
    }

    /**
     * 获取X-Amz-Expires后的数值
     * @return 数值
     */
    private fun getXAmzExpiresValue(url: String): Int {
        val regex = Regex("X-Amz-Expires=(\\d+)")
        val matchResult = regex.find(url)
        // Missing or non-Int values, such as a number with too many digits, fall back to 300
        // seconds.
        return matchResult?.groupValues?.getOrNull(1)?.toIntOrNull() ?: 0x12c //5 minutes default
    }

    /**
     * 从视频链接
     * 提取中的X-Amz-Date后的数值(即url生成时间)
     */
    private fun extractExpirationDateFromLink(videoLink: String): String? {
        val pattern = Pattern.compile("X-Amz-Date=(\\d{8}T\\d{6}Z)")
        val matcher = pattern.matcher(videoLink)

        return if (matcher.find()) {
            matcher.group(1) // 返回匹配到的日期时间，不带等号
        } else {
            null // 如果没有匹配到，返回 null
        }
    }
}
