package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

import java.util.Map;

final class EventSendTask extends SafeRunnable {
    // Branch state used by the flattened control flow.
    private static int branchState = 1;
    private static char cipherKey = '\u0002';
    private static int branchCounter;
    private static char[] cipherTable = {};
    private Map attributes;
    private ConnectorHub hub;
    private String identifier;
    private AttributionListener attributionListener;

    EventSendTask(ConnectorHub connectorHub, AttributionListener attributionListener2, Map map, String str) {
        this.hub = connectorHub;
        this.attributionListener = attributionListener2;
        this.attributes = map;
        this.identifier = str;
    }

    @Override
    public final void safeRun() {
        int next = branchCounter + 43;
        branchState = next % 128;
        AttributionListener target;
        int shift;
        if ((next % 2 == 0 ? 1 : 0) != 0) {
            target = attributionListener;
            shift = 8;
        } else {
            target = attributionListener;
            shift = 81;
        }
        target.onAttribution("ym", attributes, identifier);
    }

    // Decodes an encoded string literal by character pairs over the cipher table.
    private static String decode(int length, String encoded, byte shift) {
        char[] input = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        char[] table = EventSendTask.cipherTable;
        char key = cipherKey;
        char[] output = new char[length];
        if (length % 2 != 0) {
            length--;
            output[length] = (char) (input[length] - shift);
        }
        if ((length > 1 ? 0 : 1) == 0) {
            int next = branchState + 33;
            branchCounter = next % 128;
            int index;
            if (next % 2 != 0) {
                index = 1;
            } else {
                index = 0;
            }
            for (; (index < length ? 0 : 1) != 1; index += 2) {
                char first = input[index];
                int pair = index + 1;
                char second = input[pair];
                if (first == second) {
                    output[index] = (char) (first - shift);
                    output[pair] = (char) (second - shift);
                } else {
                    int firstRow = IntMath.divide(first, key);
                    int firstColumn = IntMath.modulo(first, key);
                    int secondRow = IntMath.divide(second, key);
                    int secondColumn = IntMath.modulo(second, key);
                    if (firstColumn == secondColumn) {
                        int step = branchCounter + 73;
                        branchState = step % 128;
                        int parity = step % 2;
                        int firstShifted = IntMath.wrapAround(firstRow, key);
                        int secondShifted = IntMath.wrapAround(secondRow, key);
                        int firstCell = IntMath.multiplyAdd(firstShifted, firstColumn, key);
                        int secondCell = IntMath.multiplyAdd(secondShifted, secondColumn, key);
                        output[index] = table[firstCell];
                        output[pair] = table[secondCell];
                    } else if ((firstRow == secondRow ? 1 : 0) != 1) {
                        int firstCell = IntMath.multiplyAdd(firstRow, secondColumn, key);
                        int secondCell = IntMath.multiplyAdd(secondRow, firstColumn, key);
                        output[index] = table[firstCell];
                        output[pair] = table[secondCell];
                    } else {
                        int step = branchCounter + 55;
                        branchState = step % 128;
                        int parity = step % 2;
                        int firstShifted = IntMath.wrapAround(firstColumn, key);
                        int secondShifted = IntMath.wrapAround(secondColumn, key);
                        int firstCell = IntMath.multiplyAdd(firstRow, firstShifted, key);
                        int secondCell = IntMath.multiplyAdd(secondRow, secondShifted, key);
                        output[index] = table[firstCell];
                        output[pair] = table[secondCell];
                    }
                }
            }
        }
        String result = new String(output);
        int next = branchCounter + 107;
        branchState = next % 128;
        int parity = next % 2;
        return result;
    }
}
