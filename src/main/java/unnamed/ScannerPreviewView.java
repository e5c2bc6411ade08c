// Stand-in for the mobile_scanner plugin's holder of its scanner, with the member the recovered code uses.
package unnamed;

public final class ScannerPreviewView {
    public BarcodeScannerController controller;
}
