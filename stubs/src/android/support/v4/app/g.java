/* Stand-in for the support library's Fragment (obfuscated as g): hands on to android.app.Fragment. */
package android.support.v4.app;

import android.app.Fragment;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class g extends Fragment {

    /** onCreateView */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** onViewCreated */
    public void a(View view, Bundle savedInstanceState) {
    }

    /** onResume */
    public void x() {
    }

    /** onPause */
    public void y() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        a(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        x();
    }

    @Override
    public void onPause() {
        super.onPause();
        y();
    }

    public Bundle k() {
        return getArguments();
    }

    public void g(Bundle args) {
        setArguments(args);
    }

    public FragmentActivity o() {
        return (FragmentActivity) getActivity();
    }

    public Resources p() {
        return getResources();
    }

    public View w() {
        return getView();
    }

    public void a(Intent intent) {
        startActivity(intent);
    }

    public boolean u() {
        return isVisible();
    }

    /** The child fragment manager. */
    public l r() {
        return new l(getChildFragmentManager());
    }
}
