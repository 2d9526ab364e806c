/*
 * Bridges script calls to the JVerification Android SDK and turns JSON option objects into its
 * login-page UI configuration. Calls that need a context look up the application context first.
 * When it is missing they answer at once with a code -1 result. Otherwise they hand the SDK an
 * adapter object that forwards its reply to the caller as a JVerificationResult. UI settings flow
 * from UTSJSONObject keys through small typed readers into a JVerifyUIConfig.Builder, with image
 * paths resolved to native paths first. Three module-level variables hold the click and auth-page
 * event callbacks, and the ByJs functions adapt UTSCallback objects before delegating to the plain
 * functions.
 */
package uts.sdk.modules.jgJverification

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.JVerifyUIConfig
import cn.jiguang.verifysdk.api.LoginSettings
import cn.jiguang.verifysdk.api.PrivacyBean

import io.dcloud.uts.Math
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSCallback
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.compareTo
import io.dcloud.uts.times
import io.dcloud.uts.substring
import io.dcloud.uts.replace

import java.io.File
import java.io.FileOutputStream
import java.nio.channels.Channels

/**
 * Used only as the anchor id of a RelativeLayout.BELOW rule: check-dialog custom views with
 * belowPrivacyText are laid out below whichever view in the same layout carries this id.
 */
val PRIVACY_CHECK_DIALOG_TEXT_VIEW_ID = 2002
/**
 * Single slot for the custom-view click handler. addCustomViewsClickCallback overwrites it and
 * removeCustomViewsClickCallback sets it to null, so only the latest registration is kept.
 */
var customViewsClickCallback: ((String) -> Unit)? = null
/**
 * Set by onAuthPageEvent and kept across login calls until offAuthPageEvent clears it.
 */
var subscribedAuthPageEventCallback: ((JVerificationResult) -> Unit)? = null
/**
 * Replaced on every loginAuth call, and set to null when no event callback is passed.
 * offAuthPageEvent also clears it.
 */
var legacyAuthPageEventCallback: ((JVerificationResult) -> Unit)? = null

/**
 * Passes the flag straight to the SDK, with no context check and no callback.
 */
val setDebugMode = fun(enable: Boolean){
	JVerificationInterface.setDebugMode(enable)
}

/**
 * Starts SDK initialization with the application context and reports the outcome through
 * AndroidRequestCallback. When there is no context it reports code -1 at once.
 */
val init = fun(options: JVerificationInitOptions, callback: (JVerificationResult) -> Unit){
	val context = contextOrNull()
	if (context == null) {
		missingContext(callback)
		return
	}
	// A missing timeout defaults to 10000. toInt truncates a fractional value, so 2500.9 becomes
	// 2500.
	val timeout = options.timeout ?: 10000
	JVerificationInterface.init(context, timeout.toInt(), AndroidRequestCallback(callback))
}

/**
 * Alias of the same function object, so initialize and init behave identically.
 */
val initialize = init

/**
 * Answers synchronously, using a result in which only the boolean field is set.
 */
val isInitSuccess = fun(callback: (JVerificationResult) -> Unit){
	callback(booleanResult(JVerificationInterface.isInitSuccess()))
}

val checkVerifyEnable = fun(callback: (JVerificationResult) -> Unit){
	val context = contextOrNull()
	if (context == null) {
		missingContext(callback)
		return
	}
	// Answered synchronously, because this SDK call returns the boolean directly instead of going
	// through a listener as getToken does.
	callback(booleanResult(JVerificationInterface.checkVerifyEnable(context)))
}

/**
 * Requests a token within the given timeout, truncated to an Int. The reply arrives later through
 * AndroidVerifyListener.
 */
val getToken = fun(timeout: Number, callback: (JVerificationResult) -> Unit){
	val context = contextOrNull()
	if (context == null) {
		missingContext(callback)
		return
	}
	JVerificationInterface.getToken(context, timeout.toInt(), AndroidVerifyListener(callback))
}

/**
 * Same flow as getToken, but for pre-login, with AndroidPreLoginListener translating the SDK
 * reply.
 */
val preLogin = fun(timeout: Number, callback: (JVerificationResult) -> Unit){
	val context = contextOrNull()
	if (context == null) {
		missingContext(callback)
		return
	}
	JVerificationInterface.preLogin(context, timeout.toInt(), AndroidPreLoginListener(callback))
}

/**
 * Drops the SDK's cached pre-login result. Nothing is reported back.
 */
val clearPreLoginCache = fun(){
	JVerificationInterface.clearPreLoginCache()
}

/**
 * Clears both event slots at once, the subscribed one and the per-login one.
 */
val offAuthPageEvent = fun(){
	subscribedAuthPageEventCallback = null
	legacyAuthPageEventCallback = null
}

val dismissLoginAuth = fun(needCloseAnim: Boolean, callback: ((JVerificationResult) -> Unit)?){
	// A null callback is swapped for a no-op, so AndroidRequestCallback always has a function to
	// call when the SDK answers.
	val safeCallback = callback ?: fun(_: JVerificationResult) {}
	JVerificationInterface.dismissLoginAuthActivity(
		needCloseAnim,
		AndroidRequestCallback(safeCallback)
	)
}

/**
 * Empties the shared click slot that addCustomViewsClickCallback fills.
 */
val removeCustomViewsClickCallback = fun(){
	customViewsClickCallback = null
}

/**
 * With no application context the request is dropped silently, since this call has no callback to
 * report through.
 */
val setLocationEnable: (Boolean) -> Unit = fun(enable: Boolean){
	val context = contextOrNull()
	if (context != null) {
		JVerificationInterface.setLocationEanable(context, enable)
	}
}

/**
 * Forwards to setLocationEnable unchanged. The spelling matches the SDK method called there.
 */
val setLocationEanable = fun(enable: Boolean){
	setLocationEnable(enable)
}

/**
 * Asks the SDK to send an SMS code. A missing signID or templateID is sent as an empty string.
 */
val getCode = fun(options: JVerificationSMSOptions, callback: (JVerificationResult) -> Unit){
	val context = contextOrNull()
	if (context == null) {
		missingContext(callback)
		return
	}
	JVerificationInterface.getSmsCode(
		context,
		options.phoneNumber,
		options.signID ?: "",
		options.templateID ?: "",
		AndroidRequestCallback(fun(result: JVerificationResult){
			// Rebuilds the result so that code 3000 copies content into the fifth constructor
			// argument and any other code copies it into the sixth. The slot that is not filled
			// gets an empty string, and the third and fourth arguments are null. For example, code
			// 3000 with content X gives (3000, X, null, null, X, "").
			callback(JVerificationResult(
				result.code,
				result.content,
				null,
				null,
				if (numberEquals(result.code, 3000)) result.content else "",
				if (!numberEquals(result.code, 3000)) result.content else ""
			))
		})
	)
}

/**
 * Converts the interval to Long for the SDK, dropping any fraction, so 60.7 becomes 60.
 */
val setTimeWithConfig = fun(interval: Number){
	JVerificationInterface.setSmsIntervalTime(interval.toLong())
}

/**
 * Builds a result from a code and content. operator is assigned only when a non-null value is
 * given.
 */
fun result(code: Number, content: String, operator: String? = null): JVerificationResult {
	val result = JVerificationResult(code, content)
	if (operator != null) {
		result.operator = operator
	}
	return result
}

/**
 * Boolean answers carry only the result field; code, content and type stay null.
 */
fun booleanResult(enable: Boolean): JVerificationResult {
	return JVerificationResult(code = null, content = null, type = null, result = enable)
}

/**
 * Callers that have a callback report code -1 through missingContext when this is null.
 * setLocationEnable just skips its SDK call.
 */
fun contextOrNull(): Context? {
	return UTSAndroid.getAppContext()
}

