package com.dralatec.traceback.ads;

import java.util.List;

/**
 * Holds an {@link EventFilter}, an optional {@link FieldsProvider}, the
 * event names and flags, and the options set by {@link ConfigBuilder}.
 */
public final class EventSubscription {

    /**
     * Filter which should receive events.
     */
    private EventFilter target;

    /**
     * Optional provider of fields.
     */
    private FieldsProvider helper;

    /**
     * Additional options which you may define in {@link ConfigBuilder} methods.
     */
    private ConfigState options = new ConfigState();

    /**
     * Creates empty instance of object.
     */
    private EventSubscription() {
        super();
    }

    /**
     * Gets filter of {@link EventSubscription} object.
     *
     * @return Filter of event subscription.
     */
    public final EventFilter getTarget() {
        return target;
    }

    /**
     * Gets fields provider of {@link EventSubscription} object.
     *
     * @return Fields provider of event subscription, or null.
     */
    public final FieldsProvider getHelper() {
        return helper;
    }

    /**
     * Gets names of events collected.
     *
     * @return Names of events collected.
     */
    public final List<String> getNames() {
        // The list given to build or buildWith, held as passed; null until one of them has run.
        return options.names;
    }

    /**
     * Gets the depth at which the search stops.
     *
     * @return Max depth of the search.
     */
    public final int getMaxDepth() {
        // Returns the flags value passed to build or buildWith, which is 0 until one of them has
        // run.
        return options.flags;
    }

    /**
     * Sets the type stored in the options.
     *
     * @param type Type to set.
     * @return The options with {@code type} set.
     */
    public final ConfigState withType(final Class type) {
        // Writes into the options this subscription already holds. The change shows in later
        // checks and in the options' equals and hashCode. The options object is returned, not this
        // subscription.
        options.type = type;
        return options;
    }

    /**
     * Check that {@code count} reaches the min depth of a result.
     *
     * @param count Depth of the field.
     * @return <code><b>true</b></code> if {@code count} is at least
     *         {@link ConfigState#minDepth}, <code><b>false</b></code>
     *         otherwise.
     * @see EventSubscription.ConfigBuilder#withMinDepth(int)
     */
    public final boolean reachesMinDepth(int count) {
        // minDepth starts at -1, so until withMinDepth is called every count from -1 upwards
        // passes, 0 included.
        return (count >= options.minDepth);
    }

    /**
     * Returns the result value once {@code count} reaches the result threshold.
     *
     * @param count Count of arguments.
     * @return The result value or 0.
     * @see ConfigBuilder#withResultThreshold(int)
     * @see ConfigBuilder#withResultValue(int)
     */
    public final int resultValueFor(int count) {
        // Both fields start at -1, so by default any count from -1 up returns -1, not 0. With
        // threshold 3 and value 7, count 2 gives 0 and count 3 gives 7.
        return (count >= options.resultThreshold) ? options.resultValue : 0;
    }

    /**
     * Check {@code count} against the max count.
     *
     * @param count Current count.
     * @return <code><b>true</b></code> if {@code count} is at least the
     *         max count, <code><b>false</b></code> otherwise.
     * @see ConfigBuilder#withMaxCount(int)
     */
    public final boolean reachesThreshold(int count) {
        // maxCount starts at -1, so without withMaxCount or withUnlimitedMax every non-negative
        // count reaches it.
        boolean result = (count >= options.maxCount);

        return result;
    }

    /**
     * Check that {@code count} reaches the limit.
     *
     * @param count Limit count to check.
     * @return The match status. <code><b>true</b></code> - if limit already
     *         reached, <code><b>false</b></code> otherwise.
     * @see ConfigBuilder#withLimit(int)
     */
    public final boolean reachesLimit(int count) {
        // limit starts at Integer.MAX_VALUE, so by default only a count equal to that value
        // reaches it.
        return (count >= options.limit);
    }

    /**
     * Check that {@code maxThreshold} reaches the depth limit.
     *
     * @param maxThreshold Value to check.
     * @return The match status. <code><b>true</b></code> - if limit already
     *         reached, <code><b>false</b></code> otherwise.
     * @see ConfigBuilder#withDepthLimit(int)
     */
    public final boolean reachesDepthLimit(int maxThreshold) {
        // depthLimit starts at Integer.MAX_VALUE, so by default only that value reaches it.
        return (maxThreshold >= options.depthLimit);
    }

    /**
     * Check that weak references are followed at {@code depth}: they are at every depth.
     *
     * @param depth Depth of the reference.
     * @return <code><b>true</b></code>.
     */
    public final boolean followsWeakReferences(int depth) {
        // The depth argument is not read; every call returns true.
        return true;
    }

    /**
     * Check strict subscription.
     *
     * @return The match status. <code><b>true</b></code> - if subscription strict,
     *         <code><b>false</b></code> otherwise.
     * @see ConfigBuilder#withStrict(boolean)
     */
    public final boolean isStrict() {
        // False unless withStrict(true) was called on the builder.
        return options.strict;
    }

