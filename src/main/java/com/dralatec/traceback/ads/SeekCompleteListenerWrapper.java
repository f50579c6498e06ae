package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

/**
 * This class handles <code>onSeekComplete</code> before it is dispatched to the
 * wrapped listener.
 */
public final class SeekCompleteListenerWrapper extends
		ListenerWrapper<MediaPlayer.OnSeekCompleteListener> implements
		MediaPlayer.OnSeekCompleteListener {

	/**
	 * Use this interface to provide the seek-complete handler.
	 */
	public static interface SeekCompleteCallback {
		/**
		 * Implement this method in order to provide the seek-complete handler
		 * that is called before the wrapped seek-complete listener.
		 * 
		 * @param wrapperSeekComplete
		 *            the wrapper that received the event.
		 * @param mp
		 *            the media player.
		 */
		public void handleSeekComplete(
				SeekCompleteListenerWrapper wrapperSeekComplete,
				MediaPlayer mp);

	}

	private SeekCompleteCallback callback;

	/**
	 * Constructor.
	 * 
	 * @param listener
	 *            the seek-complete listener to use as the wrapped one.
	 * @param callback
	 *            see {@link SeekCompleteCallback}.
	 */
	public SeekCompleteListenerWrapper(
			MediaPlayer.OnSeekCompleteListener listener,
			SeekCompleteCallback callback) {
		super(listener);
		this.callback = callback;
	}

	@Override
	public final void onSeekComplete(MediaPlayer mp) {
		stateB = (stateA + 51) % 128;
		try {
			this.callback.handleSeekComplete(this, mp);
		} catch (Throwable e) {
			Logger.logError(
                    "DRALATEC SeekCompleteListenerWrapper",
                    "Failed to report the completed seek", e, false);
		}
		if (this.getListener() != null) {
			int counter = stateA + 7;
			stateB = counter % 128;
			if (counter % 2 == 0) {
				this.getListener().onSeekComplete(mp);
			} else {
				this.getListener().onSeekComplete(mp);
				int unused = 26 / 0;
			}
		}
	}

	private static short[] keyShorts;

	private static byte[] keyBytes = {};

    private static int keyA = 1541730316;

    private static int keyB = 114;

    private static int keyC = 1791274501;

	// Counters steering the obfuscated branches; their parity keeps the
	// throwing branch unused.
    private static int stateA = 1;

    private static int stateB;

    private static String decodeString(short step, int lengthOffset, byte mask, int start, int first) {
        StringBuilder builder = new StringBuilder();
        int length = lengthOffset + keyB;
        int skip = 0;
        int count = 1;
        // A length of -1 means the real length is stored in the key table.
        boolean lengthFromTable = length == -1;
        if (lengthFromTable) {
            byte[] bytes = keyBytes;
            if (bytes != null) {
                length = (byte) (bytes[keyC + start] + keyB);
            } else {
                length = (short) (keyShorts[keyC + start] + keyB);
            }
        }
        if (length > 0) {
            stateA = (stateB + 31) % 128;
            int position = start + length - 2 + keyC;
            if (lengthFromTable) {
                stateB = (stateA + 103) % 128;
                skip = 1;
            }
            int index = position + skip;
            char current = (char) (first + keyA);
            builder.append(current);
            stateB = (stateA + 31) % 128;
            for (; count < length; count++) {
                int nextIndex;
                short value;
                int nextChar;
                if (keyBytes == null) {
                    short[] shorts = keyShorts;
                    nextIndex = index - 1;
                    value = (short) (shorts[index] + step);
                    nextChar = current + (value ^ mask);
                } else {
                    int counter = stateA + 123;
                    stateB = counter % 128;
                    if (counter % 2 != 0) {
                        byte[] bytes = keyBytes;
                        nextIndex = index + 5;
                        nextChar = current - ((byte) (bytes[index] / step) & mask);
                    } else {
                        byte[] bytes = keyBytes;
                        nextIndex = index - 1;
                        value = (byte) (bytes[index] + step);
                        nextChar = current + (value ^ mask);
                    }
                }
                current = (char) nextChar;
                index = nextIndex;
                builder.append(current);
            }
        }
        return builder.toString();
    }

}
