/* Stand-in for the support library's menu inflater (obfuscated as g): the framework's android.view.MenuInflater. */
package android.support.v7.view;

import android.content.Context;
import android.view.MenuInflater;

public class g extends MenuInflater {

    public g(Context context) {
        super(context);
    }
}
