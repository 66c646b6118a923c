package com.lorvolor.dailyhoroscope.more.astrologers

import kotlinx.coroutines.flow.Flow

abstract class AstrologerDao {

    abstract suspend fun save(astrologer: Astrologer)

    abstract suspend fun deleteExcessAstrologers(actualIds: Set<Long>)

    abstract fun observeActual(): Flow<List<Astrologer>>

    /**
     * Saves every entry first, then removes stored astrologers whose ids are absent from this
     * list.
     */
    open suspend fun replace(astrologers: List<Astrologer>) {
        for (astrologer in astrologers) {
            save(astrologer)
        }
        deleteExcessAstrologers(astrologers.map { it.id }.toSet())
    }
}
