/*
 * Shows four fixed drawables in the first four image views of a layout that the other test
 * activities also inflate. onCreate sets the layout, looks up the views into fields, and assigns
 * each one a drawable. The private notification method builds and posts a notification, then sets
 * the first view's image again according to the screen's aspect ratio.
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

public class Test5Activity extends BaseActivity {

    private ImageView ivTest;
    private ImageView ivTest1;
    private ImageView ivTest2;
    private ImageView ivTest3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout is inflated before any lookup, because findViewById searches only the views
        // that are already set.
        setContentView(R.layout.a6);
        ivTest=(ImageView)findViewById(R.id.iv_test);
        ivTest1=(ImageView)findViewById(R.id.iv_test1);
        ivTest2=(ImageView)findViewById(R.id.iv_test2);
        ivTest3=(ImageView)findViewById(R.id.iv_test3);

        // Each assignment relies on the matching lookup above having found its id.
        ivTest.setImageResource(R.drawable.dk);
        ivTest1.setImageResource(R.drawable.dw);
        ivTest2.setImageResource(R.drawable.dn);
        ivTest3.setImageResource(R.drawable.du);


    }


    private void showNotification() {
        Bitmap btm = BitmapFactory.decodeResource(this.getResources(), R.drawable.ek);
        // setWhen with setShowWhen(true) shows the posting time as a plain timestamp, since
        // setUsesChronometer(false) turns off the running timer.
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
        // Posting again with id 1 replaces the earlier notification instead of adding a second
        // one.
        nm.notify(1, builder.build());
        // Pick the image by the screen's aspect ratio (height / width)
        if (ScreenUtils.getScreenHeight(this) * 1.0f / ScreenUtils.getScreenWidth(this) * 1.0f >1.86) {
            ivTest.setImageResource(R.drawable.ds);
        } else {
            ivTest.setImageResource(R.drawable.du);
        }

        // The comparisons are strict, so a ratio of exactly 2.0 fails this test even though it
        // passes the 1.86 test above.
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
