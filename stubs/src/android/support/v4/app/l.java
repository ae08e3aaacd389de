/* Stand-in for the support library's FragmentManager (obfuscated as l): hands on to android.app.FragmentManager. */
package android.support.v4.app;

import android.app.Fragment;
import android.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class l {
    private final FragmentManager manager;

    l(FragmentManager manager) {
        this.manager = manager;
    }

    /** beginTransaction */
    public q a() {
        return new q(manager.beginTransaction());
    }

    /** popBackStack: asynchronous, done when the main looper next runs. */
    public void b() {
        manager.popBackStack();
    }

    /** popBackStackImmediate */
    public boolean c() {
        return manager.popBackStackImmediate();
    }

    /** The back-stack entry count. */
    public int d() {
        return manager.getBackStackEntryCount();
    }

    /** The added fragments that are support fragments, in the order they were added. */
    public List<g> e() {
        List<g> list = new ArrayList<>();
        for (Fragment f : manager.getFragments()) {
            if (f instanceof g) {
                list.add((g) f);
            }
        }
        return list;
    }
}
