/*
 * A horizontally scrolling tab strip. setTitles inflates one tab per title into a LinearLayout
 * inside a ColumnHorizontalScrollView, and a 2dp indicator bar is pinned to the bottom of the same
 * content layout. Tab clicks, setCurrentPosition, the ViewPager listener and setTitles itself all
 * select through selectTab, which notifies the listener, unchecks the old tab, checks the new one,
 * hides its badge, scrolls it into view and animates the indicator. currentPosition stays -1 until
 * the first selection. TabItem children declared in XML become titles once inflation finishes.
 */
package com.dratetia.libraries.clui.tab;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.dratetia.libraries.clui.R;
import com.dratetia.support.clutils.utils.DensityUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 可横向滚动、可与 ViewPager 联动的 tab 栏
 */
public class ClTabsView extends RelativeLayout {

    /**
     * selectTab reads this list, so setTitles must run before any selection.
     */
    private List<String> titles;
    private LinearLayout tabContainer;
    private ColumnHorizontalScrollView scrollView;
    /**
     * Moved with translationX and scaleX, never re-laid-out, so its layout position stays at the
     * left of the content.
     */
    private View indicator;
    private int indicatorFullWidth;
    /**
     * -1 means no tab is selected yet.
     */
    private int currentPosition;
    private boolean showLine;
    private OnItemSelectListener onItemSelectListener;
    /**
     * Cached the first time getTabOffset sees a laid-out scroll view; zero before that.
     */
    private int scrollViewWidth;

    public ClTabsView(Context context) {
        this(context, null);
    }

