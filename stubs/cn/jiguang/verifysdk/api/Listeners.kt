/*
 * Stand-in for the one-click login SDK (cn.jiguang.verifysdk.api), a sign-in service that can't be
 * had here. It is not rebuilt: it answers from its arguments and its own state so that the
 * plug-in's code runs, and keeps what it was handed where the example and tests can read it.
 */
package cn.jiguang.verifysdk.api

import android.content.Context
import android.view.View
import org.json.JSONObject

abstract class AuthPageEventListener {
	abstract fun onEvent(command: Int, message: String)
}

interface JVerifyUIClickCallback {
	fun onClicked(context: Context, view: View)
}

interface PreLoginListener {
	fun onResult(code: Int, content: String, extra: JSONObject?)
}

interface RequestCallback<T> {
	fun onResult(code: Int, content: T)
}

interface VerifyListener {
	fun onResult(code: Int, content: String, operator: String, extra: JSONObject?)
}
