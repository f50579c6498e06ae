package com.dralatec.traceback.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The scrolls of the lists in the app's windows that one spec's filter accepts (all of them without one): each is
 * handed to the spec's handlers as a scroll event, then to the list's own scroll listener.
 */
final class ScrollEvent implements ViewListener {

    private JSONObject json;
    private Filter filter;
    private final List<ViewEventHandler> callbacks = new ArrayList<ViewEventHandler>();

    ScrollEvent(JSONObject json, Filter filter) {
        update(json, filter);
        ViewTracker.getInstance().addListener(this);
    }

    void update(JSONObject json, Filter filter) {
        this.json = json;
        this.filter = filter;
    }

    void addCallback(ViewEventHandler callback) {
        callbacks.add(callback);
    }

    void flush() {
        ViewTracker.getInstance().removeListener(this);
        callbacks.clear();
    }

    // A window came up (ViewTracker calls this when a view is added).
    @Override
    public void onViewAdded(View view) {
        if (view instanceof AbsListView && (filter == null || filter.accepts(view))) {
            AbsListView list = (AbsListView) view;
            AbsListView.OnScrollListener own = FieldFinder.getScrollListener(list);
            if (!(own instanceof Relay)) {
                list.setOnScrollListener(new Relay(own));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                onViewAdded(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Override
    public void onViewRemoved(View view) {
    }

    private final class Relay implements AbsListView.OnScrollListener {
        private final AbsListView.OnScrollListener own;

        Relay(AbsListView.OnScrollListener own) {
            this.own = own;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollState != SCROLL_STATE_IDLE) {
                Activity activity = view.getContext() instanceof Activity ? (Activity) view.getContext() : null;
                for (ViewEventHandler callback : new ArrayList<ViewEventHandler>(callbacks)) {
                    callback.onRemove(json, view, activity);
                }
            }
            if (own != null) {
                own.onScrollStateChanged(view, scrollState);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (own != null) {
                own.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }
    }
}
