/*
 * Runs full uploads of a recorded video against local HTTP servers and checks the finishSVideo
 * call the page receives each time. The first server keeps the file in a temporary folder. The
 * second answers with an error JSON. The third case posts to a closed port.
 */
package com.torvora.app.sjkh;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.torvora.app.sjkh.ui.SingleVideoActivityAnychat;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import uploadserver.UploadServer;

public class UploadTest extends AppTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Records a video, then presses upload against url; gives the page's finishSVideo call. */
    private String recordAndUpload(String url) throws InterruptedException {
        openScreenAndRecord("[\"本人自愿开户\"]");
        // Set after openScreen, because startSingleVideo there overwrites videoUploadUrl from the
        // resources.
        SingleVideoActivityAnychat.videoUploadUrl = url;
        // This third press of start, after record and stop, begins the upload.
        screen.findViewById(R.id.imageView_start).performClick();
        return awaitUpload();
    }

    @Test
    public void uploadReachesTheServerAndThePage() throws Exception {
        // Port 0 lets the system choose a free port, which getAddress reads back.
        HttpServer server = UploadServer.start(0, folder.getRoot());
        try {
            String js = recordAndUpload("http://127.0.0.1:" + server.getAddress().getPort() + "/upload");
            // The page call carries the local recording's path between single quotes, so the piece
            // after the first quote is that path.
            File video = new File(js.split("'")[1]);
            assertTrue(js, js.startsWith("javascript:finishSVideo(0,\"stored " + video.getName()));
            // The last argument is the snapshot's Base64 text, URL-encoded.
            assertTrue(js.endsWith(",'" + URLEncoder.encode(SingleVideoActivityAnychat.preImageBase64) + "')"));
            assertTrue(SingleVideoActivityAnychat.preImageBase64.length() > 100);
            assertArrayEquals(Files.readAllBytes(video.toPath()),
                    Files.readAllBytes(new File(folder.getRoot(), video.getName()).toPath()));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void failuresReachThePageThroughFailDo() throws Exception {
        // A one-element array lets the handler lambda hand the received Cookie header back to the
        // test.
        String[] cookie = new String[1];
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/upload", exchange -> {
            cookie[0] = exchange.getRequestHeaders().getFirst("Cookie");
            byte[] answer = "{\"error_no\":-301,\"error_info\":\"会话已过期，请点'重新登录'\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        int port = server.getAddress().getPort();
        try {
            String js = recordAndUpload("http://127.0.0.1:" + port + "/upload");
            assertTrue(js, js.startsWith("javascript:finishSVideo(-301,\"会话已过期，请点'重新登录'\",'"));
            assertTrue(cookie[0], cookie[0].contains("sid=abc123") && cookie[0].contains("lang=zh"));
        } finally {
            server.stop(0);
        }
        // nothing listens on the port now
        String js = recordAndUpload("http://127.0.0.1:" + port + "/upload");
        // A refused connection comes back through onFailure as -1. "onnect" matches both "connect"
        // and "Connect" in the exception message.
        assertTrue(js, js.startsWith("javascript:finishSVideo(-1,\"") && js.contains("onnect"));
    }
}
