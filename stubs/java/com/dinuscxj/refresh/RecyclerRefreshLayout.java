// Stand-in for com.dinuscxj.refresh.RecyclerRefreshLayout (pull-to-refresh library, not served):
// hands on to androidx SwipeRefreshLayout.
package com.dinuscxj.refresh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class RecyclerRefreshLayout extends SwipeRefreshLayout {
    public enum RefreshStyle {
        FLOAT
    }

    public interface OnRefreshListener extends SwipeRefreshLayout.OnRefreshListener {
    }

    public RecyclerRefreshLayout(Context context) {
        super(context);
    }

    public RecyclerRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** FLOAT is the only style, and SwipeRefreshLayout's spinner always floats over the list. */
    public void setRefreshStyle(RefreshStyle refreshStyle) {
    }
}
