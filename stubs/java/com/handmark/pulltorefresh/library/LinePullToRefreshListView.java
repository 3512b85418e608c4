// Stand-in for the LinePullToRefreshListView of a pull-to-refresh fork: the served library
// (chrisbanes pull-to-refresh 2.1.1) has no such class. A plain PullToRefreshListView (the fork's
// isHeaderShown() comes from stubs/pulltorefresh-fork.patch); no caller needs drawing of its own.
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
}
