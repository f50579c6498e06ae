/*
 * Sends HTTP POST and GET requests through HttpURLConnection and wraps each outcome in a
 * TraceRecord holding the reply body, status code, status message and elapsed time from
 * Sessions.getElapsedRealtime. postJson serializes a JSONObject, splices in a signature from
 * RequestSigner, gzips larger bodies and writes them. get issues a plain request. Both read the
 * reply through readResponse and return null after logging any exception, which getBody turns into
 * a null body.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.LogUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

public final class HttpUtils {

    /**
     * Character table read only by decodeString, together with xorKey and a base character
     * supplied by the caller.
     */
    private static char[] encodedData = {};
    private static long xorKey = -1988333243145985533L;

    public static TraceRecord postJson(JSONObject json, String urlString) {
        URL url;
        HttpURLConnection client = null;
        DataOutputStream wr = null;
        try {
            url = new URL(urlString);
            client = (HttpURLConnection) url.openConnection();
            client.setRequestMethod("POST");
            client.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            client.setUseCaches(false);
            client.setDoInput(true);
            client.setDoOutput(true);
            client.setConnectTimeout(60000);
            client.setReadTimeout(60000);
            String payload = json.toString();
            String signature = RequestSigner.sign(payload);
            // The signature is computed over the unsigned text and then inserted before the
            // closing brace: {"a":1} with signature X becomes {"a":1,"signature":"X"}, while an
            // empty object gives {"signature":"X"} because no comma is added when json.length() is
            // zero.
            String signedPayload = payload.substring(0, payload.lastIndexOf('}'));
            signedPayload += (json.length() > 0 ? "," : "") + "\"signature\":\"" + signature + "\"}";
            byte[] bytes = signedPayload.getBytes("UTF-8");
            // Large payloads are sent gzip-compressed
            if (signedPayload.length() > 256) {
                // The threshold counts characters of the string, not the UTF-8 bytes just
                // produced. The header and the compressed body are set together so the server can
                // inflate the request.
                client.setRequestProperty("Content-Encoding", "gzip");
                bytes = gzipCompress(bytes);
            }
            // Timing starts after the body is prepared, so the duration covers connecting,
            // writing, waiting for the status and reading the reply.
            long startTime = Sessions.getElapsedRealtime();
            try {
                client.connect();
                wr = new DataOutputStream(client.getOutputStream());
                wr.write(bytes);
                wr.flush();
            } finally {
                // The stream is closed even when writing fails, and close errors are swallowed so
                // the original exception reaches the outer catch.
                if (wr != null) {
                    try {
                        wr.close();
                    } catch (Exception ignored) {}
                }
            }
            int responseCode = client.getResponseCode();
            String responseMessage = client.getResponseMessage();
            String response = readResponse(client);
            // Only error responses are disconnected here; successful connections are left as they
            // are once their body stream has been closed.
            if (responseCode >= 400) {
                client.disconnect();
            }
            return new TraceRecord(response, responseCode, responseMessage, Sessions.getElapsedRealtime() - startTime);
        } catch (Exception e) {
            LogUtils.LogError("DRALATEC HttpUtils", "Failed to post the request: " + e.getLocalizedMessage(), e);

        }
        return null;
    }

    public static TraceRecord get(String urlString) {
        URL url;
        HttpURLConnection client = null;
        try {
            url = new URL(urlString);
            client = (HttpURLConnection) url.openConnection();
            client.setRequestMethod("GET");
            // No timeouts are set, so the connection's defaults apply. getResponseCode sends the
            // request and blocks until the status line arrives.
            long startTime = Sessions.getElapsedRealtime();
            int responseCode = client.getResponseCode();
            String responseMessage = client.getResponseMessage();
            String response = readResponse(client);
            if (responseCode >= 400) {
                client.disconnect();
            }
            return new TraceRecord(response, responseCode, responseMessage, Sessions.getElapsedRealtime() - startTime);
        } catch (Exception e) {
            LogUtils.LogError("DRALATEC HttpUtils", "Failed to get the resource: " + e.getLocalizedMessage(), e);

        }
        return null;
    }

    private static String readResponse(HttpURLConnection client){
        InputStream is = null;
        BufferedReader rd = null;
        String thisLine;
        StringBuffer response;
        try{
            is = client.getResponseCode() >= 400 ? client.getErrorStream() : client.getInputStream();
            rd = new BufferedReader(new InputStreamReader(is));
            response = new StringBuffer();
            // readLine drops line terminators, and the lines are rejoined with a single '\r', so a
            // reply "a\nb\n" becomes "a\rb".
            while((thisLine = rd.readLine()) != null){
                if (response.length() > 0) {
                    response.append('\r');
                }
                response.append(thisLine);
            }
            return response.toString();
        }
        catch(Exception e){
            LogUtils.LogError("DRALATEC HttpUtils", "Failed to read the response", e);
            // A read failure is logged and yields null, which the callers store in TraceRecord as
            // the payload.
            return null;
        }
        finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception ignored) {}
            }
            if (rd != null) {
                try {
                    rd.close();
                } catch (Exception ignored) {}
            }
        }
    }

    private static byte[] gzipCompress(byte[] data) {
        byte[] compressed = null;
        ByteArrayOutputStream byteStream;
        GZIPOutputStream zipStream = null;
        try {
            byteStream = new ByteArrayOutputStream();
            zipStream = new GZIPOutputStream(byteStream);
            zipStream.write(data);
            zipStream.flush();
            // Closing before toByteArray writes the gzip trailer; without it the bytes would be
            // incomplete. The close in finally only matters when an earlier step threw.
            zipStream.close();
            compressed = byteStream.toByteArray();
        } catch (Exception e) {
            // The error is rethrown unchecked, so postJson's catch logs it and returns null.
            throw new RuntimeException(e);
        } finally {
            if (zipStream != null) {
                try {
                    zipStream.close();
                } catch (Exception ignored) {}
            }
        }

        return compressed;
    }

    public static String getBody(TraceRecord record) {
        String body = null;
        // A failed request gives a null body rather than an exception.
        if (!(record == null)) {
            body = record.getPayload();
        }
        return body;
    }

    // Decodes an obfuscated string stored in encodedData
    private static String decodeString(int length, int offset, char base) {
        char[] out = new char[length];
        for (int i = 0; i < length; i++) {
            // Each output character is the stored character XORed with the low 16 bits of i *
            // xorKey and with base, so the mask changes with position.
            out[i] = (char) (encodedData[offset + i] ^ (i * xorKey) ^ base);
        }
        return new String(out);
    }
}
