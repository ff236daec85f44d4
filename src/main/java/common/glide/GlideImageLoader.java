/*
 * Loads images into ImageViews through Glide, resizing the view first when a size is known. The
 * string-URL overloads all reach loadWithMode, which picks a sizing mode from loadType. Resource
 * ids and Uris go through the Uri overloads instead. Sizes either come from the server, are scaled
 * from a 750-wide design to the screen width, or are left to the view. setLayoutSize writes them
 * into the view's layout params before buildRequest starts the Glide request, which decodes as
 * RGB_565 and caches the final resource on disk.
 */
package common.glide;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

class GlideImageLoader {

    private String TAG = "GlideImageLoader";

    private static final String RESOURCE_SCHEME = ContentResolver.SCHEME_ANDROID_RESOURCE + "://";

    private static final String FILE_SCHEME = ContentResolver.SCHEME_FILE + "://";

    private static final String SLASH = "/";

    private static final String HTTP_SCHEME = "http";

    /**
     * loadType values read by loadWithMode; LOAD_LAYOUT_HEIGHT (4) has no case of its own and
     * takes the default branch, loading without resizing the view.
     */
    private static final int LOAD_SERVER_VALUE = 0;

    private static final int LOAD_MODE_DESIGN_VALUE = 1;

    /**
     * Matches an empty case in loadWithMode, so neither the view nor its image is touched.
     */
    private static final int LOAD_MODE_HEIGHT_VALUE = 2;

    private static final int LOAD_LAYOUT_HEIGHT = 4;

    private static GlideImageLoader instance;

    /* 设备屏幕设置宽 */
    private int designWidth = 750;

    /**
     * Created lazily without synchronisation; the instance holds no per-request state.
     */
    protected static GlideImageLoader getInstance() {
        if (instance == null) {
            instance = new GlideImageLoader();
        }
        return instance;
    }

    /**
     * 高度自适应
     */
    public void load(final ImageView view, final String url) {
        // The empty width and height strings are never parsed, since LOAD_LAYOUT_HEIGHT takes the
        // default branch.
        loadInternal(view, url, "", "", 0, 0, LOAD_LAYOUT_HEIGHT);
    }

    /**
     * 高度自适应
     */
    public void load(final ImageView view, final String url, final Transformation<Bitmap> mTransformation) {
        loadWithMode(view, url, "", "", 0, 0, mTransformation, LOAD_LAYOUT_HEIGHT);
    }

    /**
     * 01. 指定宽高
     * 02. 服务器返回宽高
     */
    public void load(final ImageView view, final String url, final String width, final String height) {
        // The strings must hold integers: LOAD_SERVER_VALUE parses them with Integer.parseInt,
        // which throws NumberFormatException on empty or non-numeric text.
        loadInternal(view, url, width, height, 0, 0, LOAD_SERVER_VALUE);
    }

    /**
     * 01. 指定宽高
     * 02. 服务器返回宽高
     */
    public void load(final ImageView view, final String url, final String width, final String height,
                     final Transformation<Bitmap> mTransformation) {
        loadWithMode(view, url, width, height, 0, 0, mTransformation, LOAD_SERVER_VALUE);
    }

    /**
     * 指定宽高
     */
    public void load(final ImageView view, final String url, final int width, final int height) {
        // width must be non-zero, because LOAD_MODE_DESIGN_VALUE divides by it to derive the
        // height.
        loadInternal(view, url, "", "", width, height, LOAD_MODE_DESIGN_VALUE);
    }

    /**
     * 指定宽高
     */
    public void load(final ImageView view, final String url, final int width, final int height,
                     final Transformation<Bitmap> mTransformation) {
        loadWithMode(view, url, "", "", width, height, mTransformation, LOAD_MODE_DESIGN_VALUE);
    }

    /**
     * 加载模式选择
     */
    private void loadInternal(final ImageView view, final String url, final String width, final String height, final int defaultWidth, final int defaultHeight, final int loadType) {
        loadWithMode(view, url, width, height, defaultWidth, defaultHeight, null, loadType);
    }

    public void loadFile(final ImageView view, final String url) {
        load(view, FILE_SCHEME + url);
    }

    public void load(final ImageView view, final int resourceId) {
        load(view, resourceId, 0, 0);
    }

    public void load(final ImageView view, final int resourceId, final int width, final int height) {
        // Goes to the Uri overload, where a zero width or height means the view is not resized; a
        // null Uri from resourceUri makes it return without loading.
        load(view, resourceUri(view.getContext(), resourceId), width, height);
    }

    public void load(final ImageView view, final int resourceId, final Transformation<Bitmap> mTransformation) {
        // Reaches the private Uri overload with a transformation, which never resizes the view.
        load(view, resourceUri(view.getContext(), resourceId), mTransformation);
    }

    public void load(final ImageView view, final Uri uri) {
        load(view, uri, 0, 0);
    }

