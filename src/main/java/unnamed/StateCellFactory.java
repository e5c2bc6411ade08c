// Stand-in for the factory of atomic state cells (unidentified library), with the member the recovered code uses.
package unnamed;

public final class StateCellFactory {
    private StateCellFactory() {
    }

    public static StateCell create(Object initial) {
        return new StateCell(initial);
    }
}
