/*
 * Calls every ...ByJs entry point once, in the order a page would, and prints each callback's
 * answer and the SDK state the call changed. All answers go through printer, which labels each
 * line with its job. The UI section sets a portrait config that later steps read back and click.
 * The SMS section sets an interval and then calls getCode twice in a row, so the second call lands
 * inside it.
 */
package uts.sdk.modules.jgJverification

import cn.jiguang.verifysdk.api.JVerificationInterface
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSCallback
import io.dcloud.uts.UTSJSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The host's part: a uni-app page that calls every job through the ...ByJs functions and prints what
 * comes back. Not a test; it runs alone with `mvn -q test -Dtest=JVerificationExample`.
 */
@RunWith(RobolectricTestRunner::class)
class JVerificationExample {
	/**
	 * Prints a JVerificationResult field by field. Anything else, such as a custom-view id string,
	 * is printed as it is. Only the first argument is read.
	 */
	private fun printer(job: String) = object : UTSCallback() {
		override fun invoke(vararg args: Any?) {
			val result = args[0]
			if (result is JVerificationResult) {
				println("$job: code=${result.code} content=${result.content} operator=${result.operator} result=${result.result} smsUuid=${result.smsUuid} smsMessage=${result.smsMessage}")
			} else {
				println("$job: $result")
			}
		}
	}

	@Test
	fun page() {
		setDebugModeByJs(true)
		println("setDebugMode: SDK debug logging ${JVerificationInterface.debugEnabled}")
		// 5000 lies inside 1..30000, so init answers 8000 and the SDK counts as initialised for
		// every call that follows.
		initByJs(JVerificationInitOptionsJSONObject().apply { appKey = "example-app-key"; timeout = 5000 }, printer("init"))
		isInitSuccessByJs(printer("isInitSuccess"))
		checkVerifyEnableByJs(printer("checkVerifyEnable"))
		// preLogin and getToken first pass the SDK's refusal check, which needs init done and a
		// connected mobile network.
		preLoginByJs(5000, printer("preLogin"))
		getTokenByJs(5000, printer("getToken"))

		setCustomUIWithConfigAndroidByJs(UTSJSONObject(
			"setNavText" to "One-click login",
			"setLogoImgPath" to "static/img/logo.png",
			"setLoadingViewEnable" to true,
			"addCustomViews" to UTSArray(UTSJSONObject("id" to "other-login", "type" to "button", "text" to "Other ways", "width" to 120, "height" to 40))
		))
		// Reads back the portrait config built by the call above, so the loading view and the
		// custom views can be shown.
		val config = JVerificationInterface.portraitConfig!!
		println("setCustomUIWithConfigAndroid: nav text=${config.settings["setNavText"]} logo=${config.settings["setLogoImgPath"]} loading view=${config.settings.containsKey("setLoadingView")} custom views=${config.customViews.map { it.javaClass.simpleName }}")

		addCustomViewsClickCallbackByJs(printer("customViewClick"))
		onAuthPageEventByJs(printer("authPageEvent"))
		// With autoFinish false, the auth page stays open after the login result, so the click and
		// the dismiss below act on an open page.
		loginAuthByJs(JVerificationLoginAuthOptionsJSONObject().apply { autoFinish = false }, printer("loginAuth"), printer("loginAuthEvent"))
		// Clicks the button built from "other-login", which reaches the customViewClick printer
		// registered above.
		config.customViews.first().performClick()
		dismissLoginAuthByJs(true, printer("dismissLoginAuth"))

		// With 60000 ms between codes, the first getCode succeeds with 3000. The second, made at
		// once, is refused with 3002 (SMS_TOO_SOON).
		setTimeWithConfigByJs(60000)
		println("setTimeWithConfig: SMS interval ${JVerificationInterface.smsIntervalMillis} ms")
		val sms = JVerificationSMSOptionsJSONObject().apply { phoneNumber = "13800138000" }
		getCodeByJs(sms, printer("getCode"))
		getCodeByJs(sms, printer("getCode within the interval"))

		// Each remaining call is followed by a print of the SDK flag or the plug-in callback
		// variable it changes.
		setLocationEnableByJs(false)
		println("setLocationEnable: location use ${JVerificationInterface.locationEnabled}")
		clearPreLoginCacheByJs()
		println("clearPreLoginCache: pre-login cached ${JVerificationInterface.preLoginCached}")
		// Both off/remove calls clear the plug-in's stored callbacks, so each print shows false.
		offAuthPageEventByJs()
		println("offAuthPageEvent: subscribed ${subscribedAuthPageEventCallback != null}")
		removeCustomViewsClickCallbackByJs()
		println("removeCustomViewsClickCallback: subscribed ${customViewsClickCallback != null}")
	}
}
