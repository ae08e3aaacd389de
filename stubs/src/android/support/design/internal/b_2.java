/* Stand-in for the design library's navigation menu (obfuscated as b_2): a MenuBuilder. */
package android.support.design.internal;

import android.content.Context;
import android.support.v7.view.menu.MenuBuilder;

public class b_2 extends MenuBuilder {

    public b_2(Context context) {
        super(context);
    }
}
