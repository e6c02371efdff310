/*
 * Full-screen splash screen with no action bar and no enter transition that starts a StickerTask
 * when created and plays a looping confetti Lottie animation alongside it. The task is given this
 * activity. If the task has not already been cancelled when the activity is destroyed, it is
 * cancelled then.
 */
package com.belnomex.azstickers;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;

import app.listeners.BaseNavigationActivity;
import app.listeners.StickerTask;

public class EntryActivity extends BaseNavigationActivity {
    /**
     * Passed as both the enter and the exit animation resource; 0 tells overridePendingTransition
     * to use no animation.
     */
    public static final int NO_ANIMATION = 0;

    public View splashView;
    public LottieAnimationView animationView;
    public StickerTask loadTask;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash_activity);
        this.overridePendingTransition(NO_ANIMATION, NO_ANIMATION);

        if(getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        animationView = findViewById(R.id.splash_animation_view);
        splashView = findViewById(R.id.splash_screen);

        loadTask = new StickerTask(this);
        loadTask.execute();

        ImageView logo = findViewById(R.id.image_app_name);
        // On API 21 (Lollipop) and below, the app-name logo image is removed from the layout.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            logo.setVisibility(View.GONE);
        }
        // Null-checked because the layout may lack the view; without it the splash still runs with
        // no animation.
        if (animationView != null) {
            animationView.setAnimation("confeti.json");
            animationView.setVisibility(View.VISIBLE);
            animationView.loop(true);
            animationView.playAnimation();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancellation is requested only once, so an already cancelled task is left alone; true is
        // the flag that lets the running work be interrupted.
        if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel(true);
        }
    }
}
