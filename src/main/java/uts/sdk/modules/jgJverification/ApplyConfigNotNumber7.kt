/*
 * Predicate that is true for any non-Number value, including null.
 */
package uts.sdk.modules.jgJverification

internal object ApplyConfigNotNumber7: Function1<Any?, Boolean> {
					override fun invoke(it: Any?): Boolean {
							return it !is Number;
						}
				}
