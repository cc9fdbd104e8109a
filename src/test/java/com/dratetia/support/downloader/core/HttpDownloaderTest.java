/*
 * Exercises HttpDownloader against a local JDK HttpServer that serves a fixed 200,000-byte random
 * body. It checks three things: resuming with a Range request, accepting a partial file that is
 * already complete, and the error code each failure gives. Each test gets a fresh server on a free
 * port from startServer and stopServer. The ranges list records the Range header of every /file
 * request, so tests can assert exactly what the downloader asked for. Downloads land in
 * TemporaryFolder directories, and fileOf derives the final name the same way the default config
 * does, with the partial file at that name plus .tmp.
 */
package com.dratetia.support.downloader.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dratetia.support.download.entity.DownloadInfo;
import com.dratetia.support.downloader.DownloadConfig;
import com.dratetia.support.downloader.DownloadException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpDownloaderTest {

    /**
     * Seeded with 1 so every run serves identical bytes, which lets assertArrayEquals compare the
     * saved file against this array.
     */
    private static final byte[] BODY = new byte[200_000];

    static {
        new Random(1).nextBytes(BODY);
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Written from the server's executor threads and read on the test thread, hence a
     * copy-on-write list; a request without Range is stored as the string "null".
     */
    private final List<String> ranges = new CopyOnWriteArrayList<>();
    private HttpServer server;

    /** Serves BODY at /file (with ranges), /moved redirects there, /loop redirects to itself; other paths are 404. */
    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, which url() reads back from the server address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/file", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            ranges.add(String.valueOf(range));
            // Parses "bytes=N-" by skipping the six-character prefix and the trailing dash, so
            // "bytes=1234-" gives 1234; any other Range form would throw here.
            int start = range == null ? 0 : Integer.parseInt(range.substring(6, range.length() - 1));
            // A start at or past the end, such as bytes=200000-, gets 416 with no body, which is
            // how the downloader learns that a .tmp file is already complete.
            if (start >= BODY.length) {
                exchange.sendResponseHeaders(416, -1);
                exchange.close();
                return;
            }
            exchange.getResponseHeaders().add("Accept-Ranges", "bytes");
            // The declared length is what remains from start, so a 206 for bytes=1234- announces
            // 198766 bytes.
            exchange.sendResponseHeaders(range == null ? 200 : 206, BODY.length - start);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(BODY, start, BODY.length - start);
            } catch (IOException pausedClientHungUp) {
                // the rest of the body is not wanted
            }
        });
        server.createContext("/moved", exchange -> redirect(exchange, "/file"));
        server.createContext("/loop", exchange -> redirect(exchange, "/loop"));
        // A cached pool keeps a handler that is still writing to a paused client from holding up
        // the resume request that follows.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void redirect(HttpExchange exchange, String path) throws IOException {
        exchange.getResponseHeaders().add("Location", url(path));
        // Length -1 means no body, so only the Location header carries the target; /loop points at
        // itself and so never settles.
        exchange.sendResponseHeaders(302, -1);
        exchange.close();
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private File fileOf(DownloadInfo info) {
        // Builds a fresh DownloadConfig only to reuse its default file-name generator, so this
        // must match what the downloader uses when it is given new DownloadConfig().
        return new File(info.getSavePath(), new DownloadConfig().getFileNameGenerator().generateFileName(info.getUrl()));
    }

    @Test
    public void resumesAPausedDownloadWithARangeRequest() throws Exception {
        DownloadInfo info = new DownloadInfo(url("/moved"), folder.newFolder().getPath());
        HttpDownloader first = new HttpDownloader();
        // The progress callback pauses on its first call, so only part of the body reaches the
        // .tmp file; the request goes through /moved, so the redirect is followed before any bytes
        // arrive.
        first.download(info, new DownloadConfig(), (downloadInfo, done, total) -> first.pause());
        File tmp = new File(fileOf(info) + ".tmp");
        long kept = tmp.length();
        assertTrue(kept > 0 && kept < BODY.length);
        assertFalse(fileOf(info).exists());

        first.getDownloader().download(info, new DownloadConfig(), null);
        // The first request had no Range, and the resumed one asks from exactly the kept length,
        // for example bytes=65536- if 65536 bytes were kept.
        assertEquals(List.of("null", "bytes=" + kept + "-"), ranges);
        assertArrayEquals(BODY, Files.readAllBytes(fileOf(info).toPath()));
        assertFalse(tmp.exists());
    }

    @Test
    public void aFinishedTmpFileAnsweredWith416IsVerifiedAndKept() throws Exception {
        DownloadInfo info = new DownloadInfo(url("/file"), folder.newFolder().getPath());
        // The known total lets the existing 200000-byte .tmp count as complete: the downloader
        // asks from 200000, gets 416, then verifies and renames instead of failing.
        info.setTotalSize(BODY.length);
        Files.write(new File(fileOf(info) + ".tmp").toPath(), BODY);
        new HttpDownloader().download(info, new DownloadConfig(), null);
        assertEquals(List.of("bytes=" + BODY.length + "-"), ranges);
        assertArrayEquals(BODY, Files.readAllBytes(fileOf(info).toPath()));
    }

    /**
     * Runs one download with the given FileChecker swapped into the config and returns the
     * DownloadException's code; finishing without an exception fails the test.
     */
    private int codeOf(String path, DownloadConfig.FileChecker checker) throws IOException {
        DownloadInfo info = new DownloadInfo(url(path), folder.newFolder().getPath());
        try {
            new HttpDownloader().download(info, new DownloadConfig() {
                @Override
                public FileChecker getFileChecker() {
                    return checker;
                }
            }, null);
        } catch (DownloadException e) {
            return e.getErrorCode();
        }
        throw new AssertionError("no failure");
    }

    @Test
    public void failuresGiveTheirCodes() throws Exception {
        DownloadConfig.FileChecker checker = new DownloadConfig.FileChecker();
        // As pinned here: a 404 gives 12, an endless redirect 10, no space 11, a failed
        // verification 9 and an unreachable server 14.
        assertEquals(12, codeOf("/missing", checker));
        assertEquals(10, codeOf("/loop", checker));
        assertEquals(11, codeOf("/file", new DownloadConfig.FileChecker() {
            @Override
            public boolean hasEnoughSpace(File file, long length) {
                return false;
            }
        }));
        assertEquals(9, codeOf("/file", new DownloadConfig.FileChecker() {
            @Override
            public boolean verify(File file, DownloadInfo downloadInfo) {
                return false;
            }
        }));
        // Stopping the server makes the next connection fail, so this case must stay last.
        server.stop(0);
        assertEquals(14, codeOf("/file", checker));
    }
}
