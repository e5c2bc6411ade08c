// Stand-in for a library internal (not identified) that holds a task run by a suspend lambda, with the members the recovered code uses.
package unnamed;

public class TaskHolder {
    /** A Function0. */
    public Object task;
}
