/*
 * Gives the login-auth options as a UTSJSONObject subclass with the same three fields, each open,
 * nullable and starting as null.
 */
package uts.sdk.modules.jgJverification

import io.dcloud.uts.UTSJSONObject

@Suppress("INTERFACE_WITH_SUPERCLASS", "OVERRIDING_FINAL_MEMBER", "RETURN_TYPE_MISMATCH_ON_OVERRIDE", "CONFLICTING_OVERLOADS")
open class JVerificationLoginAuthOptionsJSONObject(): UTSJSONObject() {
	open var autoFinish: Boolean? = null
	open var timeout: Number? = null
	open var animationFlag: Boolean? = null
}
