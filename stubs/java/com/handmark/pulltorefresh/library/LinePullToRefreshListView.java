// Stand-in for the LinePullToRefreshListView of a pull-to-refresh fork: the served library
// (chrisbanes pull-to-refresh 2.1.1) has no such class. A plain PullToRefreshListView that also
// tells a pull-down from a pull-up, which its caller asks; no caller needs drawing of its own.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;

public class LinePullToRefreshListView extends PullToRefreshListView {
    public LinePullToRefreshListView(Context context) {
        super(context);
    }

    public LinePullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** True when the refresh came from the header (pull-down), false from the footer (pull-up). */
    public boolean isHeaderShown() {
        return getCurrentMode() == Mode.PULL_FROM_START;
    }
}
