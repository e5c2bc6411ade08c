// Stand-in for an unidentified library's host fragment, with the member the recovered code reads.
package unnamed;

public interface HostFragment {
    Object getActivity();
}
