// Stand-in for an observer of an unidentified library; the recovered code only compares it.
package unnamed;

public interface ObserverHandle {
}
