package com.mediatek.pps;

public class GpuResource extends Resource {
    public static final int RESOURCE_TYPE_GPU = 2;
    public static final int GPU_LEVEL_1 = 0;
    public static final int GPU_LEVEL_2 = 1;
    public static final int GPU_LEVEL_3 = 2;
    public static final int MAX_TIMEOUT = 20000; //!< maximum timeout: 20 seconds

    private GpuResourceParam mParam;

    /**
     * Holds the param object captured by the builder; the getters read its fields.
     */
    private GpuResource(GpuResourceParam gpuParameters) {
        mParam = gpuParameters;
    }

    public static class GpuResourceParam {
        /**
         * @brief Set the GPU level from @ref GPU_LEVEL_1 to @ref GPU_LEVEL_3
         */
        public int level = 0;

        /**
         * @brief GPU resource's duration (0~20000ms).
         */
        public int timeout = MAX_TIMEOUT;
    }

    /**
     * Builder class for @ref GpuResource
     */
    public static class GpuResourceBuilder {
        /**
         * The object holds the values configured on this builder.
         */
        GpuResourceParam param = new GpuResourceParam();

        /**
         * @brief Create object of @ref GpuResource
         * @return @ref GpuResource based on parameters configured
         */
        public GpuResource create() {
            GpuResourceParam copy = new GpuResourceParam();
            copy.level = param.level;
            copy.timeout = param.timeout;
            return new GpuResource(copy);
        }

        /**
         * @brief Set the GPU level
         * @param gpuLevel from @ref GPU_LEVEL_1 to @ref GPU_LEVEL_3
         * @return @ref GpuResourceBuilder
         */
        public GpuResourceBuilder setGpuLevel(int gpuLevel) {
            // No range check is made against GPU_LEVEL_1..GPU_LEVEL_3.
            param.level = gpuLevel;
            return this;
        }

        /**
         * @brief Set the timeout (0~20000ms).
         * @param timeout timeout in millisecond
         * @return @ref GpuResourceBuilder
         */
        public GpuResourceBuilder setTimeout(int timeout) {
            // No clamping is done, so values outside 0..MAX_TIMEOUT are kept.
            param.timeout = timeout;
            return this;
        }
    }

    /**
     * @return GPU level
     */
    public int getGpuLevel() {
        // Reflects the value captured at create() time.
        return mParam.level;
    }

    /**
     * @return GPU timeout
     */
    public int getGpuTimeout() {
        return mParam.timeout;
    }

    public GpuResourceParam getResourceParam() {
        return mParam;
    }

    @Override
    public int getResourceType() {
        return RESOURCE_TYPE_GPU;
    }
}
