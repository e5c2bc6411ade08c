/*
 * Holds a map and a list of routing rules as given. EMPTY shares the immutable empty map and list
 * from Collections.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class RoutingRules
{
    public static final RoutingRules EMPTY = new RoutingRules(Collections.EMPTY_MAP, Collections.EMPTY_LIST);
    public final Map ruleMap;
    public final List ruleList;

    public RoutingRules(final Map ruleMap, final List ruleList) {
        this.ruleMap = ruleMap;
        this.ruleList = ruleList;
    }
}
