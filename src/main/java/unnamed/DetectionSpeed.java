// Stand-in for the mobile_scanner plugin's DetectionSpeed; the recovered code names only NORMAL.
package unnamed;

public enum DetectionSpeed {
    NORMAL
}
