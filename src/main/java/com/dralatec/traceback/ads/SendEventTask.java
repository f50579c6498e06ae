/*
 * Builds one named event on the dispatcher's handler thread, then hands it to the caller's
 * callback on the main thread. The task copies the caller's data and stamps it with the name, the
 * next sequence number, and the message type and source fields. EventDispatcher.buildPayload then
 * adds the timing, tracker, index and last-touch fields, and a SendEventNotifier delivers the
 * result. The dispatcher's counters are updated here without locking, and every task runs in turn
 * on that one handler thread.
 */
package com.dralatec.traceback.ads;

import android.text.TextUtils;

import com.dralatec.traceback.SafeRunnable;

import org.json.JSONObject;

final class SendEventTask extends SafeRunnable {
	private EventDispatcher dispatcher;
	private String name;
	private boolean flag;
	private JSONObject data;
	private JSONObject extra;
	final EventDispatcher.EventCallback callback;

	SendEventTask(EventDispatcher dispatcher, String name, JSONObject data,
				  JSONObject extra, boolean flag, EventDispatcher.EventCallback callback) {
		super();

		this.dispatcher = dispatcher;
		this.name = name;
		this.data = data;
		this.extra = extra;
		this.flag = flag;
		this.callback = callback;
	}

	@Override
	public final void safeRun() throws Exception {
		String msgType;
		JSONObject event;

		// A session_start raises the dispatcher's index before the payload is built, so
		// buildPayload reports the new value. Other names leave the index as it is.
		if (this.name.equals("session_start")) {
			this.dispatcher.eventIndex++;
			int state = mutationStateE + 87;
			mutationStateF = state % 128;
		}

		// Reads the sequence number, then increments it. The first event gets 1, the constructor's
		// start value, the next gets 2, and so on.
		int seq = this.dispatcher.sequenceNumber;
		this.dispatcher.sequenceNumber = (seq + 1);
		event = JsonUtils.copyWithoutKey(this.data);
		event.put("name", this.name);

		event.put("seq", seq);

		// Without sourceInfo the message type is "traceback". With it, the type comes from the
		// source-type key, and the source ID and name are copied across. A missing ID or name
		// gives null, which JSONObject.put treats as removing that key.
		msgType = "traceback";

		if (this.extra != null) {
			msgType = this.extra.optString(ReportKeys.SOURCE_TYPE);
			event.put(ReportKeys.SOURCE_ID, this.extra.optString(ReportKeys.SOURCE_ID, null));
			event.put(ReportKeys.SOURCE_NAME, this.extra.optString(ReportKeys.SOURCE_NAME, null));
		}

		// An empty or absent source type falls back to "none", because optString returns "" for a
		// missing key.
		if (TextUtils.isEmpty(msgType)) {
			msgType = "none";
			int state = mutationStateF + 115;
			mutationStateE = state % 128;
		}

		event.put(ReportKeys.MESSAGE_TYPE, msgType);

		// An origination ID already present in the caller's data is kept; otherwise the message
		// type is used.
		if (!event.has(ReportKeys.ORIGINATION_ID)) {
			event.put(ReportKeys.ORIGINATION_ID, msgType);
		}

		// Device info follows the caller's flag and last touch is always requested. Package info
		// is requested only for session_start.
		event = this.dispatcher.buildPayload(event, this.flag, true, this.name.
				equals("session_start"));

		// The callback runs on the main thread, not on the handler thread that built the event.
		ThreadHelper.runOnMainThread(new SendEventNotifier(this, event));
	}


	/*
	 * String decoding tables and state
	 */
	private static int mutationStateE = 0;
	private static int mutationStateF = 1;
	private static byte[] byteTable = {};
	private static short[] shortTable;
	private static int xorKey = 1617557502;
	private static int decodeOffset = 126;
	private static int decodeBase = 599561876;

	private static String decodeStringWide(short step, int len, byte mask, int pos, int seed) {
		int add = 0;
		int lf;
		StringBuilder localStringBuilder = new StringBuilder();
		int i = len + decodeOffset;

		if (i == -1) {
			lf = 1;
		} else {
			lf = 0;
		}

		if (lf != 0) {
			byte[] table = byteTable;
			if (table != null) {
				int state = mutationStateE + 13;
				mutationStateF = state % 128;
				i = ((byte) (state % 2 == 0 ? table[pos << decodeBase] % decodeOffset : table[decodeBase + pos] + decodeOffset));
			} else {
				i = ((short) (shortTable[decodeBase + pos] + decodeOffset));
			}
		}

		if (i > 0) {
			int state = mutationStateF + 111;
			mutationStateE = state % 128;
			int j;

			if (state % 2 != 0) {
				j = (pos >>> i >> 4) - decodeBase;
				if (lf == 0) {
					int next = mutationStateE + 109;
					mutationStateF = next % 128;
				} else {
					add = 1;
				}
			} else {
				j = (pos + i - 2 + decodeBase);
				if (lf == 0) {
					int next = mutationStateE + 109;
					mutationStateF = next % 128;
				} else {
					add = 1;
				}
			}
			j = (j + add);

			char ch = (char) (seed + xorKey);
			localStringBuilder.append(ch);
			for (int m = 1; m < i; m++) {
				short ch2;
				if (byteTable != null) {
					int next = mutationStateE + 113;
					mutationStateF = next % 128;
					ch2 = (byte) (byteTable[j] + step);
				} else {
					ch2 = (short) (shortTable[j] + step);
				}
				j--;
				ch += ch2 ^ mask;
				localStringBuilder.append(ch);
			}
		}
		return localStringBuilder.toString();
	}
}
