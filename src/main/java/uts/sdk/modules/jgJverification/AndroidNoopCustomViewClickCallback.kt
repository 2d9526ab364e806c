/*
 * An empty JVerifyUIClickCallback: onClicked ignores its context and view. The class is open, so a
 * subclass can add a body.
 */
package uts.sdk.modules.jgJverification

import android.content.Context
import android.view.View
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback

/**
 * The privacy close button's callback: the SDK closes the page through the finish flag, so the
 * click itself does nothing.
 */
open class AndroidNoopCustomViewClickCallback : JVerifyUIClickCallback {
	override fun onClicked(context: Context, view: View) {
	}
}
