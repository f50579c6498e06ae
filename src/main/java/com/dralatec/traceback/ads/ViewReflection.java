package com.dralatec.traceback.ads;

import android.media.MediaPlayer;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.VideoView;

import com.dralatec.traceback.LogUtils;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Captures a number of objects and fields through Reflection so we can determine what Views
 * are currently on screen and whether they are interactive or not.
 */
public final class ViewReflection {

    private static Class windowManagerClass;
    private static Field childrenField;
    private static Field listenerInfoField;
    private static Field scrollListenerField;
    private static Object windowManager;
    private static Field clickListenerField;
    private static Field touchListenerField;

    /**
     * Returns a list of all the View objects that are in the hierarchy of this application.
     *
     * @return list of all root-level views for this application
     */
    public static List<View> getChildViews() {
        try {
            if (Build.VERSION.SDK_INT >= 14 && Build.VERSION.SDK_INT < 17) {
                if (windowManagerClass == null || windowManager == null) {
                    windowManagerClass = Class.forName("android.view.WindowManagerImpl");
                    windowManager = windowManagerClass.getMethod("getDefault").invoke(null);
                }
            } else if (Build.VERSION.SDK_INT >= 17) {
                if (windowManagerClass == null || windowManager == null) {
                    windowManagerClass = Class.forName("android.view.WindowManagerGlobal");
                    windowManager = windowManagerClass.getMethod("getInstance").invoke(null);
                }
            } else {
                return new ArrayList<>();
            }
            return getChildrenList(windowManagerClass, windowManager);
        } catch (Throwable e) {
            LogUtils.LogDebug("DRALATEC ViewReflection",
                    "Failed to read the window views: " + e.getLocalizedMessage());
        }

        return new ArrayList<>();
    }

    /**
     * Attempts to get the onClick listener from the given View via reflection.
     *
     * @param view current View object
     * @return current OnClickListener object, if one exists
     */
    @SuppressWarnings("unchecked")
    public static View.OnClickListener getOnClickListener(View view) {
        try {
            Object listenerInfo = view;
            Class listenerInfoClass = View.class;

            if (Build.VERSION.SDK_INT > 14) {
                listenerInfo = getListenerInfo(view);

                if (listenerInfo == null)
                    return null;
                listenerInfoClass = listenerInfo.getClass();
            }


            synchronized (Sessions.class) {
                if (clickListenerField == null)
                    clickListenerField = getDeclaredFieldSafely(
                            listenerInfoClass, "mOnClickListener");
            }

            return (View.OnClickListener) clickListenerField.get(listenerInfo);
        } catch (Exception ignore) {
            return null;
        }
    }

    /**
     * Attempts to get the onTouch listener from the given View via reflection.
     *
     * @param view current View object
     * @return current OnTouchListener object, if one exists
     */
    @SuppressWarnings("unchecked")
    public static View.OnTouchListener getOnTouchListener(View view) {
        try {
            Object listenerInfo = view;
            Class listenerInfoClass = View.class;

            if (Build.VERSION.SDK_INT > 14) {
                listenerInfo = getListenerInfo(view);

                if (listenerInfo == null)
                    return null;
                listenerInfoClass = listenerInfo.getClass();
            }

            synchronized (Sessions.class) {
                if (touchListenerField == null)
                    touchListenerField = getDeclaredFieldSafely(
                            listenerInfoClass, "mOnTouchListener");

            }

            return (View.OnTouchListener) touchListenerField.get(listenerInfo);
        } catch (Exception ignore) {
            return null;
        }
    }

    /**
     * Attempts to get a private field of AbsListView.
     *
     * @return the accessible AbsListView field, or null if it could not be found
     */
    public static Field getOnScrollListenerField() {
        try {
            synchronized (Sessions.class) {
                if (scrollListenerField == null)
                    scrollListenerField = getDeclaredFieldSafely(
                            AbsListView.class, "mOnScrollListener");
            }
            return scrollListenerField;
        } catch (Exception ignore) {
            return null;
        }
    }