/**
 * Prefers the top page activity as the Context for building views and toasts, and falls back to
 * the application context when that is null.
 */
fun uiContextOrNull(): Context? {
	return UTSAndroid.getTopPageActivity() ?: contextOrNull()
}

/**
 * Synchronous failure reply used by each callback-taking function that needs a context, so the
 * caller is still answered when the SDK is never reached.
 */
fun missingContext(callback: (JVerificationResult) -> Unit) {
	callback(result(-1, "JVerification Android application context is unavailable"))
}

/**
 * A key counts as present only when its value is non-null. An explicit null in the JSON is
 * therefore treated like an absent key, and the matching builder setter is skipped.
 */
fun has(config: UTSJSONObject, key: String): Boolean {
	return config[key] != null
}

/**
 * The typed readers below return fixed defaults for missing keys: an empty string, 0 or false.
 * Callers check has first wherever that default must not reach the builder.
 */
fun stringValue(config: UTSJSONObject, key: String): String {
	return config.getString(key, "")
}

fun numberValue(config: UTSJSONObject, key: String): Number {
	return config.getNumber(key, 0)
}

/**
 * Truncates through Number.toInt, so 12.9 reads as 12.
 */
fun intValue(config: UTSJSONObject, key: String): Int {
	return numberValue(config, key).toInt()
}

/**
 * Used where the SDK takes a float, such as text sizes and the dim amount.
 */
fun floatValue(config: UTSJSONObject, key: String): Float {
	return numberValue(config, key).toFloat()
}

fun booleanValue(config: UTSJSONObject, key: String): Boolean {
	return config.getBoolean(key, false)
}

/**
 * Maps app-relative paths under static or uni_modules to native resource paths, then lets
 * materializeAndroidAsset turn asset URIs into real files. Other paths go through unchanged unless
 * they are asset URIs.
 */
fun nativeResourcePath(path: String): String {
	val resolvedPath = when {
		// The leading slash is dropped before the lookup, so "/static/logo.png" and
		// "static/logo.png" resolve the same way.
		path.startsWith("/static/") || path.startsWith("/uni_modules/") ->
			UTSAndroid.getResourcePath(path.substring(1))
		path.startsWith("static/") || path.startsWith("uni_modules/") ->
			UTSAndroid.getResourcePath(path)
		else -> path
	}
	// Runs for every path. It returns any path that lacks the asset URI prefix as it is.
	return materializeAndroidAsset(resolvedPath)
}

// Copies a bundled asset into the cache directory so it can be loaded from a plain file path.
fun materializeAndroidAsset(path: String): String {
	// Only asset URIs are copied. Any other path, including one already on disk, is returned as
	// given.
	if (!path.startsWith("file:///android_asset/")) {
		return path
	}
	// Without a context there is no asset manager or cache directory, so the URI is returned
	// unchanged.
	val context = contextOrNull() ?: return path
	return try {
		val assetPath = path.substring(22)
		// All copies share one subdirectory of the app cache, and mkdirs creates it on first use.
		val cacheDir = File(context.cacheDir, "jg-jverification-assets")
		if (!cacheDir.exists()) {
			cacheDir.mkdirs()
		}
		// Flattens the asset path into a single file name, so img/a.png is stored as img_a.png and
		// no nested directories are needed.
		val outputFile = File(cacheDir, assetPath.replace("/", "_"))
		// use closes the asset stream on every exit. That includes the early return below, which
		// leaves the whole function because use is inline.
		context.assets.open(assetPath).use { input ->
			val assetSize = input.available().toLong()
			// A cached copy is reused only when available() reports a positive size equal to the
			// file's length. For example, a 4096 byte asset with a 4096 byte cached file skips the
			// copy, while a 4000 byte cached file is overwritten. A zero size always forces a
			// fresh copy.
			if (
				assetSize > 0 &&
				outputFile.exists() &&
				outputFile.length() == assetSize
			) {
				return outputFile.absolutePath
			}
			// FileOutputStream truncates any older copy. transferFrom then pulls from the
			// stream-backed channel until the stream ends, and Long.MAX_VALUE only removes the
			// byte limit.
			FileOutputStream(outputFile).channel.use { output ->
				Channels.newChannel(input).use { source ->
					output.transferFrom(source, 0, Long.MAX_VALUE)
				}
			}
		}
		outputFile.absolutePath
	} catch (_: Throwable) {
		// Any failure, such as an asset that cannot be opened, falls back to the original URI
		// instead of throwing out of UI config building.
		path
	}
}

/**
 * Multiplies dp by the display density and rounds, so 24 dp at density 2.0 gives 48 px. Custom
 * view sizes and margins use this, but the close button margins do not.
 */
fun dpToPx(context: Context, value: Number): Int {
	return Math.round(value * context.getResources().getDisplayMetrics().density).toInt()
}

/**
 * bgColor wins over backgroundColor when both are set. With neither set the result is 0.
 */
fun customBackgroundColor(config: UTSJSONObject): Int {
	if (has(config, "bgColor")) {
		return intValue(config, "bgColor")
	}
	return intValue(config, "backgroundColor")
}

/**
 * Checks bgImgPath, then backgroundImg, then imagePath, and returns the first non-empty one or an
 * empty string.
 */
fun customImagePath(config: UTSJSONObject): String {
	var path = stringValue(config, "bgImgPath")
	if (path.length > 0) {
		return path
	}
	path = stringValue(config, "backgroundImg")
	if (path.length > 0) {
		return path
	}
	return stringValue(config, "imagePath")
}

/**
 * getIdentifier returns 0 when the name is not found in the app package. Callers check for 0 and
 * skip building their view.
 */
fun packageResourceId(context: Context, name: String, resourceType: String): Int {
	return context.getResources().getIdentifier(name, resourceType, context.getPackageName())
}

/**
 * Sets a list only when the array exists and has entries. A missing or empty array leaves the
 * builder's list unset.
 */
fun applyPrivacyList(builder: JVerifyUIConfig.Builder, config: UTSJSONObject) {
	val privacyList = config.getArray<UTSJSONObject>("setPrivacyNameAndUrlBeanList")
		?: return
	if (numberEquals(privacyList.length, 0)) {
		return
	}
	val privacyBeans = ArrayList<PrivacyBean>()
	for (item in privacyList) {
		val name = item.getString("name", "")
		val beforeName = item.getString("beforeName", "")
		val afterName = item.getString("afterName", "")
		// The bean takes name, url and beforeName in that order, and missing fields become empty
		// strings.
		val bean = PrivacyBean(name, item.getString("url", ""), beforeName)
		// With an afterName the full label is set explicitly: beforeName "and ", name "Terms" and
		// afterName "." give "and Terms.". Without one the bean keeps only its constructor values.
		if (afterName.length > 0) {
			bean.setText(beforeName + name + afterName)
		}
		privacyBeans.add(bean)
	}
	builder.setPrivacyNameAndUrlBeanList(privacyBeans)
}

/**
 * Width and height are dp converted to px. A missing size becomes a fixed 0 px, which is neither
 * WRAP_CONTENT nor MATCH_PARENT.
 */
fun customViewLayoutParams(entry: UTSJSONObject, context: Context): RelativeLayout.LayoutParams {
	val width = dpToPx(context, entry.getNumber("width", 0))
	val height = dpToPx(context, entry.getNumber("height", 0))
	val params = RelativeLayout.LayoutParams(width, height)
	// align is taken as a RelativeLayout verb constant, for example 13 for CENTER_IN_PARENT, and
	// is added with TRUE as its anchor.
	if (has(entry, "align")) {
		params.addRule(intValue(entry, "align"), RelativeLayout.TRUE)
	}
	val margins = entry.getArray<Number>("margins")
	// Margins apply only when exactly four values are given. They are in left, top, right, bottom
	// order, and each is converted from dp.
	if (margins != null && numberEquals(margins.length, 4)) {
		params.setMargins(
			dpToPx(context, margins[0]),
			dpToPx(context, margins[1]),
			dpToPx(context, margins[2]),
			dpToPx(context, margins[3])
		)
	}
	return params
}

