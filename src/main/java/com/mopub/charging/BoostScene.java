/*
 * Shows a boost screen in one of three layouts chosen by styleIndex: style 0 runs a sequence
 * driven by this code, and styles 1 and 2 play a Lottie file. In style 0, startBoost starts three
 * things at once: a handler loop that flies the five line images every second, a 6 s countdown
 * that counts a memory figure up in resultText, and an entry move of speedIcon that ends in an
 * endless shake. When the countdown ends, it shows a random result and runs finishAutoSpeed, which
 * stops the shake, moves the icon out, spins the end icon and clears the animating flag that the
 * line loop checks. In the Lottie styles, resultText follows playback progress until 0.8 and then
 * shows the random result once. Clicks on the menu, switch and close views go to the inherited
 * listener.
 */
package com.mopub.charging;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.model.LogTags;
import com.core.R;
import com.valneria.desktop.StringDecoder;
import com.mopub.mobileads.DeviceUtils;
import com.calleto.android.Logger;

import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Boost 场景
 */
public class BoostScene extends BaseScreenView {
    private TextView resultText;
    private LottieAnimationView lottieView;
    private RelativeLayout lottieLayout, speedLayout, boostMoreLayout;
    private ImageView speedIcon, autoEndSpeedIcon, speedLine1, speedLine2, speedLine3, speedLine4, speedLine5;
    /**
     * Counts line launches and is taken modulo lineViews.size() to pick the next line view in
     * turn; it is never reset, so the rotation carries on across calls.
     */
    private AtomicInteger lineCounter = new AtomicInteger(0);
    private ArrayList<View> lineViews;
    /**
     * Created true by startLineAnimations and set false at the end of finishAutoSpeed; the posted
     * runnable stops rescheduling itself once it reads false.
     */
    private AtomicBoolean animating;
    /**
     * Screen width less 32 dp, set in animateAutoSpeedIn; FlyItem offsets and the final icon
     * target are derived from it, so it stays 0 until that method has run.
     */
    private int trackWidth;
    private int cardHeight;
    /**
     * Endless shake of speedIcon, created when the entry move ends and cancelled by
     * finishAutoSpeed before the exit move.
     */
    private AnimatorSet shakeAnimator;
    private CountDownTimer countdownTimer;
    /**
     * Number of countdown ticks so far, shown as the running figure; onFinish resets it to 0.
     */
    private int tickCount = 0;
    /**
     * Keeps the Lottie update listener from showing the result more than once after progress
     * passes 0.8.
     */
    boolean thresholdReached = false;

