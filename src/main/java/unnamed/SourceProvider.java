/*
 * Declares a single method that loads and returns a Source.
 */
package unnamed;

public interface SourceProvider
{
    Source load();
}
