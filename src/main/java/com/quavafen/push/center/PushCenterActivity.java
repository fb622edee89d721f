package com.quavafen.push.center;

import com.quavafen.base.activity.BaseActivity;

/**
 * 消息中心列表页面
 */
public class PushCenterActivity extends BaseActivity {
}
