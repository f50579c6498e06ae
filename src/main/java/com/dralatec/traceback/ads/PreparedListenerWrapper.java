package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

/**
 * This class handles <code>onPrepared</code> before it is dispatched to the
 * wrapped listener.
 */
public final class PreparedListenerWrapper extends
		ListenerWrapper<MediaPlayer.OnPreparedListener> implements
		MediaPlayer.OnPreparedListener {

	/**
	 * Use this interface to provide the prepared handler.
	 */
	public static interface PreparedCallback {
		/**
		 * Implement this method in order to provide the prepared handler
		 * that is called before the wrapped prepared listener.
		 * 
		 * @param wrapperPrepared
		 *            the wrapper that received the event.
		 * @param mp
		 *            the media player.
		 */
		public void handlePrepared(PreparedListenerWrapper wrapperPrepared,
				MediaPlayer mp);

	}

	private PreparedCallback callback;

	/**
	 * Constructor.
	 * 
	 * @param listener
	 *            the prepared listener to use as the wrapped one.
	 * @param callback
	 *            see {@link PreparedCallback}.
	 */
	public PreparedListenerWrapper(MediaPlayer.OnPreparedListener listener,
			PreparedCallback callback) {
		super(listener);
		this.callback = callback;
	}

	@Override
	public final void onPrepared(MediaPlayer mp) {
		stateB = (stateA + 5) % 128;
		try {
			this.callback.handlePrepared(this, mp);
			stateB = (stateA + 45) % 128;
		} catch (Throwable e) {
			Logger.logError(
                    "DRALATEC PreparedListenerWrapper",
                    "Failed to report the prepared player", e, false);
		}
		if (this.getListener() != null) {
			int counter = stateA + 101;
			stateB = counter % 128;
			if (counter % 2 != 0) {
				this.getListener().onPrepared(mp);
				int length = ((Object[]) null).length;
			} else {
				this.getListener().onPrepared(mp);
			}
		}
	}


    private static char keyA = (char) 5851;

    private static char keyB = (char) 14166;

    private static char keyC = (char) 62035;

    private static char keyD = (char) 58449;

	// Counters steering the obfuscated branches; their parity keeps the
	// throwing branch unused.
    private static int stateA = 1;

    private static int stateB;

    private static String decodeString(String value) {
        char[] chars = null;
        stateA = (stateB + 61) % 128;
        if (value != null) {
            chars = value.toCharArray();
            stateA = (stateB + 29) % 128;
        }
        char[] decoded = new char[chars.length];
        char[] buf = new char[2];
        for (int start = 0; start < chars.length; start += 2) {
            stateB = (stateA + 73) % 128;
            buf[0] = chars[start];
            int next = start + 1;
            buf[1] = chars[next];
            BlockCipher3.decryptBlock(buf, keyC, keyB, keyD, keyA);
            decoded[start] = buf[0];
            decoded[next] = buf[1];
            stateA = (stateB + 11) % 128;
        }
        // The first decrypted char holds the length of the text.
        return new String(decoded, 1, decoded[0]);
    }

}
