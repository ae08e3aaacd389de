/*
 * Application subclass that starts the ad SDKs when the process starts and sends its contexts
 * through a localization delegate. attachBaseContext wraps the base context before onCreate runs.
 * onConfigurationChanged lets the delegate react after the superclass has handled the change.
 * getApplicationContext returns the delegate's wrapped context instead of the plain one. onCreate
 * also stores this instance in a static field.
 */
package com.garveria.gilrsdpstatus.picturesquotes.GirlyClassesAppUtills;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.StrictMode;
import android.util.Log;

import com.akexorcist.localizationactivity.core.LocalizationApplicationDelegate;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;

public class GirlyApplication extends Application {
    private static final String TAG = "GirlyApplication";

    private static GirlyApplication instance;

    /**
     * Built as a field initializer with this, so it already exists when attachBaseContext calls
     * it.
     */
    LocalizationApplicationDelegate localizationHelper = new LocalizationApplicationDelegate(this);

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate() called");
        // Assigned before the SDK calls, so the static points at this object even if a later call
        // fails.
        instance = this;
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        AudienceNetworkAds.initialize(this);
        // The builder gets no options, so this installs a VM policy with no detections or
        // penalties.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .build());
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(localizationHelper.attachBaseContext(base));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        localizationHelper.onConfigurationChanged(this);
    }

    @Override
    public Context getApplicationContext() {
        return localizationHelper.getApplicationContext(super.getApplicationContext());
    }
}
