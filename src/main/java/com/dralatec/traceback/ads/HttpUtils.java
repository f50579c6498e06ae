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

    private static char[] encodedData = {};
    private static long xorKey = -1988333243145985533L;

    public static TraceRecord postJson(JSONObject json, String urlString) {
        URL url;
        HttpURLConnection client = null;
        DataOutputStream wr = null;
        try {
            url = new URL(urlString);
            client = (HttpURLConnection) url.openConnection();
            client.setRequestMethod(decodeString(4, 95, (char) 0).intern());
            client.setRequestProperty(decodeString(12, 99, (char) 1754).intern(), decodeString(31, 111, (char) 0).intern());
            client.setUseCaches(false);
            client.setDoInput(true);
            client.setDoOutput(true);
            client.setConnectTimeout(60000);
            client.setReadTimeout(60000);
            String payload = json.toString();
            String signature = RequestSigner.sign(payload);
            String signedPayload = payload.substring(0, payload.lastIndexOf('}'));
            signedPayload += decodeString(7, 167, (char) 30245).intern() + signature + decodeString(2, 174, (char) 42391).intern();
            byte[] bytes = signedPayload.getBytes(decodeString(5, 70, (char) 0).intern());
            // Large payloads are sent gzip-compressed
            if (signedPayload.length() > 256) {
                client.setRequestProperty(decodeString(16, 75, (char) 62365).intern(), decodeString(4, 91, (char) 0).intern());
                bytes = gzipCompress(bytes);
            }
            long startTime = Sessions.getElapsedRealtime();
            try {
                client.connect();
                wr = new DataOutputStream(client.getOutputStream());
                wr.write(bytes);
                wr.flush();
            } finally {
                if (wr != null) {
                    try {
                        wr.close();
                    } catch (Exception ignored) {}
                }
            }
            String response = readResponse(client);
            int responseCode = client.getResponseCode();
            String responseMessage = client.getResponseMessage();
            if (responseCode >= 400) {
                client.disconnect();
            }
            return new TraceRecord(response, responseCode, responseMessage, Sessions.getElapsedRealtime() - startTime);
        } catch (Exception e) {
            LogUtils.LogError(decodeString(15, 0, (char) 44590).intern(), decodeString(28, 15, (char) 0).intern() + e.getLocalizedMessage(), e);

        }
        return null;
    }

    public static TraceRecord get(String urlString) {
        URL url;
        HttpURLConnection client = null;
        try {
            url = new URL(urlString);
            client = (HttpURLConnection) url.openConnection();
            client.setRequestMethod(decodeString(3, 142, (char) 0).intern());
            long startTime = Sessions.getElapsedRealtime();
            String response = readResponse(client);
            int responseCode = client.getResponseCode();
            String responseMessage = client.getResponseMessage();
            if (responseCode >= 400) {
                client.disconnect();
            }
            return new TraceRecord(response, responseCode, responseMessage, Sessions.getElapsedRealtime() - startTime);
        } catch (Exception e) {
            LogUtils.LogError(decodeString(15, 0, (char) 44590).intern(), decodeString(27, 43, (char) 0).intern() + e.getLocalizedMessage(), e);

        }
        return null;
    }

    private static String readResponse(HttpURLConnection client){
        InputStream is = null;
        BufferedReader rd = null;
        String thisLine;
        StringBuffer response;
        try{
            is = client.getInputStream();
            rd = new BufferedReader(new InputStreamReader(is));
            response = new StringBuffer();
            while((thisLine = rd.readLine()) != null){
                if (response.length() > 0) {
                    response.append('\r');
                }
                response.append(thisLine);
            }
            return response.toString();
        }
        catch(Exception e){
            LogUtils.LogError(decodeString(15, 0, (char) 44590).intern(), decodeString(22, 145, (char) 0).intern(), e);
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
            zipStream.close();
            compressed = byteStream.toByteArray();
        } catch (Exception e) {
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
        if (!(record == null)) {
            body = record.getPayload();
        }
        return body;
    }

    // Decodes an obfuscated string stored in encodedData
    private static String decodeString(int length, int offset, char base) {
        char[] out = new char[length];
        for (int i = 0; i < length; i++) {
            out[i] = (char) (encodedData[offset + i] ^ (i * xorKey) ^ base);
        }
        return new String(out);
    }
}
