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
     * Lock object for b and c; every read and write of them holds it.
     */
    private final Object a = new Object();
    @GuardedBy("mLock")
    private IVideoController b;
    @GuardedBy("mLock")
    private VideoLifecycleCallbacks c;

    /**
     * Only the reference read happens under the lock; the returned controller is used outside it.
     */
    public final IVideoController a() {
        IVideoController controller;
        synchronized (this.a) {
            controller = this.b;
        }
        return controller;
    }

    /**
     * Keeps the callbacks even when no controller is attached yet, so that attaching one later
     * applies them.
     */
    public final void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        Preconditions.checkNotNull(callbacks, "VideoLifecycleCallbacks may not be null.");
        synchronized (this.a) {
            this.c = callbacks;
            if (this.b == null) {
                return;
            }
            try {
                this.b.setVideoLifecycleCallbacks(new VideoLifecycleCallbacksWrapper(callbacks));
            } catch (RemoteException e) {
                // A remote failure is logged and swallowed; the callbacks stay stored.
                AdLogger.warn("Unable to call setVideoLifecycleCallbacks on video controller.", e);
            }
        }
    }

    /**
     * Attaching a controller replays any callbacks stored earlier; the lock is reentrant, so the
     * nested call is allowed.
     */
    public final void a(IVideoController controller) {
        synchronized (this.a) {
            this.b = controller;
            if (this.c != null) {
                setVideoLifecycleCallbacks(this.c);
            }
        }
    }

    /**
     * Callback base with empty default bodies; subclasses override only what they need.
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
