/* Stand-in for BGABanner's cn.bingoogolapple.bgabanner.BGALocalImageSize, written from the app's calls. */
package cn.bingoogolapple.bgabanner;

/**
 * Size limits for decoding local banner images, in pixels: an image is sampled down only while it
 * stays at least maxWidth by maxHeight, so it never drops below those and the minimums need no
 * handling of their own.
 */
public class BGALocalImageSize {
    final int maxWidth;
    final int maxHeight;

    public BGALocalImageSize(int maxWidth, int maxHeight, float minWidth, float minHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }
}
