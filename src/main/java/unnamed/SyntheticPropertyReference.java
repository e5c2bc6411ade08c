/*
 * A property reference that returns itself from getKotlinProperty and whose invoke first runs the
 * reflection check.
 */
package unnamed;

import kotlin.jvm.KotlinReflectionNotSupportedError;
import kotlin.jvm.functions.Function1;

public final class SyntheticPropertyReference extends SyntheticPropertyBase implements KPropertyLike, Function1 {

	public SyntheticPropertyReference(
		Object receiver, Class owner, String name, String signature, final int flags
	) {
		super(receiver, owner, name, signature, flags);
	}

	@Override public final KCallableLike getKotlinProperty() {
		ClassRefs.factory.getClass();
		return this;
	}

	@Override public final Object invoke(Object receiver) {
		this.checkReflectionAvailable();
		throw null;
	}

	public final void checkReflectionAvailable() {
		// Synthetic Java properties are rejected first with UnsupportedOperationException, before
		// getReflected is consulted.
		if (!this.syntheticJavaProperty) {
			KCallableLike reflected = this.getReflected();
			// When another object is reflected, the check runs on that object instead. A reflected
			// object that is not a SyntheticPropertyReference fails the cast with
			// ClassCastException.
			if (reflected != this) {
				((SyntheticPropertyReference) reflected).checkReflectionAvailable();
				return;
			}
			throw new KotlinReflectionNotSupportedError("Kotlin reflection implementation is not found at runtime. Make sure you have kotlin-reflect.jar in the classpath");
		}
		throw new UnsupportedOperationException("Kotlin reflection is not yet supported for synthetic Java properties. Please follow/upvote https://youtrack.jetbrains.com/issue/KT-55980");
	}

}
