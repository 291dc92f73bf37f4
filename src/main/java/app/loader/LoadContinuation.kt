/*
 * Binds a request to a source; invoking the object suspends while the source's loader loads that
 * request.
 */
package app.loader

import loading.LoadRequest

class LoadContinuation(
    private val source: DataSource,
    private val value: LoadRequest
) {
    suspend operator fun invoke() = source.loader.load(value)
}
