/* Stand-in for the support library's FragmentTransaction (obfuscated as q): hands on to android.app.FragmentTransaction. */
package android.support.v4.app;

import android.app.FragmentTransaction;

public class q {
    private final FragmentTransaction transaction;

    q(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** add */
    public q a(int containerId, g fragment) {
        transaction.add(containerId, fragment);
        return this;
    }

    /** add with a tag */
    public q a(int containerId, g fragment, String tag) {
        transaction.add(containerId, fragment, tag);
        return this;
    }

    /** addToBackStack */
    public q a(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    /** commit */
    public int c() {
        return transaction.commit();
    }
}