    public ClTabsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClTabsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        currentPosition = -1;
        scrollView = new ColumnHorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        RelativeLayout content = new RelativeLayout(context);
        tabContainer = new LinearLayout(context);
        // Tabs and indicator share this RelativeLayout, so a tab's getLeft is directly usable as
        // the indicator's translationX.
        content.addView(tabContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // The line is indicatorFullWidth wide and scaled to each tab's width.
        indicatorFullWidth = DensityUtils.dp2px(20f);
        indicator = new View(context);
        indicator.setBackgroundColor(0xffff5a5f);
        // Hidden until setShowLine(true).
        indicator.setVisibility(GONE);
        LayoutParams indicatorParams = new LayoutParams(indicatorFullWidth, DensityUtils.dp2px(2f));
        indicatorParams.addRule(ALIGN_PARENT_BOTTOM);
        content.addView(indicator, indicatorParams);
        scrollView.addView(content, new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Builds one tab per title and selects the first.
     */
    public void setTitles(List<String> titles) {
        this.titles = titles;
        // Clearing and resetting to -1 makes selectTab(0) below treat the first tab as a new
        // selection even if 0 was selected before.
        tabContainer.removeAllViews();
        currentPosition = -1;
        for (int i = 0; i < titles.size(); i++) {
            // attachToRoot is false because the tab is added explicitly below; the layout must
            // contain clui_tab_title as a ClTabsTextView and clui_tab_badge.
            View tab = LayoutInflater.from(getContext()).inflate(R.layout.clui_tab_item, tabContainer, false);
            ((ClTabsTextView) tab.findViewById(R.id.clui_tab_title)).setText(titles.get(i));
            final int position = i;
            tab.setOnClickListener(v -> selectTab(position));
            tabContainer.addView(tab);
        }
        // With an empty list, titles.size() - 1 is -1, so selectTab returns at once and nothing is
        // selected.
        selectTab(0);
    }

    /**
     * getTabOffset gives a tab's overflow: negative past the left edge, positive past the right, 0
     * when fully visible. Moving right, the target's overflow is added to the next tab's right
     * overflow capped at that tab's width, e.g. 0 + min(150, 100) = 100 for a 100px tab sticking
     * out 150px. Moving left mirrors this with negative values, e.g. a previous 80px tab at -120
     * gives -80.
     */
    private void scrollToTab(int position, boolean isSlideLeft) {

        int offset = 0;
        if (isSlideLeft) {
            offset = getTabOffset(position);
            View childAt = tabContainer.getChildAt(position + 1);
            if (getTabOffset(position + 1) > 0 && childAt != null) {
                if (getTabOffset(position + 1) >= childAt.getWidth()) {
                    offset += childAt.getWidth();
                } else {
                    offset += getTabOffset(position + 1);
                }
            }
        } else {
            offset = getTabOffset(position);
            View childAt = tabContainer.getChildAt(position - 1);
            if (childAt != null && getTabOffset(position - 1) < 0) {
                if (getTabOffset(position - 1) <= -childAt.getWidth()) {
                    offset -= childAt.getWidth();
                } else {
                    offset += getTabOffset(position - 1);
                }
            }
        }
        // A positive offset scrolls the content left to reveal tabs on the right.
        scrollView.smoothScrollBy(offset, 0);
    }

    public void setCurrentPosition(int position) {
        selectTab(position);
    }

    private void selectTab(int position) {
        // Positions past the last title are ignored.
        if (position > titles.size() - 1) {
            return;
        }

        // The listener fires before the same-position check, so reselecting the current tab still
        // notifies it.
        if (!(onItemSelectListener == null)) {
            onItemSelectListener.onItemSelected(position, titles.get(position));
        }

        if (position == currentPosition) {
            return;
        }

        // Decides the scroll direction; from -1 any valid position counts as moving right.
        boolean hasNext = position > currentPosition;
        if (currentPosition != -1) {
            ClTabsTextView titleTv = tabContainer.getChildAt(currentPosition).findViewById(R.id.clui_tab_title);
            if (titleTv != null) {
                titleTv.setChecked(false);
            }
        }

        // If there are more titles than built tabs, falls back to the first tab.
        if (position > tabContainer.getChildCount() - 1) {
            position = 0;
        }

        currentPosition = position;

        View targetTab = tabContainer.getChildAt(position);
        ClTabsTextView titleTv = targetTab.findViewById(R.id.clui_tab_title);
        if (titleTv != null) {
            titleTv.setChecked(true);
            // Scroll and indicator use the tab's current width and left; before layout these are 0
            // and animateIndicator does nothing.
            scrollToTab(position, hasNext);
            animateIndicator(tabContainer.getChildAt(position).getWidth(),
                    tabContainer.getChildAt(position).getLeft());
            //标签选中，小红点消失
            targetTab.findViewById(R.id.clui_tab_badge).setVisibility(GONE);
        }
    }

    private int getTabOffset(int position) {
        View target = tabContainer.getChildAt(position);
        if (target != null) {
            int[] location = new int[2];
            target.getLocationInWindow(location);

            // The strip's left edge, built from the left offsets of this view, the scroll view and
            // the tab container.
            int scrollViewLeft = getLeft() + scrollView.getLeft() + tabContainer.getLeft();
            // 滑动可见范围宽度width
            if (scrollViewWidth == 0 && scrollView.getWidth() > 0) {
                scrollViewWidth = scrollView.getWidth();
            }

            // 当前View的坐标减去 scrollView 的偏移量
            location[0] = location[0] - scrollViewLeft;
            // 超出左边界的距离
            if (location[0] <= 0) {
                return location[0];
            }

            // 超出右边界的距离
            int right = location[0] + target.getWidth() - scrollViewWidth;
            if (right > 0) {
                return right;
            }
        }
        return 0;
    }

    private void animateIndicator(int width, final int left) {
        if (showLine && width != 0) {
            // Example: if 20dp is 40px, a 120px tab gives scale 3 and offset 40 * 2 / 2 = 40.
            // Scaling about the centre widens the bar 40px on each side, so shifting 40px more
            // lands its left edge on the tab's left.
            float scale = (float) width / indicatorFullWidth;
            int offset = (int) (indicator.getWidth() * (scale - 1)) / 2;
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(300);
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(indicator, "scaleX", indicator.getScaleX(), scale),
                    ObjectAnimator.ofFloat(indicator, "translationX", indicator.getTranslationX(), left + offset)
            );
            animatorSet.start();
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // TabItem children declared in the layout become the tabs.
        List<String> labels = new ArrayList<>();
        // Iterating backwards keeps removeViewAt from shifting indices still to visit, and add(0,
        // …) restores declared order; a TabItem without text becomes the title "null".
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i) instanceof TabItem) {
                labels.add(0, String.valueOf(((TabItem) getChildAt(i)).label));
                removeViewAt(i);
            }
        }
        if (!labels.isEmpty()) {
            setTitles(labels);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    public interface OnItemSelectListener {
        void onItemSelected(int index, String title);
    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
        // Only toggles visibility; the bar is moved on the next selection change.
        if (showLine) {
            indicator.setVisibility(VISIBLE);
        } else {
            indicator.setVisibility(GONE);
        }
    }

    public void setupWithViewPager(ViewPager viewPager) {
        if (viewPager != null) {
            // Pages selected by swiping go through selectTab, so the strip also scrolls and
            // notifies its listener.
            viewPager.addOnPageChangeListener(new TabLayoutOnPageChangeListener(this));
        }
    }

    public void setScrollListener(ColumnHorizontalScrollView.ScrollViewListener scrollListener) {
        scrollView.setScrollViewListener(scrollListener);
    }

    public static class TabLayoutOnPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * A weak reference so the pager's listener list does not keep this view alive.
         */
        private final WeakReference<ClTabsView> viewRef;
        private int scrollState;

        public TabLayoutOnPageChangeListener(ClTabsView tabLayout) {
            viewRef = new WeakReference<>(tabLayout);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            scrollState = state;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            ClTabsView tabLayout = viewRef.get();
            // A page that already is the current tab is dropped, so the selection listener is not
            // called again.
            if (tabLayout != null && tabLayout.getCurrentPosition() != position) {
                tabLayout.selectTab(position);
            }
        }
    }

}
