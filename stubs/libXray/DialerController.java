// Stand-in for libXray's DialerController (libXray, the Go build of the Xray core, is served by
// no registry): the host's hook that keeps the core's own sockets out of the VPN.
package libXray;

public interface DialerController {
    boolean protectFd(long fd);
}
