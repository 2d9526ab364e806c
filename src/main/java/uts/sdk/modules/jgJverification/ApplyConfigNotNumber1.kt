/*
 * Predicate that returns true when the value is not a Number, null included.
 */
package uts.sdk.modules.jgJverification

internal object ApplyConfigNotNumber1: Function1<Any?, Boolean> {
					override fun invoke(it: Any?): Boolean {
							return it !is Number;
						}
				}