    public BoostScene(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void init() {
        super.init();
        Logger.logDebug(LogTags.TAG, StringDecoder.decode("") + styleIndex);
        // The layout is added first because bindViews looks up its views, and bindViews sets which
        // of the speed and Lottie layouts is visible before playStyleAnimation starts.
        addView(LayoutInflater.from(getContext()).inflate(getLayoutId(), this, false));
        bindViews();
        playStyleAnimation();
    }

    /**
     * 屏幕布局 ID
     */
    protected int getLayoutId() {
        // Styles 1 and 2 have their own layouts; any other index, including 0, falls back to the
        // base layout.
        switch (styleIndex) {
            case 1:
                return R.layout.magic_activity_ab1;
            case 2:
                return R.layout.magic_activity_ab2;
            default:
                return R.layout.magic_activity_ab;
        }
    }

    /**
     * Finds the views of the inflated layout and wires their clicks: the more button opens the
     * disable menu, and a tap on that menu hides it and closes the screen. It also fills the
     * inherited closeButton and adContainer fields.
     */
    private void bindViews() {
        lottieLayout = findViewById(R.id.rl_lav);
        lottieView = findViewById(R.id.lav);
        speedLayout = findViewById(R.id.rl_speed);
        boostMoreLayout = findViewById(R.id.layout_boost_more);

        speedIcon = findViewById(R.id.iv_auto_speed);
        autoEndSpeedIcon = findViewById(R.id.iv_auto_end_speed);

        speedLine1 = findViewById(R.id.iv_line1);
        speedLine2 = findViewById(R.id.iv_line2);
        speedLine3 = findViewById(R.id.iv_line3);
        speedLine4 = findViewById(R.id.iv_line4);
        speedLine5 = findViewById(R.id.iv_line5);

        resultText = (TextView) findViewById(R.id.textView2);
        boostMoreLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.layout_menu_boost_disable).setVisibility(VISIBLE);
            }
        });
        findViewById(R.id.layout_menu_boost_disable).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.layout_menu_boost_disable).setVisibility(GONE);
                if (listener != null)
                    listener.onClose();
            }
        });
        findViewById(R.id.ll_auto_boost).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the switch row while the disable menu is showing only dismisses the
                // menu and never reaches onSwitchClick.
                if (findViewById(R.id.layout_menu_boost_disable).getVisibility() == View.VISIBLE){
                    findViewById(R.id.layout_menu_boost_disable).setVisibility(GONE);
                    return;
                }
                if (listener != null)
                    listener.onSwitchClick();
            }
        });

        closeButton = findViewById(R.id.iv_auto_close);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onClose();
            }
        });

        adContainer = findViewById(R.id.ad_container);
        // Style 0 uses the speed layout driven by this code; the other styles use the Lottie
        // layout.
        if (styleIndex == 0) {
            speedLayout.setVisibility(VISIBLE);
            lottieLayout.setVisibility(GONE);
        } else {
            speedLayout.setVisibility(GONE);
            lottieLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Ticks every 60 ms for 6000 ms, so tickCount reaches roughly 100 (6000 / 60) before onFinish,
     * and each tick appends the count to the free-memory label.
     */
    private void startCountdown() {
        countdownTimer = new CountDownTimer(6000, 60) {
            @Override
            public void onTick(long millisUntilFinished) {
                tickCount++;
                resultText.setText(getResources().getString(R.string.free_memory) + " " + tickCount + StringDecoder.decode(""));
            }

            @SuppressLint({"StringFormatMatches", ""})
            @Override
            public void onFinish() {
                // Reset so that a later countdown starts from 0; the random result then replaces
                // the counter and the icon exit sequence begins.
                tickCount = 0;
                showBoostResult();
                finishAutoSpeed();
            }
        };
        if (countdownTimer != null)
            countdownTimer.start();
    }

    /**
     * Switches to the Lottie layout if needed, then plays the file once without looping, with
     * images taken from filePath. The update listener shows progress times 125 (0.4 gives 50)
     * until progress reaches 0.8, where the figure would be 100; from then on, the random result
     * is shown once.
     */
    private void playLottie(String fileName, String filePath) {
        if (lottieLayout.getVisibility() != VISIBLE) {
            lottieLayout.setVisibility(VISIBLE);
            speedLayout.setVisibility(GONE);
        }
        lottieView.setAnimation(fileName);
        lottieView.loop(false);
        lottieView.setImageAssetsFolder(filePath);
        lottieView.playAnimation();
        lottieView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                if (value >= 0.8) {
                    if (!thresholdReached) {
                        thresholdReached = true;
                        showBoostResult();
                    }
                } else
                    resultText.setText(getResources().getString(R.string.free_memory) + " " + (int) (value * 125) + StringDecoder.decode(""));
            }
        });
    }

    /**
     * Returns {minus the measured width, measured width + endY + startY}. FlyItem passes 0 and its
     * offset, so a 100 px view with offset 500 gives {-100, 600}, and FlyItem uses these as the
     * end values of its first and second animated properties.
     */
    private int[] computeFlyRange(View view, int endY, int startY){
        int[] range = new int[2];
        int startX = view.getMeasuredWidth() + endY + startY;
        int endX = -view.getMeasuredWidth();
        range[0] = endX;
        range[1] = startX;
        return range;
    }

    /**
     * Every 1000 ms while animating is true, picks the next line view in the fixed order line5,
     * line1 to line4, builds a FlyItem configured for that position and starts its animator. The
     * view is shown during the flight and hidden when the flight ends.
     */
    private void startLineAnimations(){
        lineViews = new ArrayList<>();
        lineViews.add(speedLine5);
        lineViews.add(speedLine1);
        lineViews.add(speedLine2);
        lineViews.add(speedLine3);
        lineViews.add(speedLine4);

        animating = new AtomicBoolean(true);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(animating.get()){
                    // Rescheduling happens before the work, so the loop keeps running until
                    // animating reads false.
                    handler.postDelayed(this, 1000);
                    // getAndAdd returns the old count, so the first launch uses index 0
                    // (speedLine5), then 1 to 4, then 0 again.
                    int index = lineCounter.getAndAdd(1) % lineViews.size();
                    View itemView = lineViews.get(index);
                    itemView.setVisibility(VISIBLE);
                    FlyItem item = new FlyItem(itemView, index);
                    item.flyAnimator.start();
                    item.flyAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            item.itemView.setVisibility(VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            item.itemView.setVisibility(GONE);
                        }
                    });
                }
            }
        }, 1000);
    }

    /**
     * Sets trackWidth to the screen width less 32 dp and cardHeight to 204 dp, then animates
     * speedIcon for 500 ms on two decoded properties, from delX to transXTarget and from
     * cardHeight to transYTarget. For example, a 1080 px width with 32 dp = 96 px and 204 dp = 612
     * px gives trackWidth 984, transXTarget 396, transYTarget 210 and delX 90.
     */
    private void animateAutoSpeedIn(){
        speedIcon.setVisibility(VISIBLE);

        trackWidth = getResources().getDisplayMetrics().widthPixels - DeviceUtils.dp2px(getContext(), 32);
        cardHeight = DeviceUtils.dp2px(getContext(), 204);

        AnimatorSet animatorSet = new AnimatorSet();

        int transXTarget = trackWidth / 2 - DeviceUtils.dp2px(getContext(), 32);
        int transYTarget = cardHeight / 2 - DeviceUtils.dp2px(getContext(), 32);

        int delX = trackWidth / 2 - DeviceUtils.dp2px(getContext(), 32) - cardHeight / 2;

        animatorSet.setDuration(500);

        ObjectAnimator transXAnimator = ObjectAnimator.ofFloat(speedIcon, StringDecoder.decode(""), delX,
                 transXTarget);
        ObjectAnimator transYAnimator = ObjectAnimator.ofFloat(speedIcon, StringDecoder.decode(""), cardHeight,
                transYTarget);

        animatorSet.play(transXAnimator).with(transYAnimator);
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Reads the icon's position after the move and builds a 300 ms shake that swings
                // 10 px either side of it and repeats until finishAutoSpeed cancels it.
                float iconTransX = speedIcon.getX();
                float iconTransY = speedIcon.getY();

                shakeAnimator = new AnimatorSet();
                shakeAnimator.setDuration(300);
                ObjectAnimator shakeX = ObjectAnimator.ofFloat(speedIcon,
                        StringDecoder.decode(""),
                        iconTransX, iconTransX - 10, iconTransX, iconTransX
                        + 10, iconTransX + 5);
                shakeX.setRepeatCount(ObjectAnimator.INFINITE);
                ObjectAnimator shakeY = ObjectAnimator.ofFloat(speedIcon,
                        StringDecoder.decode(""),
                        iconTransY, iconTransY - 10, iconTransY, iconTransY
                        + 10, iconTransY + 5);
                shakeY.setRepeatCount(ObjectAnimator.INFINITE);
                shakeAnimator.play(shakeX).with(shakeY);
                shakeAnimator.start();
            }
        });
    }

    /**
     * Formats boost_result with a random whole number from 10 to 29 (10 + nextInt(20)); both the
     * countdown end and the Lottie threshold call this.
     */
    private void showBoostResult() {
        Random rand = new Random();
        resultText.setText(String.format(getResources().getString(R.string.boost_result), 10 + rand.nextInt(20)) + StringDecoder.decode(""));
    }

    /**
     * Path for style 0: makes sure the speed layout is shown, then starts the line loop, the
     * countdown and the icon entry together. animateAutoSpeedIn sets trackWidth synchronously, and
     * the first FlyItem reads it one second later.
     */
    private void startBoost() {
        if (speedLayout.getVisibility() != VISIBLE) {
            speedLayout.setVisibility(VISIBLE);
            lottieLayout.setVisibility(GONE);
        }
        startLineAnimations();
        startCountdown();
        animateAutoSpeedIn();
    }

    /**
     * Styles 1 and 2 pick a Lottie file and asset folder and play them; any other index runs
     * startBoost instead and returns.
     */
    private void playStyleAnimation() {
        String fileName;
        String fileFolder;
        switch (styleIndex) {
            case 1:
                fileName = StringDecoder.decode("");
                fileFolder = "";
                break;
            case 2:
                fileName = StringDecoder.decode("");
                fileFolder = "";
                break;
            default:
                startBoost();
                return;
        }
        playLottie(fileName, StringDecoder.decode(fileFolder));
    }

    /**
     * Runs three stages, each started when the previous one ends. First, a 600 ms move of
     * speedIcon from X to X-50 and from Y to Y+50. Then, after the shake is cancelled, a 300 ms
     * move to trackWidth/2 + cardHeight/2 - 32 dp and -32 dp. Last, the icon is hidden, the end
     * icon turns a full 360 degrees about Y in 1000 ms, and animating is cleared.
     */
    private void finishAutoSpeed() {
        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator transXAnimator = ObjectAnimator.ofFloat(speedIcon, StringDecoder.decode(""),
                speedIcon.getX(), speedIcon.getX() - 50);
        ObjectAnimator transYAnimator = ObjectAnimator.ofFloat(speedIcon, StringDecoder.decode(""),
                speedIcon.getY(), speedIcon.getY() + 50);

        animatorSet.setDuration(600);
        animatorSet.play(transXAnimator).with(transYAnimator);
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (shakeAnimator != null) {
                    // The shake repeats without end, so it is cancelled before the next move
                    // starts.
                    shakeAnimator.cancel();
                }
                speedIcon.setVisibility(VISIBLE);
                speedIcon.measure(0, 0);
                AnimatorSet animSet = new AnimatorSet();
                int fromX = (int) speedIcon.getX();
                int toX = trackWidth / 2 + cardHeight / 2 - DeviceUtils.dp2px(getContext(), 32);
                int toY = 0 - DeviceUtils.dp2px(getContext(), 32);
                animSet.setDuration(300);
                animSet.play(ObjectAnimator.ofFloat(speedIcon, StringDecoder.decode(""), fromX, toX)).with(ObjectAnimator.ofFloat(speedIcon, StringDecoder.decode(""),
                                speedIcon.getY(), toY));
                animSet.start();

                animSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        speedIcon.setVisibility(GONE);
                        autoEndSpeedIcon.setVisibility(VISIBLE);

                        ObjectAnimator iconYAnimator = ObjectAnimator.ofFloat(autoEndSpeedIcon,
                                View.ROTATION_Y, 0, 360);
                        iconYAnimator.setDuration(1000);
                        iconYAnimator.start();
                        // Clearing the flag makes the pending line runnable stop rescheduling,
                        // while flights already started run on to their end.
                        animating.set(false);
                    }
                });
            }
        });

    }

    /**
     * One flight of a line view: its index sets a start offset as a fraction of trackWidth and a
     * duration, and configure builds the AnimatorSet, which the caller starts.
     */
    class FlyItem {
        View itemView;
        int index;
        int startY, endY;
        int offset;
        AnimatorSet flyAnimator;
        long duration = 1000;
        int endX;

        public FlyItem(View itemView, int index) {
            this.itemView = itemView;
            this.index = index;
            configure();
        }

        /**
         * For example, index 1 with trackWidth 984 gives offset 984*3/7 = 421, so the first
         * property runs from 421 to minus the view width and the second from 0 to width + 421 over
         * 1000 ms. Index 0 uses width/6*5 (dividing first), and indexes 2, 3 and 4 use 2/7, 6/7
         * and 8/7 with 900, 1200 and 1500 ms.
         */
        private void configure() {
            switch (index) {
                case 0:
                    offset = trackWidth / 6 * 5;
                    startY = 0;
                    int[] range = computeFlyRange(itemView, startY, offset);
                    endX = range[0];
                    endY = range[1];
                    duration = 1000;
                    break;
                case 1:
                    offset = trackWidth * 3 / 7;
                    startY = 0;
                    range = computeFlyRange(itemView, startY, offset);
                    endX = range[0];
                    endY = range[1];
                    duration = 1000;
                    break;
                case 2:
                    offset = trackWidth * 2 / 7;
                    startY = 0;
                    range = computeFlyRange(itemView, startY, offset);
                    endX = range[0];
                    endY = range[1];
                    duration = 900;
                    break;
                case 3:
                    duration = 1200;
                    offset = trackWidth * 6 / 7;
                    startY = 0;
                    range = computeFlyRange(itemView, startY, offset);
                    endX = range[0];
                    endY = range[1];
                    break;
                case 4:
                    offset = trackWidth * 8 / 7;
                    startY = 0;
                    range = computeFlyRange(itemView, startY, offset);
                    endX = range[0];
                    endY = range[1];
                    duration = 1500;
                    break;
            }
            flyAnimator = new AnimatorSet();
            flyAnimator.setDuration(duration);
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(itemView, StringDecoder.decode(""), offset, endX);
            flyAnimator.play(animatorX).with(ObjectAnimator.ofFloat(itemView, StringDecoder.decode(""), startY, endY));
        }
    }

    /**
     * Cancels the countdown so that its tick and finish callbacks stop touching the views once the
     * scene is detached.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (countdownTimer != null)
            countdownTimer.cancel();
    }
}
