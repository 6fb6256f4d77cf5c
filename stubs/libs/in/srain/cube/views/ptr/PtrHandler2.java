/*
 * Stand-in for PtrHandler2 of android-Ultra-Pull-To-Refresh (in.srain.cube.views.ptr, the fork
 * with load-more), written for this app: a PtrHandler that also handles pull up to load more.
 */
package in.srain.cube.views.ptr;

import android.view.View;

public interface PtrHandler2 extends PtrHandler {

    boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer);

    void onLoadMoreBegin(PtrFrameLayout frame);
}
