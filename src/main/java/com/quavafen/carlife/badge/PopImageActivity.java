/*
 * Pop-up screen that shows one image from a URL passed in the intent. A tap on the image sends the
 * launch parameters passed with it to JumpRouter. BadgeManager starts this screen with those two
 * extras.
 */
package com.quavafen.carlife.badge;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.gardetor.bearcost.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.quavafen.base.activity.BaseActivity;
import com.quavafen.utils.display.DensityUtils;
import com.quavafen.jump.JumpRouter;

/**
 *  弹出图片的页面
 *
 */
public class PopImageActivity extends BaseActivity implements View.OnClickListener{

	public static final String EXTRA_IMAGE_URI = "image_uri";
	public static final String EXTRA_LAUNCH_PARAMS = "launch_params";

	private ImageView popImage;
	private ImageView popImageClose;

	private String launchParams;
	private DisplayImageOptions imageOptions;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/**设置进入动画*/
		overridePendingTransition(R.anim.pop_image_enter, R.anim.pop_image_exit);

		setContentView(R.layout.activity_pop_image);

		initViews();
	}

	private void initViews() {
		// With no intent, or no non-empty image URL, the screen closes at once before any view is
		// looked up.
		if(getIntent() == null) {
			finish();
			return;
		}

		String imgUrl = getIntent().getStringExtra(EXTRA_IMAGE_URI);
		if(TextUtils.isEmpty(imgUrl)) {
			finish();
			return;
		}

		launchParams = getIntent().getStringExtra(EXTRA_LAUNCH_PARAMS);

		// Images are cached in memory only, not on disk, and drawn with corners rounded by 4 dp.
		imageOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(false)
				.displayer(new RoundedBitmapDisplayer(DensityUtils.dpToPx(4.0f))).build();

		popImage = (ImageView) findViewById(R.id.pop_image);
		popImage.setOnClickListener(this);

		popImageClose = (ImageView) findViewById(R.id.pop_image_close);
		popImageClose.setOnClickListener(this);

		ImageLoader.getInstance().displayImage(imgUrl, popImage, imageOptions);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.pop_image:
				// There is no break here, so after routing the launch parameters the image case
				// falls through to finish. Tapping the image therefore also closes the screen.
				JumpRouter.launchDirect(this.getApplicationContext(), launchParams);
			case R.id.pop_image_close:
				finish();
				break;
		}
	}

	@Override
	public void finish() {
		// Plays the same transition pair on close as on open.
		super.finish();
		//关闭窗体动画显示
		overridePendingTransition(R.anim.pop_image_enter, R.anim.pop_image_exit);
	}
}
