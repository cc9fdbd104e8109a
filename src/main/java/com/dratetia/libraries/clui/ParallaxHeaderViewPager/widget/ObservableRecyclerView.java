/*
 * A RecyclerView that records parallax scroll state: the first visible item and its top offset,
 * the header's last Y, the scroll values and the child heights, and carries all of them across
 * instance-state save and restore in RecyclerSavedState. A BadgeAnchor controller registers it
 * under the index given by setPosition. Each setLastHeaderY call also re-snapshots the first
 * visible child. Scroll listeners set through the old setOnScrollListener are dropped.
 */
package com.dratetia.libraries.clui.ParallaxHeaderViewPager.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dratetia.libraries.clui.anchor.BadgeAnchor;
import com.dratetia.libraries.clui.anchor.ParallaxScrollListener;

public class ObservableRecyclerView extends RecyclerView implements ParallaxScrollListener {

    private int savedScrollX;
    private int savedScrollZ;
    private int savedScrollY;
    private int savedPaddingTop;
    private int currentScrollY;
    private SparseIntArray childHeights;
    private float lastHeaderY;
    private int firstVisiblePosition;
    private int firstVisibleChildTop;
    private float headerHeight;
    private int position;

    /**
     * Takes child 0, the topmost child attached now, and stores its adapter layout position and
     * its top edge in pixels, so the visible anchor can be found again later.
     */
    public void saveFirstVisibleChild() {
        View v = getChildAt(0);
        firstVisiblePosition = getChildLayoutPosition(v);
        if (v != null) {
            firstVisibleChildTop = v.getTop();
        }
    }

    public int getCurrentScrollY() {
        return currentScrollY;
    }

    public ObservableRecyclerView(Context context) {
        this(context, null);
    }

    public ObservableRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ObservableRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The state must be the RecyclerSavedState built by onSaveInstanceState below, because it is
     * cast without a check. The parent RecyclerView gets only the wrapped superState.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        final RecyclerSavedState ss = (RecyclerSavedState) state;
        savedScrollX = ss.savedScrollX;
        savedScrollY = ss.savedScrollY;
        savedScrollZ = ss.savedScrollZ;
        savedPaddingTop = ss.savedPaddingTop;
        currentScrollY = ss.currentScrollY;
        firstVisibleChildTop = ss.firstVisibleChildTop;
        firstVisiblePosition = ss.firstVisibleItem;
        lastHeaderY = ss.lastHeaderY;
        childHeights = ss.childHeights;
        super.onRestoreInstanceState(ss.getSuperState());
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // The parent's state is wrapped, so RecyclerView still restores its own layout while these
        // fields travel alongside it.
        final Parcelable superState = super.onSaveInstanceState();
        final RecyclerSavedState ss = new RecyclerSavedState(superState);
        ss.savedScrollX = savedScrollX;
        ss.savedScrollY = savedScrollY;
        ss.savedScrollZ = savedScrollZ;
        ss.savedPaddingTop = savedPaddingTop;
        ss.currentScrollY = currentScrollY;
        ss.firstVisibleChildTop = firstVisibleChildTop;
        ss.firstVisibleItem = firstVisiblePosition;
        ss.lastHeaderY = lastHeaderY;
        ss.childHeights = childHeights;
        return ss;
    }


    /**
     * Parcel layout, which reading and writing must follow in the same order: superState, seven
     * ints, one float, then the childHeights count followed by key/value pairs.
     */
    static class RecyclerSavedState implements Parcelable {

        int savedScrollX;
        /**
         * -1 is the default when nothing has been copied in. firstVisibleItem and
         * firstVisibleChildTop default to 0.
         */
        int savedScrollY = -1;
        int savedScrollZ;
        int savedPaddingTop;
        int currentScrollY;
        int firstVisibleItem = 0;
        int firstVisibleChildTop = 0;
        float lastHeaderY;
        SparseIntArray childHeights;
        Parcelable superState;

        public Parcelable getSuperState() {
            return superState;
        }

        private RecyclerSavedState(Parcelable superState) {
            // The EMPTY_STATE marker is stored as null, so only real parent state is kept.
            this.superState = superState == EMPTY_STATE ? null : superState;
        }

        private RecyclerSavedState() {
            this.superState = null;
        }

        private RecyclerSavedState(Parcel in) {
            final Parcelable superState = in.readParcelable(RecyclerView.class.getClassLoader());
            // The reverse mapping: a null parent state read from the parcel becomes the
            // EMPTY_STATE marker.
            this.superState = superState != null ? superState : EMPTY_STATE;
            this.savedScrollX = in.readInt();
            this.savedScrollY = in.readInt();
            this.savedScrollZ = in.readInt();
            this.savedPaddingTop = in.readInt();
            this.currentScrollY = in.readInt();
            this.firstVisibleItem = in.readInt();
            this.firstVisibleChildTop = in.readInt();
            this.lastHeaderY = in.readFloat();
            // Always built, even when the count is 0, so a restored object never holds null
            // childHeights.
            this.childHeights = new SparseIntArray();
            final int N = in.readInt();
            if (N > 0) {
                for (int i = 0; i < N; i++) {
                    int key = in.readInt();
                    int value = in.readInt();
                    this.childHeights.put(key, value);
                }
            }
        }


        @Override
        public int describeContents() {
            // The state holds no file descriptors, so there are no special content flags.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(superState, flags);
            dest.writeInt(this.savedScrollX);
            dest.writeInt(this.savedScrollY);
            dest.writeInt(this.savedScrollZ);
            dest.writeInt(this.savedPaddingTop);
            dest.writeInt(this.currentScrollY);
            dest.writeInt(this.firstVisibleItem);
            dest.writeInt(this.firstVisibleChildTop);
            dest.writeFloat(this.lastHeaderY);
            // A null map is written as count 0. For example, {3:120, 5:80} is written as 2, 3,
            // 120, 5, 80.
            final int N = childHeights == null ? 0 : childHeights.size();
            dest.writeInt(N);
            if (N > 0) {
                for (int i = 0; i < N; i++) {
                    dest.writeInt(childHeights.keyAt(i));
                    dest.writeInt(childHeights.valueAt(i));
                }
            }
        }

        public static final Parcelable.Creator<RecyclerSavedState> CREATOR = new Parcelable.Creator<RecyclerSavedState>() {
            @Override
            public RecyclerSavedState createFromParcel(Parcel in) {
                return new RecyclerSavedState(in);
            }

            @Override
            public RecyclerSavedState[] newArray(int size) {
                return new RecyclerSavedState[size];
            }
        };


        /**
         * Marker object; the anonymous subclass makes it a distinct instance that the constructors
         * compare by identity.
         */
        public static final RecyclerSavedState EMPTY_STATE
                = new RecyclerSavedState() {
        };
    }

    public void setHeaderHeight(float mHeaderHeight) {
        this.headerHeight = mHeaderHeight;
    }


    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        // Intentionally a no-op
    }

    /**
     * Storing the header Y also snapshots the first visible child, so both describe the same
     * moment.
     */
    public void setLastHeaderY(float lastHeaderY) {
        this.lastHeaderY = lastHeaderY;
        saveFirstVisibleChild();
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * bindBadge uses the current position field, so call setPosition first, or the view binds at
     * index 0. A headerHeight of 0 is taken to mean it was never set.
     */
    public void setScrollController(BadgeAnchor scrollController) {
        scrollController.bindBadge(position, this);
        // check whether headerHeight has been set, if not set it.
        if (headerHeight == 0) {
            headerHeight = scrollController.getOffset();
        }
    }
}
