/* Stand-in for the support library's FragmentActivity: the framework's android.app.Activity. */
package android.support.v4.app;

import android.app.Activity;

/**
 * No getSupportFragmentManager(), unlike the support library class.
 */
public class FragmentActivity extends Activity {
}
