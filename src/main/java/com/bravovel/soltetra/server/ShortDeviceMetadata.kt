package com.bravovel.soltetra.server

/**
 * Short device metadata: ids, application version and push token.
 */
public interface ShortDeviceMetadata {
    public val id: String
    public val applicationVersion: String
    public val pushToken: String?
    /**
     * Further ids besides [id]; as a List, order is kept and repeats allowed.
     */
    public val alternativeIds: List<String>
}
