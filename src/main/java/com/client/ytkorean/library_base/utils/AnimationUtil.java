/*
 * Collects view animation helpers and a play/stop toggle for audio icons. Most methods just build
 * and start, or return, one animation and share no state. startPlayAnim, stopPlayAnim and clear
 * share mAnim and lastImageView: startPlayAnim records the drawable and its view, the audio
 * completion callback calls stopPlayAnim to restore the stop image, and clear resets both fields.
 */
package com.client.ytkorean.library_base.utils;

import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.client.ytkorean.library_base.R;
import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;

public class AnimationUtil {
    private static final String TAG = "AnimationUtil";
    private static AnimationUtil mSingleton = null;
    /**
     * Frame animation of the icon currently playing; while it is running, a clip is treated as in
     * progress.
     */
    private AnimationDrawable mAnim;
    /**
     * View that last started playback, so a later call can reset its icon or recognise a second
     * tap on it.
     */
    private ImageView lastImageView;

    /**
     * Values for startAlphaAnim's speedType; any other value keeps the AnimatorSet's default
     * interpolator.
     */
    public static final int ACCELERATE = 1; //加速
    public static final int DECELERATE = 2; //减速

    private AnimationUtil() {
    }

    /**
     * The unlocked check skips synchronisation once the instance exists; the second check inside
     * the lock stops two threads from each creating one.
     */
    public static AnimationUtil getInstance() {
        if (mSingleton == null) {
            synchronized (AnimationUtil.class) {
                if (mSingleton == null) {
                    mSingleton = new AnimationUtil();
                }
            }
        }
        return mSingleton;
    }

    public static void startTransXAnimation(View view, int xStart, int xEnd,
                                            int duration) {
        ObjectAnimator translationX = ObjectAnimator.ofFloat(view, "translationX", xStart, xEnd);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.play(translationX);
        animatorSet.setDuration(duration);
        animatorSet.start();
    }

    /**
     * Both axes share one duration and deceleration, e.g. (0,100,0,50) moves the view diagonally
     * 100 px right and 50 px down.
     */
    public static void startTransXYAnimation(View view, int xStart, int xEnd, int yStart, int yEnd,
                                             int duration) {
        ObjectAnimator translationX = ObjectAnimator.ofFloat(view, "translationX", xStart, xEnd);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", yStart, yEnd);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.playTogether(translationX, translationY);
        animatorSet.setDuration(duration);
        animatorSet.start();
    }

    public static void startTransYAnimation(View view, int yStart, int yEnd,
                                            int duration) {
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", yStart, yEnd);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.play(translationY);
        animatorSet.setDuration(duration);
        animatorSet.start();
    }

