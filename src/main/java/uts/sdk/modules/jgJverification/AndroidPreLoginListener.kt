/*
 * Adapts the SDK's pre-login result for the module callback, wrapping code and content into one
 * result and dropping the extra JSON.
 */
package uts.sdk.modules.jgJverification

import cn.jiguang.verifysdk.api.PreLoginListener
import org.json.JSONObject

open class AndroidPreLoginListener(private var callback: (result: JVerificationResult) -> Unit) : PreLoginListener {
	override fun onResult(code: Int, content: String, extra: JSONObject?) {
		callback.invoke(result(code, content))
	}
}
