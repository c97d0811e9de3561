package com.mediatek.pps;

public class IoResource extends Resource {
    public static final int RESOURCE_TYPE_IO = 3;
    public static final int IO_LEVEL_1 = 0;
    public static final int IO_LEVEL_2 = 1;
    public static final int IO_LEVEL_3 = 2;
    public static final int MAX_TIMEOUT = 20000; //!< maximum timeout: 20 seconds

    private IoResourceParam mParam;

    /**
     * Keeps the builder's param object; the level and timeout getters read from it.
     */
    private IoResource(IoResourceParam ioParameters) {
        mParam = ioParameters;
    }

    public static class IoResourceParam {
        /**
         * @brief Set the IO level from @ref IO_LEVEL_1 to @ref IO_LEVEL_3
         */
        public int level = 0;

        /**
         * @brief IO resource's duration (0~20000ms).
         */
        public int timeout = MAX_TIMEOUT;
    }

    /**
     * Builder class for @ref IoResource
     */
    public static class IoResourceBuilder {
        /**
         * Carries the level and timeout for the resource being built.
         */
        IoResourceParam param = new IoResourceParam();

        /**
         * @brief Create object of @ref IoResource
         * @return @ref IoResource based on parameters configured
         */
        public IoResource create() {
            IoResourceParam copy = new IoResourceParam();
            copy.level = param.level;
            copy.timeout = param.timeout;
            return new IoResource(copy);
        }

        /**
         * @brief Set the IO level
         * @param ioLevel from @ref IO_LEVEL_1 to @ref IO_LEVEL_3
         * @return @ref IoResourceBuilder
         */
        public IoResourceBuilder setIoLevel(int ioLevel) {
            // Accepted without a check against IO_LEVEL_1..IO_LEVEL_3.
            param.level = ioLevel;
            return this;
        }

        /**
         * @brief Set the timeout (0~20000ms).
         * @param timeout timeout in millisecond
         * @return @ref IoResourceBuilder
         */
        public IoResourceBuilder setTimeout(int timeout) {
            // Accepted without clamping to 0..MAX_TIMEOUT.
            param.timeout = timeout;
            return this;
        }
    }

    /**
     * @return IO level
     */
    public int getIoLevel() {
        // Returns the value held by this resource's param object.
        return mParam.level;
    }

    /**
     * @return Io timeout
     */
    public int getIoTimeout() {
        return mParam.timeout;
    }

    public IoResourceParam getResourceParam() {
        return mParam;
    }

    @Override
    public int getResourceType() {
        return RESOURCE_TYPE_IO;
    }
}
