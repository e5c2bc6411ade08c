// Stand-in for DataStore's internal transient State, which the data flow never expects to read.
package unnamed

class DataPending(version: Int) : ResultState(version)
