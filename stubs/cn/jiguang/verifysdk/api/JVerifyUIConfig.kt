/*
 * Stand-in for the one-click login SDK (cn.jiguang.verifysdk.api), a sign-in service that can't be
 * had here. It is not rebuilt: it answers from its arguments and its own state so that the
 * plug-in's code runs, and keeps what it was handed where the example and tests can read it.
 */
package cn.jiguang.verifysdk.api

import android.view.View
import android.view.animation.Animation
import android.widget.Toast

class JVerifyUIConfig private constructor(builder: Builder) {
	/** Every setting, under the name of the Builder method that set it; several values as a list. */
	val settings: Map<String, Any?> = LinkedHashMap(builder.settings)
	val customViews: List<View> = ArrayList(builder.customViews)
	val checkDialogViews: List<View> = ArrayList(builder.checkDialogViews)

	fun isDialogMode(): Boolean = settings.containsKey("setDialogTheme")

	fun getDialogWidth(): Int = dialogTheme(0)

	fun getDialogHeight(): Int = dialogTheme(1)

	private fun dialogTheme(index: Int): Int = (settings["setDialogTheme"] as List<*>?)?.get(index) as Int? ?: 0

	class Builder {
		internal val settings = LinkedHashMap<String, Any?>()
		internal val customViews = ArrayList<View>()
		internal val checkDialogViews = ArrayList<View>()

		/**
		 * Setters only record their arguments, and nothing draws or styles a page. In the SDK, the
		 * builder's settings shape the auth page it shows.
		 */
		private fun keep(name: String, vararg values: Any?): Builder {
			settings[name] = if (values.size == 1) values[0] else values.toList()
			return this
		}

		/**
		 * A click on the view reaches its callback, as on the real page; the finish flag closes the page.
		 */
		fun addCustomView(view: View, finishFlag: Boolean, callback: JVerifyUIClickCallback): Builder {
			// Here the view is only wired for clicks and listed, never placed on a page as the SDK
			// does.
			view.setOnClickListener {
				callback.onClicked(it.context, it)
				if (finishFlag) {
					JVerificationInterface.closeAuthPage()
				}
			}
			customViews.add(view)
			return this
		}

		fun addCustomViewToCheckDialog(view: View, callback: JVerifyUIClickCallback): Builder {
			view.setOnClickListener { callback.onClicked(it.context, it) }
			checkDialogViews.add(view)
			return this
		}

		fun build(): JVerifyUIConfig = JVerifyUIConfig(this)

