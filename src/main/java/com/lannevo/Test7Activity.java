/*
 * Shows four fixed drawables in the first four image views of a shared layout. A private method
 * builds and posts one local notification with the system NotificationManager and has no
 * screen-ratio checks.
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

public class Test7Activity extends BaseActivity {

    private ImageView ivTest;
    private ImageView ivTest1;
    private ImageView ivTest2;
    private ImageView ivTest3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the lookups below, or they would return null.
        setContentView(R.layout.a6);
        ivTest=(ImageView)findViewById(R.id.iv_test);
        ivTest1=(ImageView)findViewById(R.id.iv_test1);
        ivTest2=(ImageView)findViewById(R.id.iv_test2);
        ivTest3=(ImageView)findViewById(R.id.iv_test3);

        // Each call needs the matching lookup above to have found its id in the layout.
        ivTest.setImageResource(R.drawable.e8);
        ivTest1.setImageResource(R.drawable.e9);
        ivTest2.setImageResource(R.drawable.e_);
        ivTest3.setImageResource(R.drawable.ea);

    }


    private void showNotification() {
        Bitmap btm = BitmapFactory.decodeResource(this.getResources(), R.drawable.ek);
        // The progress bar shows 50 of 100, and DEFAULT_ALL requests the default sound, vibration
        // and lights.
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
        // The fixed id 1 makes each repeated post replace the one already shown.
        nm.notify(1, builder.build());
    }
}
