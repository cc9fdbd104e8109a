/*
 * Tests BaseMultiAdapter's dispatch from item class to registered BaseItemProvider: rows are bound
 * by the provider of the item's class or a supertype, a HeadItem row comes first, and items no
 * provider handles get the EmptyItem view type. With the ExceptionLogger tag loggable at DEBUG,
 * looking up an unregistered class throws ProviderNotFoundException instead.
 */
package com.dratetia.libraries.clui.multitype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratetia.libraries.clui.multitype.model.item.HeadItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BaseMultiAdapterTest {

    /**
     * A minimal provider whose row is a bare TextView, so a bound row's text can be read straight
     * off the RecyclerView child; the empty anonymous subclass is needed because
     * RecyclerView.ViewHolder is abstract.
     */
    static class TextProvider extends BaseItemProvider<CharSequence, RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, CharSequence item) {
            ((TextView) holder.itemView).setText(item);
        }
    }

    /**
     * Item type Object lets one list hold a String, null and an Integer.
     */
    static class Adapter extends BaseMultiAdapter<Object> {
    }

    @Test
    public void showsHeadThenItemsByTheirProviders() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Adapter adapter = new Adapter();
        // Registered for CharSequence rather than String, so the "a" row only binds if lookup
        // walks up to supertypes.
        adapter.register(CharSequence.class, new TextProvider());
        View head = new TextView(activity);
        adapter.setHeadItem(new HeadItem(head));
        // Three items plus the head give the four rows counted below.
        adapter.items = Arrays.asList("a", null, 1);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Measured and laid out by hand at 500x1000 so RecyclerView creates and binds every row
        // before the children are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 500, 1000);

        assertEquals(4, adapter.getItemCount());
        // Position 0 is the head; its row is a ViewGroup wrapping the given view, so the head is
        // the wrapper's first child.
        assertSame(head, ((ViewGroup) list.getChildAt(0)).getChildAt(0));
        assertEquals("a", ((TextView) list.getChildAt(1)).getText().toString());
        // a String takes its supertype's provider; null and the unregistered Integer show empty rows
        int empty = adapter.indexOf(com.dratetia.libraries.clui.multitype.model.item.EmptyItem.class);
        // Position 2 is the null item and position 3 the Integer 1; both resolve to the same empty
        // type.
        assertEquals(empty, adapter.getItemViewType(2));
        assertEquals(empty, adapter.getItemViewType(3));
    }

    @Test
    public void debugBuildsFailOnAnUnregisteredType() {
        // Makes Log.isLoggable("ExceptionLogger", DEBUG) true, the condition under which the
        // lookup throws instead of falling back.
        ShadowLog.setLoggable("ExceptionLogger", Log.DEBUG);
        assertThrows(ProviderNotFoundException.class, () -> new Adapter().indexOf(Integer.class));
    }
}
