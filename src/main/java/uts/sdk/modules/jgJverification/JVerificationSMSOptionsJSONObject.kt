/*
 * Gives the SMS options as a UTSJSONObject subclass; phoneNumber is lateinit, so reading it before
 * assignment throws, while both ids start as null.
 */
package uts.sdk.modules.jgJverification

import io.dcloud.uts.UTSJSONObject

@Suppress("INTERFACE_WITH_SUPERCLASS", "OVERRIDING_FINAL_MEMBER", "RETURN_TYPE_MISMATCH_ON_OVERRIDE", "CONFLICTING_OVERLOADS")
open class JVerificationSMSOptionsJSONObject : UTSJSONObject() {
	open lateinit var phoneNumber: String
	open var signID: String? = null
	open var templateID: String? = null
}
