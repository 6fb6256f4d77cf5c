/*
 * Stand-in for PtrHandler of android-Ultra-Pull-To-Refresh (in.srain.cube.views.ptr, the fork
 * with load-more), written for this app: decides whether a pull down may start and is told when a
 * refresh begins.
 */
package in.srain.cube.views.ptr;

import android.view.View;

public interface PtrHandler {

    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
