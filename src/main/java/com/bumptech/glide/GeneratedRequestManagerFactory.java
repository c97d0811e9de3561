package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import cydaria.gtkj.com.application.GlideRequests;

/**
 * What Glide's annotation processor writes next to GeneratedAppGlideModuleImpl: builds the app's
 * GlideRequests in place of plain request managers.
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
    @Override
    @NonNull
    public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                                @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        // Every request manager Glide builds through this factory is a GlideRequests, given the
        // same glide, lifecycle, tree node and context it was asked with.
        return new GlideRequests(glide, lifecycle, treeNode, context);
    }
}
