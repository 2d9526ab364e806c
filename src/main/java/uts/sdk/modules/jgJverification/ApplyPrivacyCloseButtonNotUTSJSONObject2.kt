/*
 * Predicate that returns true for any value that is not a UTSJSONObject, including null.
 */
package uts.sdk.modules.jgJverification

import io.dcloud.uts.UTSJSONObject

internal object ApplyPrivacyCloseButtonNotUTSJSONObject2: Function1<Any?, Boolean> {
					override fun invoke(it: Any?): Boolean {
							return it !is UTSJSONObject;
						}
				}
