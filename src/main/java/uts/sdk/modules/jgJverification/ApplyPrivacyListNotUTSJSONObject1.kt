/*
 * Predicate that returns true when the value is not a UTSJSONObject, null included.
 */
package uts.sdk.modules.jgJverification

import io.dcloud.uts.UTSJSONObject

internal object ApplyPrivacyListNotUTSJSONObject1: Function1<Any?, Boolean> {
					override fun invoke(it: Any?): Boolean {
							return it !is UTSJSONObject;
						}
				}
