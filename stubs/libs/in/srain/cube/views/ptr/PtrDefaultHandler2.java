/*
 * Stand-in for PtrDefaultHandler2 of android-Ultra-Pull-To-Refresh (in.srain.cube.views.ptr, the
 * fork with load-more), written for this app: a pull down is allowed when the content cannot
 * scroll further up, a pull up when it cannot scroll further down.
 */
package in.srain.cube.views.ptr;

import android.view.View;

public abstract class PtrDefaultHandler2 implements PtrHandler2 {

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return !content.canScrollVertically(-1);
    }

    @Override
    public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
        return !content.canScrollVertically(1);
    }
}
