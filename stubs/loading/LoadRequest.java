// Stand-in for the request that app.loader.LoadContinuation (a dead library copy) hands to its loader.
package loading;

public final class LoadRequest {
}
