/*
 * Displays one image full screen in a zoomable PhotoView: the string extra popImage is passed to
 * Glide as the source, the window is stretched to the display's pixel size, and tapping the image
 * closes the activity.
 */
package com.welnodex.yigou.social.view;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import com.bumptech.glide.Glide;
import com.welnodex.yigou.BaseActivity;
import com.welnodex.yigou.R;
import com.github.chrisbanes.photoview.PhotoView;

public class PopImageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pop_image);

        setTitle("");

        String img = getIntent().getStringExtra("popImage");

        DisplayMetrics dm = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(dm);

        int width = dm.widthPixels;

        int height = dm.heightPixels;

        getWindow().setLayout(width, height);

        PhotoView myImage = findViewById(R.id.popImage);

        // Glide loads the image off the main thread and sets the result into the view when it is
        // ready.
        Glide.with(this)
                .load(img)
                .into(myImage);

        myImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopImageActivity.this.finish();
            }
        });

    }
}
