/*
 * Predicate that returns true when the value is not a String, null included.
 */
package uts.sdk.modules.jgJverification

internal object ApplyConfigNotString10: Function1<Any?, Boolean> {
					override fun invoke(it: Any?): Boolean {
							return it !is String;
						}
				}
