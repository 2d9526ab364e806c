/*
 * Predicate returning true unless the value is a String; null counts as not a String.
 */
package uts.sdk.modules.jgJverification

internal object ApplyConfigNotString4: Function1<Any?, Boolean> {
					override fun invoke(it: Any?): Boolean {
							return it !is String;
						}
				}
