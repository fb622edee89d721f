/*
 * Full-screen image viewer: parses the iconPath_jsonarray extra as a JSON array and shows one
 * entry of it in a plain ImageView through ImageLoader.
 */
package com.quavafen.gallery;

import android.os.Bundle;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavafen.base.activity.BaseActivity;

import org.json.JSONArray;

/**
 * 全屏查看图片：显示iconPath_jsonarray中第position张
 */
public class CompFullScreenViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        setContentView(image);

        // A malformed array extra is caught here, leaving the ImageView empty.
        try {
            JSONArray images = new JSONArray(getIntent().getStringExtra("iconPath_jsonarray"));
            // position defaults to 0; an index outside the array gives optString's "" rather than
            // an exception.
            ImageLoader.getInstance().displayImage(images.optString(getIntent().getIntExtra("position", 0)), image);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
