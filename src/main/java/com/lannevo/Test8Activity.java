/*
 * Shows eight fixed drawables, one in each image view of the same layout that the other test
 * activities inflate. onCreate sets the layout, stores the eight looked-up views in fields, and
 * assigns their images. A private method builds and posts one local notification through the
 * system NotificationManager.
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

public class Test8Activity extends BaseActivity {

    private ImageView ivTest;
    private ImageView ivTest1;
    private ImageView ivTest2;
    private ImageView ivTest3;
    private ImageView ivTest4;
    private ImageView ivTest5;
    private ImageView ivTest6;
    private ImageView ivTest7;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes first because findViewById searches only views that are already
        // inflated.
        setContentView(R.layout.a6);
        ivTest=(ImageView)findViewById(R.id.iv_test);
        ivTest1=(ImageView)findViewById(R.id.iv_test1);
        ivTest2=(ImageView)findViewById(R.id.iv_test2);
        ivTest3=(ImageView)findViewById(R.id.iv_test3);
        ivTest4=(ImageView)findViewById(R.id.iv_test4);
        ivTest5=(ImageView)findViewById(R.id.iv_test5);
        ivTest6=(ImageView)findViewById(R.id.iv_test6);
        ivTest7=(ImageView)findViewById(R.id.iv_test7);

        // All eight ids must exist in the layout; a missing one gives a null view, and this call
        // would throw.
        ivTest.setImageResource(R.drawable.dx);
        ivTest1.setImageResource(R.drawable.dy);
        ivTest2.setImageResource(R.drawable.dz);
        ivTest3.setImageResource(R.drawable.e0);
        ivTest4.setImageResource(R.drawable.e6);
        ivTest5.setImageResource(R.drawable.e7);
        ivTest6.setImageResource(R.drawable.e8);
        ivTest7.setImageResource(R.drawable.e9);

    }


    private void showNotification() {
        Bitmap btm = BitmapFactory.decodeResource(this.getResources(), R.drawable.ek);
        // setWhen with setShowWhen(true) shows the posting time as a timestamp, because the
        // chronometer is off.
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
        // Using the fixed id 1 replaces any earlier notification posted under that id.
        nm.notify(1, builder.build());
    }
}
