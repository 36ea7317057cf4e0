// Stand-in for com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator: a row of dots that
// follows the attached ViewPager (one dot per page, the current one larger and brighter).
package com.rbrooks.indefinitepagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class IndefinitePagerIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int selectedItemPosition;

    public IndefinitePagerIndicator(Context context) {
        super(context);
    }

    public IndefinitePagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attachToViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(this);
            selectedItemPosition = pager.getCurrentItem();
        }
        requestLayout();
        invalidate();
    }

    private int count() {
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    private float step() {
        return 16 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) (Math.min(count(), 9) * step());
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize((int) step(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = count();
        if (n == 0) {
            return;
        }
        // At most nine dots show; the window moves along with the selected page.
        int visible = Math.min(n, 9);
        int first = Math.max(0, Math.min(selectedItemPosition - visible / 2, n - visible));
        float s = step();
        for (int i = 0; i < visible; i++) {
            boolean selected = first + i == selectedItemPosition;
            paint.setColor(selected ? Color.WHITE : Color.GRAY);
            canvas.drawCircle(s * i + s / 2, getHeight() / 2f, selected ? s / 3 : s / 5, paint);
        }
    }

    /**
     * Ignored here, so the dots jump only when a page is selected, while the library moves them
     * along with the swipe offset.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        selectedItemPosition = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
