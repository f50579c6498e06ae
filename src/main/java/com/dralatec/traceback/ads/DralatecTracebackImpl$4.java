package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

final class DralatecTracebackImpl$4 extends SafeRunnable {
    private static int stepIndex = 1;
    private static char keyChar = 4;
    private static int stepCount = 0;
    private static char[] keyChars = {};
    final DralatecTracebackImpl this$0;
    final boolean val$enabled;
    final String val$name;
    final boolean val$verbose;

    DralatecTracebackImpl$4(DralatecTracebackImpl dralatecTracebackImpl, boolean z, String str, boolean z2) {
        this.this$0 = dralatecTracebackImpl;
        this.val$enabled = z;
        this.val$name = str;
        this.val$verbose = z2;
    }

    @Override // com.dralatec.traceback.SafeRunnable
    public final void safeRun() {
        DralatecTracebackImpl.access$6200(this.this$0).addListener("traceback", new DralatecTracebackImpl$4$5(this));
        int i = stepCount + 53;
        stepIndex = i % 128;
        if (i % 2 != 0) {
            return;
        }
        ((DralatecTracebackImpl$4) null).super$hashCode();
    }

    // Decodes an obfuscated string literal by character pairs over the key table.
    private static String decodeString(String str, byte b, int i) {
        char[] charArray = null;
        int i1 = stepCount + 115;
        stepIndex = i1 % 128;
        if (str != null) {
            int i2 = stepIndex + 77;
            stepCount = i2 % 128;
            charArray = str.toCharArray();
            if (i2 % 2 != 0) {
                int length = ((Object[]) null).length;
            }
        }
        char[] cArr = keyChars;
        char c = keyChar;
        char[] cArr2 = new char[i];
        if (!(i % 2 == 0)) {
            cArr2[i - 1] = (char) (charArray[i - 1] - b);
            i--;
        }
        if (i > 1) {
            for (int i3 = 0; i3 < i; i3 += 2) {
                stepIndex = (stepCount + 83) % 128;
                if (charArray[i3] != charArray[i3 + 1]) {
                    int divide = IntMath.divide(charArray[i3], c);
                    int modulo = IntMath.modulo(charArray[i3], c);
                    int divide2 = IntMath.divide(charArray[i3 + 1], c);
                    int modulo2 = IntMath.modulo(charArray[i3 + 1], c);
                    if (modulo == modulo2) {
                        int wrapAround = IntMath.wrapAround(divide, c);
                        int wrapAround2 = IntMath.wrapAround(divide2, c);
                        int multiplyAdd = IntMath.multiplyAdd(wrapAround, modulo, c);
                        int multiplyAdd2 = IntMath.multiplyAdd(wrapAround2, modulo2, c);
                        cArr2[i3] = cArr[multiplyAdd];
                        cArr2[i3 + 1] = cArr[multiplyAdd2];
                    } else if (divide != divide2) {
                        int multiplyAdd5 = IntMath.multiplyAdd(divide, modulo2, c);
                        int multiplyAdd6 = IntMath.multiplyAdd(divide2, modulo, c);
                        cArr2[i3] = cArr[multiplyAdd5];
                        cArr2[i3 + 1] = cArr[multiplyAdd6];
                    } else {
                        int wrapAround3 = IntMath.wrapAround(modulo, c);
                        int wrapAround4 = IntMath.wrapAround(modulo2, c);
                        int multiplyAdd3 = IntMath.multiplyAdd(divide, wrapAround3, c);
                        int multiplyAdd4 = IntMath.multiplyAdd(divide2, wrapAround4, c);
                        cArr2[i3] = cArr[multiplyAdd3];
                        cArr2[i3 + 1] = cArr[multiplyAdd4];
                    }
                } else {
                    cArr2[i3] = (char) (charArray[i3] - b);
                    cArr2[i3 + 1] = (char) (charArray[i3 + 1] - b);
                    stepCount = (stepIndex + 85) % 128;
                }
            }
        }
        return new String(cArr2);
    }

    private int super$hashCode() {
        return super.hashCode();
    }
}
