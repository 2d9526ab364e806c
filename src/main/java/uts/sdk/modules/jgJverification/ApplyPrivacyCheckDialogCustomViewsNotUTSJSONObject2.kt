/*
 * Predicate that is true for any value other than a UTSJSONObject; a null value also gives true.
 */
package uts.sdk.modules.jgJverification

import io.dcloud.uts.UTSJSONObject

internal object ApplyPrivacyCheckDialogCustomViewsNotUTSJSONObject2: Function1<Any?, Boolean> {
					override fun invoke(it: Any?): Boolean {
							return it !is UTSJSONObject;
						}
				}
