package app.digitalclock.ticker

import kotlinx.coroutines.delay

/** Suspends until the next whole second of the wall clock; cancellable. */
suspend fun awaitNextTick() = delay(1000 - System.currentTimeMillis() % 1000)