    /**
     * Attempts to get a VideoView's internal MediaPlayer object.
     *
     * @param videoView current instance of VideoView
     * @return video view's internal media player object, if it exists
     */
    public static MediaPlayer getVideoViewPlayer(VideoView videoView) {
        Field mediaPlayerField;
        MediaPlayer mediaPlayer = null;
        try {
            mediaPlayerField = getDeclaredFieldSafely(VideoView.class, "mMediaPlayer");
            if (mediaPlayerField == null)
                return null;
            mediaPlayer = (MediaPlayer) mediaPlayerField.get(videoView);
        } catch (Exception e) {
            Logger.logError("DRALATEC ViewReflection",
                    "Failed to get the media player", e, false);
        }
        return mediaPlayer;
    }

    /**
     * Attempts to wrap a MediaPlayer object's OnInfoListener in order to obtain an extra callback.
     *
     * @param mediaPlayer current MediaPlayer instance
     * @param infoCallback extra callback wrapper
     */
    public static void setOnInfoListener(MediaPlayer mediaPlayer,
                                         InfoListenerWrapper.InfoCallback infoCallback) {
        try {
            Field onInfoListenerField = getDeclaredFieldSafely(
                    MediaPlayer.class, "mOnInfoListener");

            MediaPlayer.OnInfoListener listener = (MediaPlayer.OnInfoListener)
                    onInfoListenerField.get(mediaPlayer);

            if (listener instanceof InfoListenerWrapper)
                return;

            onInfoListenerField.set(mediaPlayer,
                    new InfoListenerWrapper(listener, infoCallback));

        } catch (Exception e) {
            Logger.logError("DRALATEC ViewReflection",
                    "Failed to wrap the info listener", e, false);
        }
    }

    /**
     * Attempts to wrap a MediaPlayer object's OnCompletionListener in order to
     * obtain an extra callback.
     *
     * @param mediaPlayer current MediaPlayer instance
     * @param completionCallback extra callback wrapper
     */
    public static void setOnCompletionListener(MediaPlayer mediaPlayer,
                                               CompletionListenerWrapper.CompletionCallback completionCallback) {
        try {
            Field onCompletionListenerField = getDeclaredFieldSafely(
                    MediaPlayer.class, "mOnCompletionListener");
            MediaPlayer.OnCompletionListener listener = (MediaPlayer.OnCompletionListener)
                    onCompletionListenerField.get(mediaPlayer);

            if (listener instanceof CompletionListenerWrapper)
                return;

            onCompletionListenerField.set(mediaPlayer,
                    new CompletionListenerWrapper(listener, completionCallback));

        } catch (Exception e) {
            Logger.logError("DRALATEC ViewReflection",
                    "Failed to wrap the completion listener", e, false);
        }
    }

    /**
     * Attempts to wrap a MediaPlayer object's OnPreparedListener in order to obtain an
     * extra callback.
     *
     * @param mediaPlayer current MediaPlayer instance
     * @param preparedCallback extra callback wrapper
     */
    public static void setOnPreparedListener(MediaPlayer mediaPlayer,
                                             PreparedListenerWrapper.PreparedCallback preparedCallback) {
        try {
            Field onPreparedListenerField = getDeclaredFieldSafely(
                    MediaPlayer.class, "mOnPreparedListener");
            MediaPlayer.OnPreparedListener listener = (MediaPlayer.OnPreparedListener)
                    onPreparedListenerField.get(mediaPlayer);

            if (listener instanceof PreparedListenerWrapper)
                return;

            onPreparedListenerField.set(mediaPlayer,
                    new PreparedListenerWrapper(listener, preparedCallback));

        } catch (Exception e) {
            Logger.logError("DRALATEC ViewReflection",
                    "Failed to wrap the prepared listener", e, false);
        }
    }

