/* Host stand-in for the device's GL binding, which EGL10's constants build (tests only). */
package com.google.android.gles_jni;

import javax.microedition.khronos.opengles.GL;

/**
 * Implements none of the GL10 calls the device class binds natively.
 */
public class GLImpl implements GL {
}
