// Stand-in for the data source whose loader app.loader.LoadContinuation (a dead library copy) calls.
package app.loader

import loading.LoadRequest

class DataSource(val loader: Loader) {
    fun interface Loader {
        suspend fun load(request: LoadRequest): Any?
    }
}
