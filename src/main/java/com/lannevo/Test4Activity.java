/*
 * Shows eight fixed drawables in the image views of a shared layout. onCreate inflates the layout,
 * stores each looked-up view in a field, then gives each view one drawable. A separate private
 * method posts a local notification through the system NotificationManager, then re-picks the
 * first view's image by comparing the screen's height-to-width ratio with several thresholds.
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

public class Test4Activity extends BaseActivity {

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
        // The layout must be set before the findViewById calls below, or every lookup would return
        // null.
        setContentView(R.layout.a6);
        ivTest=(ImageView)findViewById(R.id.iv_test);
        ivTest1=(ImageView)findViewById(R.id.iv_test1);
        ivTest2=(ImageView)findViewById(R.id.iv_test2);
        ivTest3=(ImageView)findViewById(R.id.iv_test3);
        ivTest4=(ImageView)findViewById(R.id.iv_test4);
        ivTest5=(ImageView)findViewById(R.id.iv_test5);
        ivTest6=(ImageView)findViewById(R.id.iv_test6);
        ivTest7=(ImageView)findViewById(R.id.iv_test7);

        // Every lookup above must find its id in the layout; a null view would make this call
        // throw.
        ivTest.setImageResource(R.drawable.dw);
        ivTest1.setImageResource(R.drawable.dr);
        ivTest2.setImageResource(R.drawable.dt);
        ivTest3.setImageResource(R.drawable.dv);
        ivTest4.setImageResource(R.drawable.dp);
        ivTest5.setImageResource(R.drawable.ds);
        ivTest6.setImageResource(R.drawable.dq);
        ivTest7.setImageResource(R.drawable.du);

    }


    private void showNotification() {
        Bitmap btm = BitmapFactory.decodeResource(this.getResources(), R.drawable.ek);
        // The progress bar is determinate at 50 of 100, and DEFAULT_ALL requests the system's
        // default sound, vibration and lights.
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
        // Because the id is fixed at 1, posting again replaces the notification already shown
        // under that id instead of adding another.
        nm.notify(1, builder.build());
        // Pick the image by the screen's aspect ratio (height / width)
        if (ScreenUtils.getScreenHeight(this) * 1.0f / ScreenUtils.getScreenWidth(this) * 1.0f >1.86) {
            ivTest.setImageResource(R.drawable.ds);
        } else {
            ivTest.setImageResource(R.drawable.du);
        }

        // With the 2.17 example this test also passes, while the 3.0 and 4.0 tests below take
        // their else branches.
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