    /**
     * Local class for storing additional configs and options.
     */
    static final class ConfigState {

        /**
         * Type set by {@link EventSubscription#withType(Class)}.
         */
        private Class type;

        /**
         * Class of the filter.
         */
        private Class targetClass;

        /**
         * Class of the fields provider, or null.
         */
        private Class helperClass;

        /**
         * Names of events which supported by current subscription.
         */
        private List<String> names;

        /**
         * Flags of events which supported by current subscription.
         */
        private int flags;

        /**
         * Extra data of subscription.
         */
        private Object extra;

        /**
         * Min depth of a result.
         */
        private int minDepth = -1;

        /**
         * Count from which the result value is used.
         */
        private int resultThreshold = -1;

        /**
         * Result value.
         */
        private int resultValue = -1;

        /**
         * Max count checked by {@link EventSubscription#reachesThreshold(int)}.
         */
        private int maxCount = -1;

        /**
         * Limit checked by {@link EventSubscription#reachesDepthLimit(int)}.
         */
        private int depthLimit = Integer.MAX_VALUE;

        /**
         * Limit checked by {@link EventSubscription#reachesLimit(int)}.
         */
        private int limit = Integer.MAX_VALUE;

        /**
         * Strict flag returned by {@link EventSubscription#isStrict()}.
         */
        private boolean strict = false;

        /**
         * Two options are equal only if every field matches. Classes, the names list and extra are
         * compared by their own equals, so the order of names counts and two nulls are equal.
         */
        @Override
        public final boolean equals(final Object obj) {
            if (this == obj) return true;
            if (obj == null || getClass() != obj.getClass()) return false;

            ConfigState that = (ConfigState) obj;

            if (flags != that.flags) return false;
            if (minDepth != that.minDepth) return false;
            if (resultThreshold != that.resultThreshold) return false;
            if (resultValue != that.resultValue) return false;
            if (maxCount != that.maxCount) return false;
            if (depthLimit != that.depthLimit) return false;
            if (limit != that.limit) return false;
            if (strict != that.strict) return false;
            if (type != null ? !type.equals(that.type) : that
                    .type != null) return false;
            if (targetClass != null ? !targetClass.equals(that
                    .targetClass) : that.targetClass != null) return false;
            if (helperClass != null ? !helperClass.equals(that
                    .helperClass) : that.helperClass != null) return false;
            if (names != null ? !names.equals(that.names) : that
                    .names != null) return false;
            return extra != null ? extra.equals(that.extra) : that.extra ==
                    null;
        }

        /**
         * Combines exactly the fields equals compares, so equal options hash alike; a field added
         * to one method must be added to the other.
         */
        @Override
        public final int hashCode() {
            int result = (type != null ? type.hashCode() : 0);
            result = 31 * result + (targetClass != null ? targetClass
                    .hashCode() : 0);
            result = 31 * result + (helperClass != null ? helperClass
                    .hashCode() : 0);
            result = 31 * result + (names != null ? names.hashCode() : 0);
            result = 31 * result + flags;
            result = 31 * result + minDepth;
            result = 31 * result + resultThreshold;
            result = 31 * result + resultValue;
            result = 31 * result + maxCount;
            result = 31 * result + depthLimit;
            result = 31 * result + limit;
            result = 31 * result + (strict ? 1 : 0);
            result = 31 * result + (extra != null ? extra.hashCode() : 0);
            return result;
        }
    }

    /**
     * Builder for {@link EventSubscription}.
     * <p>
     * The setters change the {@link EventSubscription.ConfigState} of the
     * subscription; {@link #build(EventFilter, List, int)} or
     * {@link #buildWith(EventFilter, FieldsProvider, List, int)} finish it.
     */
    public static final class ConfigBuilder {

        /**
         * Subscription being built.
         */
        private EventSubscription config = new EventSubscription();

        /**
         * Set min depth of a result.
         *
         * @param minDepth Min depth of a result.
         * @return This builder.
         * @see EventSubscription#reachesMinDepth(int)
         */
        public final ConfigBuilder withMinDepth(final int minDepth) {
            // Every setter writes straight into the subscription being built. build returns that
            // same object, so setters called after build still change the subscription already
            // handed out.
            config.options.minDepth = minDepth;
            return this;
        }

        /**
         * Set the count from which the result value is used.
         *
         * @param resultThreshold Threshold of arguments count.
         * @return This builder.
         * @see EventSubscription#resultValueFor(int)
         */
        public final ConfigBuilder withResultThreshold(final int resultThreshold) {
            config.options.resultThreshold = resultThreshold;
            return this;
        }

        /**
         * Set result value of subscription.
         *
         * @param resultValue Result value of subscription.
         * @return This builder.
         * @see EventSubscription#resultValueFor(int)
         */
        public final ConfigBuilder withResultValue(final int resultValue) {
            config.options.resultValue = resultValue;
            return this;
        }

