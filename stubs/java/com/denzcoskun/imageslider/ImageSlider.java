// Stand-in for the denzcoskun image slider's com.denzcoskun.imageslider.ImageSlider: a ViewPager of
// the given drawables that moves on by itself every few seconds until stopSliding().
package com.denzcoskun.imageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.denzcoskun.imageslider.constants.ScaleTypes;
import com.denzcoskun.imageslider.models.SlideModel;

import java.util.ArrayList;
import java.util.List;

public class ImageSlider extends FrameLayout {
    private static final long PERIOD = 3000;

    private final ViewPager pager;
    private final List<SlideModel> slides = new ArrayList<>();
    private ScaleTypes scaleType;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!slides.isEmpty()) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % slides.size(), true);
            }
            postDelayed(this, PERIOD);
        }
    };

    public ImageSlider(Context context) {
        this(context, null);
    }

    /**
     * Only FrameLayout reads attrs here: none of the slider's own XML attributes, such as its
     * period or auto-cycle, are read as the library reads them, and the period is always PERIOD.
     */
    public ImageSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageList(List<SlideModel> imageList, ScaleTypes scaleType) {
        slides.clear();
        slides.addAll(imageList);
        this.scaleType = scaleType;
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return slides.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                SlideModel slide = slides.get(position);
                ImageView image = new ImageView(container.getContext());
                ScaleTypes type = ImageSlider.this.scaleType != null ? ImageSlider.this.scaleType : slide.getScaleType();
                image.setScaleType(type == ScaleTypes.CENTER_INSIDE ? ImageView.ScaleType.CENTER_INSIDE : ImageView.ScaleType.FIT_XY);
                if (slide.getImagePath() != null) {
                    image.setImageResource(slide.getImagePath());
                }
                container.addView(image, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        removeCallbacks(next);
        postDelayed(next, PERIOD);
    }

    public void stopSliding() {
        removeCallbacks(next);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
