/* Stand-in for the localization delegate: the locale stays the device's, so contexts pass through. */
package com.akexorcist.localizationactivity.core;

import android.app.Application;
import android.content.Context;

public class LocalizationApplicationDelegate {
    public LocalizationApplicationDelegate(Application application) {
    }

    public Context attachBaseContext(Context context) {
        return context;
    }

    public void onConfigurationChanged(Context context) {
    }

    public Context getApplicationContext(Context context) {
        return context;
    }
}
