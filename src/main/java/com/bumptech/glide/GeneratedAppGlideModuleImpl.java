package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import cydaria.gtkj.com.application.MyAppGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor writes for the app's @GlideModule (MyAppGlideModule): Glide
 * finds this class by name at start and takes its request manager factory, so every request
 * manager it builds is a GlideRequests.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * The one MyAppGlideModule that every method below hands its call to, so the app's options and
     * components all come from it.
     */
    private final MyAppGlideModule appGlideModule;

    /**
     * The context argument is not used; the app module is built with its no-argument constructor.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new MyAppGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    @NonNull
    public Set<Class<?>> getExcludedModuleClasses() {
        // No module classes are excluded, so nothing found by manifest parsing is skipped.
        return Collections.emptySet();
    }

    @Override
    @NonNull
    GeneratedRequestManagerFactory getRequestManagerFactory() {
        // A new factory on each call; it holds no state of its own.
        return new GeneratedRequestManagerFactory();
    }
}
