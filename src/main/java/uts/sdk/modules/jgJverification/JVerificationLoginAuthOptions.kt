/*
 * Holds optional login-auth settings whose three fields all default to null, so an unset value
 * stays distinct from false or zero.
 */
package uts.sdk.modules.jgJverification

import io.dcloud.uts.UTSObject

@Suppress("INTERFACE_WITH_SUPERCLASS", "OVERRIDING_FINAL_MEMBER", "RETURN_TYPE_MISMATCH_ON_OVERRIDE", "CONFLICTING_OVERLOADS")
open class JVerificationLoginAuthOptions(var autoFinish: Boolean? = null, var timeout: Number? = null, var animationFlag: Boolean? = null): UTSObject()
