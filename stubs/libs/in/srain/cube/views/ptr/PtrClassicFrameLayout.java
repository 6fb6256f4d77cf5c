/*
 * Stand-in for PtrClassicFrameLayout of android-Ultra-Pull-To-Refresh (in.srain.cube.views.ptr),
 * written for this app: the PtrFrameLayout that layouts declare.
 */
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;

public class PtrClassicFrameLayout extends PtrFrameLayout {

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
