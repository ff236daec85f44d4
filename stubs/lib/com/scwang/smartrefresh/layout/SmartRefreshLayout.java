/* Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout.SmartRefreshLayout, 1.1.x), written from the app's calls: pull down to refresh, pull up or scroll a RecyclerView to its end to load more; no header or footer drawing. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Holds one content view (its first child). A drag down while the content is at its top starts a
 * refresh; a drag up while it is at its end, or a RecyclerView content scrolled to its end, starts
 * a load more. Each runs once until its finish call.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    /** Distance a drag must cover to start a refresh or load more, in dp. */
    private static final int TRIGGER_DP = 80;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final float triggerDistance;
    private OnRefreshLoadMoreListener listener;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = TRIGGER_DP * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View content = getChildAt(0);
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Only a scroll downwards counts, so the layout pass after new data never
                    // starts another page by itself.
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The refresh starts on the main looper after this call returns, as the real one starts after
     * its header animation.
     */
    @Override
    public boolean autoRefresh() {
        if (refreshing) {
            return false;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                startRefresh();
            }
        });
        return true;
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        // The flag clears at once, so a new pull or autoRefresh can start straight away.
        // SmartRefreshLayout ends a refresh only after its short finish animation.
        refreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        loading = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    @Override
    public boolean isNoMoreData() {
        return noMoreData;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                return Math.abs(dy) > touchSlop && canPull(dy);
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getChildAt(0);
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The content follows the finger at half speed while pulled.
                if (content != null && canPull(dy)) {
                    content.setTranslationY(dy / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (content != null) {
                    content.setTranslationY(0);
                }
                if (Math.abs(dy) >= triggerDistance && canPull(dy)) {
                    if (dy > 0) {
                        startRefresh();
                    } else {
                        startLoadMore();
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (content != null) {
                    content.setTranslationY(0);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /**
     * Down (dy > 0) needs the content at its top, up needs it at its end with more data to load.
     */
    private boolean canPull(float dy) {
        View content = getChildAt(0);
        if (listener == null || refreshing || loading) {
            return false;
        }
        if (dy > 0) {
            return content == null || !content.canScrollVertically(-1);
        }
        return !noMoreData && (content == null || !content.canScrollVertically(1));
    }

    private void startRefresh() {
        if (refreshing || listener == null) {
            return;
        }
        refreshing = true;
        listener.onRefresh(this);
    }

    private void startLoadMore() {
        if (loading || refreshing || noMoreData || listener == null) {
            return;
        }
        loading = true;
        listener.onLoadMore(this);
    }
}