/**
 * Picks the view kind from type. "image" and "button" get their own branches, and anything else,
 * including a missing type, becomes a text view.
 */
fun customView(entry: UTSJSONObject, context: Context): View? {
	val type = entry.getString("type", "text")
	if (type == "image") {
		val imagePath = customImagePath(entry)
		// An image entry without any image path yields no view, and callers skip such entries
		// entirely.
		if (imagePath.length == 0) return null
		val imageView = ImageView(context)
		// Resolved through nativeResourcePath, so asset images load from their cached copy.
		imageView.setImageURI(Uri.parse(nativeResourcePath(imagePath)))
		return imageView
	}
	if (type == "button") {
		val button = Button(context)
		button.text = entry.getString("text", "")
		if (has(entry, "textColor")) {
			button.setTextColor(intValue(entry, "textColor"))
		}
		if (has(entry, "textSize")) {
			button.setTextSize(floatValue(entry, "textSize"))
		}
		// Background color and background image can both be set. The image is applied second, so
		// it replaces the color whenever the drawable loads.
		if (has(entry, "bgColor") || has(entry, "backgroundColor")) {
			button.setBackgroundColor(customBackgroundColor(entry))
		}
		val imagePath = customImagePath(entry)
		if (imagePath.length > 0) {
			// createFromPath returns null when the file cannot be decoded, and in that case the
			// color background stays.
			val drawable = Drawable.createFromPath(nativeResourcePath(imagePath))
			if (drawable != null) {
				button.setBackground(drawable)
			}
		}
		return button
	}
	// Fallback branch for "text" and for any unrecognised type.
	val textView = TextView(context)
	textView.text = entry.getString("text", "")
	if (has(entry, "textColor")) {
		textView.setTextColor(intValue(entry, "textColor"))
	}
	if (has(entry, "textSize")) {
		textView.setTextSize(floatValue(entry, "textSize"))
	}
	if (has(entry, "bgColor") || has(entry, "backgroundColor")) {
		textView.setBackgroundColor(customBackgroundColor(entry))
	}
	// An explicit textAlignment replaces gravity; otherwise gravity defaults to Gravity.CENTER.
	if (has(entry, "textAlignment")) {
		textView.setTextAlignment(intValue(entry, "textAlignment"))
	} else {
		// textViewGravity is a raw Gravity int, and it defaults to Gravity.CENTER, which is 17.
		textView.setGravity(entry.getNumber("textViewGravity", Gravity.CENTER).toInt())
	}
	return textView
}

/**
 * Entries whose view cannot be built are skipped. The rest get dp layout params and a click
 * adapter carrying the entry's id, or an empty id when none is given.
 */
fun applyCustomViews(builder: JVerifyUIConfig.Builder, config: UTSJSONObject, context: Context) {
	val customViews = config.getArray<UTSJSONObject>("addCustomViews")
		?: return
	for (entry in customViews) {
		val view = customView(entry, context) ?: continue
		view.setLayoutParams(customViewLayoutParams(entry, context))
		builder.addCustomView(
			view,
			entry.getBoolean("finishFlag", false),
			AndroidCustomViewClickCallback(entry.getString("id", ""))
		)
	}
}

/**
 * Works like applyCustomViews, but for the privacy check dialog. No finish flag is passed, and
 * belowPrivacyText, which defaults to true, adds the BELOW rule against
 * PRIVACY_CHECK_DIALOG_TEXT_VIEW_ID.
 */
fun applyPrivacyCheckDialogCustomViews(builder: JVerifyUIConfig.Builder, dialog: UTSJSONObject, context: Context) {
	val customViews = dialog.getArray<UTSJSONObject>("addCustomViews")
		?: return
	for (entry in customViews) {
		val view = customView(entry, context) ?: continue
		val params = customViewLayoutParams(entry, context)
		if (entry.getBoolean("belowPrivacyText", true)) {
			params.addRule(RelativeLayout.BELOW, PRIVACY_CHECK_DIALOG_TEXT_VIEW_ID)
		}
		view.setLayoutParams(params)
		builder.addCustomViewToCheckDialog(
			view,
			AndroidCustomViewClickCallback(entry.getString("id", ""))
		)
	}
}

/**
 * Maps the five supported names to Gravity constants. Any other string, including an empty one,
 * returns 0 as the not-found marker.
 */
fun gravityFromString(value: String): Int {
	if (value == "left") return Gravity.LEFT
	if (value == "top") return Gravity.TOP
	if (value == "right") return Gravity.RIGHT
	if (value == "bottom") return Gravity.BOTTOM
	if (value == "center") return Gravity.CENTER
	return 0
}

/**
 * A recognised name wins. Otherwise the key is read as a number, so a numeric 17 passes through
 * unchanged and a missing key gives 0.
 */
fun gravityValue(config: UTSJSONObject, key: String): Int {
	val value = gravityFromString(stringValue(config, key))
	if (value == 0) {
		return intValue(config, key)
	}
	return value
}

/**
 * Needs both the drawable and the animation to exist by name in the app package. If either lookup
 * returns 0, nothing is set on the builder.
 */
fun applyLoadingView(builder: JVerifyUIConfig.Builder, context: Context) {
	val dotResId = packageResourceId(context, "umcsdk_load_dot_white", "drawable")
	val animResId = packageResourceId(context, "umcsdk_anim_loading", "anim")
	if (dotResId == 0 || animResId == 0) return
	val imageView = ImageView(context)
	imageView.setImageResource(dotResId)
	val params = RelativeLayout.LayoutParams(
		RelativeLayout.LayoutParams.WRAP_CONTENT,
		RelativeLayout.LayoutParams.WRAP_CONTENT
	)
	params.addRule(RelativeLayout.CENTER_IN_PARENT)
	imageView.setLayoutParams(params)
	// The dot image is centred in its parent at wrap_content size and passed with the loaded
	// animation.
	builder.setLoadingView(imageView, AnimationUtils.loadAnimation(context, animResId))
}

/**
 * Reads the nested setPrivacyCheckDialogConfig object and applies each setting only when its key
 * is present. The dialog's custom views additionally need a context.
 */
