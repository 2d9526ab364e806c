/*
 * Exercises the plug-in's top-level jobs and their ...ByJs wrappers under Robolectric. Each test
 * reads back either what a PageCallback received or what the SDK object kept: flags, UI configs
 * and the open auth page. That object outlives each test, so setUp clears the shared callbacks,
 * closes any open page, zeroes the SMS interval and runs init again. Jobs called from Kotlin
 * report through record, which appends to results.
 */
package uts.sdk.modules.jgJverification

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.telephony.TelephonyManager
import android.view.Gravity
import android.view.animation.RotateAnimation
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.JVerifyUIConfig
import cn.jiguang.verifysdk.api.PrivacyBean
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSCallback
import io.dcloud.uts.UTSJSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
class JVerificationTest {
	/** A page's JavaScript callback: keeps what it is invoked with. */
	private class PageCallback(val onResult: (JVerificationResult) -> Unit = {}) : UTSCallback() {
		val received = ArrayList<Any?>()
		// Throws if nothing arrived or if the newest entry is not a JVerificationResult, such as a
		// click id.
		val last get() = received.last() as JVerificationResult

		override fun invoke(vararg args: Any?) {
			// The first argument is kept whatever its type, so id strings from custom-view clicks
			// are recorded too. onResult only ever sees results.
			received.add(args[0])
			(args[0] as? JVerificationResult)?.let(onResult)
		}
	}

	private val results = ArrayList<JVerificationResult>()
	private val record: (JVerificationResult) -> Unit = { results.add(it) }
	private val context = RuntimeEnvironment.getApplication()

	/**
	 * The !! needs an earlier setCustomUIWithConfigAndroid call in the same test.
	 */
	private fun portrait(): JVerifyUIConfig = JVerificationInterface.portraitConfig!!

	@Before
	fun setUp() {
		// The SDK object and the plug-in's callbacks are shared by all tests, so each test starts
		// with no subscriptions, no open page and no SMS interval.
		offAuthPageEvent()
		removeCustomViewsClickCallback()
		dismissLoginAuth(false, null)
		setTimeWithConfig(0)
		// 5000 is inside 1..30000, so the SDK ends up initialised, which getToken, preLogin,
		// loginAuth and getCode check first.
		init(JVerificationInitOptions(timeout = 5000), record)
	}

	@Test
	fun setDebugModeByJsSwitchesSdkLogging() {
		setDebugModeByJs(true)
		assertTrue(JVerificationInterface.debugEnabled)
		setDebugModeByJs(false)
		assertFalse(JVerificationInterface.debugEnabled)
	}

	@Test
	fun initByJsStartsTheSdkAndTheTimeoutDefaultsTo10000() {
		val page = PageCallback()
		// 3000 is in range, so init answers 8000 and the SDK keeps 3000 as given.
		initByJs(JVerificationInitOptionsJSONObject().apply { timeout = 3000 }, page)
		assertEquals(8000, page.last.code)
		assertEquals(3000, JVerificationInterface.initTimeout)
		// With no timeout set, the SDK is handed 10000. That is still in range, so the answer is
		// 8000 again.
		initializeByJs(JVerificationInitOptionsJSONObject(), page)
		assertEquals(8000, page.last.code)
		assertEquals(10000, JVerificationInterface.initTimeout)
	}

	@Test
	fun isInitSuccessByJsAnswersTheBooleanOnly() {
		val page = PageCallback()
		isInitSuccessByJs(page)
		assertEquals(true, page.last.result)
		// Only result is filled; code and content stay null.
		assertNull(page.last.code)
		assertNull(page.last.content)
	}

	@Test
	fun checkVerifyEnableByJsAnswersForTheMobileNetwork() {
		val page = PageCallback()
		// The SDK needs a connected mobile network as the active one, which Robolectric reports by
		// default, so the answer is true.
		checkVerifyEnableByJs(page)
		assertEquals(true, page.last.result)
	}

	@Test
	fun getTokenByJsReportsCodeTokenAndOperator() {
		// The operator is read from TelephonyManager.simOperatorName, so the shadow's name comes
		// back.
		shadowOf(context.getSystemService(TelephonyManager::class.java)).setSimOperatorName("Test Mobile")
		val page = PageCallback()
		getTokenByJs(5000, page)
		// 2000 is TOKEN_SUCCESS. The token is a random UUID, so the test only checks that it is
		// not empty.
		assertEquals(2000, page.last.code)
		assertTrue(page.last.content!!.isNotEmpty())
		assertEquals("Test Mobile", page.last.operator)
	}

