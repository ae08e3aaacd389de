/* Stand-in for the support library's FragmentActivity: an android.app.Activity whose f() gives its fragment manager. */
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {

    /** The activity's fragment manager. */
    public l f() {
        return new l(getFragmentManager());
    }
}