fun applyPrivacyCheckDialog(builder: JVerifyUIConfig.Builder, config: UTSJSONObject, context: Context?) {
	val dialog = config.getJSON("setPrivacyCheckDialogConfig") ?: return
	if (has(dialog, "enablePrivacyCheckDialog")) {
		builder.enablePrivacyCheckDialog(booleanValue(dialog, "enablePrivacyCheckDialog"))
	}
	if (has(dialog, "setPrivacyCheckDialogTitleText")) {
		builder.setPrivacyCheckDialogTitleText(stringValue(dialog, "setPrivacyCheckDialogTitleText"))
	}
	if (has(dialog, "setPrivacyCheckDialogTitleTextSize")) {
		builder.setPrivacyCheckDialogTitleTextSize(intValue(dialog, "setPrivacyCheckDialogTitleTextSize"))
	}
	if (has(dialog, "setPrivacyCheckDialogTitleTextBold")) {
		builder.setPrivacyCheckDialogTitleTextBold(booleanValue(dialog, "setPrivacyCheckDialogTitleTextBold"))
	}
	if (has(dialog, "setPrivacyCheckDialogTitleTextColor")) {
		builder.setPrivacyCheckDialogTitleTextColor(intValue(dialog, "setPrivacyCheckDialogTitleTextColor"))
	}
	if (has(dialog, "setPrivacyCheckDialogContentTextGravity")) {
		// Gravity keys accept either a name such as "center" or a numeric Gravity value, through
		// gravityValue.
		builder.setPrivacyCheckDialogContentTextGravity(gravityValue(dialog, "setPrivacyCheckDialogContentTextGravity"))
	}
	if (has(dialog, "setPrivacyCheckDialogContentTextSize")) {
		builder.setPrivacyCheckDialogContentTextSize(intValue(dialog, "setPrivacyCheckDialogContentTextSize"))
	}
	if (has(dialog, "setPrivacyCheckDialogContentTextPaddingL")) {
		builder.setPrivacyCheckDialogContentTextPaddingL(intValue(dialog, "setPrivacyCheckDialogContentTextPaddingL"))
	}
	if (has(dialog, "setPrivacyCheckDialogContentTextPaddingT")) {
		builder.setPrivacyCheckDialogContentTextPaddingT(intValue(dialog, "setPrivacyCheckDialogContentTextPaddingT"))
	}
	if (has(dialog, "setPrivacyCheckDialogContentTextPaddingR")) {
		builder.setPrivacyCheckDialogContentTextPaddingR(intValue(dialog, "setPrivacyCheckDialogContentTextPaddingR"))
	}
	if (has(dialog, "setPrivacyCheckDialogContentTextPaddingB")) {
		builder.setPrivacyCheckDialogContentTextPaddingB(intValue(dialog, "setPrivacyCheckDialogContentTextPaddingB"))
	}
	if (has(dialog, "setPrivacyCheckDialogLogBtnImgPath")) {
		// Image paths are resolved through nativeResourcePath, like the top-level image keys.
		builder.setPrivacyCheckDialogLogBtnImgPath(nativeResourcePath(stringValue(dialog, "setPrivacyCheckDialogLogBtnImgPath")))
	}
	if (has(dialog, "setPrivacyCheckDialogLogBtnText")) {
		builder.setPrivacyCheckDialogLogBtnText(stringValue(dialog, "setPrivacyCheckDialogLogBtnText"))
	}
	if (has(dialog, "setPrivacyCheckDialogLogBtnTextColor")) {
		builder.setPrivacyCheckDialoglogBtnTextColor(intValue(dialog, "setPrivacyCheckDialogLogBtnTextColor"))
	}
	if (has(dialog, "setPrivacyCheckDialogLogBtnMarginL")) {
		builder.setPrivacyCheckDialogLogBtnMarginL(intValue(dialog, "setPrivacyCheckDialogLogBtnMarginL"))
	}
	if (has(dialog, "setPrivacyCheckDialogLogBtnMarginT")) {
		builder.setPrivacyCheckDialogLogBtnMarginT(intValue(dialog, "setPrivacyCheckDialogLogBtnMarginT"))
	}
	if (has(dialog, "setPrivacyCheckDialogLogBtnMarginR")) {
		builder.setPrivacyCheckDialogLogBtnMarginR(intValue(dialog, "setPrivacyCheckDialogLogBtnMarginR"))
	}
	if (has(dialog, "setPrivacyCheckDialogLogBtnMarginB")) {
		builder.setPrivacyCheckDialogLogBtnMarginB(intValue(dialog, "setPrivacyCheckDialogLogBtnMarginB"))
	}
	if (has(dialog, "setPrivacyCheckDialogWidth")) {
		builder.setPrivacyCheckDialogWidth(intValue(dialog, "setPrivacyCheckDialogWidth"))
	}
	if (has(dialog, "setPrivacyCheckDialogHeight")) {
		builder.setPrivacyCheckDialogHeight(intValue(dialog, "setPrivacyCheckDialogHeight"))
	}
	if (has(dialog, "setPrivacyCheckDialogGravity")) {
		builder.setprivacyCheckDialogGravity(gravityValue(dialog, "setPrivacyCheckDialogGravity"))
	}
	if (has(dialog, "setPrivacyCheckDialogOffsetX")) {
		builder.setPrivacyCheckDialogOffsetX(intValue(dialog, "setPrivacyCheckDialogOffsetX"))
	}
	if (has(dialog, "setPrivacyCheckDialogOffsetY")) {
		builder.setPrivacyCheckDialogOffsetY(intValue(dialog, "setPrivacyCheckDialogOffsetY"))
	}
	if (has(dialog, "setPrivacyCheckDialogLogBtnWidth")) {
		builder.setPrivacyCheckDialogLogBtnWidth(intValue(dialog, "setPrivacyCheckDialogLogBtnWidth"))
	}
	if (has(dialog, "setPrivacyCheckDialogLogBtnHeight")) {
		builder.setPrivacyCheckDialogLogBtnHeight(intValue(dialog, "setPrivacyCheckDialogLogBtnHeight"))
	}
	if (has(dialog, "setPrivacyCheckDialogBackgroundColor")) {
		builder.setPrivacyCheckDialogBackgroundColor(intValue(dialog, "setPrivacyCheckDialogBackgroundColor"))
	}
	if (has(dialog, "setPrivacyCheckDialogBackgroundImgPath")) {
		builder.setPrivacyCheckDialogBackgroundImgPath(nativeResourcePath(stringValue(dialog, "setPrivacyCheckDialogBackgroundImgPath")))
	}
	// Without a UI context the dialog's custom views are skipped, while all of its other settings
	// still apply.
	if (context != null) {
		applyPrivacyCheckDialogCustomViews(builder, dialog, context)
	}
}

/**
 * Adds the image button only when privacyNeedClose is true, privacyCloseTheme has at least four
 * numbers and the app bundles the umcsdk_return_bg drawable. If any of these checks fails, the
 * button is skipped silently.
 */
fun applyPrivacyCloseButton(builder: JVerifyUIConfig.Builder, config: UTSJSONObject, context: Context) {
	if (!booleanValue(config, "privacyNeedClose")) return
	val closeTheme = config.getArray<Number>("privacyCloseTheme")
		?: return
	if (closeTheme.length < 4) return
	val resId = packageResourceId(context, "umcsdk_return_bg", "drawable")
	if (resId == 0) return
	val imageButton = ImageButton(context)
	imageButton.setImageResource(resId)
	val params = RelativeLayout.LayoutParams(
		RelativeLayout.LayoutParams.WRAP_CONTENT,
		RelativeLayout.LayoutParams.WRAP_CONTENT
	)
	// The margins are the first four theme values in left, top, right, bottom order. They are
	// truncated to Int and used as pixels without dp conversion.
	params.setMargins(closeTheme[0].toInt(), closeTheme[1].toInt(), closeTheme[2].toInt(), closeTheme[3].toInt())
	imageButton.setLayoutParams(params)
	// The true argument is the finish flag, in the same position as finishFlag in
	// applyCustomViews.
	builder.addCustomView(imageButton, true, AndroidNoopCustomViewClickCallback())
}

/**
 * Each builder setter runs only when its key is present, so absent keys leave the builder
 * untouched. When a FromJs key and its plain counterpart are both given, the plain key is applied
 * second, so its value is the one set last.
 */