    public void load(final ImageView view, final Uri uri, final int width, final int height) {
        if (uri == null || view.getContext() == null) {
            return;
        }
        int iWidth = width;
        int iHeight = height;

        // Example on a 1080-pixel screen: 300x150 becomes 1080*300/750 = 432 wide and 432*150/300
        // = 216 high. The height uses the original width, so the aspect ratio is kept.
        if (iWidth != 0 && iHeight != 0) {   //如果设置了宽度，则按设计尺寸适配
            iWidth = ScreenUtils.getScreenWidth() * iWidth / designWidth;
            iHeight = iWidth * height / width;
            setLayoutSize(view, iWidth, iHeight);
        }
        // Only the view's size changes here; the request uses defaultOptions with no override, so
        // Glide takes the decode size from the view.
        buildRequest(view.getContext(), uri, defaultOptions()).into(view);
    }

    private void load(final ImageView view, final Uri uri, final Transformation<Bitmap> mTransformation) {
        if (uri == null || view.getContext() == null) {
            return;
        }
        buildRequest(view.getContext(), uri, defaultOptions(), mTransformation).into(view);
    }

    /**
     * 高度自适应 或 固定宽高 或 指定宽高
     *
     * @param loadType 0:服务器返回宽高, 1:指定宽高, 2:不加载, 其他:高度自适应
     */
    private void loadWithMode(final ImageView view, final String url, final String width, final String height, final int defaultWidth, final int defaultHeight, final Transformation<Bitmap> mTransformation, final int loadType) {
        // A null url or a missing Context skips the load, leaving whatever image the view already
        // shows.
        if (url == null || view.getContext() == null) {
            return;
        }
        int iWidth, iHeight;
        switch (loadType) {
            case LOAD_SERVER_VALUE: //加载服务器URL指定的尺寸
                iWidth = Integer.parseInt(width);
                iHeight = Integer.parseInt(height);
                // Only images wider than the display are scaled down, keeping the server's aspect
                // ratio; e.g. 2160x1000 on a 1080-pixel screen gets scale 0.5 and becomes
                // 1080x500. Narrower images keep the server size exactly.
                if (view.getContext().getResources().getDisplayMetrics().widthPixels < iWidth) {
                    float scale = (float) ScreenUtils.getScreenWidth() / iWidth;
                    iWidth = ScreenUtils.getScreenWidth();
                    iHeight = (int) (iHeight * scale);
                }
                setLayoutSize(view, iWidth, iHeight);
                // sizedOptions makes Glide decode at exactly the size just given to the view.
                buildRequest(view.getContext(), url, sizedOptions(iWidth, iHeight), mTransformation).into(view);
                break;
            case LOAD_MODE_HEIGHT_VALUE:
                break;
            case LOAD_MODE_DESIGN_VALUE: //指定宽高并根据当前设备宽度和设计宽度比例适配宽高
                // Same design-width scaling as the Uri overload: 375x200 on a 1080-pixel screen
                // gives 540 wide and 540*200/375 = 288 high. Each integer step truncates.
                iWidth = ScreenUtils.getScreenWidth() * defaultWidth / designWidth;
                iHeight = iWidth * defaultHeight / defaultWidth;
                setLayoutSize(view, iWidth, iHeight);
                buildRequest(view.getContext(), url, sizedOptions(iWidth, iHeight), mTransformation).into(view);
                break;
            default: //高度自适应
                buildRequest(view.getContext(), url, defaultOptions(), mTransformation).into(view);
                break;
        }
    }

    private RequestOptions defaultOptions() {
        // RGB_565 stores two bytes per pixel instead of four and has no alpha, so transparent
        // areas are not kept. RESOURCE caches the decoded and transformed result on disk rather
        // than the original download.
        return new RequestOptions().format(DecodeFormat.PREFER_RGB_565).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    }

    private RequestOptions sizedOptions(int width, int height) {
        return new RequestOptions().override(width, height).format(DecodeFormat.PREFER_RGB_565).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    }

    private RequestBuilder<Drawable> buildRequest(final Context context, final Object model, final RequestOptions options) {
        return buildRequest(context, model, options, null);
    }

    private RequestBuilder<Drawable> buildRequest(final Context context, final Object model, final RequestOptions options, final Transformation<Bitmap> mTransformation) {
        if (mTransformation != null) {
            // The transformation is added by changing options in place; each caller in this class
            // passes a newly built RequestOptions, so nothing carries over between requests.
            options.transform(mTransformation);
        }
        return Glide.with(context)
                .load(model)
                .apply(options);
    }

    private Uri resourceUri(Context context, int resourceId) {
        if (context == null) {
            return null;
        }
        final StringBuilder builder = new StringBuilder(RESOURCE_SCHEME);
        builder.append(context.getPackageName())
                .append(SLASH)
                .append(resourceId);
        return Uri.parse(builder.toString());
    }

    private void setLayoutSize(View view, int iWidth, int iHeight) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // A view with no layout params yet is not resized, but the request still runs.
        if (view.getLayoutParams() != null) {
            Log.i(TAG, "load getLayoutParams iWidth: " + iWidth);
            Log.i(TAG, "load getLayoutParams iHeight: " + iHeight);
            lp.width = iWidth;
            lp.height = iHeight;
            view.setLayoutParams(lp);
        }
    }
}
