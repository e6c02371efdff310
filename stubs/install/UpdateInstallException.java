// Stand-in for Play Core's InstallException: an in-app update failure with its install error code
// (-9: no Play Store on the device).
package install;

public class UpdateInstallException extends Exception {
    /**
     * Keeps no code, unlike Play Core's getErrorCode().
     */
    public UpdateInstallException(int errorCode) {
        super("Install Error(" + errorCode + ")");
    }
}
