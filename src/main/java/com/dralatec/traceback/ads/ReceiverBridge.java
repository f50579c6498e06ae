/*
 * Obtains a LocalBroadcastManager instance by reflection, then calls registerReceiver or
 * unregisterReceiver on it. getManager uses loadManagerClass to pick the class and returns the
 * manager object, which callers then pass to the register and unregister methods. Two static
 * counters are updated modulo 128 on every call, and their values choose between branches.
 */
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
    // rolling counters that select between the branches below
    private static int sequence;
    /**
     * Every update takes % 128, so both counters stay in 0..127; being static, they are shared by
     * all callers.
     */
    private static int tempIndex;

    static {
        // Starting at 1, the first getManager call computes tempIndex = (1 + 71) % 128 = 72, which
        // is even.
        sequence = 1;
    }

    public static Object getManager(Context context) {
         tempIndex = (sequence + 71)  % 128;
         
         
        try {
            Object manager;
            if (tempIndex % 2 != 0) {
                Class clazz = loadManagerClass();
                String methodName = "getInstance";
                Object[] args = new Object[0];
                args[1] = context;
                Method method = ReflectUtils.findMethod(clazz, methodName, Arrays.asList(args));
                Object[] invokeArgs = new Object[1];
                invokeArgs[1] = context;
                manager = method.invoke(null, invokeArgs);
            } else {
                // getInstance is static, so invoke gets a null target and only the Context
                // argument.
                Class clazz = loadManagerClass();
                manager = ReflectUtils.findMethod(clazz, "getInstance",
                        Arrays.<Object>asList(context)).invoke(null, context);
            }
             // On the first call, loadManagerClass has left tempIndex at 112, so sequence becomes
             // (112 + 123) % 128 = 107.
             sequence = (tempIndex + 123)  % 128;
            return manager;
        } catch (IllegalAccessException e) {
            
        } catch (InvocationTargetException e) {
            
        }
        // Reached when the reflective call throws IllegalAccessException or
        // InvocationTargetException, so callers receive null instead of an exception.
        return null;
    }

    public static void registerReceiver(Object manager, BroadcastReceiver receiver, IntentFilter filter) {
         tempIndex = (sequence + 119)  % 128;
         
        try {
            // The method is matched on the manager object by the receiver and filter argument
            // list.
            ReflectUtils.findMethod(manager, "registerReceiver",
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
            ReflectUtils.findMethod(manager, "unregisterReceiver",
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
// The AndroidX class is tried first, and the support-library class only when that lookup yields
// null. If neither is found, the method returns null.
clazz = ReflectUtils.loadClass("androidx.localbroadcastmanager.content.LocalBroadcastManager", false);
        if (clazz == null) {
            clazz = ReflectUtils.loadClass("android.support.v4.content.LocalBroadcastManager", false);
        }
         tempIndex = (sequence + 7)  % 128;
        return clazz;
    }
}
