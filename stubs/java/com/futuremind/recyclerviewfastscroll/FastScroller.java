package com.futuremind.recyclerviewfastscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for FastScroll's scroller beside a list (com.futuremind.recyclerfastscroll, not served):
 * a view that knows the list it scrolls and draws no handle.
 */
public class FastScroller extends LinearLayout {

    private RecyclerView recyclerView;

    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
