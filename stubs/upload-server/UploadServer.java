/*
 * Stand-in for the firm's upload server, started by hand for a run:
 *     java stubs/upload-server/UploadServer.java 8080 /tmp/uploads
 * It takes a multipart POST on /upload, stores its part "myFiles" in the folder under the file's name, and answers
 * as FileUploadUtil reads it: {"error_no":0,"error_info":"stored NAME, SIZE bytes"}, or error_no 1 and the reason.
 */
package uploadserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UploadServer {
    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("upload server on http://127.0.0.1:" + server.getAddress().getPort() + "/upload");
    }

    public static HttpServer start(int port, File folder) throws IOException {
        folder.mkdirs();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/upload", exchange -> answer(exchange, store(exchange, folder)));
        server.start();
        return server;
    }

    private static String store(HttpExchange exchange, File folder) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return "{\"error_no\":1,\"error_info\":\"not a multipart request\"}";
        }
        // ISO-8859-1 keeps each byte as one char, so the file's bytes come back unchanged
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.substring(at + 9).split(";")[0].replace("\"", "");
        for (String part : body.split(Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0 || !part.substring(0, headerEnd).contains("name=\"myFiles\"")) {
                continue;
            }
            Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, headerEnd));
            String name = fileName.find() ? new File(fileName.group(1)).getName() : "myFiles";
            // the part ends with the CRLF before the next boundary
            byte[] content = part.substring(headerEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            Files.write(new File(folder, name).toPath(), content);
            return "{\"error_no\":0,\"error_info\":\"stored " + name + ", " + content.length + " bytes\"}";
        }
        return "{\"error_no\":1,\"error_info\":\"no myFiles part\"}";
    }

    private static void answer(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
