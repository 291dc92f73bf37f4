// Stand-in for the service that di.ServiceProvider (a dead library copy) builds for unknown kinds.
package services;

public final class DefaultService {
}
