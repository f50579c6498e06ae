package com.dralatec.traceback.ads;

import android.graphics.Rect;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.AbsListView;
import android.widget.VideoView;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class FieldFinder {
	private static char scrambleKeyA = (char)43806;
	private static char scrambleKeyB = (char)12253;
	private static char scrambleKeyC = (char)33154;
	private static char scrambleKeyD = (char)13094;

    private TypedSpec criteria;
    private List<Field> fieldCache;
    private FieldFilter filterCache;

    /** A rectangle reused when testing whether a view is globally visible. */
    private Rect hitRect = new Rect();

    /**
     * Returns the value of the first static {@code String} field declared by the class
     * that matches the given regular expression.
     *
     * @param clazz The class to search.
     * @param regex The regular expression the value must match.
     * @return The matching value, or {@code null} if none matches.
     */
    public static String findStaticStringValue(final Class<?> clazz, final String regex) {
        return findStringValue(null, clazz, regex);
    }

    /**
     * Returns the value of the first {@code String} field declared by the object's class
     * that matches the given regular expression.
     *
     * @param object The object whose fields are read.
     * @param regex The regular expression the value must match.
     * @return The matching value, or {@code null} if none matches.
     */
    public static String findStringValue(final Object object, final String regex) {
        return findStringValue(object, object.getClass(), regex);
    }

    private static String findStringValue(final Object object, final Class<?> clazz,
            final String regex) {

        final Field[] fields = clazz.getDeclaredFields();
        for (Field field : fields) {
            if (!field.getType().equals(String.class)) {
                continue;
            }

            field.setAccessible(true);
            try {
                final String value = (String) field.get(object);
                if (value != null && Pattern.compile(regex).matcher(value).matches()) {
                    return value;
                }
            } catch (Exception e) {
                // Unreadable field or invalid pattern; try the next field.
            }
        }

        return null;
    }

    /**
     * Filters fields against a {@link TypedSpec} criteria.
     */
    class FieldFilter {

        /** The search parameters. */
        private TypedSpec criteria;

        /** Matched count down. */
        private int remaining;
        
        /** The enclosing finder. */
    	@SuppressWarnings("unused")
    	private FieldFinder owner;

        private FieldFilter() {
        	owner = FieldFinder.this;
        }
        
        /**
         * Sets the {@link TypedSpec} instance used as a criteria
         * to apply to candidate fields.
         * 
         * @param criteria The {@link TypedSpec} to be used.
         */
        public final void setCriteria(final TypedSpec criteria) {
            this.criteria = criteria;
            this.remaining = criteria.getRank();
        }

        /**
         * Returns the current criteria used to match a field.
         * 
         * @return The current {@link TypedSpec} configuration.
         */
        public final TypedSpec getCriteria() {
            return criteria;
        }

        /**
         * Tests a field against the criteria.
         * @param view candidate field.
         * @return true if this is the nth matching field, n being the criteria's rank.
         */
        public boolean matches(final Field view) {
            if (null == criteria ||
                    (view.getModifiers() & criteria.getRequiredModifiers()) != criteria.getRequiredModifiers() ||
                    (view.getModifiers() & criteria.getExcludedModifiers()) != 0) {
            	
                return false;
            }

            if (criteria.getTypesToIgnore().contains(view.getType())) {
            	return false;
            }
            
            // Check the type.
            boolean found = true;
            if (criteria.isExactType()) {
                // Ensure the type matches exactly.
                if (!view.getType().equals(criteria.getType())) {
                    found = false;
                }

            } else {
                // Use instanceof to check the type.
                if (!criteria.getType().isAssignableFrom(view.getType())) {
                	found = false;
                }
            }

            if (found) {
                // Found the match!
                if (remaining == 0) {
                    // It's the nth match! Stop searching.
                    return true;

                } else {
                    // Found it, but not the nth fields.
                    remaining--;
                }
            }

            return false;
        }

    }

    /**
     * Finds the first declared field of a class whose type name starts with the given prefix,
     * ignoring case.
     *  
     */
    public final Field findFieldByTypeName(final Class<?> clazz,
    		final String name) {
    	
        final FieldFilter filter = new FieldFilter() {
        	@Override
        	public final boolean matches(final Field view) {
                return view.getType().getName().toLowerCase().startsWith(name.toLowerCase());
            }
        };
        synchronized (DralatecTracebackImpl.class) {
        	if (fieldCache == null) {
        		fieldCache = new ArrayList<Field>();
        	}
        	
        	fieldCache.clear();

            collectFieldsByFilter(clazz, filter, fieldCache);
            if (fieldCache.isEmpty()) {
                return null;
            }

            return fieldCache.get(0);
        }
    }

    /**
     * Finds the first field of a class matching the given parameters.
     *  
     */
    public final <T> Field findFieldOfType(final Class<?> clazz,
    		final Class<T> type, final int rank, final boolean searchInSuperclass, final int superLevelLimit,
    		final int excludedModifiers, final boolean exactType, final int requiredModifiers) {
    	
    	synchronized (DralatecTracebackImpl.class) {
            // Reuse the cached criteria, reconfigured with the specified parameters.
            if (criteria == null) {
                criteria = new TypedSpec();
            }

            criteria.configure(type, rank, searchInSuperclass, superLevelLimit,
            		excludedModifiers, exactType, requiredModifiers);

            return findFieldMatching(clazz, criteria);
        }
    }
    
    /**
     * Finds the first field of a class matching the given criteria.
     *  
     */
    public final Field findFieldMatching(final Class<?> clazz,
    		final TypedSpec criteria) {
    	
        synchronized (DralatecTracebackImpl.class) {
        	if (fieldCache == null) {
        		fieldCache = new ArrayList<Field>();
        	}
        	
        	fieldCache.clear();

            collectFields(clazz, criteria, fieldCache);
            if (fieldCache.isEmpty()) {
                return null;
            }

            return fieldCache.get(0);
        }
    }

    /**
     * Lists the fields of a class matching the given criteria.
     *
     * @param criteria The match criteria.
     * 
     * @return the matched {@code Field} list. This list is empty if no match were found.
     */
    public final List<Field> listFieldsMatching(Class<?> clazz,
    		final TypedSpec criteria) {
    	
        final List<Field> fields = new ArrayList<Field>();
        collectFields(clazz, criteria, fields);

        return fields;
    }

    private void collectFields(final Class<?> clazz,
    		final TypedSpec criteria, final List<Field> result) {
    	
        synchronized (DralatecTracebackImpl.class) {
        	if (filterCache == null) {
        		filterCache = new FieldFilter();
        	}

        	filterCache.setCriteria(criteria);

            collectFieldsByFilter(clazz, filterCache, result);
        }
    }

    /**
     * Builds a new {@link TypedSpec.Builder} instance.
     * @return The new {@link TypedSpec.Builder} instance.
     */
    public static TypedSpec.Builder newCriteriaBuilder() {
        return new TypedSpec.Builder();
    }

    /**
     * Checks whether any part of a given {@code View} is visible on screen.
     * @param view The {@code View} to check for visibility.
     * @return {@code true} if the {@code View} has a non-empty globally visible area.
     */
    public final boolean isGloballyVisible(final View view) {
        view.getHitRect(hitRect);
        
        return view.getGlobalVisibleRect(hitRect);
    }

    /**
     * Wraps the given {@code View}'s click listener with a {@link ViewClickWrapper},
     * unless it is already wrapped.
     * 
     * @param view The {@code View}, where to wrap its {@link View.OnClickListener}.
     * @param clickHandler A handler notified of click events.
     */
    public static void wrapClickListener(final View view,
    			final ViewClickWrapper.ClickHandler clickHandler) {
    	
        final View.OnClickListener listener = ViewReflection.getOnClickListener(view);

        if (!(listener instanceof ViewClickWrapper)) {
            view.setOnClickListener(new ViewClickWrapper(listener, clickHandler));
        }
    }

    /**
     * Wraps the given {@code View}'s touch listener with a {@link TouchListenerWrapper},
     * unless it is already wrapped.
     * 
     * @param view The {@code View}, where to wrap its {@link View.OnTouchListener}.
     * @param touchCallback A callback notified of touch events.
     */
    public static void wrapTouchListener(final View view,
    			final TouchListenerWrapper.TouchCallback touchCallback) {
    	
        final View.OnTouchListener listener = ViewReflection.getOnTouchListener(view);
        
        if (!(listener instanceof TouchListenerWrapper)) {
        	view.setOnTouchListener(new TouchListenerWrapper(listener, touchCallback));
        }
    }

    /**
     * Wraps the completion listener held by the given object with a
     * {@link CompletionListenerWrapper}, unless it is already wrapped.
     * 
     * @param clazz The class declaring the completion listener field.
     * @param object The object holding the completion listener.
     * @param completionListener A listener notified of completion events.
     */
    public final void wrapCompletionListener(final Class<?> clazz, final Object object, 
    			final MediaPlayer.OnCompletionListener completionListener) {
    	
        try {
            // Find the OnCompletionListener field in the class.
            final Field field = findFieldOfType(
            		clazz, MediaPlayer.OnCompletionListener.class, 0, true, 0, Modifier.FINAL, false, 0);
            
            if (field == null) {
                return;
            }
            
            final MediaPlayer.OnCompletionListener listener = (MediaPlayer.OnCompletionListener) field.get(object);
            if(listener instanceof CompletionListenerWrapper) {
            	return;
            }
            
            field.set(object,
            		  new CompletionListenerWrapper(listener, new CompletionListenerWrapper.CompletionCallback() {
            			  @Override
            			  public final void handleCompletion(final CompletionListenerWrapper wrapper, final MediaPlayer player) {
            				  completionListener.onCompletion(player);
            			  }
            		  }));

        } catch (Exception e) {
            Logger.logError(
            		"DRALATEC FieldFinder", "Failed to wrap the completion listener",
            		e, false);
        }
    }

    /**
     * Wraps the given {@code VideoView}'s prepared listener with a
     * {@link PreparedListenerWrapper}, unless it is already wrapped.
     * 
     * @param view The {@code VideoView}, where to wrap its prepared listener.
     * @param preparedListener A listener notified of prepared events.
     */
    public final void wrapPreparedListener(final View view, 
    			final MediaPlayer.OnPreparedListener preparedListener) {
    	
        try {
            // Find the OnPreparedListener field in the VideoView.
        	final Field field = findFieldMatching(
        			VideoView.class, (new TypedSpec.Builder()).withType(
        			MediaPlayer.OnPreparedListener.class).build());

            if (field == null) {
                return;
            }

            final MediaPlayer.OnPreparedListener listener = (MediaPlayer.OnPreparedListener) field.get(view);
            if (listener instanceof PreparedListenerWrapper) {
            	return;
            }

            field.set(view, new PreparedListenerWrapper(listener, new PreparedListenerWrapper.PreparedCallback() {
            	@Override
            	public final void handlePrepared(final PreparedListenerWrapper wrapper, final MediaPlayer player) {
            		preparedListener.onPrepared(player);
            	}
            }));

        } catch (Exception e) {
            Logger.logError(
            		"DRALATEC FieldFinder", "Failed to wrap the prepared listener"
            			, e, false);
        }
    }

    /**
     * Retrieves the specified {@code AbsListView}'s scroll listener, using reflection.
     * If an error occurs or the field cannot be found, returns {@code null}.
     * 
     * @param view The ListView from which to get the scroll listener.
     * @return The {@code AbsListView}'s scroll listener (it might be {@code null}).
     */
    public static AbsListView.OnScrollListener getScrollListener(final AbsListView view) {
    	try {
            final Field onScrollListenerField = ViewReflection.getOnScrollListenerField();
            if (onScrollListenerField == null) {
                return null;
            }

            return (AbsListView.OnScrollListener) onScrollListenerField.get(view);

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Walks up from the given class to the first class accepted for the given packages and
     * returns its declared and public fields, plus, when traversing, those of its superclasses.
     * @param clazz the root class.
     * @param traverse whether to include superclass fields.
     * @param levels how many superclasses to include when traversing.
     * @param packages the packages a class is checked against.
     * @return the array of fields of the class.
     */
    public static Field[] getAllFields(final Class<?> clazz,
    		final boolean traverse, final int levels, final List<String> packages) {
    	
    	Class<?> traverseClazz = clazz;
    	boolean traverseFlag = traverse;
    	
        if (traverseClazz != null) {
            while (traverseClazz != null && !ReflectUtils.isAllowedPackage(traverseClazz, packages)) {
            	traverseClazz = traverseClazz.getSuperclass();
            }
        }
        
        int traverseLevels = levels;
        
        Field[] fields = new Field[0];
        if (traverseClazz != null) {
            fields = ReflectUtils.concatFields(traverseClazz.getDeclaredFields(), traverseClazz.getFields());
            if (!traverseFlag) {
                return fields;
            }
            
            Class<?> superClazz = traverseClazz.getSuperclass();
            int depth = 0;
            while (superClazz != null && traverseLevels != depth) {
            	fields = ReflectUtils.concatFields(ReflectUtils.concatFields(fields, superClazz.getDeclaredFields()), superClazz.getFields());
                
        		superClazz = superClazz.getSuperclass();
                depth++;
            }
        }
        
        return fields;
    }

    /**
     * Adds the fields of a class accepted by the filter to the result list,
     * making each of them accessible.
     *
     * @param filter The filter to apply.
     * @param result The list receiving the matched fields.
     */
    private static void collectFieldsByFilter(final Class<?> clazz,
    		final FieldFilter filter, final List<Field> result) {
    	
        final TypedSpec criteria = filter.getCriteria();
        final Field[] fields;
        if (criteria == null) {
            fields = clazz.getDeclaredFields();

        } else {
        	if (!criteria.shouldSearchInSuperclass()) {
        		fields = clazz.getDeclaredFields();
        	} else {
        		// Get all fields within the given {@link Class Class's} hierarchy.
                fields = getAllFields(clazz, criteria.shouldSearchInSuperclass(), criteria.getSuperLevelLimit(), null);
        	}
        }

        for (Field field : fields) {
            if (filter.matches(field)) {
            	field.setAccessible(true);
            	
	            result.add(field);
            }
        }
    }

    private static String transformText(final String data) {
    	char[] dataChars = (data != null ? data.toCharArray() : null);
        int pos = 0;
        char[] result = new char[dataChars.length];
        
        char[] source = new char[2];
        while (pos < dataChars.length) {
            source[0] = dataChars[pos];
            source[1] = dataChars[pos + 1];
            
            // Decrypts the pair in place.
            BlockCipher3.decryptBlock(
            		source,
            		scrambleKeyD, scrambleKeyA, scrambleKeyC, scrambleKeyB);
            
            result[pos] = source[0];
            
            result[pos + 1] = source[1];
            pos += 2;
        }

        final int len = result[0];

        return new String(result, 1, len);	
    }
    
}
