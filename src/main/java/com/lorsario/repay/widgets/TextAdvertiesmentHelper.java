/*
 * Cycles a vertical pager of notices automatically. init finds the pager in the given view, wires
 * an adapter over the notices list and swaps in a FixedDurationScroller. refresh stops any cycle,
 * notifies the adapter and schedules start after a delay. start subscribes to an interval that
 * moves the page on the main thread. currentPosition is shared by the interval callback, which
 * advances it, and onPageSelected, which sets it to the page shown; running keeps a second
 * interval from starting.
 */
package com.lorsario.repay.widgets;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.lorsario.repay.R;
import com.lorsario.repay.adapter.TextAdvertisementAdapter;
import com.lorsario.repay.entity.Notice;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TextAdvertiesmentHelper implements ViewPager.OnPageChangeListener {

    /**
     * The same list instance is handed to the adapter in init, so it is refilled in place rather
     * than replaced.
     */
    private List<Notice> notices;
    private View view;
    private VerticalViewPager pager;
    private Context context;
    private Disposable disposable;
    private Handler handler;
    /**
     * Kept as one instance so stop can remove exactly the callback that refresh posted.
     */
    private final Runnable startRunnable = this::start;
    int currentPosition = 0;
    private boolean running = false;
    public TextAdvertisementAdapter adapter;

    private int intervalSeconds;

    public TextAdvertiesmentHelper(Context context, View view, int intervalSeconds) {
        this.context = context;
        this.view = view;
        this.intervalSeconds = intervalSeconds;
        notices = new ArrayList<>();

        init();
    }

    /**
     * Clearing and adding keeps the list shared with the adapter; refresh then restarts the
     * cycling.
     */
    public void updateNotices(List<Notice> notices){
        this.notices.clear();
        this.notices.addAll(notices);
        refresh();
    }

    public void init() {
        pager = view.findViewById(R.id.textVerpager);
        pager.setOnPageChangeListener(this);
        adapter = new TextAdvertisementAdapter(context, (ArrayList<Notice>) notices);
        pager.setAdapter(adapter);

        // The lookup succeeds only while VerticalViewPager declares a field named mScroller.
        // Otherwise the exception is printed and the pager keeps its own scroller.
        try {
            Field mScroller = VerticalViewPager.class.getDeclaredField("mScroller");
            //这里需要设置反射的访问权限
            mScroller.setAccessible(true);
            FixedDurationScroller fixedDurationScroller = new FixedDurationScroller(pager.getContext(), new LinearInterpolator());
            //把当前ViewPager对象的mScroller属性替换为有固定动画时间的mScroller
            mScroller.set(pager, fixedDurationScroller);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    public void  refresh(){
        stop();
        adapter.notifyDataSetChanged();
        // Once stop has disposed the interval, running is false, so a start is posted two seconds
        // later on the looper of the thread that created the handler.
        if (!running) {
            if (handler == null) {
                handler = new Handler();
            }
            handler.postDelayed(startRunnable, 2000);
        }
    }

    public void start() {
        if (!running) {
            // The first tick comes at once and then one every intervalSeconds. Ticks are observed
            // on the main thread because they touch the pager.
            Observable.interval(0, intervalSeconds, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposable = d;
                    running = true;
                }

                @Override
                public void onNext(Long aLong) {
                    running = true;
                    if (notices != null && notices.size() > 0) {
                        // The modulo wraps the counter: with three notices, a counter of 3 selects
                        // page 0 again.
                        int pos = currentPosition % notices.size();
                        try {
                            pager.setCurrentItem(pos);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        currentPosition++;
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {
                }
            });
        }
    }

    /**
     * Cancels both a pending delayed start and an active interval. running is cleared only when a
     * live subscription is disposed.
     */
    public void stop() {
        if (handler != null) {
            handler.removeCallbacks(startRunnable);
        }
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
                running = false;
            }
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Keeps the counter in step with manual swipes, so cycling resumes from the page the user
        // chose rather than from the old count.
        currentPosition = i;
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }


}
