/*
 * Checks that ShareTraceInitializer hands back the recorded install parameters after fetching its
 * key from the stub, and hands back null exactly once when no server answers. request registers a
 * Kotlin callback and polls the main looper until an answer arrives. ShareTrace.recordInstall sets
 * what the library reports, and it is reset to null afterwards.
 */
package com.tormeren.gameshell.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.net.shoot.sharetracesdk.ShareTrace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ShareTraceInitializerTest {

    private static List<String> request() throws Exception {
        List<String> answers = new ArrayList<>();
        ShareTraceInitializer.INSTANCE.requestInstallParams(params -> {
            answers.add(params);
            return Unit.INSTANCE;
        });
        // Polls up to 100 times at 20 ms, idling the main looper so a callback posted there can
        // run.
        for (int i = 0; i < 100 && answers.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answers;
    }

    @Test
    public void theInstallParamsComeBackOnceTheKeyIsFetched() throws Exception {
        StubServer stub = StubServer.start(0);
        try {
            ShareTrace.recordInstall("inviter=42");
            assertEquals("inviter=42", request().get(0));
            // The key comes from /Common/getPaInfo, so that request must have reached the stub.
            assertTrue(stub.received.stream().anyMatch(r -> r.path.equals("/Common/getPaInfo")));
        } finally {
            stub.stop();
            ShareTrace.recordInstall(null);
        }
    }

    @Test
    public void noServerAnswersNull() throws Exception {
        // Resets the initialised flag so this test fetches again instead of reusing what the other
        // test set up.
        ShareTraceInitializer.setInitialized(false);
        // Starting and stopping a stub yields a URL with nothing listening; HOST_PROPERTY points
        // the client there and is cleared in finally.
        StubServer stopped = StubServer.start(0);
        String url = stopped.url();
        stopped.stop();
        System.setProperty(StubServer.HOST_PROPERTY, url);
        try {
            List<String> answers = request();
            // Exactly one answer, and it is null, so the failure is reported once rather than
            // retried.
            assertEquals(1, answers.size());
            assertNull(answers.get(0));
        } finally {
            System.clearProperty(StubServer.HOST_PROPERTY);
        }
    }
}
