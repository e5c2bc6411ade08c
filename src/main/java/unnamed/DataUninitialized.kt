// Stand-in for DataStore's internal State UnInitialized: nothing read yet.
package unnamed

object DataUninitialized : ResultState(-1)
