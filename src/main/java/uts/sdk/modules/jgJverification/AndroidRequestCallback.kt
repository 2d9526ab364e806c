/*
 * Forwards a request's code and content to the callback given at construction, wrapped into one
 * result.
 */
package uts.sdk.modules.jgJverification

import cn.jiguang.verifysdk.api.RequestCallback

open class AndroidRequestCallback(private var callback: (result: JVerificationResult) -> Unit) : RequestCallback<String> {
	override fun onResult(code: Int, content: String) {
		callback.invoke(result(code, content))
	}
}
