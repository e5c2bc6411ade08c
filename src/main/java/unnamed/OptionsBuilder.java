// Stand-in for CameraX's MutableOptionsBundle, with the members the recovered code uses.
package unnamed;

import java.util.LinkedHashMap;

public class OptionsBuilder extends ImmutableOptions {
    private OptionsBuilder() {
        // LinkedHashMap keeps the options in the order they were first inserted.
        super(new LinkedHashMap<>());
    }

    public static OptionsBuilder create() {
        return new OptionsBuilder();
    }

    public static OptionsBuilder from(ImmutableOptions options) {
        OptionsBuilder builder = new OptionsBuilder();
        // The entries are copied into a new map, so later inserts leave the source options
        // unchanged. The values themselves are shared.
        builder.values.putAll(options.values);
        return builder;
    }

    public void insertOption(OptionKey key, Object value) {
        // This replaces any value already held under an equal key. Keys match by id.
        values.put(key, value);
    }
}
