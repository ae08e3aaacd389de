/*
 * Holds an IVideoController and a VideoLifecycleCallbacks under one lock, so whichever of the two
 * arrives second still gets the callbacks attached to the controller. setVideoLifecycleCallbacks
 * stores the callbacks and, once a controller exists, wraps them in VideoLifecycleCallbacksWrapper
 * and passes them on, logging a RemoteException instead of throwing it.
 */
package com.google.android.gms.ads;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.AdLogger;
import com.google.android.gms.internal.ads.IVideoController;
import com.google.android.gms.internal.ads.VideoLifecycleCallbacksWrapper;
import com.google.android.gms.internal.ads.cm;

import javax.annotation.concurrent.GuardedBy;

@cm
public final class VideoController {
    /**
     * Lock object for mController and mCallbacks; every read and write of them holds it.
     */
    private final Object mLock = new Object();
    @GuardedBy("mLock")
    private IVideoController mController;
    @GuardedBy("mLock")
    private VideoLifecycleCallbacks mCallbacks;

    /**
     * Reads under the lock so it sees the latest setController value; null until a controller is
     * set.
     */
    public final IVideoController getController() {
        IVideoController controller;
        synchronized (this.mLock) {
            controller = this.mController;
        }
        return controller;
    }

    public final void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        // Null callbacks are rejected before the lock is taken, so mCallbacks is never set to null
        // here.
        Preconditions.checkNotNull(callbacks, "VideoLifecycleCallbacks may not be null.");
        synchronized (this.mLock) {
            this.mCallbacks = callbacks;
            // Callbacks that arrive before a controller are kept and attached later by
            // setController.
            if (this.mController == null) {
                return;
            }
            try {
                this.mController.setVideoLifecycleCallbacks(new VideoLifecycleCallbacksWrapper(callbacks));
            } catch (RemoteException e) {
                AdLogger.warn("Unable to call setVideoLifecycleCallbacks on video controller.", e);
            }
        }
    }

    public final void setController(IVideoController controller) {
        synchronized (this.mLock) {
            this.mController = controller;
            if (this.mCallbacks != null) {
                // This nested call takes mLock again while already holding it, which works because
                // Java monitors are reentrant; with a null controller it only re-stores the
                // callbacks.
                setVideoLifecycleCallbacks(this.mCallbacks);
            }
        }
    }

    /**
     * Every method has an empty body, so a subclass overrides only the events it needs.
     */
    public static class VideoLifecycleCallbacks {
        public void a() {
        }

        public void onVideoMute(boolean flag) {
        }

        public void b() {
        }

        public void c() {
        }

        public void d() {
        }
    }
}