        /**
         * Set {@code maxCount} property.
         *
         * @param maxCount Max count.
         * @return This builder.
         * @see EventSubscription#reachesThreshold(int)
         */
        public final ConfigBuilder withMaxCount(final int maxCount) {
            config.options.maxCount = maxCount;
            return this;
        }

        /**
         * Set {@code limit} property.
         *
         * @param limit Limit count.
         * @return This builder.
         * @see EventSubscription#reachesLimit(int)
         */
        public final ConfigBuilder withLimit(final int limit) {
            config.options.limit = limit;
            return this;
        }

        /**
         * Set {@code depthLimit} property.
         *
         * @param depthLimit Depth limit.
         * @return This builder.
         * @see EventSubscription#reachesDepthLimit(int)
         */
        public final ConfigBuilder withDepthLimit(final int depthLimit) {
            config.options.depthLimit = depthLimit;
            return this;
        }

        /**
         * Set strict flag of subscription.
         *
         * @param strict Strict mode to set.
         * @return This builder.
         * @see EventSubscription#isStrict()
         */
        public final ConfigBuilder withStrict(final boolean strict) {
            config.options.strict = strict;
            return this;
        }

        /**
         * Set extra data to subscription.
         *
         * @param extra The extra data to set.
         * @return This builder.
         */
        public final ConfigBuilder withExtra(final Object extra) {
            config.options.extra = extra;
            return this;
        }

        /**
         * Finishes the subscription without a fields provider.
         *
         * @param filter Filter for processing events.
         * @param names Names of events.
         * @param flags Flags of events.
         * @return The built subscription.
         */
        public final EventSubscription build(final EventFilter filter,
                                             final List<String> names,
                                             final int flags) {

            // Same as buildWith with a null fields provider, so getHelper and helperClass stay
            // null.
            return buildWith(filter, null, names, flags);
        }

        /**
         * Finishes the subscription with {@code helper}.
         *
         * @param filter Filter for filtering and processing events.
         * @param helper The fields provider, may be null.
         * @param names Names of events.
         * @param flags Flags of events.
         * @return The built subscription.
         * @see FieldsProvider
         */
        public final EventSubscription buildWith(final EventFilter filter,
                                                 final FieldsProvider helper,
                                                 final List<String> names,
                                                 final int flags) {

            // Repeated build calls on one builder return the same object and overwrite target,
            // helper, names and flags each time.
            config.target = filter;
            config.helper = helper;
            config.options.names = names;
            config.options.flags = flags;
            // A null filter throws NullPointerException here, after target and helper have already
            // been assigned.
            config.options.targetClass = filter.getClass();
            // A missing helper is kept as a null class, which equals treats as equal to another
            // null.
            config.options.helperClass = (helper != null) ? helper.getClass() : null;
            return config;
        }

        /**
         * Sets the result threshold to -1 if {@code unlimited} is
         * <code><b>true</b></code>, to {@link Integer#MAX_VALUE} otherwise.
         *
         * @param unlimited Whether every count reaches the threshold.
         * @return This builder.
         */
        public final ConfigBuilder withUnlimitedThreshold(final boolean unlimited) {
            // Overwrites any withResultThreshold value; the last call wins. -1 lets every count
            // from -1 up get the result value, while Integer.MAX_VALUE allows only that count.
            config.options.resultThreshold = unlimited ? -1 : Integer.MAX_VALUE;
            return this;
        }

        /**
         * Sets the max count to -1 if {@code unlimited} is
         * <code><b>true</b></code>, to {@link Integer#MAX_VALUE} otherwise.
         *
         * @param unlimited Whether every count reaches the max count.
         * @return This builder.
         */
        public final ConfigBuilder withUnlimitedMax(final boolean unlimited) {
            // Overwrites any withMaxCount value. -1 lets every count from -1 up pass,
            // Integer.MAX_VALUE only that count.
            config.options.maxCount = unlimited ? -1 : Integer.MAX_VALUE;
            return this;
        }

        /**
         * Sets the limit to -1 if {@code unlimited} is
         * <code><b>true</b></code>, to {@link Integer#MAX_VALUE} otherwise.
         *
         * @param unlimited Whether every count reaches the limit.
         * @return This builder.
         */
        public final ConfigBuilder withUnlimitedLimit(final boolean unlimited) {
            // Overwrites any withLimit value, with the same -1 and Integer.MAX_VALUE meaning as
            // above.
            config.options.limit = unlimited ? -1 : Integer.MAX_VALUE;
            return this;
        }

        /**
         * Sets the depth limit to -1 if {@code unlimited} is
         * <code><b>true</b></code>, to {@link Integer#MAX_VALUE} otherwise.
         *
         * @param unlimited Whether every value reaches the depth limit.
         * @return This builder.
         */
        public final ConfigBuilder withUnlimitedDepth(final boolean unlimited) {
            // Overwrites any withDepthLimit value, with the same -1 and Integer.MAX_VALUE meaning
            // as above.
            config.options.depthLimit = unlimited ? -1 : Integer.MAX_VALUE;
            return this;
        }

    }
}