	@Test
	fun preLoginByJsFillsTheCacheThatClearPreLoginCacheEmpties() {
		val page = PageCallback()
		preLoginByJs(5000, page)
		// 7000 is PRE_LOGIN_SUCCESS, given only when the init and network checks pass.
		assertEquals(7000, page.last.code)
		assertTrue(JVerificationInterface.preLoginCached)
		clearPreLoginCacheByJs()
		assertFalse(JVerificationInterface.preLoginCached)
	}

	@Test
	fun loginAuthByJsReportsTheResultAndEventsToBothCallbacksLegacyFirst() {
		val events = ArrayList<String>()
		onAuthPageEventByJs(PageCallback { events.add("subscribed ${it.code}") })
		val page = PageCallback()
		// With autoFinish left at its default, the page opens and closes within this one call.
		loginAuthByJs(JVerificationLoginAuthOptionsJSONObject(), page, PageCallback { events.add("legacy ${it.code}") })
		assertEquals(6000, page.last.code)
		val opened = JVerificationInterface.AUTH_PAGE_OPENED
		val closed = JVerificationInterface.AUTH_PAGE_CLOSED
		// Opened is 2 and closed is 1. Each event reaches the legacy callback first and then the
		// subscribed one.
		assertEquals(listOf("legacy $opened", "subscribed $opened", "legacy $closed", "subscribed $closed"), events)
	}

	@Test
	fun aNullEventCallbackAndOffAuthPageEventSilenceEvents() {
		val legacy = ArrayList<Number?>()
		val subscribed = ArrayList<Number?>()
		onAuthPageEventByJs(PageCallback { subscribed.add(it.code) })
		loginAuth(JVerificationLoginAuthOptions(), record) { legacy.add(it.code) }
		loginAuth(JVerificationLoginAuthOptions(), record, null)
		// The first login gives each callback two events. The second login has a null legacy
		// callback, but the subscribed one still gets its two, making 2 and 4.
		assertEquals(2, legacy.size)
		assertEquals(4, subscribed.size)
		// autoFinish false fires only the opened event, giving 3 and 5, and leaves the page open.
		loginAuth(JVerificationLoginAuthOptions(autoFinish = false), record) { legacy.add(it.code) }
		offAuthPageEventByJs()
		dismissLoginAuth(false, null)
		// Closing after offAuthPageEvent delivers the closed event to neither callback, so the
		// counts stay at 3 and 5.
		assertEquals(3, legacy.size)
		assertEquals(5, subscribed.size)
	}

	@Test
	fun dismissLoginAuthByJsClosesThePageLeftOpen() {
		loginAuthByJs(JVerificationLoginAuthOptionsJSONObject().apply { autoFinish = false }, PageCallback(), null)
		// autoFinish false leaves the page recorded as open after the login result.
		assertNotNull(JVerificationInterface.authPage)
		val page = PageCallback()
		dismissLoginAuthByJs(true, page)
		// 6010 needs an open page; with none, the SDK answers NO_AUTH_PAGE.
		assertEquals(JVerificationInterface.DISMISS_SUCCESS, page.last.code)
		assertNull(JVerificationInterface.authPage)
	}

	@Test
	fun customViewClicksReportTheirIdUntilRemoved() {
		setCustomUIWithConfigAndroidByJs(UTSJSONObject("addCustomViews" to UTSArray(UTSJSONObject("id" to "other-login", "type" to "button"))))
		val ids = PageCallback()
		addCustomViewsClickCallbackByJs(ids)
		val view = portrait().customViews.single()
		view.performClick()
		removeCustomViewsClickCallbackByJs()
		view.performClick()
		// A click passes the view's id string, not a result. The second click comes after removal
		// and reaches no page callback, so only one id arrives.
		assertEquals(listOf<Any?>("other-login"), ids.received)
	}

	@Test
	fun setLocationEnableAndItsMisspeltTwinReachTheSdk() {
		setLocationEnableByJs(false)
		assertFalse(JVerificationInterface.locationEnabled)
		// The misspelt wrapper sets the same SDK flag, so the flag follows whichever call ran
		// last.
		setLocationEanableByJs(true)
		assertTrue(JVerificationInterface.locationEnabled)
	}

