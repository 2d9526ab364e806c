/*
 * Holds SMS options where phoneNumber must be given at construction and is marked @JsonNotNull,
 * while signID and templateID default to null.
 */
package uts.sdk.modules.jgJverification

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

@Suppress("INTERFACE_WITH_SUPERCLASS", "OVERRIDING_FINAL_MEMBER", "RETURN_TYPE_MISMATCH_ON_OVERRIDE", "CONFLICTING_OVERLOADS")
open class JVerificationSMSOptions(@JsonNotNull var phoneNumber: String, var signID: String? = null, var templateID: String? = null): UTSObject()
