// Stand-in for PullToRefresh (com.handmark.pulltorefresh.library.PullToRefreshBase). Not the library's code.
// A vertical LinearLayout: a header line, the refreshable view, a footer line. Dragging down at
// the top (or up at the bottom) past a threshold and letting go, or setRefreshing(), shows the
// line and calls the listener; onRefreshComplete() hides it again.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED,
        PULL_FROM_START,
        PULL_FROM_END,
        BOTH,
        MANUAL_REFRESH_ONLY;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /**
     * Only the two-way listener exists in this stub. The library also offers the single-callback
     * OnRefreshListener and a setOnRefreshListener overload that takes it.
     */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final int NONE = 0, FROM_START = 1, FROM_END = 2;

    private final T refreshableView;
    private final TextView headerView;
    private final TextView footerView;
    private final int touchSlop;
    private final int pullThreshold;

    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> listener;
    private boolean scrollingWhileRefreshing = true;
    private boolean refreshing;
    private int pulling = NONE;
    private float initialY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The release threshold is a fixed 60 dp of finger travel. The library instead measures
        // the drag against the loading layout's size and scrolls the whole view with the finger.
        // Here nothing moves, and only a text line appears.
        pullThreshold = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        headerView = makeLine(context);
        footerView = makeLine(context);
        refreshableView = createRefreshableView(context, attrs);
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static TextView makeLine(Context context) {
        TextView line = new TextView(context);
        line.setGravity(Gravity.CENTER);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        line.setPadding(pad, pad, pad, pad);
        line.setVisibility(GONE);
        return line;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the view shows its first item at the top. */
    protected abstract boolean isReadyForPullStart();

    /** True when the view shows its last item at the bottom. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode == null ? Mode.DISABLED : mode;
    }

    public Mode getMode() {
        return mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    public void setScrollingWhileRefreshingEnabled(boolean enabled) {
        this.scrollingWhileRefreshing = enabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Starts a refresh as if pulled from the start (from the end when only that is allowed). */
    public void setRefreshing() {
        if (mode == Mode.DISABLED || refreshing) {
            return;
        }
        startRefresh(mode == Mode.PULL_FROM_END ? FROM_END : FROM_START);
    }

    /**
     * Hides the lines at once, while the library scrolls its loading layout back out of sight.
     */
    public void onRefreshComplete() {
        refreshing = false;
        pulling = NONE;
        headerView.setVisibility(GONE);
        footerView.setVisibility(GONE);
    }

    private void startRefresh(int from) {
        refreshing = true;
        pulling = NONE;
        if (from == FROM_START) {
            showLine(headerView, "正在刷新...");
        } else {
            showLine(footerView, "正在加载...");
        }
        if (listener != null) {
            if (from == FROM_START) {
                listener.onPullDownToRefresh(this);
            } else {
                listener.onPullUpToRefresh(this);
            }
        }
    }

    private static void showLine(TextView line, String text) {
        line.setText(text);
        line.setVisibility(VISIBLE);
    }

    /** Decides from the drag so far whether a pull begins; returns true when one does. */
    private boolean checkPullStart(float y) {
        float dy = y - initialY;
        if (dy > touchSlop && mode.permitsPullFromStart() && isReadyForPullStart()) {
            pulling = FROM_START;
        } else if (dy < -touchSlop && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
            pulling = FROM_END;
        }
        return pulling != NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing) {
            return !scrollingWhileRefreshing;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = ev.getY();
                pulling = NONE;
                return false;
            case MotionEvent.ACTION_MOVE:
                return pulling != NONE || checkPullStart(ev.getY());
            default:
                return pulling != NONE;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing) {
            return !scrollingWhileRefreshing;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = ev.getY();
                pulling = NONE;
                return mode.permitsPullFromStart() || mode.permitsPullFromEnd();
            case MotionEvent.ACTION_MOVE:
                if (pulling == NONE && !checkPullStart(ev.getY())) {
                    return true;
                }
                boolean far = Math.abs(ev.getY() - initialY) >= pullThreshold;
                if (pulling == FROM_START) {
                    // The labels are fixed texts, where the library takes them from string
                    // resources.
                    showLine(headerView, far ? "松开刷新" : "下拉刷新");
                } else {
                    showLine(footerView, far ? "松开加载" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A refresh starts on release even when no listener is set. The library starts one
                // on release only when a refresh listener is registered.
                if (pulling != NONE && Math.abs(ev.getY() - initialY) >= pullThreshold) {
                    startRefresh(pulling);
                } else {
                    onRefreshComplete();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                onRefreshComplete();
                return true;
            default:
                return true;
        }
    }
}
