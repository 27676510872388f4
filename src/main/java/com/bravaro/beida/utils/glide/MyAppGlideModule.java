package com.bravaro.beida.utils.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * 只能有一个带有@GlideModule注解的AppGlideModule
 */
@GlideModule
public final class MyAppGlideModule extends AppGlideModule {}
