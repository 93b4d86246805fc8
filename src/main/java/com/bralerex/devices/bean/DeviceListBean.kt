/*
 * Holds a paged device list as nested, mostly nullable data classes: each device has channels,
 * hardware features, model, online state and SIM card, and the top level holds a map of cloud
 * services keyed by string. Every class except Service gives each property a default, so it can be
 * built with no arguments and filled in field by field. Code that reads these values has to handle
 * null at every level, because any branch may be missing.
 */
package com.bralerex.devices.bean

/**
 * The page is in items, and it may contain null entries as well as being null itself. totalRows is
 * a separate nullable count that the code never checks against items.size.
 */
data class DeviceListBean(

    var items: List<Device?>? = null,
    var totalRows: Int? = null,
    var cloudServices: Map<String, Service>? = null
) {
    /**
     * boundAt defaults to Long.MAX_VALUE rather than null, so when the value is missing, an
     * ascending sort on boundAt puts the device after every device whose value is set. Its simCard
     * is the nested Device.SimCard, not the top-level SimCard.
     */
    data class Device(
        var channels: List<Channel?>? = null,
        var hwFeatures: HwFeatures? = null,
        var model: Model? = null,
        var online: Online? = null,
        var owner: String? = null,
        var status: String? = null,
        var uid: String? = null,
        var cloudServices: List<String>? = null,
        var simCard:SimCard? = null,
        var boundAt:Long = Long.MAX_VALUE,
    ) {
        /**
         * A device may have several channels, and channelId is what links a channel to the
         * HwFeatures.Feature entry with the same channelId.
         */
        data class Channel(
            var channelId: Int? = null,
            var state: State? = null,
            var title: String? = null
        ) {
            /**
             * Each property holds one kind of status reading and stays null when that reading is
             * absent. A channel can therefore report, for example, battery info without GPS.
             */
            data class State(
                var getBatteryAnalysis: GetBatteryAnalysis? = null,
                var getBatteryInfo: GetBatteryInfo? = null,
                var getEnvironmentalInfo: GetEnvironmentalInfo? = null,
                var getGpsInfo: GetGpsInfo? = null,
                var getMobileNetwork: GetMobileNetwork? = null,
                var getSIMInfo: GetSIMInfo? = null,
                var getStorageHardDiskCfg: GetStorageHardDiskCfg? = null,
                var getPowerSavingSchedule: GetPowerSavingSchedule? = null
            ) {
                /**
                 * batteryRemain is a list of Int with no length check, so it can be empty or null,
                 * and days may be null as well.
                 */
                data class GetBatteryAnalysis(
                    var batteryRemain: List<Int>? = null,
                    var days: Int? = null
                )

                /**
                 * adapterStatus and chargeStatus are free-form strings, while lowPower is a
                 * nullable Boolean, so null and false are separate cases.
                 */
                data class GetBatteryInfo(
                    var adapterStatus: String? = null,
                    var batteryPercent: Int? = null,
                    var chargeStatus: String? = null,
                    var lowPower: Boolean? = null
                )

                /**
                 * Humidity and temperature are strings, not numbers, so parse them before doing
                 * any arithmetic or comparison.
                 */
                data class GetEnvironmentalInfo(
                    var humidity: String? = null,
                    var temperature: String? = null
                )

                /**
                 * Only valid has a non-null default, so a fix built without data counts as valid
                 * unless valid is set to false. The coordinates are strings.
                 */
                data class GetGpsInfo(
                    var accuracy: String? = null,
                    var altitude: String? = null,
                    var latitude: String? = null,
                    var longitude: String? = null,
                    var signal: Int? = null,
                    var valid: Boolean? = true
                )

                /**
                 * Signal strength sits in a nested object, so reading intensity needs two null
                 * checks: one for signal and one for its field.
                 */
                data class GetMobileNetwork(
                    var mode: String? = null,
                    var signal: Signal? = null
                ) {
                    /**
                     * intensity and level are both nullable Ints that are set independently of
                     * each other.
                     */
                    data class Signal(
                        var intensity: Int? = null,
                        var level: Int? = null
                    )
                }

                /**
                 * enable is a nullable Boolean, so an absent schedule (null) is not the same as
                 * one that is turned off (false).
                 */
                data class GetPowerSavingSchedule(var enable: Boolean? = null)

                /**
                 * Both identifiers are nullable strings with no format check.
                 */
                data class GetSIMInfo(
                    var iCCID: String? = null,
                    var iMEI: String? = null
                )

                /**
                 * hardDisk may be null, and the entries inside it may also be null.
                 */
                data class GetStorageHardDiskCfg(
                    var hardDisk: List<HardDisk?>? = null
                ) {
                    /**
                     * capacity is a Long, while remainSize is a String, so the two cannot be
                     * compared without parsing remainSize first.
                     */
                    data class HardDisk(
                        var capacity: Long? = null,
                        var format: Boolean? = null,
                        var mount: Boolean? = null,
                        var number: Int? = null,
                        var remainSize: String? = null
                    )
                }
            }
        }

        /**
         * features holds one entry per channel, matched on channelId. maxChannels is a separate
         * nullable count.
         */
        data class HwFeatures(
            var authProtocols: List<String?>? = null,
            var boardType: String? = null,
            var family: String? = null,
            var features: List<Feature?>? = null,
            var firmware: String? = null,
            var maxChannels: Int? = null,
            var pushVersion: String? = null
        ) {
            /**
             * The *Enabled flags are nullable Ints, not Booleans, so any test on them has to
             * compare numbers.
             */
            data class Feature(
                var alarmTypes: List<String?>? = null,
                var channelId: Int? = null,
                var cloudStorageEnabled: Int? = null,
                var cloudStorageEncryptModes: List<String?>? = null,
                var cloudStorageExtDuration: Int? = null,
                var cloudStorageMainDuration: Int? = null,
                var cloudStorageSubDuration: Int? = null,
                var liveStreamEnabled: Int? = null,
                var notificationEnabled: Int? = null,
                var notificationRichEnabled: Int? = null,
                var privileges: List<String?>? = null,
                var qrScanLanguages: List<String?>? = null,
                var sirenEnabled: Int? = null,
                var switchEnabled: Int? = null,
                var talkEnabled: Int? = null
            )
        }

        /**
         * title is the only field and may be null.
         */
        data class Model(
            var title: String? = null
        )

        /**
         * lastRequestAt and status are nullable and set independently of each other.
         */
        data class Online(
            var lastRequestAt: Long? = null,
            var status: String? = null
        )

        /**
         * Used only through Device.simCard, and it has no uid field, unlike the top-level SimCard.
         */
        data class SimCard(
             var iccid:String? = null,
             var state:String? = null
        )
    }

    /**
     * None of these properties has a default, so every one must be supplied at construction.
     * associations refers to the top-level SimCard that carries uid.
     */
    data class Service(
        val id: String,
        val type: ServiceType?,
        val parentId: String?,
        val status: String,
        val associations: ArrayList<SimCard>?,
        val plan: String,
        val startedAt: Long,
        val endingAt: Long,
        val createdAt: Long,
        val expiredAt: Long,
        val nextSwitchableAt: Long,
        val effectiveStatus: EffectiveStatus?,
        var dataUsageStatus: DataUsageStatus?,
        var dataSize: Long,
        val autoRenewal: Boolean,
        val nextBillingAt: Long,
        val lastAutoBillingStatus: String,
        val richNotificationEnabled: Boolean,
        val addOnDataUsageStatus: DataUsageStatus?,
        var totalDataUsageStatus: DataUsageStatus?,
        var addOnRestDataSize: Long,
        var addOnDataSize: Long,
        val mainRestDataSize: Long,
    )

    /**
     * This is the SimCard that Service.associations uses, which is why it adds uid alongside iccid
     * and state.
     */
    data class SimCard(
        var iccid:String? = null,
        var state:String? = null,
        var uid:String? = null,
    )
}
