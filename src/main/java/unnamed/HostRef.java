// Stand-in for an unidentified library's holder whose controller is refreshed, with the members the recovered code uses.
package unnamed;

public interface HostRef {
    Controller getController();

    interface Controller {
        void refresh();
    }
}
