/*
 * Stand-in for the one-click login SDK (cn.jiguang.verifysdk.api), a sign-in service that can't be
 * had here. It is not rebuilt: it answers from its arguments and its own state so that the
 * plug-in's code runs, and keeps what it was handed where the example and tests can read it.
 */
package cn.jiguang.verifysdk.api

import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import java.util.UUID

object JVerificationInterface {
	const val INIT_SUCCESS = 8000
	const val INIT_FAILED = 8001
	const val TOKEN_SUCCESS = 2000
	const val VERIFY_DISABLED = 2016
	const val NOT_INITIALISED = 2099
	const val SMS_SUCCESS = 3000
	const val SMS_BAD_PHONE_NUMBER = 3001
	const val SMS_TOO_SOON = 3002
	const val LOGIN_SUCCESS = 6000
	const val DISMISS_SUCCESS = 6010
	const val NO_AUTH_PAGE = 6011
	const val PRE_LOGIN_SUCCESS = 7000
	const val AUTH_PAGE_OPENED = 2
	const val AUTH_PAGE_CLOSED = 1
	const val MAX_INIT_TIMEOUT = 30000

	var debugEnabled = false
		private set
	var initTimeout: Int? = null
		private set
	var initialised = false
		private set
	var locationEnabled = true
		private set
	var preLoginCached = false
		private set
	var smsIntervalMillis = 0L
		private set
	private var lastSmsMillis: Long? = null
	var portraitConfig: JVerifyUIConfig? = null
		private set
	var landscapeConfig: JVerifyUIConfig? = null
		private set
	/** The settings of the auth page that is open, or null. */
	var authPage: LoginSettings? = null
		private set

	fun setDebugMode(enable: Boolean) {
		debugEnabled = enable
	}

	fun init(context: Context, timeout: Int, callback: RequestCallback<String>) {
		initTimeout = timeout
		initialised = timeout in 1..MAX_INIT_TIMEOUT
		if (initialised) {
			callback.onResult(INIT_SUCCESS, "init success")
		} else {
			callback.onResult(INIT_FAILED, "timeout must be in (0, $MAX_INIT_TIMEOUT]: $timeout")
		}
	}

	fun isInitSuccess(): Boolean = initialised

	@Suppress("DEPRECATION")
	fun checkVerifyEnable(context: Context): Boolean {
		val network = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
		return network != null && network.isConnected && network.type == ConnectivityManager.TYPE_MOBILE
	}

	fun getToken(context: Context, timeout: Int, listener: VerifyListener) {
		val refusal = refusal(context)
		if (refusal != null) {
			listener.onResult(refusal.first, refusal.second, "", null)
			return
		}
		// The token here is a random UUID made at once on the caller's thread. The SDK instead
		// obtains its token from the carrier over the network and answers asynchronously.
		listener.onResult(TOKEN_SUCCESS, UUID.randomUUID().toString(), operator(context), null)
	}

	fun preLogin(context: Context, timeout: Int, listener: PreLoginListener) {
		val refusal = refusal(context)
		if (refusal != null) {
			listener.onResult(refusal.first, refusal.second, null)
			return
		}
		preLoginCached = true
		listener.onResult(PRE_LOGIN_SUCCESS, "pre-login cached", null)
	}

	fun clearPreLoginCache() {
		preLoginCached = false
	}

	fun setCustomUIWithConfig(portrait: JVerifyUIConfig?, landscape: JVerifyUIConfig?) {
		portraitConfig = portrait
		landscapeConfig = landscape
	}

	/**
	 * Opens the auth page with the last UI config set; the user's consent is taken as given.
	 */
	fun loginAuth(context: Context, settings: LoginSettings, listener: VerifyListener) {
		val refusal = refusal(context)
		if (refusal != null) {
			listener.onResult(refusal.first, refusal.second, "", null)
			return
		}
		// The result arrives at once with no page shown. The SDK instead reports only after the
		// user acts on the login page it displays.
		authPage = settings
		settings.authPageEventListener?.onEvent(AUTH_PAGE_OPENED, "auth page opened")
		listener.onResult(LOGIN_SUCCESS, UUID.randomUUID().toString(), operator(context), null)
		if (settings.autoFinish) {
			closeAuthPage()
		}
	}

	fun dismissLoginAuthActivity(needCloseAnim: Boolean, callback: RequestCallback<String>) {
		if (closeAuthPage()) {
			callback.onResult(DISMISS_SUCCESS, "auth page dismissed")
		} else {
			callback.onResult(NO_AUTH_PAGE, "no auth page is open")
		}
	}

	internal fun closeAuthPage(): Boolean {
		val page = authPage ?: return false
		authPage = null
		page.authPageEventListener?.onEvent(AUTH_PAGE_CLOSED, "auth page closed")
		return true
	}

	fun setLocationEanable(context: Context, enable: Boolean) {
		locationEnabled = enable
	}

	fun getSmsCode(context: Context, phoneNumber: String, signId: String, templateId: String, callback: RequestCallback<String>) {
		val now = System.currentTimeMillis()
		val last = lastSmsMillis
		when {
			!initialised -> callback.onResult(NOT_INITIALISED, "not initialised")
			!phoneNumber.matches(Regex("\\d{11}")) -> callback.onResult(SMS_BAD_PHONE_NUMBER, "phone number must be 11 digits")
			last != null && now - last < smsIntervalMillis -> callback.onResult(SMS_TOO_SOON, "wait ${smsIntervalMillis - (now - last)} ms")
			else -> {
				lastSmsMillis = now
				// No SMS is sent and the uuid is made locally, unlike the SDK, which requests the
				// code from its service.
				callback.onResult(SMS_SUCCESS, UUID.randomUUID().toString())
			}
		}
	}

	fun setSmsIntervalTime(interval: Long) {
		smsIntervalMillis = interval
	}

	private fun refusal(context: Context): Pair<Int, String>? = when {
		!initialised -> NOT_INITIALISED to "not initialised"
		!checkVerifyEnable(context) -> VERIFY_DISABLED to "no mobile data network"
		else -> null
	}

	private fun operator(context: Context): String =
		(context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).simOperatorName ?: ""
}
