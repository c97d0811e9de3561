package cydaria.gtkj.com.application;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * The app's request options type: GlideRequests keeps its default options as a GlideOptions.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {

    /**
     * Overridden to narrow the return type, so chained calls keep a GlideOptions.
     */
    @Override
    @NonNull
    @CheckResult
    public GlideOptions apply(@NonNull BaseRequestOptions<?> options) {
        // apply works on this instance, so the result is still a GlideOptions.
        return (GlideOptions) super.apply(options);
    }
}
