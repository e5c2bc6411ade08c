/*
 * Interface for any object that supplies a single int through getValue.
 */
package unnamed;

public interface ValueSource {
    int getValue();
}
