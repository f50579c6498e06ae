package com.dralatec.traceback.ads;

import com.dralatec.traceback.LogUtils;

/**
 * A {@link Runnable} that reports and swallows any throwable thrown by
 * {@link #safeRun()}.
 */
public abstract class SafeRunner implements Runnable {

    @Override
    public final void run() {
        try {
            safeRun();
        } catch (Throwable e) {
            try {
                onThrowableCaught(e);
            } catch (Throwable t) {
                // failures while reporting are ignored
            }
        }
    }
    
    public abstract void safeRun() throws Exception;

    public void onThrowableCaught(Throwable e) {
        Logger.logException(decodeChars(21, 0, '\0').intern(), 
                decodeChars(15, 21, '\uabad').intern() + getClass().getName(), 
                decodeChars(6, 36, '\u25d0').intern() + getClass().getName() 
                        + decodeChars(1, 42, '\0').intern(), e);
        LogUtils.LogError(decodeChars(21, 0, '\0').intern(), 
                decodeChars(15, 21, '\uabad').intern() + getClass().getName());
        LogUtils.LogError(decodeChars(21, 0, '\0').intern(), 
                decodeChars(8, 43, '\u26dd').intern(), e);
    }

    // Decodes an obfuscated string constant from the character table.
    private static String decodeChars(int l, int offset, char key) {
        char[] ans = new char[l];

        for (int i = 0; i < l; i++) {
            int c = decodeTable[offset + i];
            long keyMul = i * decodeKey;
            ans[i] = (char) (c ^ keyMul ^ key);
        }
        
        return new String(ans);
    }
    
    private static long decodeKey = -2160255137667896363L;

    private static char[] decodeTable = {};
}
