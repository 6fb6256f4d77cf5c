/*
 * Declares an activity that adds nothing to BaseActivity.
 */
package com.welnodex.yigou.main;

import com.welnodex.yigou.BaseActivity;

public class GuideActivity extends BaseActivity {
}
