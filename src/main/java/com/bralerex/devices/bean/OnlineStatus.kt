/*
 * Two online statuses; the lowercase constant names are used exactly as written.
 */
package com.bralerex.devices.bean

enum class OnlineStatus { active, inactive }
