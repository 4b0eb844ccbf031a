/*
 * Shows one or more images in a swipeable pager with a current/total title. Image addresses come
 * from a single 'url' extra or, failing that, a 'urls' list with empty entries removed, and
 * 'position' picks the starting page. Each page loads its image as a bitmap with Glide: very tall
 * images are downloaded to a file and shown in a subsampling view scaled by getFitScale, while
 * others go into a zoomable PhotoView. Tapping either view or the back icon calls exitWithConfirm.
 */
package com.project.buxiaosheng.View.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.chrisbanes.photoview.PhotoView;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PhotoActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.vp_photo)
    ViewPager vpPhoto;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * 获取解码图片之后，原始图片应该缩放的比例
     */
    public static float getFitScale(Context context, String url) {
        // Returns 2 when there is no path or the file cannot be decoded, including when decoding
        // runs out of memory.
        if (TextUtils.isEmpty(url)) {
            return 2f;
        }
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(url);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        if (bitmap == null) {
            return 2f;
        }

        // Stays 1 when no branch below matches, which happens when a side equals the screen's. For
        // example, a 1080-wide image on a 1080-wide screen whose height is no taller than the
        // screen keeps 1.
        float scale = 1f;//缩放比例

        // Every branch that matches fits the width, scale = screenWidth / imageWidth. On a
        // 1080x1920 screen a 2160x4000 image gets 0.5 and a 540x800 image gets 2.0.
        int initWidth = bitmap.getWidth();
        int initHeight = bitmap.getHeight();

        // The context must be an Activity, since it is cast to reach the window manager.
        WindowManager wm = ((Activity) context).getWindowManager();
        int screenWidth = wm.getDefaultDisplay().getWidth();
        int screenHeight = wm.getDefaultDisplay().getHeight();

        // 进行缩放
        if (initWidth > screenWidth && initHeight > screenHeight) {
            // 缩小
            scale = screenWidth * 1f / initWidth;
        } else if (initWidth < screenWidth && initHeight < screenHeight) {
            scale = screenWidth * 1.0f / initWidth;
        } else if (initWidth <= screenWidth && initHeight > screenHeight) {
            scale = screenWidth * 1.0f / initWidth;
        } else if (initWidth > screenWidth && initHeight <= screenHeight) {
            scale = screenWidth * 1.0f / initWidth;
        }
        // The bitmap was decoded only to read its size, so it is recycled before returning.
        bitmap.recycle();
        return scale;
    }

    /**
     * initData may replace this with the 'urls' extra list, so the adapter and title read
     * whichever list initData leaves here.
     */
    private List<String> photoUrls = new ArrayList<>();
    private int currentPosition = -1;

    @Override
    protected int getLayoutId() {
        disableSliding();
        return R.layout.activity_photo;
    }

    @Override
    protected void initData() {
        // A non-empty single 'url' wins over the 'urls' list.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("url"))) {
            photoUrls.add(getIntent().getStringExtra("url"));
        } else if ((photoUrls = getIntent().getStringArrayListExtra("urls")) != null) {
            //过滤空字符串
            for (int i = 0; i < photoUrls.size(); i++) {
                // After a removal the next element shifts into index i, so i is stepped back to
                // check it. For example, [a, '', '', b] becomes [a, b].
                if(TextUtils.isEmpty(photoUrls.get(i))){
                    photoUrls.remove(i);
                    i--;
                }
            }
        } else {
            // Reached when 'urls' is missing, which has just set the field to null, so an empty
            // list is restored for the adapter.
            photoUrls = new ArrayList<>();
        }
        // Without a 'position' extra this is -1: the title reads 0/n and the pager stays on its
        // first page.
        currentPosition = getIntent().getIntExtra("position", -1);
        vpPhoto.setAdapter(new PhotoPagerAdapter());
        // %d is the one-based page number and %s the list size.
        tvTitle.setText(String.format(Locale.getDefault(), "当前图片  %d/%s", currentPosition + 1, photoUrls.size()));
        if(currentPosition != -1){
            vpPhoto.setCurrentItem(currentPosition);
        }
        vpPhoto.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tvTitle.setText(String.format(Locale.getDefault(), "当前图片  %d/%s", position + 1, photoUrls.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        ivBack.setOnClickListener(view -> onBackClick(view));
    }

    private void onBackClick(View v) {
        exitWithConfirm();
    }

    class PhotoPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return photoUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page inflates its own layout holding both a PhotoView and a
            // SubsamplingScaleImageView; only one is made visible once the bitmap arrives.
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.include_image, null, false);
            final PhotoView photoView = (PhotoView) view.findViewById(R.id.pv_photo);
            photoView.setOnPhotoTapListener((view2, x, y) -> onPhotoTap(view2, x, y));
            final SubsamplingScaleImageView scaleView = (SubsamplingScaleImageView) view.findViewById(R.id.scaleView);
            scaleView.setOnClickListener(view1 -> onSubsampleClick(view1));
            Glide.with(activityContext).asBitmap().load(photoUrls.get(position)).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    //根据图片宽高，如果超过预期，使用SubSampleImageView展示
                    int height =resource.getHeight();
                    int width = resource.getWidth();

                    // This is integer division. A 400x4000 image gives 10 and goes to the
                    // subsampling view, while a 1000x3000 image gives 3 and stays in PhotoView.
                    // Any height of 4096 or more always switches.
                    if(height>=4096 || height/width>8){
                        //使用SubSampleImageView展示
                        photoView.setVisibility(View.GONE);
                        scaleView.setVisibility(View.VISIBLE);
                        // The same address is fetched again as a file because the subsampling view
                        // loads from a path, and getFitScale decodes that file to read its size.
                        Glide.with(activityContext).downloadOnly().load(photoUrls.get(position)).into(new SimpleTarget<File>() {
                            @Override
                            public void onResourceReady(File resource, @Nullable Transition<? super File> transition) {
                                float fitScale = getFitScale(activityContext,resource.getAbsolutePath());
                                // Starts at the computed scale, centered on point (0, 0), with no
                                // rotation.
                                scaleView.setImage(ImageSource.uri(resource.getAbsolutePath()), new ImageViewState(fitScale, new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0));
                            }
                        });
                    }else{
                        photoView.setVisibility(View.VISIBLE);
                        scaleView.setVisibility(View.GONE);
                        photoView.setImageBitmap(resource);
                    }

                }
            });
            // The page view itself is returned as the key object, which is what isViewFromObject
            // and destroyItem expect.
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return view;
        }

        private void onPhotoTap(ImageView view, float x, float y) {
            //点击关闭
            exitWithConfirm();
        }


        private void onSubsampleClick(View view1) {
            //点击关闭
            exitWithConfirm();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the page view returned by instantiateItem, so it can be removed
            // directly.
            container.removeView((View) object);
        }

    }

}
