package uts.sdk.modules.jgJverification

import io.dcloud.uts.UTSObject

/**
 * What every callback receives. Only code and content are positional in most calls; result is the
 * Boolean of isInitSuccess and checkVerifyEnable, smsUuid and smsMessage are filled by getCode.
 */
@Suppress("INTERFACE_WITH_SUPERCLASS", "OVERRIDING_FINAL_MEMBER", "RETURN_TYPE_MISMATCH_ON_OVERRIDE", "CONFLICTING_OVERLOADS")
open class JVerificationResult(
	/**
	 * SDK result code
	 */
	var code: Number?,
	/**
	 * SDK result content
	 */
	var content: String?,
	/**
	 * Result type
	 */
	var type: String? = null,
	/**
	 * Boolean answer of isInitSuccess and checkVerifyEnable
	 */
	var result: Boolean? = null,
	/**
	 * SMS uuid, on code 3000
	 */
	var smsUuid: String? = null,
	/**
	 * SMS failure message, on any other code
	 */
	var smsMessage: String? = null,
	/**
	 * Carrier operator
	 */
	var operator: String? = null

): UTSObject()
