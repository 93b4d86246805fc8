/*
 * Stores values in SharedPreferences by their runtime type and reads them back by the reified type
 * argument, with Gson JSON for every other type in both directions.
 */
package com.bc.library.extension

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * 保存：Boolean/Int/Long/Float/String 按原类型保存，其他对象保存为 json；value 为 null 时删除 key
 */
fun SharedPreferences.put(key: String, value: Any?) {
    val editor = edit()
    when (value) {
        // A null value removes the key, so a later get returns its default.
        null -> editor.remove(key)
        is Boolean -> editor.putBoolean(key, value)
        is Int -> editor.putInt(key, value)
        is Long -> editor.putLong(key, value)
        is Float -> editor.putFloat(key, value)
        is String -> editor.putString(key, value)
        else -> editor.putString(key, Gson().toJson(value))
    }
    editor.apply()
}

/**
 * 读取 [put] 保存的值，类型由 T 决定；没有保存过或解析失败时返回 default
 */
@Suppress("UNCHECKED_CAST")
inline fun <reified T> SharedPreferences.get(key: String, default: T): T {
    // Checked first, so the zero defaults passed to the getters below only satisfy their
    // signatures.
    if (!contains(key)) return default
    val type = object : TypeToken<T>() {}.type
    return try {
        when (type) {
            java.lang.Boolean::class.java -> getBoolean(key, false) as T
            java.lang.Integer::class.java -> getInt(key, 0) as T
            // A key stored as another type, e.g. put("n", 3) read as get("n", 0L), throws
            // ClassCastException and ends in the catch, giving 0L.
            java.lang.Long::class.java -> getLong(key, 0L) as T
            java.lang.Float::class.java -> getFloat(key, 0f) as T
            java.lang.String::class.java -> (getString(key, null) ?: default) as T
            else -> Gson().fromJson<T>(getString(key, null), type) ?: default
        }
    } catch (e: Exception) {
        default
    }
}
