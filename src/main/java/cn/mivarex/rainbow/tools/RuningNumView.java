/*
 * A TextView that counts up from 0 to a number given as text. setTextAndDigit stores the string
 * and counts its decimal places. startAnimation then animates a float from 0 to the parsed value
 * over duration, formats each frame to that many places, and shows the exact original string on
 * the last frame. setTextAndDigit must be called before startAnimation, or the empty default text
 * is shown unanimated.
 */
package cn.mivarex.rainbow.tools;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.math.BigDecimal;

/**
 * 数字滚动显示的TextView：从0数到给定的数
 */
public class RuningNumView extends TextView {
    private long duration = 1000;
    private String number = "";
    private int digit = 0;

    public RuningNumView(Context context) {
        super(context);
    }

    public RuningNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RuningNumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RuningNumView setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    /**
     * 要显示的数，小数位数跟随字符串
     */
    public RuningNumView setTextAndDigit(String number) {
        this.number = number;
        int dot = number.indexOf('.');
        // Decimal places after the point: "12.50" gives 2 and "7" gives 0.
        digit = dot < 0 ? 0 : number.length() - dot - 1;
        return this;
    }

    public void startAnimation() {
        final float end;
        try {
            // Text that is not a number is shown as it is, without animation.
            end = Float.parseFloat(number);
        } catch (NumberFormatException e) {
            setText(number);
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0, end);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The final frame shows the original string, so float rounding never changes the
                // final text.
                if (animation.getAnimatedFraction() >= 1f) {
                    setText(number);
                } else {
                    float value = (Float) animation.getAnimatedValue();
                    // Half-up rounding to digit places, e.g. 3.1416 with 2 digits gives "3.14".
                    setText(new BigDecimal(value).setScale(digit, BigDecimal.ROUND_HALF_UP).toPlainString());
                }
            }
        });
        animator.start();
    }
}
