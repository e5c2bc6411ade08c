// Stand-in for CameraX's OptionsBundle (a read-only Config), with the members the recovered code uses.
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class ImmutableOptions {
    public static final ImmutableOptions EMPTY = new ImmutableOptions(Collections.emptyMap());

    protected final Map<OptionKey, Object> values;

    protected ImmutableOptions(Map<OptionKey, Object> values) {
        this.values = values;
    }

    public static ImmutableOptions of(ImmutableOptions options) {
        return new ImmutableOptions(Collections.unmodifiableMap(new LinkedHashMap<>(options.values)));
    }

    public boolean containsOption(OptionKey key) {
        return values.containsKey(key);
    }

    public Object retrieveOption(OptionKey key, Object defaultValue) {
        return values.containsKey(key) ? values.get(key) : defaultValue;
    }

    /** Hands each option's key to the action, in insertion order. */
    public void forEachOption(OptionsAction action) {
        for (OptionKey key : new ArrayList<>(values.keySet())) {
            action.onOptionMatched(key);
        }
    }
}
