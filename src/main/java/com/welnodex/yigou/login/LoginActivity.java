package com.welnodex.yigou.login;

import com.welnodex.yigou.BaseActivity;

public class LoginActivity extends BaseActivity {
}
