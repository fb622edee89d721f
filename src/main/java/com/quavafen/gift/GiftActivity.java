package com.quavafen.gift;

import com.quavafen.base.activity.BaseActivity;

/**
 * 礼包列表页
 */
public class GiftActivity extends BaseActivity {
}
