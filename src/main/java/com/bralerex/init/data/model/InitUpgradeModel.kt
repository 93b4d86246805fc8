package com.bralerex.init.data.model

import kotlinx.serialization.Serializable

/**
 * Data class which can be used to represent a firmware upgrade model.
 */
@Serializable
data class InitUpgradeModel(
    val firmware: String,
    val uids: List<String>,
    val update: String
)
