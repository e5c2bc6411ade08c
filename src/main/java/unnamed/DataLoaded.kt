// Stand-in for DataStore's internal State Data: a value read, with its version.
package unnamed

class DataLoaded(val value: Any?, version: Int) : ResultState(version)