    /**
     * Restores the stop image, stops the frame animation and asks the player to stop audio; a null
     * view skips all of it. mAnim itself is kept; only clear drops it.
     */
    private void stopPlayAnim(ImageView imageView,int resource){

        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(resource);
            if (mAnim != null)
                mAnim.stop();
            MyMediaPlayerUtil.getInstance().stopPlayAudio();
        }

    }

    public AlphaAnimation alphaToViewHide() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(200);
        return alphaAnimation;
    }

    public AlphaAnimation alphaToViewShow() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(200);
        return alphaAnimation;
    }

    /**
     * 清除界面全部动画效果
     */
    public void clear() {
        MyMediaPlayerUtil.clearPlayer();
        if (lastImageView != null) {
            // Resource 0 removes the drawable from the last icon, so no playing frame stays on
            // screen.
            lastImageView.setImageResource(0);
        }
        // Dropping both references stops a later startPlayAnim from resetting a view from a closed
        // screen.
        lastImageView = null;
        mAnim = null;
    }

    /**
     * Acts only on a legacy Animation attached to the view; null views and views without one are
     * left as they are, and the Animator-based methods here are not affected.
     */
    public void clearAnimation(View v) {
        if (v == null) {
            return;
        }
        if (v.getAnimation() == null) {
            return;
        }
        v.getAnimation().cancel();
        v.clearAnimation();
    }


    /**
     * Fractions are of the view's own size: Y goes from 0 to 1.0 height, so a 200 px tall view
     * slides 200 px down in 300 ms.
     */
    public TranslateAnimation moveToViewBottom() {
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f
        );
        mHiddenAction.setDuration(300);
        return mHiddenAction;
    }

    /**
     * Starts one full height above (-1.0) and ends at the resting place, so the view drops in from
     * above in 100 ms.
     */
    public TranslateAnimation moveToViewLocation() {
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f
        );
        mHiddenAction.setDuration(100);
        return mHiddenAction;
    }

    /**
     * X runs from half a width left (-0.5) to one width right, restarting every 1000 ms without
     * end until the caller cancels it.
     */
    public TranslateAnimation moveToViewRight() {
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, -0.5f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f
        );
        mHiddenAction.setDuration(1000);
        mHiddenAction.setRepeatMode(Animation.RESTART);
        mHiddenAction.setRepeatCount(Animation.INFINITE);
        return mHiddenAction;
    }

    /**
     * Moves from 0.2 to 0.8 of the view's width in 700 ms, once; fillAfter keeps it at 0.8
     * afterwards instead of jumping back.
     */
    public TranslateAnimation moveToViewRightIn() {
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.2f,
                Animation.RELATIVE_TO_SELF, 0.8f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f
        );
        mHiddenAction.setDuration(700);
        mHiddenAction.setRepeatMode(Animation.RESTART);
        mHiddenAction.setFillAfter(true);
        mHiddenAction.setRepeatCount(0);
        return mHiddenAction;
    }

    public TranslateAnimation moveToViewRightOut() {
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.8f,
                Animation.RELATIVE_TO_SELF, 0.2f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f
        );
        mHiddenAction.setDuration(700);
        mHiddenAction.setFillAfter(true);
        mHiddenAction.setRepeatMode(Animation.RESTART);
        mHiddenAction.setRepeatCount(0);
        return mHiddenAction;
    }


    /**
     * Plays the right clip when isRight is true, otherwise the error clip; the activity only
     * provides application resources, and the completion listener does nothing.
     */
    public void playRightSound(MvpBaseActivity activity, boolean isRight) {
        AssetFileDescriptor afd;
        if (isRight)
            afd = activity
                    .getApplicationContext().getResources().openRawResourceFd(R.raw.right);
        else
            afd = activity
                    .getApplicationContext().getResources().openRawResourceFd(R.raw.error);

        MyMediaPlayerUtil.getInstance().PlayAudio(afd, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer musicPlayer) {
            }
        });
    }

    public void startAlphaAnim(View view, float start, float end, int speedType, int duration) {
        if(view==null){
            return;
        }
        // A legacy Animation on the view is cancelled and the call returns without fading, so on
        // such a view a first call only clears it and a second call fades.
        if (view.getAnimation() != null) {
            view.getAnimation().cancel();
            view.clearAnimation();
            return;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator alphaInOrOut = ObjectAnimator.ofFloat(view, "alpha", start, end);
        animatorSet.play(alphaInOrOut);
        animatorSet.setDuration(duration);
        if(speedType==ACCELERATE){
            animatorSet.setInterpolator(new AccelerateInterpolator());
        }else if (speedType==DECELERATE){
            animatorSet.setInterpolator(new DecelerateInterpolator());
        }
        animatorSet.start();
    }

    /**
     * Works as a toggle: tapping the playing icon stops it, tapping another icon stops the old one
     * and starts the new one, and an empty mediaPath performs only the stop part.
     */
    public void startPlayAnim(final ImageView imageView, int playingImg, String mediaPath, final int stopImg) {
        // 如果正在播放
        if (mAnim != null && mAnim.isRunning()) {
            mAnim.stop();
            // The previous icon is reset before the same-view check, so switching icons never
            // leaves the old one showing playing frames.
            lastImageView.setVisibility(View.VISIBLE);
            lastImageView.setImageResource(stopImg);
            // 如果是自己
            if (lastImageView == imageView) {
                stopPlayAnim(imageView,stopImg);
                return;
            }
        }

        if (!TextUtils.isEmpty(mediaPath)) {
            final String audioPath = mediaPath;
            imageView.setImageResource(playingImg);
            // playingImg must be an animation-list drawable, or the cast throws; if the view ends
            // up with no drawable, it shows the stop image and audio still plays.
            mAnim = (AnimationDrawable) imageView.getDrawable();
            if (mAnim != null) {
                mAnim.start();
            } else {
                imageView.setImageResource(stopImg);
                imageView.setVisibility(View.VISIBLE);
            }

            MyMediaPlayerUtil.getInstance().PlayAudio(audioPath,
                    new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer musicPlayer) {
                            // onend
                            stopPlayAnim(imageView,stopImg);
                        }
                    });

            // Recorded after playback starts so the next call can stop or toggle this icon.
            lastImageView = imageView;
        }

    }

    public void startRotateAnimation(View view, float initScrollRotate,
                                     float finalScrollRotate, int durationMillis) {
        ObjectAnimator mObjectAnimator = ObjectAnimator.ofFloat(view, "rotation",
                initScrollRotate, finalScrollRotate);
        mObjectAnimator.setDuration(durationMillis);
        // A null interpolator gives linear timing, so each turn of the endless spin runs at
        // constant speed, e.g. 0 to 360 every durationMillis ms.
        mObjectAnimator.setInterpolator(null);
        mObjectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mObjectAnimator.start();
    }


    /**
     * Each scale axis passes through three values in perTime ms, e.g. 1.0, 1.2, 1.0 for a pulse.
     * The set starts 400 ms later from the view's message queue. A null view gets an empty,
     * unstarted set, so callers need no null check.
     */
    public AnimatorSet startScaleAnimation(final View view, float start_rate, float end_rate, float shining_rate, int perTime, AnimatorListenerAdapter listenerAdapter) {
        if(view==null) return new AnimatorSet();

        final ObjectAnimator startScaleX = ObjectAnimator.ofFloat(view, "scaleX", start_rate, end_rate, shining_rate);
        final ObjectAnimator startScaleY = ObjectAnimator.ofFloat(view, "scaleY", start_rate, end_rate, shining_rate);
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.playTogether(startScaleX, startScaleY);
        animatorSet.setDuration(perTime);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {

                animatorSet.start();
            }
        }, 400);

        // The listener can be added after posting because the set does not start until the delayed
        // runnable runs.
        if(listenerAdapter!=null){
            animatorSet.addListener(listenerAdapter);
        }
        return animatorSet;
    }


    /**
     * Pulses scale between 0.90 and 1.0 while bobbing 10 px up and back. Repeat counts go on each
     * child because AnimatorSet has no repeat count of its own, so the set runs until the returned
     * set is cancelled. The view must be non-null.
     */
    public AnimatorSet startScaleYAnimation(final View view, int perTime) {

        final ObjectAnimator startScaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.90f, 1.0f, 0.90f);
        final ObjectAnimator startScaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.90f, 1.0f, 0.90f);

        // The offset is read once, so the bob is relative to where the view already sits, e.g.
        // from 20 px it moves 20, 10, 20.
        final float translationY = view.getTranslationY();
        final ObjectAnimator translationYObject = ObjectAnimator.ofFloat(view, "translationY", translationY, translationY - 10.0f,translationY);

        startScaleX.setRepeatCount(ValueAnimator.INFINITE);
        startScaleY.setRepeatCount(ValueAnimator.INFINITE);
        translationYObject.setRepeatCount(ValueAnimator.INFINITE);

        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.playTogether(startScaleX, startScaleY, translationYObject);
        animatorSet.setDuration(perTime);
        animatorSet.start();
        return animatorSet;
    }

    /**
     * Like the delayed overload, but starts at once; with isAlpha, the view also fades in from 0
     * to 1 in step with the scale.
     */
    public AnimatorSet startScaleAnimation(final View view, float start_rate, float end_rate, float shining_rate, int perTime, boolean isAlpha, AnimatorListenerAdapter listenerAdapter) {
        if(view==null) return new AnimatorSet();
        final ObjectAnimator startScaleX = ObjectAnimator.ofFloat(view, "scaleX", start_rate, end_rate, shining_rate);
        final ObjectAnimator startScaleY = ObjectAnimator.ofFloat(view, "scaleY", start_rate, end_rate, shining_rate);

        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new DecelerateInterpolator());
        if (isAlpha) {
            animatorSet.playTogether(startScaleX, startScaleY, ObjectAnimator.ofFloat(view, "alpha", 0f, 1f));
        }else {
            animatorSet.playTogether(startScaleX, startScaleY);
        }
        animatorSet.setDuration(perTime);
        animatorSet.start();

        if(listenerAdapter!=null){
            animatorSet.addListener(listenerAdapter);
        }

        return animatorSet;
    }
}