	@Test
	fun getCodeByJsPutsTheUuidOrTheMessageInItsOwnField() {
		val page = PageCallback()
		// Eleven digits, with init done and an interval of 0, give 3000. The UUID is copied into
		// smsUuid, and smsMessage is empty rather than null.
		getCodeByJs(JVerificationSMSOptionsJSONObject().apply { phoneNumber = "13800138000" }, page)
		assertEquals(3000, page.last.code)
		assertEquals(page.last.content, page.last.smsUuid)
		assertEquals("", page.last.smsMessage)
		// "123" is not 11 digits, so the answer is 3001. The message goes to smsMessage and
		// smsUuid is empty.
		getCode(JVerificationSMSOptions("123"), record)
		assertEquals(JVerificationInterface.SMS_BAD_PHONE_NUMBER, results.last().code)
		assertEquals(results.last().content, results.last().smsMessage)
		assertEquals("", results.last().smsUuid)
	}

	@Test
	fun setTimeWithConfigByJsSetsTheSmsInterval() {
		setTimeWithConfigByJs(60000)
		assertEquals(60000L, JVerificationInterface.smsIntervalMillis)
	}

	@Test
	fun setCustomUIWithConfigAndroidByJsStylesPortraitAndOnlyAGivenLandscape() {
		// The null setNavHidden is dropped before it reaches the builder. With no landscape
		// argument, landscape stays null.
		setCustomUIWithConfigAndroidByJs(UTSJSONObject("setNavText" to "Login", "setNavColor" to 0xFF0000, "setLogoHidden" to true, "setNavHidden" to null))
		assertEquals(mapOf("setNavText" to "Login", "setNavColor" to 0xFF0000, "setLogoHidden" to true), portrait().settings)
		assertNull(JVerificationInterface.landscapeConfig)
		// Each call replaces both configs, so an empty portrait object gives empty settings.
		setCustomUIWithConfigAndroidByJs(UTSJSONObject(), UTSJSONObject("setNavText" to "Wide"))
		assertTrue(portrait().settings.isEmpty())
		assertEquals("Wide", JVerificationInterface.landscapeConfig!!.settings["setNavText"])
	}

	@Test
	fun configKeysApplyInTheirOrderOfPrecedence() {
		// Where two keys name one setting, one wins whatever the other holds: setLogBtnImgPath
		// over setLogBtnImgPathFromJs, openPrivacyInBrowser over setOpenPrivacyInBrowser, and the
		// top-level enablePrivacyCheckDialog over the one nested in setPrivacyCheckDialogConfig.
		setCustomUIWithConfigAndroid(UTSJSONObject(
			"setLogBtnImgPathFromJs" to "/sdcard/js.png",
			"setLogBtnImgPath" to "/sdcard/plain.png",
			"openPrivacyInBrowser" to false,
			"setOpenPrivacyInBrowser" to true,
			"enablePrivacyCheckDialog" to false,
			"setPrivacyCheckDialogConfig" to UTSJSONObject(
				"enablePrivacyCheckDialog" to true,
				"setPrivacyCheckDialogGravity" to "bottom",
				"setPrivacyCheckDialogContentTextGravity" to 3
			)
		))
		val settings = portrait().settings
		assertEquals("/sdcard/plain.png", settings["setLogBtnImgPath"])
		assertEquals(false, settings["setOpenPrivacyInBrowser"])
		assertEquals(false, settings["enablePrivacyCheckDialog"])
		// The string "bottom" maps to Gravity.BOTTOM and is stored under the SDK's lower-case
		// setprivacyCheckDialogGravity.
		assertEquals(Gravity.BOTTOM, settings["setprivacyCheckDialogGravity"])
		// A number passes through unchanged: 3 equals Gravity.LEFT.
		assertEquals(Gravity.LEFT, settings["setPrivacyCheckDialogContentTextGravity"])
	}

	@Test
	fun arraySettingsNeedTheirFullLength() {
		setCustomUIWithConfigAndroid(UTSJSONObject(
			"setPrivacyCheckboxMargin" to UTSArray(1, 2, 3, 4, 5),
			"setDialogTheme" to UTSArray(300, 400, 0, 0),
			"setPrivacyText" to UTSArray("Agree")
		))
		// Five margins, four dialog values and one privacy text each miss their exact count (4, 5
		// and 2), so all three are dropped.
		assertTrue(portrait().settings.isEmpty())
		assertFalse(portrait().isDialogMode())
		setCustomUIWithConfigAndroid(UTSJSONObject(
			"setPrivacyCheckboxMargin" to UTSArray(1, 2, 3, 4),
			"setDialogTheme" to UTSArray(300, 400, 0, 0, true),
			"setPrivacyText" to UTSArray("Agree", "to log in")
		))
		assertEquals(listOf(1, 2, 3, 4), portrait().settings["setPrivacyCheckboxMargin"])
		assertEquals(listOf("Agree", "to log in"), portrait().settings["setPrivacyText"])
		// Now every count matches. Width and height are items 0 and 1 of the kept setDialogTheme
		// list.
		assertTrue(portrait().isDialogMode())
		assertEquals(300, portrait().getDialogWidth())
		assertEquals(400, portrait().getDialogHeight())
	}

