/* Stand-in for the permissions helper's answer callback. */
package permissions.helper.core.listener;

public interface PermissionCallback {
    void permissionGranted();

    void permissionDenied();

    void permissionForeverDenied();
}
