package com.mediatek.pps;

public final class CpuResource extends Resource {
    public static final int RESOURCE_TYPE_CPU = 1;
    public static final int CPU_LEVEL_1 = 0;
    public static final int CPU_LEVEL_2 = 1;
    public static final int CPU_LEVEL_3 = 2;
    public static final int MAX_TIMEOUT = 20000; //!< maximum timeout: 20 seconds

    private CpuResourceParam mParam;
    private final int mLevel;
    private final int mTimeout;

    /**
     * Holds the param object created by the builder; the getters below return the level and
     * timeout in effect when this object was created.
     */
    private CpuResource(CpuResourceParam cpuParameters) {
        mParam = cpuParameters;
        mLevel = CpuResourceParam.level;
        mTimeout = CpuResourceParam.timeout;
    }

    public static class CpuResourceParam {
        /**
         * @brief Set the CPU level from @ref CPU_LEVEL_1 to @ref CPU_LEVEL_3
         */
        public static int level = 0;

        /**
         * @brief CPU resource's duration (0~20000ms).
         */
        public static int timeout = MAX_TIMEOUT;
    }

    /**
     * Builder class for @ref CpuResource
     */
    public static class CpuResourceBuilder {
        /**
         * The instance carries no state of its own because both fields are static; create() passes
         * it along only so getResourceParam can return it.
         */
        CpuResourceParam param = new CpuResourceParam();

        /**
         * @brief Create object of @ref CpuResource
         * @return @ref CpuResource based on parameters configured
         */
        public CpuResource create() {
            return new CpuResource(param);
        }

        /**
         * @brief set CPU level
         * @param cpuLevel from @ref CPU_LEVEL_1 to @ref CPU_LEVEL_3
         * @return @ref CpuResourceBuilder
         */
        public CpuResourceBuilder setCpuLevel(int cpuLevel) {
            // Stored as given, with no check against CPU_LEVEL_1..CPU_LEVEL_3.
            CpuResourceParam.level = cpuLevel;
            return this;
        }

        /**
         * @brief Set the timeout (0~20000ms).
         * @param timeout timeout in millisecond
         * @return @ref CpuResourceBuilder
         */
        public CpuResourceBuilder setTimeout(int timeout) {
            // Stored as given, with no clamping to 0..MAX_TIMEOUT.
            CpuResourceParam.timeout = timeout;
            return this;
        }
    }

    /**
     * @return cpu level
     */
    public final int getCpuLevel() {
        // Returns the value in effect when this object was created.
        return mLevel;
    }

    /**
     * @return cpu timeout
     */
    public final int getCpuTimeout() {
        return mTimeout;
    }

    public final CpuResourceParam getResourceParam() {
        return mParam;
    }

    @Override
    public final int getResourceType() {
        return RESOURCE_TYPE_CPU;
    }
}