fun applyConfig(builder: JVerifyUIConfig.Builder, config: UTSJSONObject, context: Context?) {
	if (has(config, "setAuthBGImgPathFromJs")) {
		builder.setAuthBGImgPath(nativeResourcePath(stringValue(config, "setAuthBGImgPathFromJs")))
	}
	if (has(config, "setAuthBGImgPath")) {
		builder.setAuthBGImgPath(nativeResourcePath(stringValue(config, "setAuthBGImgPath")))
	}
	if (has(config, "setAuthBGGifPathFromJs")) {
		builder.setAuthBGGifPath(nativeResourcePath(stringValue(config, "setAuthBGGifPathFromJs")))
	}
	if (has(config, "setAuthBGVideoPathFromJs")) {
		// The placeholder is optional, and null is passed when its key is missing.
		val placeholder = if (has(config, "setAuthBGVideoPlaceholderPathFromJs")) nativeResourcePath(stringValue(config, "setAuthBGVideoPlaceholderPathFromJs")) else null
		builder.setAuthBGVideoPath(
			nativeResourcePath(stringValue(config, "setAuthBGVideoPathFromJs")),
			placeholder
		)
	}
	if (has(config, "setAuthBGVideoPath")) {
		val placeholder = if (has(config, "setAuthBGVideoPlaceholderPath")) nativeResourcePath(stringValue(config, "setAuthBGVideoPlaceholderPath")) else null
		builder.setAuthBGVideoPath(
			nativeResourcePath(stringValue(config, "setAuthBGVideoPath")),
			placeholder
		)
	}
	if (has(config, "setAuthBGVideoScaleType")) {
		builder.setAuthBGVideoScaleType(intValue(config, "setAuthBGVideoScaleType"))
	}
	if (has(config, "setCheckedImgPathFromJs")) {
		builder.setCheckedImgPath(nativeResourcePath(stringValue(config, "setCheckedImgPathFromJs")))
	}
	if (has(config, "setCheckedImgPath")) {
		builder.setCheckedImgPath(nativeResourcePath(stringValue(config, "setCheckedImgPath")))
	}
	if (has(config, "setUncheckedImgPathFromJs")) {
		builder.setUncheckedImgPath(nativeResourcePath(stringValue(config, "setUncheckedImgPathFromJs")))
	}
	if (has(config, "setUncheckedImgPath")) {
		builder.setUncheckedImgPath(nativeResourcePath(stringValue(config, "setUncheckedImgPath")))
	}
	if (has(config, "setDimAmount")) {
		builder.setDimAmount(floatValue(config, "setDimAmount"))
	}
	if (has(config, "setStatusBarColorWithNav")) {
		builder.setStatusBarColorWithNav(booleanValue(config, "setStatusBarColorWithNav"))
	}
	if (has(config, "setStatusBarDarkMode")) {
		builder.setStatusBarDarkMode(booleanValue(config, "setStatusBarDarkMode"))
	}
	if (has(config, "setStatusBarTransparent")) {
		builder.setStatusBarTransparent(booleanValue(config, "setStatusBarTransparent"))
	}
	if (has(config, "setStatusBarHidden")) {
		builder.setStatusBarHidden(booleanValue(config, "setStatusBarHidden"))
	}
	if (has(config, "setNavBarDarkMode")) {
		builder.setNavBarDarkMode(booleanValue(config, "setNavBarDarkMode"))
	}
	if (has(config, "setVirtualButtonTransparent")) {
		builder.setVirtualButtonTransparent(booleanValue(config, "setVirtualButtonTransparent"))
	}
	if (has(config, "setVirtualButtonColor")) {
		builder.setVirtualButtonColor(intValue(config, "setVirtualButtonColor"))
	}
	if (has(config, "setVirtualButtonHidden")) {
		builder.setVirtualButtonHidden(booleanValue(config, "setVirtualButtonHidden"))
	}
	if (has(config, "setNavColor")) {
		builder.setNavColor(intValue(config, "setNavColor"))
	}
	if (has(config, "setNavText")) {
		builder.setNavText(stringValue(config, "setNavText"))
	}
	if (has(config, "setNavTextColor")) {
		builder.setNavTextColor(intValue(config, "setNavTextColor"))
	}
	if (has(config, "setNavTextSize")) {
		builder.setNavTextSize(intValue(config, "setNavTextSize"))
	}
	if (has(config, "setNavTextBold")) {
		builder.setNavTextBold(booleanValue(config, "setNavTextBold"))
	}
	if (has(config, "setNavTransparent")) {
		builder.setNavTransparent(booleanValue(config, "setNavTransparent"))
	}
	if (has(config, "setNavHidden")) {
		builder.setNavHidden(booleanValue(config, "setNavHidden"))
	}
	if (has(config, "setPrivacyNavReturnBtnPathFromJs")) {
		builder.setPrivacyNavReturnBtnPath(nativeResourcePath(stringValue(config, "setPrivacyNavReturnBtnPathFromJs")))
	}
	if (has(config, "setPrivacyNavReturnBtnPath")) {
		builder.setPrivacyNavReturnBtnPath(nativeResourcePath(stringValue(config, "setPrivacyNavReturnBtnPath")))
	}
	if (has(config, "setNavReturnImgPathFromJs")) {
		builder.setNavReturnImgPath(nativeResourcePath(stringValue(config, "setNavReturnImgPathFromJs")))
	}
	if (has(config, "setNavReturnImgPath")) {
		builder.setNavReturnImgPath(nativeResourcePath(stringValue(config, "setNavReturnImgPath")))
	}
	if (has(config, "setNavReturnBtnHidden")) {
		builder.setNavReturnBtnHidden(booleanValue(config, "setNavReturnBtnHidden"))
	}
	if (has(config, "setNavReturnBtnWidth")) {
		builder.setNavReturnBtnWidth(intValue(config, "setNavReturnBtnWidth"))
	}
	if (has(config, "setNavReturnBtnHeight")) {
		builder.setNavReturnBtnHeight(intValue(config, "setNavReturnBtnHeight"))
	}
	if (has(config, "setNavReturnBtnOffsetX")) {
		builder.setNavReturnBtnOffsetX(intValue(config, "setNavReturnBtnOffsetX"))
	}
	if (has(config, "setNavReturnBtnRightOffsetX")) {
		builder.setNavReturnBtnRightOffsetX(intValue(config, "setNavReturnBtnRightOffsetX"))
	}
	if (has(config, "setNavReturnBtnOffsetY")) {
		builder.setNavReturnBtnOffsetY(intValue(config, "setNavReturnBtnOffsetY"))
	}
	if (has(config, "setLogoImgPathFromJs")) {
		builder.setLogoImgPath(nativeResourcePath(stringValue(config, "setLogoImgPathFromJs")))
	}
	if (has(config, "setLogoImgPath")) {
		builder.setLogoImgPath(nativeResourcePath(stringValue(config, "setLogoImgPath")))
	}
	if (has(config, "setLogoWidth")) {
		builder.setLogoWidth(intValue(config, "setLogoWidth"))
	}
	if (has(config, "setLogoHeight")) {
		builder.setLogoHeight(intValue(config, "setLogoHeight"))
	}
	if (has(config, "setLogoHidden")) {
		builder.setLogoHidden(booleanValue(config, "setLogoHidden"))
	}
	if (has(config, "setLogoOffsetX")) {
		builder.setLogoOffsetX(intValue(config, "setLogoOffsetX"))
	}
	if (has(config, "setLogoOffsetY")) {
		builder.setLogoOffsetY(intValue(config, "setLogoOffsetY"))
	}
	if (has(config, "setLogoOffsetBottomY")) {
		builder.setLogoOffsetBottomY(intValue(config, "setLogoOffsetBottomY"))
	}
	if (has(config, "setNumberColor")) {
		builder.setNumberColor(intValue(config, "setNumberColor"))
	}
	if (has(config, "setNumberSize")) {
		// The Number is passed to the builder without toInt, so a fractional size is not truncated
		// here.
		builder.setNumberSize(numberValue(config, "setNumberSize"))
	}
	if (has(config, "setNumFieldOffsetX")) {
		builder.setNumFieldOffsetX(intValue(config, "setNumFieldOffsetX"))
	}
	if (has(config, "setNumFieldOffsetY")) {
		builder.setNumFieldOffsetY(intValue(config, "setNumFieldOffsetY"))
	}
	if (has(config, "setNumberFieldWidth")) {
		builder.setNumberFieldWidth(intValue(config, "setNumberFieldWidth"))
	}
	if (has(config, "setNumberFieldHeight")) {
		builder.setNumberFieldHeight(intValue(config, "setNumberFieldHeight"))
	}
	if (has(config, "setNumberFieldOffsetBottomY")) {
		builder.setNumberFieldOffsetBottomY(intValue(config, "setNumberFieldOffsetBottomY"))
	}
	if (has(config, "setNumberTextBold")) {
		builder.setNumberTextBold(booleanValue(config, "setNumberTextBold"))
	}
	if (has(config, "setLogBtnText")) {
		builder.setLogBtnText(stringValue(config, "setLogBtnText"))
	}
	if (has(config, "setLogBtnTextColor")) {
		builder.setLogBtnTextColor(intValue(config, "setLogBtnTextColor"))
	}
	if (has(config, "setLogBtnImgPathFromJs")) {
		builder.setLogBtnImgPath(nativeResourcePath(stringValue(config, "setLogBtnImgPathFromJs")))
	}
	if (has(config, "setLogBtnImgPath")) {
		builder.setLogBtnImgPath(nativeResourcePath(stringValue(config, "setLogBtnImgPath")))
	}
	if (has(config, "setLogBtnOffsetX")) {
		builder.setLogBtnOffsetX(intValue(config, "setLogBtnOffsetX"))
	}
	if (has(config, "setLogBtnOffsetY")) {
		builder.setLogBtnOffsetY(intValue(config, "setLogBtnOffsetY"))
	}
	if (has(config, "setLogBtnWidth")) {
		builder.setLogBtnWidth(intValue(config, "setLogBtnWidth"))
	}
	if (has(config, "setLogBtnHeight")) {
		builder.setLogBtnHeight(intValue(config, "setLogBtnHeight"))
	}
	if (has(config, "setLogBtnTextSize")) {
		builder.setLogBtnTextSize(intValue(config, "setLogBtnTextSize"))
	}
	if (has(config, "setLogBtnBottomOffsetY")) {
		builder.setLogBtnBottomOffsetY(intValue(config, "setLogBtnBottomOffsetY"))
	}
	if (has(config, "setLogBtnTextBold")) {
		builder.setLogBtnTextBold(booleanValue(config, "setLogBtnTextBold"))
	}
	if (has(config, "setPrivacyMarginL")) {
		builder.setPrivacyMarginL(intValue(config, "setPrivacyMarginL"))
	}
	if (has(config, "setPrivacyMarginR")) {
		builder.setPrivacyMarginR(intValue(config, "setPrivacyMarginR"))
	}
	if (has(config, "setPrivacyMarginT")) {
		builder.setPrivacyMarginT(intValue(config, "setPrivacyMarginT"))
	}
	if (has(config, "setPrivacyMarginB")) {
		builder.setPrivacyMarginB(intValue(config, "setPrivacyMarginB"))
	}
	if (has(config, "setPrivacyOffsetX")) {
		builder.setPrivacyOffsetX(intValue(config, "setPrivacyOffsetX"))
	}
	if (has(config, "setPrivacyOffsetY")) {
		builder.setPrivacyOffsetY(intValue(config, "setPrivacyOffsetY"))
	}
	if (has(config, "setPrivacyTextSize")) {
		builder.setPrivacyTextSize(intValue(config, "setPrivacyTextSize"))
	}
	if (has(config, "setPrivacyTopOffsetY")) {
		builder.setPrivacyTopOffsetY(intValue(config, "setPrivacyTopOffsetY"))
	}
	if (has(config, "setPrivacyCheckboxHidden")) {
		builder.setPrivacyCheckboxHidden(booleanValue(config, "setPrivacyCheckboxHidden"))
	}
	if (has(config, "setPrivacyCheckboxSize")) {
		builder.setPrivacyCheckboxSize(intValue(config, "setPrivacyCheckboxSize"))
	}
	// The checkbox margin needs exactly four numbers; an array of any other length is ignored.
	val checkboxMargin = config.getArray<Number>("setPrivacyCheckboxMargin")
	if (checkboxMargin != null && numberEquals(checkboxMargin.length, 4)) {
		builder.setPrivacyCheckboxMargin(
			checkboxMargin[0].toInt(),
			checkboxMargin[1].toInt(),
			checkboxMargin[2].toInt(),
			checkboxMargin[3].toInt()
		)
	}
	if (has(config, "setPrivacyCheckboxInCenter")) {
		builder.setPrivacyCheckboxInCenter(booleanValue(config, "setPrivacyCheckboxInCenter"))
	}
	if (has(config, "setPrivacyTextCenterGravity")) {
		builder.setPrivacyTextCenterGravity(booleanValue(config, "setPrivacyTextCenterGravity"))
	}
	if (has(config, "setIsPrivacyViewDarkMode")) {
		builder.setIsPrivacyViewDarkMode(booleanValue(config, "setIsPrivacyViewDarkMode"))
	}
	if (has(config, "setPrivacyState")) {
		builder.setPrivacyState(booleanValue(config, "setPrivacyState"))
	}
	if (has(config, "setPrivacyWithBookTitleMark")) {
		builder.setPrivacyWithBookTitleMark(booleanValue(config, "setPrivacyWithBookTitleMark"))
	}
	if (has(config, "setPrivacyTextBold")) {
		builder.setPrivacyTextBold(booleanValue(config, "setPrivacyTextBold"))
	}
	if (has(config, "setPrivacyUnderlineText")) {
		builder.setPrivacyUnderlineText(booleanValue(config, "setPrivacyUnderlineText"))
	}
	if (has(config, "setPrivacyTextWidth")) {
		builder.setPrivacyTextWidth(intValue(config, "setPrivacyTextWidth"))
	}
	// openPrivacyInBrowser takes priority. setOpenPrivacyInBrowser is read only when the first key
	// is absent.
	if (has(config, "openPrivacyInBrowser")) {
		builder.setOpenPrivacyInBrowser(booleanValue(config, "openPrivacyInBrowser"))
	} else if (has(config, "setOpenPrivacyInBrowser")) {
		builder.setOpenPrivacyInBrowser(booleanValue(config, "setOpenPrivacyInBrowser"))
	}
	// The paired arrays below need at least two entries. Extra entries are ignored, and shorter
	// arrays skip their setter.
	val privacyText = config.getArray<String>("setPrivacyText")
	if (privacyText != null && privacyText.length >= 2) {
		builder.setPrivacyText(privacyText[0], privacyText[1])
	}
	val appPrivacyColor = config.getArray<Number>("setAppPrivacyColor")
	if (appPrivacyColor != null && appPrivacyColor.length >= 2) {
		builder.setAppPrivacyColor(appPrivacyColor[0].toInt(), appPrivacyColor[1].toInt())
	}
	val appPrivacyOne = config.getArray<String>("setAppPrivacyOne")
	if (appPrivacyOne != null && appPrivacyOne.length >= 2) {
		builder.setAppPrivacyOne(appPrivacyOne[0], appPrivacyOne[1])
	}
	val appPrivacyTwo = config.getArray<String>("setAppPrivacyTwo")
	if (appPrivacyTwo != null && appPrivacyTwo.length >= 2) {
		builder.setAppPrivacyTwo(appPrivacyTwo[0], appPrivacyTwo[1])
	}
	applyPrivacyList(builder, config)
	// The hint toast is built only when there is a context. An empty enableHintToastText passes a
	// null toast along with the flag.
	if (context != null && has(config, "enableHintToast")) {
		val toastText = stringValue(config, "enableHintToastText")
		val toast = if (toastText.length == 0) null else Toast.makeText(context, toastText, Toast.LENGTH_SHORT)
		builder.enableHintToast(booleanValue(config, "enableHintToast"), toast)
	}
	if (has(config, "setPrivacyNavColor")) {
		builder.setPrivacyNavColor(intValue(config, "setPrivacyNavColor"))
	}
	if (has(config, "setPrivacyNavTitleTextColor")) {
		builder.setPrivacyNavTitleTextColor(intValue(config, "setPrivacyNavTitleTextColor"))
	}
	if (has(config, "setPrivacyNavTitleTextSize")) {
		builder.setPrivacyNavTitleTextSize(intValue(config, "setPrivacyNavTitleTextSize"))
	}
	if (has(config, "setPrivacyNavTitleTextBold")) {
		builder.setPrivacyNavTitleTextBold(booleanValue(config, "setPrivacyNavTitleTextBold"))
	}
	if (has(config, "setAppPrivacyNavTitle1")) {
		builder.setAppPrivacyNavTitle1(stringValue(config, "setAppPrivacyNavTitle1"))
	}
	if (has(config, "setAppPrivacyNavTitle2")) {
		builder.setAppPrivacyNavTitle2(stringValue(config, "setAppPrivacyNavTitle2"))
	}
	if (has(config, "setPrivacyStatusBarColorWithNav")) {
		builder.setPrivacyStatusBarColorWithNav(booleanValue(config, "setPrivacyStatusBarColorWithNav"))
	}
	if (has(config, "setPrivacyStatusBarDarkMode")) {
		builder.setPrivacyStatusBarDarkMode(booleanValue(config, "setPrivacyStatusBarDarkMode"))
	}
	if (has(config, "setPrivacyStatusBarTransparent")) {
		builder.setPrivacyStatusBarTransparent(booleanValue(config, "setPrivacyStatusBarTransparent"))
	}
	if (has(config, "setPrivacyStatusBarHidden")) {
		builder.setPrivacyStatusBarHidden(booleanValue(config, "setPrivacyStatusBarHidden"))
	}
	if (has(config, "setPrivacyVirtualButtonTransparent")) {
		builder.setPrivacyVirtualButtonTransparent(booleanValue(config, "setPrivacyVirtualButtonTransparent"))
	}
	if (has(config, "setPrivacyVirtualButtonColor")) {
		builder.setPrivacyVirtualButtonColor(intValue(config, "setPrivacyVirtualButtonColor"))
	}
	if (has(config, "setSloganTextColor")) {
		builder.setSloganTextColor(intValue(config, "setSloganTextColor"))
	}
	if (has(config, "setSloganTextSize")) {
		builder.setSloganTextSize(intValue(config, "setSloganTextSize"))
	}
	if (has(config, "setSloganOffsetX")) {
		builder.setSloganOffsetX(intValue(config, "setSloganOffsetX"))
	}
	if (has(config, "setSloganOffsetY")) {
		builder.setSloganOffsetY(intValue(config, "setSloganOffsetY"))
	}
	if (has(config, "setSloganBottomOffsetY")) {
		builder.setSloganBottomOffsetY(intValue(config, "setSloganBottomOffsetY"))
	}
	if (has(config, "setSloganHidden")) {
		builder.setSloganHidden(booleanValue(config, "setSloganHidden"))
	}
	if (has(config, "setSloganTextBold")) {
		builder.setSloganTextBold(booleanValue(config, "setSloganTextBold"))
	}
	if (has(config, "setNeedStartAnim")) {
		builder.setNeedStartAnim(booleanValue(config, "setNeedStartAnim"))
	}
	if (has(config, "setNeedCloseAnim")) {
		builder.setNeedCloseAnim(booleanValue(config, "setNeedCloseAnim"))
	}
	// setDialogTheme needs five entries: four numbers and then a Boolean. The casts throw if an
	// entry has another type, and that exception propagates out of buildUIConfig.
	val dialogTheme = config.getArray("setDialogTheme")
	if (dialogTheme != null && dialogTheme.length >= 5) {
		builder.setDialogTheme(
			(dialogTheme[0] as Number).toInt(),
			(dialogTheme[1] as Number).toInt(),
			(dialogTheme[2] as Number).toInt(),
			(dialogTheme[3] as Number).toInt(),
			dialogTheme[4] as Boolean
		)
	}
	// The loading view needs a context and an explicit true, because a missing flag reads as
	// false.
	if (context != null && booleanValue(config, "setLoadingViewEnable")) {
		applyLoadingView(builder, context)
	}
	applyPrivacyCheckDialog(builder, config, context)
	// applyPrivacyCheckDialog runs first, so a top-level enablePrivacyCheckDialog is the value set
	// last when both places provide one.
	if (has(config, "enablePrivacyCheckDialog")) {
		builder.enablePrivacyCheckDialog(booleanValue(config, "enablePrivacyCheckDialog"))
	}
	if (has(config, "setDimensionUnit")) {
		builder.setDimensionUnit(intValue(config, "setDimensionUnit"))
	}
	if (has(config, "setAppLanguageType")) {
		builder.setAppLanguageType(intValue(config, "setAppLanguageType"))
	}
	// The close button is added here, before any views from applyCustomViews, which buildUIConfig
	// runs afterwards.
	if (context != null) {
		applyPrivacyCloseButton(builder, config, context)
	}
}

