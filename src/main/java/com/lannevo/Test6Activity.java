/*
 * Shows two fixed drawables in a layout that the other test activities also use. onCreate inflates
 * the layout, looks up four image views into fields, and sets images on the first two only. The
 * private notification method posts a notification through NotificationManager, then re-picks the
 * first view's image by comparing the screen's height-to-width ratio with thresholds from 1.86 to
 * 4.0.
 */
package com.lannevo;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.widget.ImageView;

import com.gardetor.bearcost.R;
import com.quavafen.base.activity.BaseActivity;
import com.quavafen.utils.device.ScreenUtils;

public class Test6Activity extends BaseActivity {

    private ImageView ivTest;
    private ImageView ivTest1;
    private ImageView ivTest2;
    private ImageView ivTest3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be inflated first; lookups made before this line would return null.
        setContentView(R.layout.a6);
        ivTest=(ImageView)findViewById(R.id.iv_test);
        ivTest1=(ImageView)findViewById(R.id.iv_test1);
        ivTest2=(ImageView)findViewById(R.id.iv_test2);
        ivTest3=(ImageView)findViewById(R.id.iv_test3);

        // Only these two views get an image here, so ivTest2 and ivTest3 keep whatever the layout
        // gives them.
        ivTest.setImageResource(R.drawable.eb);
        ivTest1.setImageResource(R.drawable.ec);

    }

    private void showNotification() {
        Bitmap btm = BitmapFactory.decodeResource(this.getResources(), R.drawable.ek);
        // The builder carries the title, texts, ticker and a half-filled determinate progress bar,
        // and DEFAULT_ALL adds the default sound, vibration and lights.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setLargeIcon(btm)
                .setSmallIcon(R.drawable.ek)
                .setContentTitle("测试标题")
                .setContentText("测试推送")
                .setSubText("这是通知的次要内容")
                .setContentInfo("附加文本")
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setUsesChronometer(false)
                .setTicker("this is ticker")
                .setProgress(100, 50, false)
                .setDefaults(Notification.DEFAULT_ALL);
        NotificationManager nm = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 1 means each post replaces the previous one.
        nm.notify(1, builder.build());
        // Pick the image by the screen's aspect ratio (height / width)
        if (ScreenUtils.getScreenHeight(this) * 1.0f / ScreenUtils.getScreenWidth(this) * 1.0f >1.86) {
            ivTest.setImageResource(R.drawable.ds);
        } else {
            ivTest.setImageResource(R.drawable.du);
        }

        // With a ratio of exactly 2.0 this test fails, because the comparison is strictly greater,
        // so the else branch sets du again.
        if (ScreenUtils.getScreenHeight(this) * 1.0f / ScreenUtils.getScreenWidth(this) * 1.0f >2.0) {
            ivTest.setImageResource(R.drawable.ds);
        } else {
            ivTest.setImageResource(R.drawable.du);
        }

        if (ScreenUtils.getScreenHeight(this) * 1.0f / ScreenUtils.getScreenWidth(this) * 1.0f >3.0) {
            ivTest.setImageResource(R.drawable.ds);
        } else {
            ivTest.setImageResource(R.drawable.du);
        }

        if (ScreenUtils.getScreenHeight(this) * 1.0f / ScreenUtils.getScreenWidth(this) * 1.0f >4.0) {
            ivTest.setImageResource(R.drawable.ds);
        } else {
            ivTest.setImageResource(R.drawable.du);
        }
    }
}
