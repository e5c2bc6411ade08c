// Stand-in for the Play services API object (a GoogleApi subclass) whose remote calls AvailabilityResolver carries.
package unnamed;

public class GoogleApiBase {
}
