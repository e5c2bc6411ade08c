// Stand-in for androidx.loader's internal LoaderManagerImpl.LoaderInfo as a load-complete listener,
// with the members the recovered code uses.
package unnamed;

public interface DeliveryListener {
    /** Delivers a loaded value on the main thread (LiveData.setValue). */
    void deliverMain(Object value);

    /** Delivers a loaded value from another thread (LiveData.postValue). */
    void deliverBackground(Object value);
}
