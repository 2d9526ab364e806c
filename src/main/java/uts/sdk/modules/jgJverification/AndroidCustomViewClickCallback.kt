/*
 * Reports a click on a custom view by passing the id given at construction to the shared click
 * callback; the context and view are ignored.
 */
package uts.sdk.modules.jgJverification

import android.content.Context
import android.view.View
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback

open class AndroidCustomViewClickCallback(private var id: String) : JVerifyUIClickCallback {
	override fun onClicked(context: Context, view: View) {
		customViewsClickCallback?.invoke(id)
	}
}
