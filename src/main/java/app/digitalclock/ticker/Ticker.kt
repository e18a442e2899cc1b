package app.digitalclock.ticker

import kotlinx.coroutines.delay

/** Suspends until the next whole second of the wall clock; cancelling the caller ends the wait. */
suspend fun awaitNextTick() = delay(1000 - System.currentTimeMillis() % 1000)
