/*
 * A vertical picker that lays adapter rows out in an off-screen LinearLayout and shifts them so
 * currentItem sits in the centre band between two lines. Scroll state is currentItem plus a pixel
 * scrollingOffset; doScroll folds the offset into item changes whenever it passes half a row.
 * Drags call doScroll directly, while flings and animated jumps feed it through a Scroller in
 * computeScroll. When movement stops, justify animates the remaining offset back to zero. The
 * change listener fires for every item stepped through; scroll start and finish fire once per
 * motion.
 */
package com.zg.cq.yhy.uarein.widget.wheelview.widget.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.zg.cq.yhy.uarein.widget.wheelview.widget.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 滚轮选择控件：竖直排列 adapter 提供的行，中间一行为当前项。
 * 拖动、甩动后自动对齐到最近的一行；当前项变化、滚动开始/结束、点击某一行时通知对应的监听。
 */
public class WheelView extends View {
	private static final int DEF_VISIBLE_ITEMS = 5;
	/**
	 * The length of a justify animation in milliseconds; an animated setCurrentItem uses twice
	 * this value.
	 */
	private static final int JUSTIFY_DURATION = 300;

	private WheelViewAdapter viewAdapter;
	private int currentItem = 0;
	private int visibleItems = DEF_VISIBLE_ITEMS;
	private boolean isCyclic = false;

	private int itemHeight = 0;
	private int scrollingOffset = 0;// 当前项相对中心的偏移（像素，向下为正）
	/**
	 * True between startScrolling and finishScrolling, so the start and finish callbacks each fire
	 * once per motion.
	 */
	private boolean isScrollingPerformed = false;
	/**
	 * Marks a Scroller run whose end should finish scrolling, rather than start a justify.
	 */
	private boolean isJustifying = false;

	private final LinearLayout itemsLayout;// 可见行的容器，只用于测量和绘制
	private int firstItem;// itemsLayout 第一行对应的下标
	/**
	 * Holds rows taken out of itemsLayout so the adapter can reuse them; it is emptied at the end
	 * of each buildItems.
	 */
	private final List<View> recycledViews = new LinkedList<View>();

	private final Scroller scroller;
	private final GestureDetector gestureDetector;
	/**
	 * The Scroller's y at the previous computeScroll, so only the increment is passed to doScroll.
	 */
	private int lastScrollY;

	private final Paint linePaint = new Paint();

	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
	private final List<OnWheelClickedListener> clickingListeners = new ArrayList<OnWheelClickedListener>();

