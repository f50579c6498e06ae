/*
 * Writes error, info and debug entries to the LogUtils log and passes error reports on to a
 * handler registered through setListener. The error paths find the caller's line number by reading
 * a fixed-depth frame of the current thread's stack, then hand tag, code, text, line and stack
 * trace to dispatchLog, which calls the handler's log method; forwardLog calls its forward method
 * instead. The error and forwarding paths wrap their work in catch-all blocks and return quietly,
 * so a failing lookup, local log call or handler does not reach the caller. The static counters
 * are shared by all methods and change on each call.
 */
package com.dralatec.traceback.ads;

import android.text.TextUtils;
import android.util.Log;

import com.dralatec.traceback.LogUtils;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public final class Logger {
	
	// Call counters; their parity picks between equivalent branches, some of which throw.
	private static int stateCounter = 1;
	private static int prevStateCounter;
	/**
	 * Factor that decryptString multiplies by each position offset to build that position's XOR
	 * key.
	 */
	private static long keyMultiplier = -2963187405196373030L;
	
	/**
	 * Held weakly so the logger does not keep the handler alive; null until setListener runs, and
	 * get() yields null once the handler has been collected.
	 */
	private static WeakReference<BaseAdHandler> listenerRef;
	
	/**
	 * Replaces any earlier handler; later reports go only to this one.
	 */
	public static void setListener(BaseAdHandler listener){
		Logger.listenerRef = new WeakReference<BaseAdHandler>(listener);
		int actionBySwitch = prevStateCounter + 15;
		stateCounter = actionBySwitch % 128;
		if (actionBySwitch % 2 == 0) {
			Object[] emptyArray = null;
			int emptyLength = emptyArray.length;
		}
	}
	
	/**
	 * Follows getCause() until it reaches a throwable without a cause and returns that one; e.g. A
	 * caused by B caused by C returns C, and a throwable with no cause is returned unchanged. A
	 * null argument throws NullPointerException on the first getCause() call.
	 */
	public static Throwable getRootCause(Throwable th) {
		int mainCaseSwitch;
		boolean finished = false;
		Throwable returnValue = null;
		
		while ( ! finished ) {
			if ( th.getCause() != null ) {
				// 99 and 42 only choose the switch case below: 99 steps one link down the chain,
				// 42 stops.
				int caseValue = 99; 
				mainCaseSwitch = caseValue;
			} else {
				int caseValue = 42; 
				mainCaseSwitch = caseValue;
			}
			
			switch( mainCaseSwitch ) {
				case 99:
					int counter$ = prevStateCounter + 19;
					stateCounter = counter$ % 128;
					if (counter$ % 2 == 0) {						
						th = th.getCause();
						Logger nullLogger = null;
						nullLogger.hashCode();
					} else {
						th = th.getCause();
					}
					int newState = prevStateCounter + 23;
					stateCounter = newState % 128;
				break;
				case 42:
					returnValue = th;
					finished = true;
				break;
			}
		}
		return returnValue;
	}
	
	/**
	 * Delegates with fixedLine false and swallows anything thrown, so callers never see a logging
	 * failure.
	 */
	public static void logError(String logTag, String logMessage, Throwable th, boolean isRootCauseMessage) {
		int stateCounter$ = prevStateCounter + 53;
		stateCounter = stateCounter$ % 128;
		try {
			logErrorWithLine(logTag, logMessage, th, isRootCauseMessage, false);
		} catch (Throwable thr) {
			return;
		}
		int nextCounter = stateCounter + 57;
		prevStateCounter = nextCounter % 128;
	}
	
	/**
	 * Same as the four-argument form with the plain (non-root-cause) layout.
	 */
	public static void logError(String logTag, String logMessage, Throwable th) {
		logError(logTag, logMessage, th, false);
	}
	
	/**
	 * Writes straight through with no line lookup and no handler call.
	 */
	public static void logInfo(String logTag, String logMessage) {
		LogUtils.ExtLogInfo(logTag, logMessage);
	}
	
	/**
	 * Logs the error with the caller's line number and passes it on to the
	 * registered handler.
	 *
	 * @param logTag
	 *            the tag of the logging component
	 * @param logMessage
	 *            the error message to log
	 * @param th
	 *            the stack trace
	 */
	public static void logErrorWithLine(String logTag, String logMessage, Throwable th, boolean isRootCauseMessage, boolean fixedLine) {
		int currStateCounter = prevStateCounter + 53;
		stateCounter = currStateCounter % 128;
		
		StackTraceElement[] traceElements;
		StackTraceElement callerFrame;
		int lineNumber;
		
		try {
			traceElements = Thread.currentThread().getStackTrace();
			// The index is a fixed stack depth, so adding or removing a wrapper between the caller
			// and this method changes which frame's line is reported; a shorter stack throws and
			// is caught below.
			callerFrame = traceElements[4];
			lineNumber = callerFrame.getLineNumber();
			// Plain layout logs two entries, the line and then the message with its trace;
			// root-cause layout logs the message alone and adds a "Root cause" entry only when a
			// throwable is present.
			if ( ! isRootCauseMessage) {
				LogUtils.LogError( logTag, "Error at line " + lineNumber );
				LogUtils.LogError( logTag, logMessage, th);
			} else {
				LogUtils.ExtLogError( logTag, logMessage );	
				if (th != null) {
					int incrementor = prevStateCounter + 89;
					stateCounter = incrementor % 128;
					LogUtils.LogError(logTag, "Root cause", th);
					if ( incrementor % 2 == 0 ) {
						int tester = 64 / 0;
					}
				}
			}
		} catch ( Throwable logCatchedErrorTh ) {
			// Leaving here skips the handler, so nothing is forwarded if the local logging step
			// failed.
			return;
		}
		try {
			String line = "line " + lineNumber;
			dispatchLog( logTag, logMessage, line, lineNumber, th, null, false, fixedLine );
		} catch ( Throwable thr ) {
			// failures while reporting are ignored
		}
	}
	
	public static void logDebugWithData(String logTag, String prefix, String logMessage, Throwable th, JSONObject dataObject) {
		int stateCounter$ = stateCounter + 71;
		prevStateCounter = stateCounter$ % 128;
		int multipicator$ = stateCounter$ % 2 != 0 ? 1 : 0;
		switch (multipicator$) {
		case 0:
			try {
				StackTraceElement[] traceElements = Thread.currentThread().getStackTrace();
				StackTraceElement callerFrame = traceElements[5];
				int lineNumber = callerFrame.getLineNumber();
				dispatchLog( logTag, prefix, logMessage, lineNumber, th, dataObject, true, false );
			} catch ( Throwable thr ) {
				// failures while reporting are ignored
			}
			break;
		default:
			try {
				StackTraceElement[] traceElements = Thread.currentThread().getStackTrace();
				StackTraceElement callerFrame = traceElements[2];
				int lineNumber = callerFrame.getLineNumber();
				dispatchLog( logTag, prefix, logMessage, lineNumber, th, dataObject, false, false );
			} catch ( Throwable thr ) {
				// failures while reporting are ignored
			}
		}
	}
	
	public static void logException(String logTag, String errorCode, String errorMessage, Throwable th) {
		int stateCounter$ = prevStateCounter + 77;
		stateCounter = stateCounter$ % 128;
		// 33 selects frame 3 and sets the handler flag; any other value selects frame 4 with the
		// flag cleared.
		int doLineTest = stateCounter$ % 2 == 0 ? 33 : 1;
		
		StackTraceElement[] traceElements;
		int lineNumber;
		StackTraceElement callerFrame;
		boolean test;
		
		try {
			switch (doLineTest) {
			default: 
				traceElements = Thread.currentThread().getStackTrace();
				callerFrame = traceElements[4];
				lineNumber = callerFrame.getLineNumber();
				test = false;
				break;

			case 33: 
				traceElements = Thread.currentThread().getStackTrace();
				callerFrame = traceElements[3];
				lineNumber = callerFrame.getLineNumber();
				test = true;
			}
			// Nothing is logged locally here; the report goes only to the handler.
			dispatchLog( logTag, errorCode, errorMessage, lineNumber, th, null, false, test );
		} catch ( Throwable thr ) {
			return;
		}
		int newStateCounter = prevStateCounter + 33;
		stateCounter = newStateCounter % 128;
		if ( (newStateCounter % 2 == 0 ? 53 : 35) != 35) {
			Logger nullLogger = null;
			nullLogger.hashCode();
		}
	}
	
	/**
	 * When appendLineNumber is set the text gains ":" and the line number and is also logged
	 * locally with errorCode and the trace. The handler receives the trace as text from
	 * Log.getStackTraceString, which is empty for a null throwable.
	 */
	private static void dispatchLog( String logTag,
								     String errorCode,
								     String logText,
								     int lineNumber,
								     Throwable th,
								     JSONObject dataObject,
								     boolean appendLineNumber,
								     boolean reportErrorWithErrorTag ) {
		int currStateCounter = prevStateCounter + 87;
		stateCounter = currStateCounter % 128;
		String line;
		BaseAdHandler backEnd;
		
		try {
			line = logText;
			if ( appendLineNumber ) {
				line = logText + ":" + lineNumber;
				LogUtils.LogError( logTag, errorCode + " (" + line + ")", th );
			}
			// Before any setListener call listenerRef is null, so this throws and the catch
			// returns; a collected handler returns just below.
			backEnd = listenerRef.get();
			if (backEnd == null) {
				return;
			}
		} catch ( Throwable thr ) {
			return;
		}
		int stateCounter$ = prevStateCounter + 73;
		stateCounter = stateCounter$ % 128;
		try {
			backEnd.log( logTag, errorCode, line, Log.getStackTraceString( th ), dataObject, reportErrorWithErrorTag );
		} catch ( Throwable thr ) {
			return;
		}
		int currStateCounter2 = stateCounter + 39;
		prevStateCounter = currStateCounter2 % 128;
	}
	
	/**
	 * Logs the error with the caller's line number and forwards it to the
	 * registered handler. Nothing is done for an empty error.
	 * 
	 * @param componentTag
	 *            the tag of the logging component
	 * @param prefix
	 *            the text logged ahead of the stack trace
	 * @param error
	 *            the error message to log
	 * @param stackTrace
	 *            the stack trace
	 */
	public static void forwardLog(String componentTag, String prefix, String error, String stackTrace) {
		// Both switch arms read frame 4 and stop when error is null or empty, so an empty error is
		// neither logged nor forwarded.
		int multiplier$ = stateCounter + 5;
		prevStateCounter = multiplier$ % 128;
		StackTraceElement[] traceElements;
		int lineNumber;
		StackTraceElement callerFrame;
		multiplier$ = multiplier$ % 2;
		
		String sequenceStr;
		BaseAdHandler backEnd;
		try {
			switch (multiplier$) {
			case 0: traceElements = Thread.currentThread().getStackTrace();
				callerFrame = traceElements[4];
				lineNumber = callerFrame.getLineNumber();
				if ( TextUtils.isEmpty(error) ) {					
					return;
				}
				break;
			default: 
				traceElements = Thread.currentThread().getStackTrace();
				callerFrame = traceElements[4];
				lineNumber = callerFrame.getLineNumber();				
				if ( TextUtils.isEmpty(error) ) {
					return;
				}
			}
			sequenceStr = error + " at line " + lineNumber;
			LogUtils.LogError( componentTag, "[" + sequenceStr + "]" );
			// A null stackTrace logs the prefix alone; otherwise the trace follows on a new line.
			LogUtils.LogError( componentTag, prefix + ( stackTrace != null ? "\n" + stackTrace : "") );
			backEnd = listenerRef.get();
			if (backEnd == null) {
				return;
			}
		} catch ( Throwable thr ) {
			return;
		}
		int stateCounter$ = stateCounter + 19;
		prevStateCounter = stateCounter$ % 128;
		try {
			backEnd.forward( componentTag, prefix, sequenceStr, stackTrace );
			if ( stateCounter$ % 2 != 0) {
				int tester = 62 / 0;
			}
		} catch ( Throwable thr ) {
			// failures while reporting are ignored
		}
	}
	
	/**
	 * Shuffles the characters with keyMultiplier, then treats the first four as a key for the rest
	 * and returns only the decoded remainder. A shuffled array shorter than four characters makes
	 * the final String constructor throw.
	 */
	private static String decryptString(String value) {
		int stateCounter$ = stateCounter + 81;
		prevStateCounter = stateCounter$ % 128;
		char[] unoptimizedChars = null;
		char[] arrayToUse = null;
		if ( value != null ) {
			stateCounter$ = stateCounter + 119;
			prevStateCounter = stateCounter$ % 128;
			unoptimizedChars = value.toCharArray();
			
			arrayToUse = CharShuffler.shuffleChars(keyMultiplier, unoptimizedChars);
			
		} else {
			
			arrayToUse = CharShuffler.shuffleChars(keyMultiplier, unoptimizedChars);
		}
		
		// the first four chars are the key for the rest
        for (int i = 4; i < arrayToUse.length; ++i) {
            char current = arrayToUse[i];
            char previous = arrayToUse[i % 4];
            // Each position is XORed with key char i % 4 and with (i - 4) * keyMultiplier; the
            // product may overflow long, and only its low 16 bits survive the char cast.
            arrayToUse[i] = (char)((long)current ^ (long)previous ^ (long)(i - 4) * keyMultiplier);
        }
        return new String(arrayToUse, 4, arrayToUse.length - 4);
	}
}
