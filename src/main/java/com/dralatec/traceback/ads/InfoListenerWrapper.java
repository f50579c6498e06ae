package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

/**
 * This class handles <code>onInfo</code> before it is dispatched to the
 * wrapped listener.
 */
public final class InfoListenerWrapper extends
		ListenerWrapper<MediaPlayer.OnInfoListener> implements
		MediaPlayer.OnInfoListener {

	/**
	 * Use this interface to provide the info handler.
	 */
	public static interface InfoCallback {
		/**
		 * Implement this method in order to provide the info handler that is
		 * called before the wrapped info listener.
		 * 
		 * @param wrapperInfo
		 *            the wrapper that received the event.
		 * @param mp
		 *            the media player.
		 * @param what
		 *            info.
		 * @param extra
		 *            Optional extra data.
		 * @return whether the info was handled.
		 */
		public boolean handleInfo(InfoListenerWrapper wrapperInfo, MediaPlayer mp,
				int what, int extra);
	}

	private InfoCallback callback;

	/**
	 * Constructor.
	 * 
	 * @param listener
	 *            the info listener to use as the wrapped one.
	 * @param callback
	 *            see {@link InfoCallback}.
	 */
	public InfoListenerWrapper(MediaPlayer.OnInfoListener listener,
			InfoCallback callback) {
		super(listener);
		this.callback = callback;
	}

	@Override
	public final boolean onInfo(MediaPlayer mp, int what, int extra) {
		int counter = stateB + 35;
		stateA = counter % 128;
		try {
			if (counter % 2 != 0) {
				this.callback.handleInfo(this, mp, what, extra);
				int length = ((Object[]) null).length;
			} else {
				this.callback.handleInfo(this, mp, what, extra);
			}
		} catch (Throwable e) {
			Logger.logError(
                    "DRALATEC InfoListenerWrapper",
                    "Failed to report the player info", e, false);
		}
		if (this.getListener() == null) {
			return false;
		}
		counter = stateB + 7;
		stateA = counter % 128;
		boolean handled;
		if (counter % 2 != 0) {
			handled = this.getListener().onInfo(mp, what, extra);
			int unused = 92 / 0;
		} else {
			handled = this.getListener().onInfo(mp, what, extra);
		}
		return handled;
	}

    private static char keyA = (char) 48601;

    private static char keyB = (char) 5034;

    private static char keyC = (char) 391;

    private static char keyD = (char) 32194;

	// Counters steering the obfuscated branches; their parity keeps the
	// throwing branches unused.
    private static int stateA;

    private static int stateB = 1;

    private static String decodeString(String value) {
        char[] chars = null;
        if (value != null) {
            int counter = stateB + 95;
            stateA = counter % 128;
            if (counter % 2 != 0) {
                chars = value.toCharArray();
                ((InfoListenerWrapper) null).superHashCode();
            } else {
                chars = value.toCharArray();
            }
        }
        char[] decoded = new char[chars.length];
        char[] buf = new char[2];
        for (int start = 0; start < chars.length; start += 2) {
            stateB = (stateA + 13) % 128;
            buf[0] = chars[start];
            int next = start + 1;
            buf[1] = chars[next];
            BlockCipher3.decryptBlock(buf, keyD, keyA, keyC, keyB);
            decoded[start] = buf[0];
            decoded[next] = buf[1];
        }
        // The first decrypted char holds the length of the text.
        return new String(decoded, 1, decoded[0]);
    }

    private int superHashCode() {
        return super.hashCode();
    }

}