	/**
	 * Both change and invalidation take the same path: clamp the current item, drop the offset,
	 * and lay out again.
	 */
	private final DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			onDataChanged();
		}

		@Override
		public void onInvalidated() {
			onDataChanged();
		}
	};

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		itemsLayout = new LinearLayout(context);
		itemsLayout.setOrientation(LinearLayout.VERTICAL);
		scroller = new Scroller(context, new DecelerateInterpolator());
		gestureDetector = new GestureDetector(context, gestureListener);
		gestureDetector.setIsLongpressEnabled(false);
		linePaint.setColor(Color.parseColor("#E0E0E0"));
		linePaint.setStrokeWidth(2);
	}

	// ------------------------------------------------------------------ 数据

	public void setViewAdapter(WheelViewAdapter adapter) {
		// Unregistering from the old adapter stops it from triggering updates on this wheel.
		if (this.viewAdapter != null) {
			this.viewAdapter.unregisterDataSetObserver(dataObserver);
		}
		this.viewAdapter = adapter;
		if (this.viewAdapter != null) {
			this.viewAdapter.registerDataSetObserver(dataObserver);
		}
		onDataChanged();
	}

	public WheelViewAdapter getViewAdapter() {
		return viewAdapter;
	}

	private int getItemsCount() {
		return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
	}

	private void onDataChanged() {
		int count = getItemsCount();
		// If the list shrinks, the current item is clamped to the new last row, and listeners are
		// told. For example, with currentItem 7 and 4 rows, it becomes 3. An empty list leaves
		// currentItem unchanged.
		if (count > 0 && currentItem >= count) {
			int old = currentItem;
			currentItem = count - 1;
			notifyChangingListeners(old, currentItem);
		}
		scrollingOffset = 0;
		requestLayout();
		invalidate();
	}

	public int getVisibleItems() {
		return visibleItems;
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
		invalidate();
	}

	public boolean isCyclic() {
		return isCyclic;
	}

	public void setCyclic(boolean isCyclic) {
		this.isCyclic = isCyclic;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	/**
	 * 设为当前项；animated 时滚动过去
	 */
	public void setCurrentItem(int index, boolean animated) {
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		if (index < 0 || index >= count) {
			if (!isCyclic) {
				return;
			}
			// Out-of-range indices wrap only in cyclic mode; for 5 rows, -1 becomes 4 and 7
			// becomes 2.
			index = ((index % count) + count) % count;
		}
		if (index == currentItem) {
			return;
		}
		// Without a measured row height there is no distance to animate, so the item changes at
		// once.
		if (animated && itemHeight > 0) {
			int itemsToScroll = index - currentItem;
			if (isCyclic) {
				// 循环时走较近的方向
				int other = itemsToScroll > 0 ? itemsToScroll - count : itemsToScroll + count;
				if (Math.abs(other) < Math.abs(itemsToScroll)) {
					itemsToScroll = other;
				}
			}
			startScrolling();
			isJustifying = true;
			lastScrollY = 0;
			scroller.forceFinished(true);
			// Content moves up by one row height per item forward, and the current offset is
			// subtracted so the target ends centred. With 40 px rows, 2 items and offset 5, dy is
			// -85. Because isJustifying is set, the end of this run finishes scrolling instead of
			// justifying again.
			scroller.startScroll(0, 0, 0, -itemsToScroll * itemHeight - scrollingOffset, JUSTIFY_DURATION * 2);
			invalidate();
		} else {
			scrollingOffset = 0;
			int old = currentItem;
			currentItem = index;
			notifyChangingListeners(old, currentItem);
			invalidate();
		}
	}

	// ------------------------------------------------------------------ 监听

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void removeChangingListener(OnWheelChangedListener listener) {
		changingListeners.remove(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public void removeScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.remove(listener);
	}

	public void addClickingListener(OnWheelClickedListener listener) {
		clickingListeners.add(listener);
	}

	public void removeClickingListener(OnWheelClickedListener listener) {
		clickingListeners.remove(listener);
	}

	private void notifyChangingListeners(int oldValue, int newValue) {
		// The listeners are iterated over a copy, so a listener can add or remove listeners during
		// the callback; notifyClickListenersAboutClick and the scroll notifications do the same.
		for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
			listener.onChanged(this, oldValue, newValue);
		}
	}

	private void notifyClickListenersAboutClick(int item) {
		for (OnWheelClickedListener listener : new ArrayList<OnWheelClickedListener>(clickingListeners)) {
			listener.onItemClicked(this, item);
		}
	}

	private void startScrolling() {
		if (!isScrollingPerformed) {
			isScrollingPerformed = true;
			for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
				listener.onScrollingStarted(this);
			}
		}
	}

	private void finishScrolling() {
		if (isScrollingPerformed) {
			isScrollingPerformed = false;
			for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
				listener.onScrollingFinished(this);
			}
		}
	}

	// ------------------------------------------------------------------ 滚动

	/**
	 * 内容移动 delta 像素（向下为正），越过半行时切换当前项
	 */
	private void doScroll(int delta) {
		int count = getItemsCount();
		if (count == 0 || itemHeight == 0) {
			return;
		}
		scrollingOffset += delta;
		int half = itemHeight / 2;
		// Example: with 40 px rows, half is 20. An offset of 15 plus a delta of 30 gives 45, so
		// the previous item becomes current and the offset drops to 5.
		while (scrollingOffset > half) {// 上一项进入中心
			// A non-cyclic wheel stops stepping at either end, and the clamp below then drops any
			// offset that points past the end.
			if (!isCyclic && currentItem == 0) {
				break;
			}
			changeCurrent((currentItem - 1 + count) % count);
			scrollingOffset -= itemHeight;
		}
		while (scrollingOffset < -half) {// 下一项进入中心
			if (!isCyclic && currentItem == count - 1) {
				break;
			}
			changeCurrent((currentItem + 1) % count);
			scrollingOffset += itemHeight;
		}
		// 不循环时首尾不能越界
		if (!isCyclic) {
			if (currentItem == 0 && scrollingOffset > 0) {
				scrollingOffset = 0;
			} else if (currentItem == count - 1 && scrollingOffset < 0) {
				scrollingOffset = 0;
			}
		}
		invalidate();
	}

	private void changeCurrent(int index) {
		int old = currentItem;
		currentItem = index;
		notifyChangingListeners(old, currentItem);
	}

	/**
	 * 把当前项滚回中心
	 */
	private void justify() {
		// Each new Scroller run starts at 0, so the last read position must start at 0 too.
		lastScrollY = 0;
		if (scrollingOffset == 0) {
			isJustifying = false;
			finishScrolling();
			invalidate();
			return;
		}
		isJustifying = true;
		scroller.forceFinished(true);
		// Scrolling by minus the offset returns the current row exactly to the centre.
		scroller.startScroll(0, 0, 0, -scrollingOffset, JUSTIFY_DURATION);
		invalidate();
	}

	@Override
	public void computeScroll() {
		// While the Scroller is running, postInvalidate schedules another draw, which calls this
		// method again for the next step.
		if (scroller.computeScrollOffset()) {
			int currY = scroller.getCurrY();
			int delta = currY - lastScrollY;
			lastScrollY = currY;
			if (delta != 0) {
				doScroll(delta);
			}
			if (scroller.isFinished()) {
				if (isJustifying) {
					// Forcing the offset to zero removes any pixel left over from rounding during
					// the animation.
					scrollingOffset = 0;
					isJustifying = false;
					finishScrolling();
				} else {
					// When a fling stops, its leftover offset is snapped with a separate justify
					// run.
					justify();// 甩动结束后对齐
				}
			}
			postInvalidate();
		}
	}

	private final GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
		@Override
		public boolean onDown(MotionEvent e) {
			// Touching the wheel stops any running fling or snap, so the finger takes over at the
			// current position.
			scroller.forceFinished(true);
			isJustifying = false;
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			startScrolling();
			// distanceY is the previous y minus the current y, so negating it gives this class's
			// downward-positive delta.
			doScroll((int) -distanceY);
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			startScrolling();
			lastScrollY = 0;
			isJustifying = false;
			scroller.forceFinished(true);
			// The bounds are set as wide as an int allows. At the ends of a non-cyclic list,
			// doScroll's own clamp is what stops the content.
			scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
			invalidate();
			return true;
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			int count = getItemsCount();
			if (count == 0 || itemHeight == 0) {
				return false;
			}
			// 以中心行为0，算出点中的是第几行
			int items = Math.round((e.getY() - getHeight() / 2f - scrollingOffset) / itemHeight);
			int index = currentItem + items;
			if (isCyclic) {
				index = ((index % count) + count) % count;
			} else if (index < 0 || index >= count) {
				return false;
			}
			notifyClickListenersAboutClick(index);
			return true;
		}
	};

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches are still consumed while disabled or empty, so they do not pass to views below.
		if (!isEnabled() || getItemsCount() == 0) {
			return true;
		}
		if (event.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
			// Once a drag moves, the parent is told not to intercept, so an enclosing scroll
			// container does not take the gesture over.
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		gestureDetector.onTouchEvent(event);
		int action = event.getAction();
		// If no fling was started, the drag's leftover offset is snapped here; after a fling,
		// computeScroll snaps it when the fling ends.
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
			justify();// 拖动结束且没有甩动时对齐
		}
		return true;
	}

	// ------------------------------------------------------------------ 测量与绘制

	/**
	 * 按当前项重建可见行（上下各多一行，滚动时不露空）
	 */
	private void buildItems(int width) {
		for (int i = 0; i < itemsLayout.getChildCount(); i++) {
			recycledViews.add(itemsLayout.getChildAt(i));
		}
		itemsLayout.removeAllViews();
		if (viewAdapter == null) {
			return;
		}
		int count = viewAdapter.getItemsCount();
		// Example: with 5 visible rows, half is 3, so rows currentItem - 3 through currentItem + 3
		// are built (7 rows), and firstItem is currentItem - 3.
		int half = visibleItems / 2 + 1;
		firstItem = currentItem - half;
		for (int i = currentItem - half; i <= currentItem + half; i++) {
			// Each old row is offered back to the adapter as a view to reuse.
			View cached = recycledViews.isEmpty() ? null : recycledViews.remove(0);
			View view;
			// Positions outside the list on a non-cyclic wheel get empty rows. This keeps the
			// current row at index currentItem - firstItem.
			if (count > 0 && (isCyclic || (i >= 0 && i < count))) {
				view = viewAdapter.getItem(((i % count) + count) % count, cached, itemsLayout);
			} else {
				view = viewAdapter.getEmptyItem(cached, itemsLayout);
			}
			if (view == null) {
				view = new View(getContext());
			}
			// A view can belong to only one parent, so a reused view is detached before it is
			// added.
			if (view.getParent() != null) {
				((ViewGroup) view.getParent()).removeView(view);
			}
			itemsLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
		}
		recycledViews.clear();
		// The width is exact when known; the height is unspecified, so every row takes its natural
		// height.
		itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, width > 0 ? MeasureSpec.EXACTLY : MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		itemsLayout.layout(0, 0, itemsLayout.getMeasuredWidth(), itemsLayout.getMeasuredHeight());
		if (itemsLayout.getChildCount() > 0) {
			// All row arithmetic in this class uses this one height, taken from the first row.
			itemHeight = itemsLayout.getChildAt(0).getMeasuredHeight();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		// An unspecified width is passed on as 0, which buildItems measures as unspecified.
		buildItems(widthMode == MeasureSpec.UNSPECIFIED ? 0 : widthSize);
		int width = widthMode == MeasureSpec.EXACTLY ? widthSize
				: Math.max(itemsLayout.getMeasuredWidth(), getSuggestedMinimumWidth());
		if (widthMode == MeasureSpec.AT_MOST) {
			width = Math.min(width, widthSize);
		}
		int height;
		if (heightMode == MeasureSpec.EXACTLY) {
			height = heightSize;
		} else {
			// Example: 40 px rows with 5 visible rows give a 200 px wheel, capped by any AT_MOST
			// limit.
			height = Math.max(itemHeight * visibleItems, getSuggestedMinimumHeight());
			if (heightMode == MeasureSpec.AT_MOST) {
				height = Math.min(height, heightSize);
			}
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (viewAdapter == null || getItemsCount() == 0) {
			return;
		}
		// Rows are rebuilt on every draw, so they always follow the current item and offset.
		buildItems(getWidth());
		if (itemHeight == 0) {
			return;
		}
		// 当前项位于 itemsLayout 的第 (currentItem - firstItem) 行，把它画到中心
		int centerTop = (getHeight() - itemHeight) / 2;
		// Example: a 200 px view with 40 px rows puts centerTop at 80. With 5 visible rows the
		// current row has index 3, so top = 80 - 120 + offset = -40 + offset.
		int top = centerTop - (currentItem - firstItem) * itemHeight + scrollingOffset;
		canvas.save();
		// The extra rows above and below are clipped to the view's bounds.
		canvas.clipRect(0, 0, getWidth(), getHeight());
		canvas.translate(0, top);
		itemsLayout.draw(canvas);
		canvas.restore();
		// 中心行上下的分隔线
		canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
		canvas.drawLine(0, centerTop + itemHeight, getWidth(), centerTop + itemHeight, linePaint);
	}
}
