// Stand-in for the item that di.LookupEntry (a dead library copy) holds.
package di;

public final class LookupItem {
}
