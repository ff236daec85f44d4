/*
 * Draws a solid horizontal divider below each visible child of a RecyclerView. The constructors
 * store colour and height, and initDefaults replaces zero values with a 2-pixel light grey. The
 * RecyclerView then calls getItemOffsets for each child to reserve room and onDraw on each frame
 * to paint into that room.
 */
package common.decoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerDivider extends RecyclerView.ItemDecoration {

    /**
     * Thickness in pixels; a 0 from the caller becomes 2 in initDefaults.
     */
    private int dividerHeight;

    /**
     * ARGB colour; 0 is treated as unset and replaced with the grey default.
     */
    private int dividerColor;

    private Paint paint;

    public RecyclerDivider() {
        this(0, 0);
    }

    public RecyclerDivider(int color, int height) {
        this.dividerHeight = height;
        this.dividerColor = color;
        initDefaults();
    }

    private void initDefaults() {
        dividerHeight = dividerHeight == 0 ? 2 : dividerHeight;
        dividerColor = dividerColor == 0 ? Color.parseColor("#DFDFDF") : dividerColor;
        paint = new Paint();
        paint.setColor(dividerColor);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        // Room is reserved only under a vertical LinearLayoutManager, which includes
        // GridLayoutManager as a subclass. Other managers get no offset, though onDraw still
        // paints.
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) parent.getLayoutManager();
            if (manager.getOrientation() == LinearLayoutManager.VERTICAL) {
                outRect.bottom = dividerHeight;
            }
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int childCount = parent.getChildCount();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        Paint myPaint = new Paint();
        myPaint.setColor(dividerColor);
        for (int i = 0; i < childCount; i++) {
            View childView = parent.getChildAt(i);
            // The bar spans the padded width and starts at the child's bottom, filling the gap
            // from getItemOffsets; e.g. a child ending at y=300 with height 2 gets a bar from
            // y=300 to 302.
            c.drawRect(left, childView.getBottom(), right, childView.getBottom() + dividerHeight, myPaint);
        }
    }

}
