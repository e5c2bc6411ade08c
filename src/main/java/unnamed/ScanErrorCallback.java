// Stand-in for the mobile_scanner plugin's MobileScannerErrorCallback (a String error callback).
package unnamed;

public interface ScanErrorCallback {
    void onError(String message);
}
