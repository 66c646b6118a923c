package com.lorvolor.dailyhoroscope.server

import com.bravovel.soltetra.server.ApiConfig

class NetworkModule {
    /**
     * Each call builds a new ApiConfig. Nothing is cached here.
     */
    fun provideApiConfig(): ApiConfig {
        return  ApiConfig("https://ws1.horoscope-service.example/web-services/api/adhg/", false)
    }

}
