package com.dralatec.traceback.ads;

import com.yandex.metrica.AppMetricaDeviceIDListener;

final class DeviceIdListener implements AppMetricaDeviceIDListener {
    // Branch state used by the flattened control flow.
    private static int branchState = 1;
    private static char cipherKey = '\u0005';
    private static int branchCounter;
    private static char[] cipherTable = {};
    private ConnectorHub hub;
    private AttributionListener attributionListener;

    DeviceIdListener(ConnectorHub hub, AttributionListener attributionListener) {
        this.hub = hub;
        this.attributionListener = attributionListener;
    }

    public final void onLoaded(String deviceId) {
        int next = branchCounter + 31;
        branchState = next % 128;
        int path = next % 2 == 0 ? 11 : 31;
        try {
            if (path != 11) {
                ConnectorHub.access$6200(hub, attributionListener, ConnectorHub.access$6100(hub), deviceId);
                ConnectorHub.access$5900(hub);
            } else {
                ConnectorHub.access$6200(hub, attributionListener, ConnectorHub.access$6100(hub), deviceId);
                ConnectorHub.access$5900(hub);
                int length = ((Object[]) null).length;
            }
            return;
        } catch (Throwable e) {
            Logger.logDebugWithData(decode(21,
                    "",
                    (byte) 115).intern(),
                    decode(26,
                    "",
                    (byte) 36).intern(), decode(10, "", (byte) 73).intern(), e,
                    null);
            return;
        }
    }

    // Decodes an encoded string literal by character pairs over the cipher table.
    private static String decode(int length, String encoded, byte shift) {
        Object source = encoded;
        if (encoded != null) {
            int next = branchCounter + 5;
            branchState = next % 128;
            int parity = next % 2;
            source = encoded.toCharArray();
        }
        char[] input = (char[]) source;
        char[] table = cipherTable;
        char key = cipherKey;
        char[] output = new char[length];
        int odd = length % 2;
        int index = 0;
        int one = 1;
        if (odd != 0) {
            int next = branchState + 41;
            branchCounter = next % 128;
            if ((next % 2 != 0 ? 1 : 0) != 0) {
                length += 93;
                output[length] = (char) (input[length] << shift);
            } else {
                length--;
                output[length] = (char) (input[length] - shift);
            }
        }
        if ((length <= 1 ? 0 : one) != 0) {
            while (index < length) {
                char first = input[index];
                int pair = index + 1;
                char second = input[pair];
                if (first == second) {
                    int next = branchCounter + 39;
                    branchState = next % 128;
                    int parity = next % 2;
                    output[index] = (char) (first - shift);
                    output[pair] = (char) (second - shift);
                } else {
                    int firstRow = IntMath.divide(first, key);
                    int firstColumn = IntMath.modulo(first, key);
                    int secondRow = IntMath.divide(second, key);
                    int secondColumn = IntMath.modulo(second, key);
                    if ((firstColumn == secondColumn ? 4 : 61) != 4) {
                        if (firstRow == secondRow) {
                            int firstShifted = IntMath.wrapAround(firstColumn, key);
                            int secondShifted = IntMath.wrapAround(secondColumn, key);
                            int firstCell = IntMath.multiplyAdd(firstRow, firstShifted, key);
                            int secondCell = IntMath.multiplyAdd(secondRow, secondShifted, key);
                            output[index] = table[firstCell];
                            output[pair] = table[secondCell];
                        } else {
                            int firstCell = IntMath.multiplyAdd(firstRow, secondColumn, key);
                            int secondCell = IntMath.multiplyAdd(secondRow, firstColumn, key);
                            output[index] = table[firstCell];
                            output[pair] = table[secondCell];
                        }
                    } else {
                        int firstShifted = IntMath.wrapAround(firstRow, key);
                        int secondShifted = IntMath.wrapAround(secondRow, key);
                        int firstCell = IntMath.multiplyAdd(firstShifted, firstColumn, key);
                        int secondCell = IntMath.multiplyAdd(secondShifted, secondColumn, key);
                        output[index] = table[firstCell];
                        output[pair] = table[secondCell];
                    }
                }
                index += 2;
                int next = branchCounter + 105;
                branchState = next % 128;
                int parity = next % 2;
            }
        }
        return new String(output);
    }

    public final void onError(AppMetricaDeviceIDListener.Reason reason) {
        int next = branchState + 49;
        branchCounter = next % 128;
        int parity = next % 2;
    }
}