/**
 * Builds the config for one orientation: the shared keys first, then the addCustomViews entries.
 * With no context at all, only the settings that need no views are applied.
 */
fun buildUIConfig(config: UTSJSONObject): JVerifyUIConfig {
	val builder = JVerifyUIConfig.Builder()
	val context = uiContextOrNull()
	applyConfig(builder, config, context)
	if (context != null) {
		applyCustomViews(builder, config, context)
	}
	return builder.build()
}

/**
 * Only one subscriber is kept, so a second call replaces the first.
 */
fun onAuthPageEvent(callback: (JVerificationResult) -> Unit) {
	subscribedAuthPageEventCallback = callback
}

/**
 * Opens the login page with the application context. The final result arrives through
 * AndroidVerifyListener, while page events go through the module-level callback slots.
 */
fun loginAuth(
	options: JVerificationLoginAuthOptions,
	callback: (JVerificationResult) -> Unit,
	eventCallback: ((JVerificationResult) -> Unit)?
) {
	// Stored before the context check. Even a call that fails with code -1 therefore replaces the
	// previous per-login event callback, and a null eventCallback clears it.
	legacyAuthPageEventCallback = eventCallback
	val context = contextOrNull()
	if (context == null) {
		missingContext(callback)
		return
	}
	val loginSettings = LoginSettings()
	val autoFinish = options.autoFinish
	// autoFinish and timeout are set only when provided; otherwise LoginSettings keeps its own
	// values.
	if (autoFinish != null) {
		loginSettings.setAutoFinish(autoFinish)
	}
	val timeout = options.timeout
	if (timeout != null) {
		loginSettings.setTimeout(timeout.toInt())
	}
	// Auth page events go through the shared listener, which reads the callbacks stored in the
	// module-level variables.
	loginSettings.setAuthPageEventListener(AndroidAuthPageEventListener())
	JVerificationInterface.loginAuth(context, loginSettings, AndroidVerifyListener(callback))
}

