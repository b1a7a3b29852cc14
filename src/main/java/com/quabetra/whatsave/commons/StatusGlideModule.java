package com.quabetra.whatsave.commons;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Makes Glide's annotation processor generate {@link GlideApp}.
 */
@GlideModule
public final class StatusGlideModule extends AppGlideModule {
}
