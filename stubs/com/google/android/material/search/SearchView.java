// Stand-in for Material's SearchView: u is the child view that takes the window insets.
package com.google.android.material.search;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class SearchView extends FrameLayout {
    public final View u;

    public SearchView(Context context) {
        super(context);
        u = new View(context);
        addView(u);
    }
}
