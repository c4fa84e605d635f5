/*
 * Both logging methods have empty bodies, so calls to them do nothing.
 */
package base.util;

public class LogUtil {

    public static void showErrorLog(String tag, String value) {
    }

    public static void showVerboseLog(String tag, String value) {
    }

}