	@Test
	fun privacyCloseButtonNeedsTheFlagAndFourNumbersAndClosesThePage() {
		setCustomUIWithConfigAndroid(UTSJSONObject("privacyNeedClose" to true, "privacyCloseTheme" to UTSArray(1, 2, 3)))
		// Three numbers drop the button even with the flag set.
		assertTrue(portrait().customViews.isEmpty())
		setCustomUIWithConfigAndroid(UTSJSONObject("privacyNeedClose" to false, "privacyCloseTheme" to UTSArray(1, 2, 3, 4)))
		// Four numbers without the flag also add nothing.
		assertTrue(portrait().customViews.isEmpty())
		setCustomUIWithConfigAndroid(UTSJSONObject("privacyNeedClose" to true, "privacyCloseTheme" to UTSArray(8, 16, 0, 0)))
		val button = portrait().customViews.single() as ImageButton
		val params = button.layoutParams as RelativeLayout.LayoutParams
		// At the default mdpi density, 1 dp is 1 px, so the margins come back unchanged.
		assertEquals(listOf(8, 16, 0, 0), listOf(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin))
		val ids = ArrayList<String>()
		addCustomViewsClickCallback { ids.add(it) }
		loginAuth(JVerificationLoginAuthOptions(autoFinish = false), record, null)
		// The click closes the page through the finish flag, and the no-op callback reports no id
		// to the click callback.
		button.performClick()
		assertNull(JVerificationInterface.authPage)
		assertTrue(ids.isEmpty())
	}

	@Test
	fun loadingViewIsAddedOnlyWhenAsked() {
		setCustomUIWithConfigAndroid(UTSJSONObject("setLoadingViewEnable" to false))
		// With the flag false, no setLoadingView entry is made.
		assertFalse(portrait().settings.containsKey("setLoadingView"))
		setCustomUIWithConfigAndroid(UTSJSONObject("setLoadingViewEnable" to true))
		// The two values are kept as a list: the view and its rotation animation.
		val loading = portrait().settings["setLoadingView"] as List<*>
		assertTrue(loading[0] is ImageView)
		assertTrue(loading[1] is RotateAnimation)
	}

	@Test
	@Config(qualifiers = "440dpi")
	fun customViewsFollowTheirTypeAndLayoutInDp() {
		setCustomUIWithConfigAndroid(UTSJSONObject("addCustomViews" to UTSArray(
			UTSJSONObject("id" to "text", "text" to "Hello", "width" to 10, "height" to 20, "margins" to UTSArray(1, 2, 3, 4), "align" to RelativeLayout.ALIGN_PARENT_RIGHT),
			UTSJSONObject("id" to "no-image", "type" to "image"),
			UTSJSONObject("id" to "image", "type" to "image", "imagePath" to "static/img/logo.png", "margins" to UTSArray(1, 2, 3, 4, 5)),
			UTSJSONObject("id" to "button", "type" to "button", "text" to "Go", "textColor" to Color.WHITE, "bgColor" to Color.BLUE)
		)))
		// The image entry without imagePath adds no view, so three views remain to destructure.
		val (text, image, button) = portrait().customViews
		assertEquals(3, portrait().customViews.size)
		// An entry without a type becomes a plain TextView centred in its box.
		assertTrue(text is TextView && text !is Button)
		assertEquals("Hello", (text as TextView).text.toString())
		assertEquals(Gravity.CENTER, text.gravity)
		val textParams = text.layoutParams as RelativeLayout.LayoutParams
		// 10 dp at density 2.75 is 27.5 px, rounded up.
		assertEquals(listOf(28, 55), listOf(textParams.width, textParams.height))
		// Margins of 1, 2, 3 and 4 dp become 2.75, 5.5, 8.25 and 11 px. Rounded to nearest with
		// halves up, that gives 3, 6, 8 and 11. The 20 dp height gives 55 px.
		assertEquals(listOf(3, 6, 8, 11), listOf(textParams.leftMargin, textParams.topMargin, textParams.rightMargin, textParams.bottomMargin))
		// align is used as a RelativeLayout rule verb and set to TRUE.
		assertEquals(RelativeLayout.TRUE, textParams.rules[RelativeLayout.ALIGN_PARENT_RIGHT])
		assertTrue(image is ImageView)
		// Five margins miss the count of four and are ignored, so leftMargin is 0.
		assertEquals(0, (image.layoutParams as RelativeLayout.LayoutParams).leftMargin)
		assertEquals(Color.WHITE, (button as Button).currentTextColor)
		assertEquals(Color.BLUE, (button.background as ColorDrawable).color)
	}

