package cydaria.gtkj.com.application;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module. Glide reaches it through com.bumptech.glide.GeneratedAppGlideModuleImpl,
 * whose request manager factory makes the GlideRequests that GlideApp hands out.
 */
@GlideModule
public final class MyAppGlideModule extends AppGlideModule {
}
