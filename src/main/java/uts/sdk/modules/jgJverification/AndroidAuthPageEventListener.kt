/*
 * Turns each auth-page event into one result and passes that same result first to the legacy
 * callback, then the subscribed one; a null callback is skipped.
 */
package uts.sdk.modules.jgJverification

import cn.jiguang.verifysdk.api.AuthPageEventListener

open class AndroidAuthPageEventListener : AuthPageEventListener() {
	override fun onEvent(command: Int, message: String) {
		val result = result(command, message)
		legacyAuthPageEventCallback?.invoke(result)
		subscribedAuthPageEventCallback?.invoke(result)
	}
}