	@Test
	fun checkDialogViewsAnchorBelowThePrivacyTextUnlessOptedOut() {
		setCustomUIWithConfigAndroid(UTSJSONObject("setPrivacyCheckDialogConfig" to UTSJSONObject("addCustomViews" to UTSArray(
			UTSJSONObject("id" to "below"),
			UTSJSONObject("id" to "free", "belowPrivacyText" to false)
		))))
		val views = portrait().checkDialogViews
		// By default a check-dialog view is laid BELOW the privacy text view. belowPrivacyText
		// false leaves that rule at 0.
		assertEquals(PRIVACY_CHECK_DIALOG_TEXT_VIEW_ID, (views[0].layoutParams as RelativeLayout.LayoutParams).rules[RelativeLayout.BELOW])
		assertEquals(0, (views[1].layoutParams as RelativeLayout.LayoutParams).rules[RelativeLayout.BELOW])
		val ids = ArrayList<String>()
		addCustomViewsClickCallback { ids.add(it) }
		// Check-dialog views report their id through the same click callback as page views.
		views[0].performClick()
		assertEquals(listOf("below"), ids)
	}

	@Test
	fun privacyListJoinsTheTextOnlyWithAfterName() {
		setCustomUIWithConfigAndroid(UTSJSONObject("setPrivacyNameAndUrlBeanList" to UTSArray(
			UTSJSONObject("name" to "Terms", "url" to "https://example.com/terms", "beforeName" to "read "),
			UTSJSONObject("name" to "Policy", "url" to "https://example.com/policy", "beforeName" to "and ", "afterName" to "!")
		)))
		val (terms, policy) = (portrait().settings["setPrivacyNameAndUrlBeanList"] as List<*>).map { it as PrivacyBean }
		// Without afterName, text stays null and beforeName goes to separator.
		assertEquals(listOf("Terms", "https://example.com/terms", "read ", null), listOf(terms.name, terms.url, terms.separator, terms.text))
		// With afterName, text joins beforeName, name and afterName: "and " + "Policy" + "!".
		assertEquals("and Policy!", policy.text)
	}

	@Test
	fun nativeResourcePathCopiesStaticAssetsIntoTheCacheOnce() {
		val copy = File(nativeResourcePath("/static/img/logo.png"))
		// A path under static is copied from the app assets into a cache file. The file is named
		// after the path, with slashes turned into underscores and any leading slash dropped.
		assertEquals("static_img_logo.png", copy.name)
		assertArrayEquals(context.assets.open("static/img/logo.png").use { it.readBytes() }, copy.readBytes())
		copy.setLastModified(1000)
		assertEquals(copy.path, nativeResourcePath("static/img/logo.png"))
		// Once the copy exists it is reused, not rewritten, so the modified time set above
		// survives the second call.
		assertEquals(1000L, copy.lastModified())
		// A path outside static comes back unchanged.
		assertEquals("/sdcard/logo.png", nativeResourcePath("/sdcard/logo.png"))
	}

	@Test
	fun byJsWrappersReuseTheCachedWrapper() {
		val page = PageCallback()
		isInitSuccessByJs(page)
		// The first ...ByJs call stores a Kotlin function in fnJS, and later calls reuse it.
		val wrapper = page.fnJS
		isInitSuccessByJs(page)
		assertSame(wrapper, page.fnJS)
		assertEquals(2, page.received.size)
		page.fnJS = record
		getTokenByJs(5000, page)
		// Replacing fnJS with record sends results there and bypasses invoke, so received stays at
		// 2.
		assertEquals(2, page.received.size)
		assertEquals(2000, results.last().code)
	}
}
