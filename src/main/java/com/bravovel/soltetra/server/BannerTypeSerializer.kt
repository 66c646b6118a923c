/*
 * Shared enum serializer for BannerType, given UNKNOWN as its default.
 */
package com.bravovel.soltetra.server

object BannerTypeSerializer : CommonEnumWithDefaultSerializer<Banner.BannerType, Banner.BannerType>(
    Banner.BannerType::class,
    Banner.BannerType.UNKNOWN
)
