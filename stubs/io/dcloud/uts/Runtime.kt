/*
 * Stand-in for the uni-app runtime (io.dcloud.uts), which loads this plug-in and can't be had here:
 * the members that the plug-in calls, plus the host's side that hands values in (UTSJSONObject's
 * set, UTSArray's items, concrete UTSCallbacks), as the runtime does when a page calls the plug-in.
 */
package io.dcloud.uts

import android.app.Activity
import android.app.ActivityThread
import android.content.Context

open class UTSObject

annotation class JsonNotNull

/**
 * A JavaScript object handed in by a page. Each typed getter answers its default when the key is
 * absent or holds another type.
 */
open class UTSJSONObject() {
	private val values = LinkedHashMap<String, Any?>()

	constructor(vararg entries: Pair<String, Any?>) : this() {
		values.putAll(entries)
	}

	operator fun get(key: String): Any? = values[key]

	operator fun set(key: String, value: Any?) {
		values[key] = value
	}

	fun getString(key: String, defaultValue: String): String = values[key] as? String ?: defaultValue

	fun getNumber(key: String, defaultValue: Number): Number = values[key] as? Number ?: defaultValue

	fun getBoolean(key: String, defaultValue: Boolean): Boolean = values[key] as? Boolean ?: defaultValue

	@Suppress("UNCHECKED_CAST")
	fun <T> getArray(key: String): UTSArray<T>? = values[key] as? UTSArray<T>

	@JvmName("getArrayOfAny")
	fun getArray(key: String): UTSArray<Any?>? = getArray<Any?>(key)

	fun getJSON(key: String): UTSJSONObject? = values[key] as? UTSJSONObject
}

/**
 * A JavaScript array: a list whose length is a Number.
 */
open class UTSArray<T>(vararg items: T) : ArrayList<T>(items.asList()) {
	val length: Number
		get() = size
}

/**
 * A JavaScript function handed to the plug-in; fnJS caches the Kotlin wrapper the plug-in makes of it.
 */
abstract class UTSCallback {
	var fnJS: Any? = null

	abstract fun invoke(vararg args: Any?)
}

object UTSAndroid {
	fun getAppContext(): Context? = ActivityThread.currentApplication()

	/**
	 * No uni-app page runs here, so there is no top page and callers fall back to the app context.
	 */
	fun getTopPageActivity(): Activity? = null

	/**
	 * The app's static files ship in its assets.
	 */
	fun getResourcePath(path: String): String = "file:///android_asset/" + path
}

@Suppress("ClassName")
object console {
	fun log(vararg args: Any?) {
		println(args.joinToString(" "))
	}
}

object Math {
	/**
	 * Rounds half up, as JavaScript does.
	 */
	fun round(value: Number): Number = kotlin.math.floor(value.toDouble() + 0.5)
}

fun numberEquals(a: Number?, b: Number?): Boolean = a?.toDouble() == b?.toDouble()

operator fun Number.compareTo(other: Number): Int = toDouble().compareTo(other.toDouble())

operator fun Number.times(other: Number): Number = toDouble() * other.toDouble()

/**
 * JavaScript's substring: both ends are clamped to the string, and swapped when start is past end.
 */
fun String.substring(start: Number, end: Number = length): String {
	val from = start.toInt().coerceIn(0, length)
	val to = end.toInt().coerceIn(0, length)
	return subSequence(minOf(from, to), maxOf(from, to)).toString()
}

/**
 * Replaces every occurrence of searchValue.
 */
fun String.replace(searchValue: String, replaceValue: String): String = replace(searchValue, replaceValue, ignoreCase = false)
