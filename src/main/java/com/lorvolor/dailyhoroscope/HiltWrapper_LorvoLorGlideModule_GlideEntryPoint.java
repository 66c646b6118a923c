package com.lorvolor.dailyhoroscope;

/**
 * Same-package alias of LorvoLorGlideModule.GlideEntryPoint.
 */
@SuppressWarnings("deprecation")
public interface HiltWrapper_LorvoLorGlideModule_GlideEntryPoint extends
    LorvoLorGlideModule.GlideEntryPoint {
}
