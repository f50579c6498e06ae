/*
 * Runs a task body so that running it never lets a throwable escape. run calls the subclass's
 * safeRun, passes anything thrown, including Errors, to onThrowableCaught, and drops any throwable
 * that the reporting itself raises.
 */
package com.dralatec.traceback;

import com.dralatec.traceback.ads.Logger;

/**
 * A {@link Runnable} that reports and swallows any throwable thrown by
 * {@link #safeRun()}.
 */
public abstract class SafeRunnable implements Runnable {

    /**
     * Final, so subclasses put their work in safeRun and cannot bypass the catch.
     */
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

    /**
     * The default report writes the exception once through Logger and twice through LogUtils,
     * tagged with the runtime class name; subclasses may override it.
     */
    public void onThrowableCaught(Throwable e) {
        Logger.logException("DRALATEC SafeRunnable", 
                "Error in task: " + getClass().getName(), 
                "class " + getClass().getName() 
                        + ".", e);
        LogUtils.LogError("DRALATEC SafeRunnable", 
                "Error in task: " + getClass().getName());
        LogUtils.LogError("DRALATEC SafeRunnable", 
                "Caught: ", e);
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
