package com.lorvolor.dailyhoroscope.server

import com.bravovel.soltetra.server.ApiConfig

class NetworkModule {
    /**
     * Each call builds a new ApiConfig. Nothing is cached here. The system property
     * soltetra.apiBaseUrl replaces the base URL (a local server).
     */
    fun provideApiConfig(): ApiConfig {
        return  ApiConfig(System.getProperty("soltetra.apiBaseUrl", "https://ws1.horoscope-service.example/web-services/api/adhg/"), false)
    }

}
