/*
 * Extends KeyboardView with one addition, showWithAnimation, which attaches a given animation to
 * the view and sets the view VISIBLE from the animation's end callback.
 */
package com.garveria.gilrsdpstatus.picturesquotes.customKeyboardView;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;

public class CustomKeyboardView extends KeyboardView{
    public CustomKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showWithAnimation(Animation animation)
    {
        // setAnimationListener replaces any listener already on the passed Animation, so callers
        // should not rely on their own listener staying attached.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        setAnimation(animation);
    }

}
