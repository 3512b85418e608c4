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

import java.util.ArrayList;
import java.util.List;

public class LinePullToRefreshListView extends PullToRefreshListView {
    public LinePullToRefreshListView(Context context) {
        super(context);
    }

    public LinePullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createListView(Context context, AttributeSet attrs) {
        return new InternalListView(context, attrs) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                super.dispatchDraw(canvas);
                drawTrend(this, canvas);
            }
        };
    }

    private static void drawTrend(ListView list, Canvas canvas) {
        List<Rect> marks = new ArrayList<>();
        List<TextView> cells = new ArrayList<>();
        Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
        Drawable mark = list.getResources().getDrawable(R.drawable.haoma_xuanzhong);
        line.setColor(0xffe53935);
        line.setStrokeWidth(2 * list.getResources().getDisplayMetrics().density);
        Rect previous = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            Object tag = list.getChildAt(i).getTag(R.drawable.haoma_xuanzhong);
            if (!(tag instanceof TextView)) {
                previous = null;
                continue;
            }
            TextView cell = (TextView) tag;
            int side = Math.min(cell.getWidth(), cell.getHeight()) * 4 / 5;
            Rect r = new Rect(0, 0, cell.getWidth(), cell.getHeight());
            list.offsetDescendantRectToMyCoords(cell, r);
            r.inset((r.width() - side) / 2, (r.height() - side) / 2);
            if (previous != null) {
                canvas.drawLine(previous.exactCenterX(), previous.exactCenterY(), r.exactCenterX(), r.exactCenterY(), line);
            }
            marks.add(r);
            cells.add(cell);
            previous = r;
        }
        Paint digit = new Paint(Paint.ANTI_ALIAS_FLAG);
        digit.setColor(0xffffffff);
        digit.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < marks.size(); i++) {
            Rect r = marks.get(i);
            mark.setBounds(r);
            mark.draw(canvas);
            digit.setTextSize(cells.get(i).getTextSize());
            canvas.drawText(cells.get(i).getText().toString(), r.exactCenterX(),
                    r.exactCenterY() - (digit.ascent() + digit.descent()) / 2, digit);
        }
    }
}
