/* Stand-in for BGABanner (cn.bingoogolapple.bgabanner.BGABanner), written from the app's calls: local drawables in a swipeable pager, one page at a time; no autoplay or indicator. */
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Shows the given drawables as pages that fill the view.
 */
public class BGABanner extends FrameLayout {
    private final ViewPager pager;

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BGABanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** One page per drawable, in order, each scaled with scaleType. */
    public void setData(@Nullable final BGALocalImageSize localImageSize, final ImageView.ScaleType scaleType,
                        @DrawableRes final int... resIds) {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return resIds.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(scaleType);
                showImage(imageView, localImageSize, resIds[position]);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    /**
     * Bitmaps are decoded sampled down to the size limits; other drawables (XML) are set as they
     * are.
     */
    private void showImage(ImageView imageView, BGALocalImageSize size, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), resId, options);
        if (size == null || options.outWidth <= 0 || options.outHeight <= 0) {
            imageView.setImageResource(resId);
            return;
        }
        int sample = 1;
        while (options.outWidth / (sample * 2) >= size.maxWidth && options.outHeight / (sample * 2) >= size.maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), resId, options));
    }
}
