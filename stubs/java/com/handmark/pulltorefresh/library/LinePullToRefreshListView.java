// Stand-in for the LinePullToRefreshListView of a pull-to-refresh fork: the served library
// (chrisbanes pull-to-refresh 2.1.1) has no such class. A PullToRefreshListView (the fork's
// isHeaderShown() comes from stubs/pulltorefresh-fork.patch) whose list draws the trend that its
// rows leave to it: on each visible row that keeps a cell under the tag key
// R.drawable.haoma_xuanzhong, that drawable behind the cell with the cell's digit on it, and a line
// joining the marked cells of neighbouring rows. Rows without the tag draw as they are.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bririvan.pcddfour.R;

public class LinePullToRefreshListView extends PullToRefreshListView {
    public LinePullToRefreshListView(Context context) {
        super(context);
    }

    public LinePullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createListView(Context context, AttributeSet attrs) {
        return new TrendListView(context, attrs);
    }

    /** The library's list, drawing the marks and the line over its rows; paints made once. */
    private class TrendListView extends InternalListView {
        private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG), digit = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Drawable mark;

        TrendListView(Context context, AttributeSet attrs) {
            super(context, attrs);
            mark = getResources().getDrawable(R.drawable.haoma_xuanzhong);
            line.setColor(0xffe53935);
            line.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
            digit.setColor(0xffffffff);
            digit.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            // the line first, joining the marks of neighbouring rows; then each mark with its digit on top
            Rect previous = null;
            for (int i = 0; i < getChildCount(); i++) {
                Rect r = markOf(getChildAt(i));
                if (previous != null && r != null) {
                    canvas.drawLine(previous.exactCenterX(), previous.exactCenterY(), r.exactCenterX(), r.exactCenterY(), line);
                }
                previous = r;
            }
            for (int i = 0; i < getChildCount(); i++) {
                Rect r = markOf(getChildAt(i));
                if (r != null) {
                    TextView cell = (TextView) getChildAt(i).getTag(R.drawable.haoma_xuanzhong);
                    mark.setBounds(r);
                    mark.draw(canvas);
                    digit.setTextSize(cell.getTextSize());
                    canvas.drawText(cell.getText().toString(), r.exactCenterX(), r.exactCenterY() - (digit.ascent() + digit.descent()) / 2, digit);
                }
            }
        }

        /** The square, in this list's coordinates, centred on the row's tagged cell; null for a row without one. */
        private Rect markOf(View row) {
            Object tag = row.getTag(R.drawable.haoma_xuanzhong);
            if (!(tag instanceof TextView)) {
                return null;
            }
            View cell = (View) tag;
            int side = Math.min(cell.getWidth(), cell.getHeight()) * 4 / 5;
            Rect r = new Rect(0, 0, cell.getWidth(), cell.getHeight());
            offsetDescendantRectToMyCoords(cell, r);
            r.inset((r.width() - side) / 2, (r.height() - side) / 2);
            return r;
        }
    }
}
