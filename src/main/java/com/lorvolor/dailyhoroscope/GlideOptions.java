package com.lorvolor.dailyhoroscope;

import com.bumptech.glide.request.RequestOptions;

/**
 * The app's request options (in the shape Glide's annotation processor gives; no extensions).
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
