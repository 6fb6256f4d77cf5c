package com.welnodex.yigou.category;

import com.welnodex.yigou.BaseActivity;

public class ConfirmOrderActivity extends BaseActivity {}
