package tracking

import tracker.EventEmitter

/**
 * Hands each event, with the properties it holds now, to the emitter that sends it.
 */
class TrackAnalyticsEventUseCase(private val emitter: EventEmitter) {
    operator fun invoke(event: AnalyticsEvent) {
        emitter.add(event)
    }
}
