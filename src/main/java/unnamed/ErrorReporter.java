// Stand-in for an unidentified tracing runtime's error reporter, with the member the recovered code uses.
package unnamed;

public final class ErrorReporter {
    private ErrorReporter() {
    }

    /** Records error on the tracer's sink; no sink is set in this build, so nothing is recorded. */
    public static void report(Tracer tracer, Throwable error) {
    }
}
