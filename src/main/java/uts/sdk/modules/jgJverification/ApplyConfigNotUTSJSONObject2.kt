/*
 * Predicate returning true unless the value is a UTSJSONObject; null yields true.
 */
package uts.sdk.modules.jgJverification

import io.dcloud.uts.UTSJSONObject

internal object ApplyConfigNotUTSJSONObject2: Function1<Any?, Boolean> {
					override fun invoke(it: Any?): Boolean {
							return it !is UTSJSONObject;
						}
				}
