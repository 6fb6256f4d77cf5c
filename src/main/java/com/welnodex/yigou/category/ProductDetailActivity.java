package com.welnodex.yigou.category;

import com.welnodex.yigou.BaseActivity;

public class ProductDetailActivity extends BaseActivity {
}
