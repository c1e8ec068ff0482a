/*
 * Lets a user reorder ListView rows by dragging a handle view inside each row.
 * onInterceptTouchEvent starts a drag only when a down event lands within the handle's horizontal
 * span, and it records the position in both startPosition and dragPosition. From then on
 * onTouchEvent consumes the events. Each move onto another row unmarks the old row, asks the
 * adapter to move the item, and marks the new row. Up or cancel restores the row, reports start
 * and end, and resets both positions.
 */
package com.torlarex.carlauncher.mini.common.view.dragListView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list whose rows are reordered by dragging their handle (the dragger view id). While the
 * finger moves over another row the adapter (a DragSortListener) moves the item there; when it is
 * lifted the drag listener hears the start and end positions.
 */
public class DragListView extends ListView {

    public interface MyDragListener {
        void onDragFinish(int from, int to);
    }

    /**
     * While this is NO_ID, dragging is off and every touch scrolls normally.
     */
    private int draggerId = View.NO_ID;
    private int itemFloatColor = Color.TRANSPARENT;
    private float itemFloatAlpha = 1f;
    /**
     * When this is null, restoring a row clears its background instead of setting a color.
     */
    private Integer itemBackgroundColor;
    private MyDragListener dragListener;
    /**
     * The position where the drag began; dragPosition follows the item as it moves.
     * INVALID_POSITION in dragPosition means no drag is in progress.
     */
    private int startPosition = INVALID_POSITION;
    private int dragPosition = INVALID_POSITION;

    public DragListView(Context context) {
        super(context);
    }

    public DragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDragger(int draggerId) {
        this.draggerId = draggerId;
    }

    public void setItemFloatColor(String color) {
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
        this.itemFloatColor = Color.parseColor(color);
    }

    public void setItemFloatAlpha(float alpha) {
        this.itemFloatAlpha = alpha;
    }

    public void setItemBackgroundColor(int color) {
        this.itemBackgroundColor = color;
    }

    public void setDividerColor(int color) {
        // The height is read before setDivider and applied again afterwards, raised to at least 1
        // px, so the new color keeps the old height or shows as a single line.
        int height = getDividerHeight();
        setDivider(new ColorDrawable(color));
        setDividerHeight(Math.max(height, 1));
    }

    public void setMyDragListener(MyDragListener listener) {
        this.dragListener = listener;
    }

    private View rowAt(int position) {
        // Turns an adapter position into a child index; getChildAt returns null for rows that are
        // not on screen.
        return getChildAt(position - getFirstVisiblePosition());
    }

    private void markDragged(int position, boolean dragged) {
        View row = rowAt(position);
        if (row == null) {
            return;
        }
        if (dragged) {
            row.setBackgroundColor(itemFloatColor);
            row.setAlpha(itemFloatAlpha);
        } else {
            if (itemBackgroundColor != null) {
                row.setBackgroundColor(itemBackgroundColor);
            } else {
                row.setBackground(null);
            }
            row.setAlpha(1f);
        }
    }

    /**
     * A touch that starts on a row's dragger begins a drag; any other touch scrolls as usual.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && draggerId != View.NO_ID) {
            int position = pointToPosition((int) ev.getX(), (int) ev.getY());
            View row = position == INVALID_POSITION ? null : rowAt(position);
            View dragger = row == null ? null : row.findViewById(draggerId);
            if (dragger != null) {
                int[] rowPos = new int[2];
                int[] dragPos = new int[2];
                row.getLocationOnScreen(rowPos);
                dragger.getLocationOnScreen(dragPos);
                // Converts the touch to an x relative to the handle. For example, with the row's
                // left at 0 and the handle 300 px to the right, a touch at 320 gives 20, which
                // counts if the handle is at least 20 px wide.
                float x = ev.getX() - (dragPos[0] - rowPos[0]) - row.getLeft();
                if (x >= 0 && x <= dragger.getWidth()) {
                    startPosition = position;
                    dragPosition = position;
                    markDragged(position, true);
                    // Returning true takes the gesture away from normal scrolling, so the
                    // following events reach onTouchEvent.
                    return true;
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragPosition == INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int position = pointToPosition((int) ev.getX(), (int) ev.getY());
                // The target may be several rows away; only adapters that implement
                // DragSortListener get reordered.
                if (position != INVALID_POSITION && position != dragPosition && getAdapter() instanceof DragSortListener) {
                    // The row is unmarked before the move because afterwards that child will show
                    // a different item.
                    markDragged(dragPosition, false);
                    ((DragSortListener) getAdapter()).onItemMove(dragPosition, position);
                    dragPosition = position;
                    markDragged(dragPosition, true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                markDragged(dragPosition, false);
                if (dragListener != null) {
                    // from and to are equal when the finger never left the first row.
                    dragListener.onDragFinish(startPosition, dragPosition);
                }
                startPosition = INVALID_POSITION;
                dragPosition = INVALID_POSITION;
                break;
            default:
                break;
        }
        // Every event is consumed during a drag so the list does not scroll.
        return true;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
    }
}
