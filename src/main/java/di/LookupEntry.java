/*
 * Pairs a LookupItem with a name in two mutable public fields.
 */
package di;

public final class LookupEntry
{
  public LookupItem item;
  public String name;
}