    /**
     * Attempts to wrap a MediaPlayer object's OnSeekCompleteListener in order to
     * obtain an extra callback.
     *
     * @param mediaPlayer current MediaPlayer instance
     * @param seekCompleteCallback extra callback wrapper
     */
    public static void setOnSeekCompleteListener(MediaPlayer mediaPlayer,
                                                 SeekCompleteListenerWrapper.SeekCompleteCallback seekCompleteCallback) {
        try {
            Field onSeekCompleteListener = getDeclaredFieldSafely(
                    MediaPlayer.class, "mOnSeekCompleteListener");
            MediaPlayer.OnSeekCompleteListener listener = (MediaPlayer.OnSeekCompleteListener)
                    onSeekCompleteListener.get(mediaPlayer);

            if (listener instanceof SeekCompleteListenerWrapper)
                return;

            onSeekCompleteListener.set(mediaPlayer,
                    new SeekCompleteListenerWrapper(listener, seekCompleteCallback));
        } catch (Exception e) {
            Logger.logError("DRALATEC ViewReflection",
                    "Failed to wrap the seek complete listener", e, false);
        }
    }

    /**
     * Retrieves a private provider object of a WebView through reflection.
     *
     * @param webView current WebView instance
     * @return WebView's private provider object, or null on failure
     */
    public static Object getWebViewProvider(WebView webView) {
        Object webViewProvider = null;
        try {
            Field webViewProviderField = getDeclaredFieldSafely(
                    WebView.class, "mProvider");
            webViewProvider = webViewProviderField.get(webView);
        } catch (Exception e) {
            Logger.logError("DRALATEC ViewReflection",
                    "Failed to get the WebView provider", e, false);
        }
        return webViewProvider;
    }

    private static List<View> getChildrenList(Class viewClass, Object viewRoot) throws Exception {
        if (childrenField == null) {
            childrenField = viewClass.getDeclaredField("mViews");
            childrenField.setAccessible(true);
        }
        Object children = childrenField.get(viewRoot);
        if (children instanceof List) {
            @SuppressWarnings("unchecked")
            List<View> childList = (List<View>) childrenField.get(viewRoot);
            return childList;
        } else if (children instanceof View[]) {
            List<View> childList = Arrays.asList((View[]) childrenField.get(viewRoot));
            return childList;
        } else {
            List<View> childList = new ArrayList<View>();
            return childList;
        }
    }

    private static Object getListenerInfo(View view) {
        try {
            synchronized (Sessions.class) {
                if (listenerInfoField == null)
                    listenerInfoField = getDeclaredFieldSafely(
                            View.class, "mListenerInfo");
            }
            return listenerInfoField.get(view);
        } catch (Exception ignore) {
            return null;
        }
    }

    private static Field getDeclaredFieldSafely(Class viewClass, String viewField) {
        try {
            Field field = viewClass.getDeclaredField(viewField);
            field.setAccessible(true);

            return field;
        } catch (Exception e) {
            Logger.logError("DRALATEC ViewReflection",
                    "Failed to find the field", e, false);
            return null;
        }
    }

    private final static char[] decodeTable;
    private final static long decodeKey;

    // Decodes a string stored in the lookup table at the given offset
    private static String decodeString(int length, int offset, char key) {
        final char[] toReturn = new char[length];
        for (int i = 0; (i < length); i++) {
            toReturn[i] = (char) (decodeTable[(offset + i)] ^ (decodeKey * i) ^ key);
        }
        return new String(toReturn);
    }

    static {
        char[] table = null;
        try {
            table = new char[532];
            final String encoded = "";
            java.nio.ByteBuffer.wrap(encoded
                    .getBytes("ISO-8859-1")).asCharBuffer().get(table, 0,
                    encoded.length() / 2);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
        decodeTable = table;
        decodeKey = -4517698178033409090L;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown)
            throws T {
        throw (T) thrown;
    }

}
