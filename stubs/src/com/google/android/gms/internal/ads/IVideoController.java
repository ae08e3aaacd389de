/* Plain stand-in for the Google ad SDK: the video controller behind ads.VideoController. */
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface IVideoController {
    void setVideoLifecycleCallbacks(VideoLifecycleCallbacksWrapper callbacks) throws RemoteException;
}
