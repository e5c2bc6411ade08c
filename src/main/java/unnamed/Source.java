// Stands in for the unidentified library's source type that a SourceProvider loads; nothing in the
// app reaches it.
package unnamed;

public interface Source {
}
