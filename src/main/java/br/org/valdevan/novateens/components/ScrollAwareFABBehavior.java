/*
 * CoordinatorLayout behavior for a FloatingActionButton that hides it while content scrolls down
 * and shows it again when content scrolls back up. onStartNestedScroll accepts only purely
 * vertical nested scrolls, and onNestedScroll acts on the sign of dyConsumed.
 */
package br.org.valdevan.novateens.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * This behavior contains the necessary logic to show and hide the FAB based on nested scrolling
 */
public class ScrollAwareFABBehavior extends FloatingActionButton.Behavior {
    private static final String TAG = "ScrollAwareFABBehavior";

    /**
     * The constructor CoordinatorLayout calls for the layout_behavior named in the layout.
     */
    public ScrollAwareFABBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent,
                                   FloatingActionButton child,
                                   View dependency) {
        // Every RecyclerView sibling counts as a dependency, so CoordinatorLayout lays the button
        // out after it.
        return dependency instanceof RecyclerView;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout,
                               final FloatingActionButton child,
                               View target, int dxConsumed,
                               int dyConsumed, int dxUnconsumed,
                               int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target,
                dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);

        // Positive dyConsumed hides a visible button and negative shows a hidden one; for example
        // 12 hides, -12 shows, 0 changes nothing.
        if (dyConsumed > 0 && child.getVisibility() == View.VISIBLE) {
            child.hide(new FloatingActionButton.OnVisibilityChangedListener() {
                @Override
                public void onHidden(FloatingActionButton fab) {
                    super.onHidden(fab);
                    // hide() leaves the button GONE, and CoordinatorLayout skips GONE children
                    // when dispatching nested scrolls; INVISIBLE keeps the callbacks coming so
                    // show() can run later.
                    fab.setVisibility(View.INVISIBLE);
                }
            });
        } else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
            child.show();
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout,
                                       FloatingActionButton child,
                                       View directTargetChild,
                                       View target, int nestedScrollAxes) {
        // Equality rather than a bit test: a scroll reporting both axes (value 3) is refused, only
        // exactly vertical (value 2) is accepted.
        return nestedScrollAxes == View.SCROLL_AXIS_VERTICAL;
    }
}
