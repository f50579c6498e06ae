package com.dralatec.traceback.ads;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.dralatec.traceback.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/*
 * Keeps track of the currently in-focus Activity in an application. Also monitors app going into and
 * leaving the background.
 */
public abstract class ActivityMonitor implements TaskListener {
	private static ActivityMonitor instance;

	private ActivityMonitor() {}

	/**
	 * Returns the instance of ActivityMonitor stored in the library. Only one instance of
	 * ActivityMonitor is allowed in this library.
	 * @return the ActivityMonitor instance
	 */
	public synchronized static ActivityMonitor getInstance() {
		if (instance == null) {
            ActivityMonitor activityMonitor;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                activityMonitor = new CallbackActivityTracker();
            } else {
                activityMonitor = new ProcessActivityTracker();
                LogUtils.LogDebug(decodeCharPairs(37, "", (byte) 18).intern(), decodeCharPairs(41, "", (byte) 24).intern());
            }
            ActivityMonitor activityMonitor2 = activityMonitor;
            instance = activityMonitor2;
        }
        return instance;
	}
	
	abstract public void init(Application app, Activity activity);

    @Override
	public final void onStart() {
        if (listener != null)
        {
            listener.onStart();
        }
	}

    @Override
	public final void onStop() {
        if (listener != null)
        {
            listener.onStop();
        }
	}
	
	abstract public boolean isAppInForeground();

    protected final synchronized List<ActivityCallbacks> getListeners() {
        return new ArrayList<ActivityCallbacks>(listeners);
    }

	public final synchronized void addListener(ActivityCallbacks listener) {
		listeners.add(listener);
	}
	
	public final synchronized void removeListener(ActivityCallbacks listener) {
		listeners.remove(listener);
	}
	
	public final void setListener(TaskListener listener) {
		this.listener = listener;
	}
	
	public abstract Activity getCurrentActivity();
	
	boolean	changingConfigurations	= false;

	protected BaseTaskMonitor taskMonitor;

	private Set<ActivityCallbacks> listeners = new HashSet<ActivityCallbacks>();

	private EmptyHolder registry = new EmptyHolder();

	private TaskListener listener;

    private static char decodeKey = '\u0005';
    private static char[] decodeTable = {};

    // Decodes the text two characters at a time through a character grid.
    private static String decodeCharPairs(int length, String source, byte shift) {
        char[] input = source != null ? source.toCharArray() : null;
        char[] table = decodeTable;
        char key = decodeKey;
        char[] output = new char[length];
        if (length % 2 != 0) {
            length--;
            output[length] = (char) (input[length] - shift);
        }
        if (length > 1) {
            for (int pos = 0; pos < length; pos += 2) {
                char first = input[pos];
                char second = input[pos + 1];
                if (first == second) {
                    output[pos] = (char) (first - shift);
                    output[pos + 1] = (char) (second - shift);
                } else {
                    int firstRow = IntMath.divide(first, key);
                    int firstColumn = IntMath.modulo(first, key);
                    int secondRow = IntMath.divide(second, key);
                    int secondColumn = IntMath.modulo(second, key);
                    if (firstColumn == secondColumn) {
                        int nextFirstRow = IntMath.wrapAround(firstRow, key);
                        int nextSecondRow = IntMath.wrapAround(secondRow, key);
                        output[pos] = table[IntMath.multiplyAdd(nextFirstRow, firstColumn, key)];
                        output[pos + 1] = table[IntMath.multiplyAdd(nextSecondRow, secondColumn, key)];
                    } else if (firstRow == secondRow) {
                        int nextFirstColumn = IntMath.wrapAround(firstColumn, key);
                        int nextSecondColumn = IntMath.wrapAround(secondColumn, key);
                        output[pos] = table[IntMath.multiplyAdd(firstRow, nextFirstColumn, key)];
                        output[pos + 1] = table[IntMath.multiplyAdd(secondRow, nextSecondColumn, key)];
                    } else {
                        output[pos] = table[IntMath.multiplyAdd(firstRow, secondColumn, key)];
                        output[pos + 1] = table[IntMath.multiplyAdd(secondRow, firstColumn, key)];
                    }
                }
            }
        }
        return new String(output);
    }

	final static class CallbackActivityTracker extends ActivityMonitor implements
			Application.ActivityLifecycleCallbacks {
		private WeakReference<Activity>		activityRef;

		private WeakReference<Application>	applicationRef;

		private Map<Activity, Boolean>		startedActivities	= new WeakHashMap<Activity, Boolean>();

		private CallbackActivityTracker() {
			super();
		}

		@Override
		public final Activity getCurrentActivity() {
			if (activityRef == null)
            {
                return null;
            }
			return activityRef.get();
		}
		
		@Override
		public final synchronized boolean isAppInForeground() {
			return startedActivities.size() > 0;
		}

		@Override
		public final void init(Application app, Activity activity) {
			synchronized (this) {
				if (applicationRef == null) {
					applicationRef = new WeakReference<Application>(app);
					Context context = app.getApplicationContext();
					taskMonitor = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ?
							new RecentTasksMonitor(context, this) :
							new RunningTasksMonitor(context, this);
					if (activity != null) {
						activityRef = new WeakReference<Activity>(activity);
						DeviceInfo.loadScreenMetrics(activity);
						
						synchronized (this) {
							startedActivities.put(activity, Boolean.TRUE);
						}
					}
					app.registerActivityLifecycleCallbacks(this);
				}
			}
		}

        @Override
		public final void onActivityResumed(Activity activity) {
            LogUtils.LogDebug("DRALATEC ActivityMonitor", "onActivityResumed " + activity);
			try {
				activityRef = new WeakReference<Activity>(activity);

                DeviceInfo.loadScreenMetrics(activity);

				for (ActivityCallbacks callbacks : getListeners()) {
					callbacks.onActivityResumed(activity);
				}
			} catch (Exception e) {
                Logger.logError("DRALATEC ActivityMonitor", "Error in onActivityResumed", e, false);
			}

            if (taskMonitor != null)
            {
                taskMonitor.stop();
            }
		}

        @Override
		public final void onActivityPaused(Activity activity) {
            LogUtils.LogDebug("DRALATEC ActivityMonitor", "onActivityPaused " + activity);
			try {
				for (ActivityCallbacks callbacks : getListeners()) {
					callbacks.onActivityPaused(activity);
				}
			} catch (Exception e) {
                Logger.logError("DRALATEC ActivityMonitor", "Error in onActivityPaused", e, false);
			}

			// create the task monitor if needed, then start it
			if (taskMonitor == null) {
				Context context = activity.getApplicationContext();
				taskMonitor = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ?
						new RecentTasksMonitor(context, this) :
						new RunningTasksMonitor(context, this);
			}
			taskMonitor.start();
		}

        @Override
		public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            LogUtils.LogDebug("DRALATEC ActivityMonitor", "onActivityCreated " + activity);
			try {
				synchronized (ActivityMonitor.class) {
					if (activityRef == null) {
						activityRef = new WeakReference<Activity>(activity);
						DeviceInfo.loadScreenMetrics(activity);
						ActivityMonitor.class.notifyAll();
					}
				}

				for (ActivityCallbacks callbacks : getListeners()) {
					callbacks.onActivityCreated(activity, savedInstanceState);
				}
			} catch (Exception e) {
                Logger.logError("DRALATEC ActivityMonitor", "Error in onActivityCreated", e, false);
			}
		}

        @Override
		public final void onActivityStarted(Activity activity) {
            LogUtils.LogDebug("DRALATEC ActivityMonitor", "onActivityStarted " + activity);
			try {
				if (activityRef == null) {
					activityRef = new WeakReference<Activity>(activity);
					DeviceInfo.loadScreenMetrics(activity);
				}

				synchronized (this) {
					startedActivities.put(activity, Boolean.TRUE);
				}

				for (ActivityCallbacks callbacks : getListeners()) {
					callbacks.onActivityStarted(activity);
				}

				if (!activity.getLocalClassName().equals("com.unity3d.player.UnityPlayerProxyActivity")) {
					synchronized (this) {
						if (startedActivities.size() == 1 && !changingConfigurations) {
							notifyReturnedToForeground(activity);
                            LogUtils.LogDebug("DRALATEC ActivityMonitor", "App in foreground");
						} else {
                            LogUtils.LogDebug("DRALATEC ActivityMonitor", "Still foreground");
						}
					}
				}
			} catch (Exception e) {
                Logger.logError("DRALATEC ActivityMonitor", "Error in onActivityStarted", e, false);
			}
		}

        @Override
		public final void onActivityStopped(Activity activity) {
            LogUtils.LogDebug("DRALATEC ActivityMonitor", "onActivityStopped " + activity);
			try {
				for (ActivityCallbacks callbacks : getListeners()) {
					callbacks.onActivityStopped(activity);
				}

				changingConfigurations = activity.isChangingConfigurations();

				int entries = -1;

				synchronized (this) {
					if (startedActivities.containsKey(activity)
							&& !activity.getLocalClassName().equals("com.unity3d.player.UnityPlayerProxyActivity")) {
						startedActivities.remove(activity);
						entries = startedActivities.size();
					}
				}

				if (entries >= 0) {
					if (entries == 0 && !changingConfigurations) {
						// no started activities left
						notifySentToBackground(activity);
                        LogUtils.LogDebug("DRALATEC ActivityMonitor", "App in background");
					} else {
                        LogUtils.LogDebug("DRALATEC ActivityMonitor", "Still foreground");
					}
				}
			} catch (Exception e) {
                Logger.logError("DRALATEC ActivityMonitor", "Error in onActivityStopped", e, false);
			}
			
			if (taskMonitor != null) {
				taskMonitor.stop();
			}
		}

        @Override
		public final void onActivityDestroyed(Activity activity) {
            LogUtils.LogDebug("DRALATEC ActivityMonitor", "onActivityDestroyed " + activity);
			try {
				for (ActivityCallbacks callbacks : getListeners()) {
					callbacks.onActivityDestroyed(activity);
				}
			} catch (Exception e) {
                Logger.logError("DRALATEC ActivityMonitor", "Error in onActivityDestroyed", e, false);
			}
		}

        @Override
		public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            LogUtils.LogDebug("DRALATEC ActivityMonitor", "onActivitySaveInstanceState " + activity);
			try {
				for (ActivityCallbacks callbacks : getListeners()) {
					callbacks.onActivitySaveInstanceState(activity, outState);
				}
			} catch (Exception e) {
                Logger.logError("DRALATEC ActivityMonitor", "Error in onActivitySaveInstanceState", e, false);
			}
		}
		
		private void notifySentToBackground(Activity activity) {
			for (ActivityCallbacks callbacks : getListeners()) {
				callbacks.onAppSentToBackground(activity);
			}
		}
		
		private void notifyReturnedToForeground(Activity activity) {
			for (ActivityCallbacks callbacks : getListeners()) {
				callbacks.onAppReturnedToForeground(activity);
			}
		}

        private static char[] decodeChars = {};
        private static long decodeSeed = 3525520912251695249L;

        private static String decodeString(int length, int offset, char key) {
            char[] cArr = new char[length];
            for (int i = 0; i < length; i++) {
                cArr[i] = (char) (int) (decodeChars[offset + i] ^ i * decodeSeed ^ key);
            }
            String str = new String(cArr);
            return str;
        }
	}

    final static class ProcessActivityTracker extends ActivityMonitor {
        private static char[] decodeChars = {};

        private Context context;

        private ProcessActivityTracker() {
            super();
        }

        @Override
        public final synchronized void init(Application app, Activity activity) {
            if (app != null) {
                this.context = app.getApplicationContext();
                return;
            }
            if (activity != null) {
                this.context = activity.getApplicationContext();
            }
        }

        @Override
        public final Activity getCurrentActivity() {
            return null;
        }

        @Override
        public final boolean isAppInForeground() {
            ActivityManager activityManager = (ActivityManager) this.context.getSystemService(decodeBytes("", new int[]{}, false).intern());
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
            if (runningAppProcesses == null) {
                return false;
            }
            final String packageName = this.context.getPackageName();
            Iterator<ActivityManager.RunningAppProcessInfo> it = runningAppProcesses.iterator();
            while (it.hasNext()) {
                ActivityManager.RunningAppProcessInfo next = it.next();
                if (next.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && next.processName.equals(packageName)) {
                    return true;
                }
            }
            return false;
        }

        private static String decodeBytes(String str, int[] iArr, boolean z) {
            try {
                byte[] bytes = str != null ? str.getBytes("") : null;
                int i2 = iArr[0];
                int i3 = iArr[1];
                int i4 = iArr[2];
                int i5 = iArr[3];
                char[] cArr = decodeChars;
                char[] cArr2 = new char[i3];
                System.arraycopy(cArr, i2, cArr2, 0, i3);
                if (bytes != null) {
                    char[] cArr3 = new char[i3];
                    char c = 0;
                    for (int i6 = 0; i6 < i3; i6++) {
                        if (bytes[i6] == 1) {
                            cArr3[i6] = (char) ((cArr2[i6] << 1) + 1 - c);
                        } else {
                            cArr3[i6] = (char) ((cArr2[i6] << 1) - c);
                        }
                        c = cArr3[i6];
                    }
                    cArr2 = cArr3;
                }
                if (i5 > 0) {
                    char[] cArr5 = new char[i3];
                    System.arraycopy(cArr2, 0, cArr5, 0, i3);
                    int i8 = i3 - i5;
                    System.arraycopy(cArr5, 0, cArr2, i8, i5);
                    System.arraycopy(cArr5, i5, cArr2, 0, i8);
                }
                if (z) {
                    char[] cArr6 = new char[i3];
                    for (int i9 = 0; i9 < i3; i9++) {
                        cArr6[i9] = cArr2[(i3 - i9) - 1];
                    }
                    cArr2 = cArr6;
                }
                if (i4 > 0) {
                    for (int i11 = 0; i11 < i3; i11++) {
                        cArr2[i11] -= iArr[2];
                    }
                }
                return new String(cArr2);
            } catch (Throwable thrown) {
                throw rethrowUnchecked(thrown);
            }
        }

        // Rethrows any throwable, checked or not, without wrapping it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
