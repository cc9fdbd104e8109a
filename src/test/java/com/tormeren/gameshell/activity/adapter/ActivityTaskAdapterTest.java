/*
 * Checks that clicking a task row in ActivityTaskAdapter reports the click to the StubServer,
 * calls the adapter's refresh callback once, and then fetches the task's download URL. A plain
 * AppCompatActivity hosts a RecyclerView sized by hand, so the adapter binds a real row. The stub
 * is started before and stopped after each test.
 */
package com.tormeren.gameshell.activity.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apwzhuan.wzhzszp.R;
import com.tormeren.gameshell.model.ActiveTaskInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ActivityTaskAdapterTest {

    private StubServer stub;

    @Before
    public void setUp() throws Exception {
        stub = StubServer.start(0);
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aNewTaskIsReportedThenTheListRefreshes() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AtomicInteger refreshed = new AtomicInteger();
        // The adapter takes a Kotlin function, so the lambda returns Unit.INSTANCE; it counts how
        // often a refresh is asked for.
        ActivityTaskAdapter adapter = new ActivityTaskAdapter(() -> {
            refreshed.incrementAndGet();
            return Unit.INSTANCE;
        });
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        ActiveTaskInfo task = new ActiveTaskInfo();
        task.id = "t7";
        task.status = "0";
        task.app_name = "Game";
        // The download points at the stub, so the later fetch shows up among its received
        // requests.
        task.download_url = stub.url() + "files/game.apk";
        adapter.setTasks(Collections.singletonList(task));
        // Measuring and laying out by hand makes the RecyclerView create its first row, which
        // getChildAt(0) reads next.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("Game", ((TextView) row.findViewById(R.id.app_name)).getText().toString());

        row.findViewById(R.id.root_card).performClick();
        List<Map<String, String>> clicks = (List<Map<String, String>>) stub.store.get("taskClicks");
        // Polls for up to about two seconds, idling the main looper each time so a refresh posted
        // after the server reply can run.
        for (int i = 0; i < 100 && refreshed.get() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one refresh, and the stored click carries the package as bundle and the task id
        // inside data_n.
        assertEquals(1, refreshed.get());
        assertEquals(activity.getPackageName(), clicks.get(0).get("bundle"));
        assertTrue(clicks.get(0).get("data_n").contains("t7"));
        // then the task's app is downloaded
        for (int i = 0; i < 100 && stub.received.stream().noneMatch(r -> r.path.endsWith("files/game.apk")); i++) {
            Thread.sleep(20);
        }
        assertTrue(stub.received.stream().anyMatch(r -> r.path.endsWith("files/game.apk")));
    }
}
