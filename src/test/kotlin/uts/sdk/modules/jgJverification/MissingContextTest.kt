/*
 * With no app context, every job answers -1 without the SDK's own codes, giving six -1 values.
 * setLocationEnable leaves the SDK's location flag at true.
 */
package uts.sdk.modules.jgJverification

import cn.jiguang.verifysdk.api.JVerificationInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * A plain JUnit run: no Android application, so the runtime has no app context.
 */
class MissingContextTest {
	@Test
	fun everyJobThatNeedsAContextReportsMinusOne() {
		val codes = ArrayList<Number?>()
		val record: (JVerificationResult) -> Unit = { codes.add(it.code) }
		init(JVerificationInitOptions(), record)
		checkVerifyEnable(record)
		getToken(5000, record)
		preLogin(5000, record)
		loginAuth(JVerificationLoginAuthOptions(), record, null)
		getCode(JVerificationSMSOptions("13800138000"), record)
		assertEquals(List(6) { -1 }, codes)
		setLocationEnable(false)
		assertTrue(JVerificationInterface.locationEnabled)
	}
}
