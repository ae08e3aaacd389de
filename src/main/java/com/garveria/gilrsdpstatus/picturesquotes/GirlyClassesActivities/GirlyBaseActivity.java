package com.garveria.gilrsdpstatus.picturesquotes.GirlyClassesActivities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;

import permissions.helper.core.listener.PermissionCallback;

/**
 * Base of the app's screens: asks for runtime permissions and reports the answer to a callback.
 */
public class GirlyBaseActivity extends FragmentActivity {
    /**
     * onRequestPermissionsResult ignores any other code, so a subclass making its own requests
     * must use a different one.
     */
    public static final int PERMISSION_REQUEST_CODE = 100;
    // Waits for the answer to the request in progress.
    private PermissionCallback permissionCallback;

    /**
     * A single permission goes through the array path, so the rules below apply to it unchanged.
     */
    public void requestPermission(String permission, PermissionCallback callback) {
        requestPermissions(new String[]{permission}, callback);
    }

    /**
     * Reports at once when everything is granted already; otherwise asks the user.
     */
    public void requestPermissions(String[] permissions, PermissionCallback callback) {
        // Stops at the first permission not yet granted and asks for the whole array, granted ones
        // included.
        for (String permission : permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                // The system asks one set at a time; a second request meanwhile is denied.
                if (permissionCallback != null) {
                    // The caller is told at once; the callback already waiting keeps its place.
                    callback.permissionDenied();
                    return;
                }
                permissionCallback = callback;
                // The int overload is the platform request; its answer comes back through
                // onRequestPermissionsResult.
                requestPermissions(permissions, PERMISSION_REQUEST_CODE);
                return;
            }
        }
        // An empty array also lands here and reports granted.
        callback.permissionGranted();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The field is cleared before any callback runs, so a callback may start a new request.
        PermissionCallback callback = permissionCallback;
        if (requestCode != PERMISSION_REQUEST_CODE || callback == null) return;
        permissionCallback = null;

        // An empty answer means the request was interrupted: denied, but it may be asked again.
        boolean denied = grantResults.length == 0;
        boolean foreverDenied = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied = true;
                // No rationale after a denial: the system will not ask again.
                if (!shouldShowRequestPermissionRationale(permissions[i])) foreverDenied = true;
            }
        }
        if (!denied) {
            callback.permissionGranted();
        } else if (foreverDenied) {
            callback.permissionForeverDenied();
        } else {
            callback.permissionDenied();
        }
    }

    /**
     * Opens the app's details page in Settings, where permissions can be granted by hand.
     */
    public void openAppSettings(Context context) {
        // For a package named p the Uri reads "package:p".
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }
}
