/*
 * Predicate that is true for any non-String value, including null.
 */
package uts.sdk.modules.jgJverification

internal object ApplyConfigNotString13: Function1<Any?, Boolean> {
					override fun invoke(it: Any?): Boolean {
							return it !is String;
						}
				}
