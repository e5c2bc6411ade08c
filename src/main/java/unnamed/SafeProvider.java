// Stands in for Dagger's DoubleCheck: a provider that asks its delegate once and keeps the value.
package unnamed;

import kotlin.jvm.functions.Function0;

public final class SafeProvider implements Function0 {
    private static final Object UNSET = new Object();
    private Function0 delegate;
    private volatile Object value = UNSET;

    public SafeProvider(Function0 delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object invoke() {
        Object result = value;
        if (result == UNSET) {
            synchronized (this) {
                result = value;
                if (result == UNSET) {
                    result = delegate.invoke();
                    value = result;
                    delegate = null;
                }
            }
        }
        return result;
    }
}