/**
 * Both configs are built before the SDK is touched, so an exception while building leaves the
 * previously registered UI in place. The null pair is registered first, then the new pair.
 */
fun setCustomUIWithConfigAndroid(config: UTSJSONObject, landscapeConfig: UTSJSONObject? = null) {
	val portrait = buildUIConfig(config)
	var landscape: JVerifyUIConfig? = null
	if (landscapeConfig != null) {
		landscape = buildUIConfig(landscapeConfig)
	}
	JVerificationInterface.setCustomUIWithConfig(null, null)
	JVerificationInterface.setCustomUIWithConfig(portrait, landscape)
	// Logs the dialog mode and size of the portrait config only.
	console.log("[JVerification UTS] Android UI config applied | dialog=" + portrait.isDialogMode() + " | width=" + portrait.getDialogWidth() + " | height=" + portrait.getDialogHeight())
}

/**
 * Replaces any earlier handler, and passing null empties the slot just as
 * removeCustomViewsClickCallback does.
 */
fun addCustomViewsClickCallback(callback: ((String) -> Unit)?) {
	customViewsClickCallback = callback
}

fun setDebugModeByJs(enable: Boolean) {
	setDebugMode(enable)
}

/**
 * Copies the JSON-typed options into the plain options class and wraps the UTSCallback. The
 * adapter lambda is cached in callback.fnJS, so passing the same UTSCallback again reuses that
 * function object instead of creating a new one.
 */
