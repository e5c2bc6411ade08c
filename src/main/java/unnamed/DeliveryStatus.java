// Stand-in for androidx.loader's internal ModernAsyncTask.Status, with the members the recovered
// code uses.
package unnamed;

public enum DeliveryStatus {
    FINISHED,
}
