package com.dralatec.traceback.ads;

import android.os.AsyncTask;

import com.dralatec.traceback.LogUtils;

final class PageLoadTask extends AsyncTask<Object,Object,Object> {

    final PageLoader outer;

    PageLoadTask(PageLoader loader) {
        this.outer = loader;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        ResultListener listener = (ResultListener) params[0];
        PageLoader.PageSource pageSource = (PageLoader.PageSource) params[1];
        if ( ! outer.pageCache.isConnected()) {
            // retry once connectivity comes back
            outer.pageCache.addListener(new LoadRetry(this, listener, pageSource));
        } else {
            try {
                TraceRecord page = pageSource.fetch();
                if (page != null) {
                    String body = HttpUtils.getBody(page);
                    LogUtils.LogDebug(PageLoader.logTag,
                            new StringBuilder().append(decodeChars(new int[]{}, 46).intern()).append(body).toString());
                    ThreadHelper.runOnMainThread(new PageDeliverRunnable(this, listener, page));
                } else {
                    ThreadHelper.runOnMainThread(new PageReportRunnable(this, page, listener));
                }
            }
            catch (Exception e) {
                listener.onFailure(null,
                        new StringBuilder().append(decodeChars(new int[] {}, 30).intern()).append(e.getLocalizedMessage()).toString());
            }
        }
        return null;
    }

    static int sequence = 1;
    static int index;
    private static int[] keyTable = {};

    // Decodes an obfuscated string constant packed as pairs of ints.
    private static String decodeChars(int[] src, int length) {
        int n = index + 79;
        sequence = n % 128;

        char[] buffer = new char[0x4];
        char[] chunk = new char[src.length << 1];
        int[] key = keyTable.clone();

        int count = 0, keyIdx = 0;
        while (count < src.length) {
            buffer[keyIdx] = (char) (src[count] >> 16);
            buffer[keyIdx + 1] = (char) src[count];
            buffer[keyIdx + 2] = (char) (src[count + 1] >> 16);
            buffer[keyIdx + 3] = (char) src[count + 1];
            BlockCipher2.transform(buffer, key, false);
            int pos = count << 1;
            chunk[pos] = buffer[keyIdx];
            chunk[pos + 1] = buffer[keyIdx + 1];
            chunk[pos + 2] = buffer[keyIdx + 2];
            chunk[pos + 3] = buffer[keyIdx + 3];
            count += 2;
            int next = sequence + 103;
            index = next % 128;
        }
        return new String(chunk,0,length);
    }
}
