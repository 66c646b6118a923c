/*
 * Ties an enum status to the lifetime of an Rx source, and builds a status manager from a default
 * status.
 */
package com.lorvolor.dailyhoroscope.visualstatus

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * Each subscription activates the status once and deactivates it once, when the source succeeds,
 * fails or is disposed. The Maybe and Completable versions below pair the calls the same way.
 */
fun <T, U> Single<U>.statusActiveUntilCompete(status: T, manager: VisualStatusManager<T>)
        where T : Enum<T>, T : VisualStatus =
    doOnSubscribe { manager.activate(status) }.doFinally { manager.deactivate(status) }

fun <T, U> Maybe<U>.statusActiveUntilCompete(status: T, manager: VisualStatusManager<T>)
        where T : Enum<T>, T : VisualStatus =
    doOnSubscribe { manager.activate(status) }.doFinally { manager.deactivate(status) }

fun <T> Completable.statusActiveUntilCompete(status: T, manager: VisualStatusManager<T>)
        where T : Enum<T>, T : VisualStatus =
    doOnSubscribe { manager.activate(status) }.doFinally { manager.deactivate(status) }

/**
 * The caller supplies only the default status, and the implementation type stays behind the
 * interface.
 */
fun <S> managerFor(defaultStatus: S): VisualStatusManager<S> where S : Enum<S>, S : VisualStatus =
    VisualStatusManagerImpl(defaultStatus)
