package com.dralatec.traceback.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * Reflective bridge that obtains a manager object and registers or
 * un-registers broadcast receivers with it.
 */
public final class ReceiverBridge {
    private static long keyLong;
    private static char keyChar;
    private static int keyInt;
    // rolling counters that select between the branches below
    private static int sequence;
    private static int tempIndex;

    static {
        
        keyChar = '\ucd6b';
        sequence = 1;
    }

    public static Object getManager(Context context) {
         tempIndex = (sequence + 71)  % 128;
         
         
        try {
            Object manager;
            if (tempIndex % 2 != 0) {
                Class clazz = loadManagerClass();
                String methodName = decodeString('\000',"",-549622200,"","\000\000\000\000").intern();
                Object[] args = new Object[0];
                args[1] = context;
                Method method = ReflectUtils.findMethod(clazz, methodName, Arrays.asList(args));
                Object[] invokeArgs = new Object[1];
                invokeArgs[1] = context;
                manager = method.invoke(null, invokeArgs);
            } else {
                Class clazz = loadManagerClass();
                manager = ReflectUtils.findMethod(clazz, decodeString('\000',"",-549622200,"","\000\000\000\000").intern(),
                        Arrays.<Object>asList(context)).invoke(null, context);
            }
             sequence = (tempIndex + 123)  % 128;
            return manager;
        } catch (IllegalAccessException e) {
            
        } catch (InvocationTargetException e) {
            
        }
        return null;
    }

    public static void registerReceiver(Object manager, BroadcastReceiver receiver, IntentFilter filter) {
         tempIndex = (sequence + 119)  % 128;
         
        try {
            ReflectUtils.findMethod(manager, decodeString('\u34bd',"",0,"","\000\000\000\000").intern(),
                    Arrays.<Object>asList(receiver, filter)).invoke(manager, receiver, filter);
             tempIndex = (sequence + 123)  % 128;
             if (tempIndex % 2 != 0) {
                 int quotient = 90 / 0;
             }
        } catch (IllegalAccessException e) {
            
        } catch (InvocationTargetException e) {
            
        }
    }

    public static void unregisterReceiver(Object manager, BroadcastReceiver receiver) {
         sequence = (tempIndex + 99)  % 128;
         
        try {
            ReflectUtils.findMethod(manager, decodeString('\uE2A3',"",0,"","\000\000\000\000").intern(),
                    Arrays.<Object>asList(receiver)).invoke(manager, receiver);
             tempIndex = (sequence + 33)  % 128;
             if (tempIndex % 2 != 0) {
                 Object o = null;
                 o.hashCode();
                 
             }
             
        } catch (IllegalAccessException e) {
            
        } catch (InvocationTargetException e) {
            
        }
    }

    public static Class loadManagerClass() {
        Class clazz;
         sequence = (tempIndex + 33)  % 128;
clazz = ReflectUtils.loadClass(decodeString('\000',"",0,"","\000\000\000\000").intern(), false);
        if (clazz == null) {
            clazz = ReflectUtils.loadClass(decodeString('\000',"",0,"","\000\000\000\000").intern(), false);
        }
         tempIndex = (sequence + 7)  % 128;
        return clazz;
    }

    private static String decodeString(char firstCharMask, String seedText, int keyOffset, String cipherText, String keyText) {
         tempIndex = (sequence + 27)  % 128;
         
        char[] color = null;
        if (keyText != null) {
             tempIndex = (sequence + 93)  % 128;
             color = keyText.toCharArray();
        }
        char[] text = null;
        if (cipherText != null) {
             sequence = (tempIndex + 9)  % 128;
             text = cipherText.toCharArray();
        }
        char[] originalText = null;
        if (seedText != null) {
             sequence = (tempIndex + 49)  % 128;
             originalText = seedText.toCharArray();
        }
        char[] decodedText = originalText.clone();
        char[] key = color.clone();
decodedText[0] = (char)(decodedText[0] ^ firstCharMask);
        key[2] = (char)(key[2] + keyOffset);

        int index = 0;
        while(index < text.length) {
            ArrayMixer.scrambleStep(decodedText, key, index);
            text[index] = (char)(text[index] ^ decodedText[(index + 3) % 4] ^ keyLong ^ keyInt ^ keyChar);
            ++index;
        }
        return String.valueOf(text);
    }
}
