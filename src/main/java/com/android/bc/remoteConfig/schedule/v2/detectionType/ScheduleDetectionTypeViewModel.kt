/*
 * Builds the selectable list of detection types for a channel's schedule page and publishes it as
 * page states. The device UUID, channel index and two bitmasks (supported and selected types) are
 * read lazily from saved state. initData starts concurrent config requests for the types whose
 * sub-items have device-side names, merges the replies into a child-bit-to-name map, and passes it
 * to getTypeList to build the items. The page moves from Loading to Success or Failed through a
 * shared flow with no replay, so the collector must be subscribed before initData runs or it
 * misses these emissions.
 */
package com.android.bc.remoteConfig.schedule.v2.detectionType

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.bc.global.DeviceManager
import com.bc.library.BCLog
import com.bc.library.extension.getStringRes
import com.google.gson.JsonObject
import com.mcu.bralerex.R
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class ScheduleDetectionTypeViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

    companion object {
        private const val TAG = "ScheduleDetectionTypeViewModel"
    }

    /**
     * PageState
     */
    sealed class PageState {
        object Loading : PageState()
        data class Success(val data: List<ITypeItem>) : PageState()
        object Failed : PageState()
    }

    /*
     **************************************************************************************************
     * Datas
     **************************************************************************************************
     */

    /**
     * DeviceUUID data
     */
    val deviceUUID: String by lazy {
        savedStateHandle["key_device_uuid"] ?: ""
    }

    /**
     * Select Device by UUID
     */
    private val device by lazy {
        // The device is nullable; when it is null, channel is null too and every
        // "channel?.getIsSupport... == true" check in initData is false, so no name request is
        // started.
        DeviceManager.getInstance().getDeviceByUUID(deviceUUID)
    }

    /**
     * Select ChannelId data
     */
    val channelId: Int by lazy {
        savedStateHandle["channel_id"] ?: 0
    }

    /**
     * Select Channel by ChannelId
     */
    private val channel by lazy {
        device?.getChannelAtIndexUnsorted(channelId)
    }

    /**
     * Support detection types data
     */
    private val supportTypes: Long by lazy {
        // Bitmask of supported types. DetectionType.isEnable tests parent bits against it, and
        // getTypeList ANDs child bits against it directly.
        savedStateHandle.get<Long>(ScheduleDetectionTypeFragment.KEY_SUPPORT_TYPES) ?: 0L
    }

    /**
     * Selected detection types data
     */
    private val selectedTypes: Long by lazy {
        // Bitmask of selected types; an item starts as AllSelect exactly when its bit is set here.
        savedStateHandle.get<Long>(ScheduleDetectionTypeFragment.KEY_SELECTED_TYPES) ?: 0L
    }

    /*
     **************************************************************************************************
     * Flows
     **************************************************************************************************
     */

    /**
     * PageState private flow
     */
    private val _pageState = MutableSharedFlow<PageState>()

    /**
     * PageState public flow
     */
    val pageState: SharedFlow<PageState> = _pageState.asSharedFlow()

    /*
     **************************************************************************************************
     * Functions
     **************************************************************************************************
     */

    /**
     * Load the child node names, then emit the type list
     */
    fun initData() {
        BCLog.d(
            TAG,
            "initData() called supportTypes = ${supportTypes.toString(2)}, selectedTypes = ${
                selectedTypes.toString(2)
            }"
        )

        viewModelScope.launch {
            // Loading is emitted before any request starts, so the UI can show progress while the
            // requests run.
            _pageState.emit(PageState.Loading)

            // Each async starts immediately, so all requests run concurrently. mutableMapOf keeps
            // insertion order, so the awaits below follow the order CrossLine, Intrusion,
            // Loitering, Legacy, Loss.
            val namesRequests =
                mutableMapOf<DetectionType, Deferred<Result<JsonObject?>>>().apply {

                    if (DetectionType.CrossLine.isEnable(supportTypes) && channel?.getIsSupportCrossLineDetect() == true)
                        put(DetectionType.CrossLine, async { loadCrosslineDetectConfig(this@ScheduleDetectionTypeViewModel) })

                    if (DetectionType.Intrusion.isEnable(supportTypes) && channel?.getIsSupportIntrusionDetect() == true)
                        put(DetectionType.Intrusion, async { SmartAiIntrusionCfgRequest(this@ScheduleDetectionTypeViewModel)() })

                    if (DetectionType.Loitering.isEnable(supportTypes) && channel?.getIsSupportIoiteringDetect() == true)
                        put(DetectionType.Loitering, async { LoiteringConfigLoader(this@ScheduleDetectionTypeViewModel).load() })

                    if (DetectionType.Legacy.isEnable(supportTypes) && channel?.getIsSupportLegacyDetect() == true)
                        put(DetectionType.Legacy, async { SmartAiLegacyDetectCfgRequest(this@ScheduleDetectionTypeViewModel)() })

                    if (DetectionType.Loss.isEnable(supportTypes) && channel?.getIsSupportLossDetect() == true)
                        put(DetectionType.Loss, async { LossDetectConfigRequest(this@ScheduleDetectionTypeViewModel)() })

                }

            // With no requests, nameMap is empty, so getTypeList drops every type that has child
            // nodes and keeps only the childless ones.
            if (namesRequests.isEmpty()) {
                // If no name requests, just build the type list
                _pageState.emit(PageState.Success(getTypeList(emptyMap())))
                return@launch
            }

            val nameMap = mutableMapOf<Long, String>()
            // The awaits run one after another, but every request is already running, so the total
            // wait is roughly that of the slowest request.
            for ((type, result) in namesRequests) {
                // getOrNull turns a failed Result into null, so an exception and a null body are
                // both handled by the check below.
                val json = result.await().getOrNull()
                if (json == null) {
                    // A single missing reply fails the whole page; the remaining deferreds are not
                    // awaited and their results are discarded.
                    _pageState.emit(PageState.Failed)
                    return@launch
                }

                // putAll overwrites earlier entries when two types return the same child bit.
                nameMap.putAll(getNameMap(type, json))
            }

            _pageState.emit(PageState.Success(getTypeList(nameMap)))
        }
    }

    /**
     * Get the name of those child node
     */
    private fun getNameMap(type: DetectionType, json: JsonObject?): Map<Long, String> {
        BCLog.d(TAG, "getNameMap() called with: type = ${type}, json = $json")

        // initData only calls this with non-null JSON, so this branch only matters for other
        // callers.
        if (json == null) return mutableMapOf()

        // Any parse error yields an empty map for this type instead of failing the page, for
        // example a missing array, a missing field, or a location outside childType. That type's
        // children are then filtered out of the list.
        return kotlin.runCatching {
            // For types outside these five, the empty key finds no array, and the resulting
            // exception is caught by runCatching.
            val responseKey = when (type) {
                DetectionType.CrossLine -> "crosslineDetect"
                DetectionType.Intrusion -> "intrusionDetect"
                DetectionType.Loitering -> "loiteringDetect"
                DetectionType.Legacy -> "legacyDetect"
                DetectionType.Loss -> "lossDetect"
                else -> ""
            }
            val detectList = json.getAsJsonArray(responseKey)
            detectList.associate {
                // location indexes type.childType. For example, location 1 maps the name to
                // childType[1]. If two entries share a location, associate keeps the last one.
                val location = it.asJsonObject.get("location").asInt
                val name = it.asJsonObject.get("name").asString
                BCLog.d(TAG, "getNameMap: $type: $location to $name",)
                Pair(type.childType[location], name)
            }.toMutableMap()
        }.getOrNull() ?: mutableMapOf()
    }

    /**
     * Combine responses to detectionType items, then add AllTypeItem to the list
     */
    private fun getTypeList(nameMap: Map<Long, String>): List<ITypeItem> {
        BCLog.d(TAG, "getTypeList() called with: nameMap = ${nameMap}, supportTypes = ${supportTypes.toString(2)}, selectedTypes = ${selectedTypes.toString(2)}")

        // Only types whose bit is in supportTypes are kept, in enum declaration order.
        val typesToBeContinued = DetectionType.values().filter { it.isEnable(supportTypes) }.toMutableList()

        // If the list contains the dogCat detection type & device is hunt device, move it to first position
        val index = typesToBeContinued.indexOfFirst { it == DetectionType.DogCat }
        if (index != -1) {
            // On a hunt device, DogCat moves to the front while the others keep their order, e.g.
            // [A, DogCat, B] becomes [DogCat, A, B].
            if (device?.isHuntDevice() == true) {
                val removeIndex = typesToBeContinued.removeAt(index)
                typesToBeContinued.add(0, removeIndex)
            }
        }

        val result = typesToBeContinued.map { type ->
            val resId = if (type == DetectionType.VEHICLE && DetectionType.NonMotorizedVEHICLE.isEnable(supportTypes)) {
                // VEHICLE is shown under a different label whenever NonMotorizedVEHICLE is also
                // supported.
                R.string.ai_large_model_alarm_type_1
            } else {
                type.nameRes
            }
            val nodeName = getStringRes(resId)

            // Childless types become a single first-level item whose status comes straight from
            // its own bit in selectedTypes.
            if (type.childType.isEmpty()) {
                // For itemType without child node, creating First-level node.
                listOf(
                    FirstLevelTypeItem(
                        type = type.sdkType,
                        name = nodeName,
                        iconRes = type.drawableRes,
                        selectStatus = if ((selectedTypes and type.sdkType) != 0L) SelectStatus.AllSelect else SelectStatus.NotSelect,
                        isBeta = type.isBeta
                    )
                )
            } else {
                // For itemType with child node, creating First-level node first
                var firstLevelNode = FirstLevelTypeItem(
                    type = type.sdkType,
                    name = nodeName,
                    iconRes = type.drawableRes,
                    selectStatus = SelectStatus.NotSelect,
                    isBeta = type.isBeta
                )

                // Staring creating child node list for First-level node
                val childNodes = type.childType
                    .filter { (supportTypes and it) != 0L }
                    .filter { nameMap.containsKey(it) } // 只取从机上面成功请求到的子节点
                    .mapIndexed { index, child ->
                        SecondLevelTypeItem(
                            type = child,
                            name = nameMap.getOrDefault(child, "${getStringRes(type.nameRes)}${index + 1}"),
                            colorRes = secondTypeColorRes.getOrElse(index) { R.color.blue_5 },
                            selectStatus = if ((selectedTypes and child) != 0L) SelectStatus.AllSelect else SelectStatus.NotSelect,
                        ).also {
                            // Each child keeps a back-reference to its parent item.
                            it.parentNode = firstLevelNode
                        }
                    }.toMutableList()

                firstLevelNode.childNodeList = childNodes
                // This runs after childNodeList is assigned, so it sees the children just built;
                // the parent was created as NotSelect for this reason.
                firstLevelNode.updateSelectStatusByChildNodes()

                // Adding types and nodes to the types list
                val nodeList = if (childNodes.isEmpty())
                    // A parent whose children were all filtered out, because they are unsupported
                    // or unnamed, is omitted entirely.
                    listOf()
                else
                    listOf(firstLevelNode).plus(childNodes)
                nodeList
            }
        }.flatten().toMutableList()

        // Add "All" option at the top of the list
        val allTypeItem = AllTypeItem(SelectStatus.NotSelect).apply { updateSelectStatusByChildNodes(result) }
        // The All item's status is computed from the finished list before it is inserted at index
        // 0, so it does not count itself.
        result.add(0, allTypeItem)

        // The result is the All item, then for each type either one item or a parent followed by
        // its children.
        return result
    }
}
