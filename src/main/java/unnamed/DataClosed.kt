// Stand-in for DataStore's internal State Final: the scope is cancelled, no more reads or writes.
package unnamed

class DataClosed : ResultState(Int.MAX_VALUE)
