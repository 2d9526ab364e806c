/*
 * Forwards a verification outcome to the callback, wrapping code, content and operator into one
 * result; the extra JSON is not passed on.
 */
package uts.sdk.modules.jgJverification

import cn.jiguang.verifysdk.api.VerifyListener
import org.json.JSONObject

open class AndroidVerifyListener(private var callback: (result: JVerificationResult) -> Unit) : VerifyListener {
	override fun onResult(code: Int, content: String, operator: String, extra: JSONObject?) {
		callback.invoke(result(code, content, operator))
	}
}