fun initByJs(options: JVerificationInitOptionsJSONObject, callback: UTSCallback) {
	init(JVerificationInitOptions(
		appKey = options.appKey,
		channel = options.channel,
		advertisingId = options.advertisingId,
		isProduction = options.isProduction,
		timeout = options.timeout
	), (if (callback.fnJS != null) callback.fnJS else {
		callback.fnJS = fun(result: JVerificationResult) {
			callback.invoke(result)
		}
		callback.fnJS
	}) as (result: JVerificationResult) -> Unit)
}

/**
 * Same conversion as initByJs, routed through the initialize alias.
 */
fun initializeByJs(options: JVerificationInitOptionsJSONObject, callback: UTSCallback) {
	initialize(JVerificationInitOptions(
		appKey = options.appKey,
		channel = options.channel,
		advertisingId = options.advertisingId,
		isProduction = options.isProduction,
		timeout = options.timeout
	), (if (callback.fnJS != null) callback.fnJS else {
		callback.fnJS = fun(result: JVerificationResult) {
			callback.invoke(result)
		}
		callback.fnJS
	}) as (result: JVerificationResult) -> Unit)
}

/**
 * Each ByJs wrapper below uses the same fnJS caching before delegating to its plain function.
 */
fun isInitSuccessByJs(callback: UTSCallback) {
	isInitSuccess((if (callback.fnJS != null) callback.fnJS else {
		callback.fnJS = fun(result: JVerificationResult) {
			callback.invoke(result)
		}
		callback.fnJS
	}) as (result: JVerificationResult) -> Unit)
}

fun checkVerifyEnableByJs(callback: UTSCallback) {
	checkVerifyEnable((if (callback.fnJS != null) callback.fnJS else {
		callback.fnJS = fun(result: JVerificationResult) {
			callback.invoke(result)
		}
		callback.fnJS
	}) as (result: JVerificationResult) -> Unit)
}

/**
 * The timeout is passed unchanged; getToken truncates it to an Int.
 */
fun getTokenByJs(timeout: Number, callback: UTSCallback) {
	getToken(timeout, (if (callback.fnJS != null) callback.fnJS else {
		callback.fnJS = fun(result: JVerificationResult) {
			callback.invoke(result)
		}
		callback.fnJS
	}) as (result: JVerificationResult) -> Unit)
}

fun preLoginByJs(timeout: Number, callback: UTSCallback) {
	preLogin(timeout, (if (callback.fnJS != null) callback.fnJS else {
		callback.fnJS = fun(result: JVerificationResult) {
			callback.invoke(result)
		}
		callback.fnJS
	}) as (result: JVerificationResult) -> Unit)
}

/**
 * Direct forwarder with no callback conversion.
 */
fun clearPreLoginCacheByJs() {
	clearPreLoginCache()
}

/**
 * Because fnJS is cached, subscribing the same UTSCallback twice stores the same function
 * instance.
 */
fun onAuthPageEventByJs(callback: UTSCallback) {
	onAuthPageEvent((if (callback.fnJS != null) callback.fnJS else {
		callback.fnJS = fun(result: JVerificationResult) {
			callback.invoke(result)
		}
		callback.fnJS
	}) as (result: JVerificationResult) -> Unit)
}

/**
 * Clears both event slots through offAuthPageEvent.
 */
fun offAuthPageEventByJs() {
	offAuthPageEvent()
}

/**
 * Converts the options and both callbacks. A null eventCallback stays null, so loginAuth clears
 * the per-login event slot.
 */
fun loginAuthByJs(options: JVerificationLoginAuthOptionsJSONObject, callback: UTSCallback, eventCallback: UTSCallback?) {
	loginAuth(
		JVerificationLoginAuthOptions(
			autoFinish = options.autoFinish,
			timeout = options.timeout,
			animationFlag = options.animationFlag
		),
		(if (callback.fnJS != null) callback.fnJS else {
			callback.fnJS = fun(result: JVerificationResult) {
				callback.invoke(result)
			}
			callback.fnJS
		}) as (result: JVerificationResult) -> Unit,
		if (eventCallback == null) null else (if (eventCallback.fnJS != null) eventCallback.fnJS else {
			eventCallback.fnJS = fun(result: JVerificationResult) {
				eventCallback.invoke(result)
			}
			eventCallback.fnJS
		}) as (result: JVerificationResult) -> Unit
	)
}

/**
 * A null callback stays null here and becomes a no-op inside dismissLoginAuth.
 */
fun dismissLoginAuthByJs(needCloseAnim: Boolean, callback: UTSCallback?) {
	dismissLoginAuth(
		needCloseAnim,
		if (callback == null) null else (if (callback.fnJS != null) callback.fnJS else {
			callback.fnJS = fun(result: JVerificationResult) {
				callback.invoke(result)
			}
			callback.fnJS
		}) as (result: JVerificationResult) -> Unit
	)
}

/**
 * The landscape config is optional. When it is omitted, only a portrait config is built and
 * registered.
 */
fun setCustomUIWithConfigAndroidByJs(config: UTSJSONObject, landscapeConfig: UTSJSONObject? = null) {
	setCustomUIWithConfigAndroid(config, landscapeConfig)
}

/**
 * Wraps the handler as a function taking a String, so a click delivers only the custom view id.
 */
fun addCustomViewsClickCallbackByJs(callback: UTSCallback?) {
	addCustomViewsClickCallback(
		if (callback == null) null else (if (callback.fnJS != null) callback.fnJS else {
			callback.fnJS = fun(id: String) {
				callback.invoke(id)
			}
			callback.fnJS
		}) as (id: String) -> Unit
	)
}

/**
 * Direct forwarder that empties the click slot.
 */
fun removeCustomViewsClickCallbackByJs() {
	removeCustomViewsClickCallback()
}

fun setLocationEnableByJs(enable: Boolean) {
	setLocationEnable(enable)
}

/**
 * Both spellings reach the same setLocationEnable call.
 */
fun setLocationEanableByJs(enable: Boolean) {
	setLocationEanable(enable)
}

/**
 * Copies the three SMS fields across. getCode sends a missing signID or templateID as an empty
 * string.
 */
fun getCodeByJs(options: JVerificationSMSOptionsJSONObject, callback: UTSCallback) {
	getCode(JVerificationSMSOptions(
		phoneNumber = options.phoneNumber,
		signID = options.signID,
		templateID = options.templateID
	), (if (callback.fnJS != null) callback.fnJS else {
		callback.fnJS = fun(result: JVerificationResult) {
			callback.invoke(result)
		}
		callback.fnJS
	}) as (result: JVerificationResult) -> Unit)
}

/**
 * setTimeWithConfig drops any fraction when it converts to Long.
 */
fun setTimeWithConfigByJs(interval: Number) {
	setTimeWithConfig(interval)
}
