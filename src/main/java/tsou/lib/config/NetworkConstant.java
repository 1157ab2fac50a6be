/*
 * Holds the request base URL as a mutable static.
 */
package tsou.lib.config;

public class NetworkConstant {

    /** The server's base URL, a setting: it defaults to this machine. */
    public static String SERVER = "http://localhost:8080/";

    /**
     * Returns the current value of SERVER, so an assignment at start-up is seen by every later
     * call.
     */
    public static String sPortServe() {
        return SERVER;
    }
}
