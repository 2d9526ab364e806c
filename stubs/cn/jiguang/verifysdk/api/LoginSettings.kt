/*
 * Stand-in for the one-click login SDK (cn.jiguang.verifysdk.api), a sign-in service that can't be
 * had here. It is not rebuilt: it answers from its arguments and its own state so that the
 * plug-in's code runs, and keeps what it was handed where the example and tests can read it.
 */
package cn.jiguang.verifysdk.api

class LoginSettings {
	@JvmField var autoFinish = true
	@JvmField var timeout: Int? = null
	@JvmField var authPageEventListener: AuthPageEventListener? = null

	fun setAutoFinish(autoFinish: Boolean) {
		this.autoFinish = autoFinish
	}

	fun setTimeout(timeout: Int) {
		this.timeout = timeout
	}

	fun setAuthPageEventListener(listener: AuthPageEventListener) {
		authPageEventListener = listener
	}
}

class PrivacyBean(@JvmField val name: String, @JvmField val url: String, @JvmField val separator: String) {
	@JvmField var text: String? = null

	fun setText(text: String) {
		this.text = text
	}
}
