package com.welnodex.yigou.main;

import com.welnodex.yigou.BaseActivity;

public class SearchActivity extends BaseActivity {
}
