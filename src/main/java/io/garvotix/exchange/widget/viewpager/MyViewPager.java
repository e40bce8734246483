/*
 * A ViewPager whose touch interception never lets an exception from the base implementation
 * escape. A failure is printed, reported through BMApplication.logException with its message, and
 * the event is then treated as intercepted.
 */
package io.garvotix.exchange.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import io.garvotix.exchange.core.BMApplication;

public class MyViewPager extends ViewPager {

    public MyViewPager(@NonNull Context context) {
        super(context);
    }

    public MyViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
            BMApplication.getInstance();
            BMApplication.logException(new Throwable("铺获到ViewPager异常:"+e.getMessage()));
        }
        // Reached only after a caught exception; returning true makes the pager claim the rest of
        // the gesture instead of passing it to a child.
        return true;
    }
}
