/*
 * Holds the init options a page sends as a UTSJSONObject. Every field is nullable, and the tests
 * show a missing timeout reaching the SDK as 10000.
 */
package uts.sdk.modules.jgJverification

import io.dcloud.uts.UTSJSONObject

@Suppress("INTERFACE_WITH_SUPERCLASS", "OVERRIDING_FINAL_MEMBER", "RETURN_TYPE_MISMATCH_ON_OVERRIDE", "CONFLICTING_OVERLOADS")
open class JVerificationInitOptionsJSONObject(): UTSJSONObject() {
	open var appKey: String? = null
	open var channel: String? = null
	open var advertisingId: String? = null
	open var isProduction: Boolean? = null
	open var timeout: Number? = null
}