		fun setLoadingView(view: View, animation: Animation) = keep("setLoadingView", view, animation)
		fun enableHintToast(enable: Boolean, toast: Toast?) = keep("enableHintToast", enable, toast)
		fun setAuthBGVideoPath(path: String, placeholderPath: String?) = keep("setAuthBGVideoPath", path, placeholderPath)
		fun setDialogTheme(width: Int, height: Int, offsetX: Int, offsetY: Int, isBottom: Boolean) = keep("setDialogTheme", width, height, offsetX, offsetY, isBottom)
		fun setPrivacyCheckboxMargin(left: Int, top: Int, right: Int, bottom: Int) = keep("setPrivacyCheckboxMargin", left, top, right, bottom)
		fun setAppPrivacyColor(baseColor: Int, privacyColor: Int) = keep("setAppPrivacyColor", baseColor, privacyColor)
		fun setPrivacyText(before: String, after: String) = keep("setPrivacyText", before, after)
		fun setAppPrivacyOne(name: String, url: String) = keep("setAppPrivacyOne", name, url)
		fun setAppPrivacyTwo(name: String, url: String) = keep("setAppPrivacyTwo", name, url)
		fun setPrivacyNameAndUrlBeanList(beans: List<PrivacyBean>) = keep("setPrivacyNameAndUrlBeanList", beans)
		fun enablePrivacyCheckDialog(value: Boolean) = keep("enablePrivacyCheckDialog", value)
		fun setAppLanguageType(value: Int) = keep("setAppLanguageType", value)
		fun setAppPrivacyNavTitle1(value: String) = keep("setAppPrivacyNavTitle1", value)
		fun setAppPrivacyNavTitle2(value: String) = keep("setAppPrivacyNavTitle2", value)
		fun setAuthBGGifPath(value: String) = keep("setAuthBGGifPath", value)
		fun setAuthBGImgPath(value: String) = keep("setAuthBGImgPath", value)
		fun setAuthBGVideoScaleType(value: Int) = keep("setAuthBGVideoScaleType", value)
		fun setCheckedImgPath(value: String) = keep("setCheckedImgPath", value)
		fun setDimAmount(value: Float) = keep("setDimAmount", value)
		fun setDimensionUnit(value: Int) = keep("setDimensionUnit", value)
		fun setIsPrivacyViewDarkMode(value: Boolean) = keep("setIsPrivacyViewDarkMode", value)
		fun setLogBtnBottomOffsetY(value: Int) = keep("setLogBtnBottomOffsetY", value)
		fun setLogBtnHeight(value: Int) = keep("setLogBtnHeight", value)
		fun setLogBtnImgPath(value: String) = keep("setLogBtnImgPath", value)
		fun setLogBtnOffsetX(value: Int) = keep("setLogBtnOffsetX", value)
		fun setLogBtnOffsetY(value: Int) = keep("setLogBtnOffsetY", value)
		fun setLogBtnText(value: String) = keep("setLogBtnText", value)
		fun setLogBtnTextBold(value: Boolean) = keep("setLogBtnTextBold", value)
		fun setLogBtnTextColor(value: Int) = keep("setLogBtnTextColor", value)
		fun setLogBtnTextSize(value: Int) = keep("setLogBtnTextSize", value)
		fun setLogBtnWidth(value: Int) = keep("setLogBtnWidth", value)
		fun setLogoHeight(value: Int) = keep("setLogoHeight", value)
		fun setLogoHidden(value: Boolean) = keep("setLogoHidden", value)
		fun setLogoImgPath(value: String) = keep("setLogoImgPath", value)
		fun setLogoOffsetBottomY(value: Int) = keep("setLogoOffsetBottomY", value)
		fun setLogoOffsetX(value: Int) = keep("setLogoOffsetX", value)
		fun setLogoOffsetY(value: Int) = keep("setLogoOffsetY", value)
		fun setLogoWidth(value: Int) = keep("setLogoWidth", value)
		fun setNavBarDarkMode(value: Boolean) = keep("setNavBarDarkMode", value)
		fun setNavColor(value: Int) = keep("setNavColor", value)
		fun setNavHidden(value: Boolean) = keep("setNavHidden", value)
		fun setNavReturnBtnHeight(value: Int) = keep("setNavReturnBtnHeight", value)
		fun setNavReturnBtnHidden(value: Boolean) = keep("setNavReturnBtnHidden", value)
		fun setNavReturnBtnOffsetX(value: Int) = keep("setNavReturnBtnOffsetX", value)
		fun setNavReturnBtnOffsetY(value: Int) = keep("setNavReturnBtnOffsetY", value)
		fun setNavReturnBtnRightOffsetX(value: Int) = keep("setNavReturnBtnRightOffsetX", value)
		fun setNavReturnBtnWidth(value: Int) = keep("setNavReturnBtnWidth", value)
		fun setNavReturnImgPath(value: String) = keep("setNavReturnImgPath", value)
		fun setNavText(value: String) = keep("setNavText", value)
		fun setNavTextBold(value: Boolean) = keep("setNavTextBold", value)
		fun setNavTextColor(value: Int) = keep("setNavTextColor", value)
		fun setNavTextSize(value: Int) = keep("setNavTextSize", value)
		fun setNavTransparent(value: Boolean) = keep("setNavTransparent", value)
		fun setNeedCloseAnim(value: Boolean) = keep("setNeedCloseAnim", value)
		fun setNeedStartAnim(value: Boolean) = keep("setNeedStartAnim", value)
		fun setNumFieldOffsetX(value: Int) = keep("setNumFieldOffsetX", value)
		fun setNumFieldOffsetY(value: Int) = keep("setNumFieldOffsetY", value)
		fun setNumberColor(value: Int) = keep("setNumberColor", value)
		fun setNumberFieldHeight(value: Int) = keep("setNumberFieldHeight", value)
		fun setNumberFieldOffsetBottomY(value: Int) = keep("setNumberFieldOffsetBottomY", value)
		fun setNumberFieldWidth(value: Int) = keep("setNumberFieldWidth", value)
		fun setNumberSize(value: Number) = keep("setNumberSize", value)
		fun setNumberTextBold(value: Boolean) = keep("setNumberTextBold", value)
		fun setOpenPrivacyInBrowser(value: Boolean) = keep("setOpenPrivacyInBrowser", value)
		fun setPrivacyCheckDialogBackgroundColor(value: Int) = keep("setPrivacyCheckDialogBackgroundColor", value)
		fun setPrivacyCheckDialogBackgroundImgPath(value: String) = keep("setPrivacyCheckDialogBackgroundImgPath", value)
		fun setPrivacyCheckDialogContentTextGravity(value: Int) = keep("setPrivacyCheckDialogContentTextGravity", value)
		fun setPrivacyCheckDialogContentTextPaddingB(value: Int) = keep("setPrivacyCheckDialogContentTextPaddingB", value)
		fun setPrivacyCheckDialogContentTextPaddingL(value: Int) = keep("setPrivacyCheckDialogContentTextPaddingL", value)
		fun setPrivacyCheckDialogContentTextPaddingR(value: Int) = keep("setPrivacyCheckDialogContentTextPaddingR", value)
		fun setPrivacyCheckDialogContentTextPaddingT(value: Int) = keep("setPrivacyCheckDialogContentTextPaddingT", value)
		fun setPrivacyCheckDialogContentTextSize(value: Int) = keep("setPrivacyCheckDialogContentTextSize", value)
		fun setPrivacyCheckDialogHeight(value: Int) = keep("setPrivacyCheckDialogHeight", value)
		fun setPrivacyCheckDialogLogBtnHeight(value: Int) = keep("setPrivacyCheckDialogLogBtnHeight", value)
		fun setPrivacyCheckDialogLogBtnImgPath(value: String) = keep("setPrivacyCheckDialogLogBtnImgPath", value)
		fun setPrivacyCheckDialogLogBtnMarginB(value: Int) = keep("setPrivacyCheckDialogLogBtnMarginB", value)
		fun setPrivacyCheckDialogLogBtnMarginL(value: Int) = keep("setPrivacyCheckDialogLogBtnMarginL", value)
		fun setPrivacyCheckDialogLogBtnMarginR(value: Int) = keep("setPrivacyCheckDialogLogBtnMarginR", value)
		fun setPrivacyCheckDialogLogBtnMarginT(value: Int) = keep("setPrivacyCheckDialogLogBtnMarginT", value)
		fun setPrivacyCheckDialogLogBtnText(value: String) = keep("setPrivacyCheckDialogLogBtnText", value)
		fun setPrivacyCheckDialogLogBtnWidth(value: Int) = keep("setPrivacyCheckDialogLogBtnWidth", value)
		fun setPrivacyCheckDialogOffsetX(value: Int) = keep("setPrivacyCheckDialogOffsetX", value)
		fun setPrivacyCheckDialogOffsetY(value: Int) = keep("setPrivacyCheckDialogOffsetY", value)
		fun setPrivacyCheckDialogTitleText(value: String) = keep("setPrivacyCheckDialogTitleText", value)
		fun setPrivacyCheckDialogTitleTextBold(value: Boolean) = keep("setPrivacyCheckDialogTitleTextBold", value)
		fun setPrivacyCheckDialogTitleTextColor(value: Int) = keep("setPrivacyCheckDialogTitleTextColor", value)
		fun setPrivacyCheckDialogTitleTextSize(value: Int) = keep("setPrivacyCheckDialogTitleTextSize", value)
		fun setPrivacyCheckDialogWidth(value: Int) = keep("setPrivacyCheckDialogWidth", value)
		fun setPrivacyCheckDialoglogBtnTextColor(value: Int) = keep("setPrivacyCheckDialoglogBtnTextColor", value)
		fun setPrivacyCheckboxHidden(value: Boolean) = keep("setPrivacyCheckboxHidden", value)
		fun setPrivacyCheckboxInCenter(value: Boolean) = keep("setPrivacyCheckboxInCenter", value)
		fun setPrivacyCheckboxSize(value: Int) = keep("setPrivacyCheckboxSize", value)
		fun setPrivacyMarginB(value: Int) = keep("setPrivacyMarginB", value)
		fun setPrivacyMarginL(value: Int) = keep("setPrivacyMarginL", value)
		fun setPrivacyMarginR(value: Int) = keep("setPrivacyMarginR", value)
		fun setPrivacyMarginT(value: Int) = keep("setPrivacyMarginT", value)
		fun setPrivacyNavColor(value: Int) = keep("setPrivacyNavColor", value)
		fun setPrivacyNavReturnBtnPath(value: String) = keep("setPrivacyNavReturnBtnPath", value)
		fun setPrivacyNavTitleTextBold(value: Boolean) = keep("setPrivacyNavTitleTextBold", value)
		fun setPrivacyNavTitleTextColor(value: Int) = keep("setPrivacyNavTitleTextColor", value)
		fun setPrivacyNavTitleTextSize(value: Int) = keep("setPrivacyNavTitleTextSize", value)
		fun setPrivacyOffsetX(value: Int) = keep("setPrivacyOffsetX", value)
		fun setPrivacyOffsetY(value: Int) = keep("setPrivacyOffsetY", value)
		fun setPrivacyState(value: Boolean) = keep("setPrivacyState", value)
		fun setPrivacyStatusBarColorWithNav(value: Boolean) = keep("setPrivacyStatusBarColorWithNav", value)
		fun setPrivacyStatusBarDarkMode(value: Boolean) = keep("setPrivacyStatusBarDarkMode", value)
		fun setPrivacyStatusBarHidden(value: Boolean) = keep("setPrivacyStatusBarHidden", value)
		fun setPrivacyStatusBarTransparent(value: Boolean) = keep("setPrivacyStatusBarTransparent", value)
		fun setPrivacyTextBold(value: Boolean) = keep("setPrivacyTextBold", value)
		fun setPrivacyTextCenterGravity(value: Boolean) = keep("setPrivacyTextCenterGravity", value)
		fun setPrivacyTextSize(value: Int) = keep("setPrivacyTextSize", value)
		fun setPrivacyTextWidth(value: Int) = keep("setPrivacyTextWidth", value)
		fun setPrivacyTopOffsetY(value: Int) = keep("setPrivacyTopOffsetY", value)
		fun setPrivacyUnderlineText(value: Boolean) = keep("setPrivacyUnderlineText", value)
		fun setPrivacyVirtualButtonColor(value: Int) = keep("setPrivacyVirtualButtonColor", value)
		fun setPrivacyVirtualButtonTransparent(value: Boolean) = keep("setPrivacyVirtualButtonTransparent", value)
		fun setPrivacyWithBookTitleMark(value: Boolean) = keep("setPrivacyWithBookTitleMark", value)
		fun setSloganBottomOffsetY(value: Int) = keep("setSloganBottomOffsetY", value)
		fun setSloganHidden(value: Boolean) = keep("setSloganHidden", value)
		fun setSloganOffsetX(value: Int) = keep("setSloganOffsetX", value)
		fun setSloganOffsetY(value: Int) = keep("setSloganOffsetY", value)
		fun setSloganTextBold(value: Boolean) = keep("setSloganTextBold", value)
		fun setSloganTextColor(value: Int) = keep("setSloganTextColor", value)
		fun setSloganTextSize(value: Int) = keep("setSloganTextSize", value)
		fun setStatusBarColorWithNav(value: Boolean) = keep("setStatusBarColorWithNav", value)
		fun setStatusBarDarkMode(value: Boolean) = keep("setStatusBarDarkMode", value)
		fun setStatusBarHidden(value: Boolean) = keep("setStatusBarHidden", value)
		fun setStatusBarTransparent(value: Boolean) = keep("setStatusBarTransparent", value)
		fun setUncheckedImgPath(value: String) = keep("setUncheckedImgPath", value)
		fun setVirtualButtonColor(value: Int) = keep("setVirtualButtonColor", value)
		fun setVirtualButtonHidden(value: Boolean) = keep("setVirtualButtonHidden", value)
		fun setVirtualButtonTransparent(value: Boolean) = keep("setVirtualButtonTransparent", value)
		fun setprivacyCheckDialogGravity(value: Int) = keep("setprivacyCheckDialogGravity", value)
	}
}
