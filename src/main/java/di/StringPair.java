/*
 * Holds two strings compared by value; first may be null, but second must not be, since equals and
 * hashCode call methods on it.
 */
package di;

public final class StringPair
{
  public final String first;
  public final String second;

  public StringPair(String first, String second)
  {
    this.first = first;
    this.second = second;
  }

  @Override
  public final boolean equals(Object object)
  {
    if (object == this)
      return true;
    if (!(object instanceof StringPair))
      return false;
    StringPair other = (StringPair)object;
    // Unequal hashes rule out equality early, but equal hashes still need the field checks, since
    // swapped pairs such as (a, b) and (b, a) share a hash.
    if (hashCode() != other.hashCode())
      return false;
    String str1 = this.first;
    String str2 = other.first;
    if ((str1 == null && str2 != null) || (str1 != null && !str1.equals(str2)))
      return false;
    return this.second.equals(other.second);
  }

  @Override
  public final int hashCode()
  {
    String str1 = this.second;
    String str2 = this.first;
    // A null first adds nothing, so the hash is the sum of both hashes or second's alone; for
    // ("a", "b") it is 97 + 98 = 195.
    if (str2 != null)
    {
      int i = str2.hashCode();
      int j = str1.hashCode();
      return j + i;
    }
    return str1.hashCode();
  }
}
