// Stand-in for the option matcher camera2 passes to Config.findOptions: it copies each capture request option into the holder's options.
package unnamed;

public final class OptionsAction {
    private final MultiRoleHolder holder;
    private final ImmutableOptions source;

    /** The kind is that of the merged lambda class; this stand-in has one. */
    public OptionsAction(MultiRoleHolder holder, ImmutableOptions source, byte kind) {
        this.holder = holder;
        this.source = source;
    }

    public boolean onOptionMatched(OptionKey key) {
        if (key.id.startsWith(Camera2ImplConfig.REQUEST_OPTION_PREFIX)) {
            ((OptionsBuilder) holder.target).insertOption(key, source.retrieveOption(key, null));
        }
        return true;
    }
}
