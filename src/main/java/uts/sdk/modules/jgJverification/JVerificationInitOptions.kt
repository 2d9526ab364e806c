package uts.sdk.modules.jgJverification

import io.dcloud.uts.UTSObject

/**
 * Every field defaults to null, so a bare instance carries no settings at all; timeout accepts any
 * Number.
 */
@Suppress("INTERFACE_WITH_SUPERCLASS", "OVERRIDING_FINAL_MEMBER", "RETURN_TYPE_MISMATCH_ON_OVERRIDE", "CONFLICTING_OVERLOADS")
open class JVerificationInitOptions(
	/**
	 * App key
	 */
	var appKey: String? = null,
	/**
	 * Channel Id
	 */
	var channel: String? = null,
	/**
	 * Advertising Id
	 */
	var advertisingId: String? = null,
	/**
	 * Production environment flag
	 */
	var isProduction: Boolean? = null,
	/**
	 * Timeout
	 */
	var timeout: Number? = null

): UTSObject()
