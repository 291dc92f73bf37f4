/*
 * Holds one fixed table of twelve attribute identifiers in a shared static array.
 */
package attrs;

public abstract class StyleableAttrs
{
  public static final int[] ATTRIBUTES = { 16842948, 16842987, 16842993, 2130969058, 2130969059, 2130969060, 2130969061, 2130969062, 2130969229, 2130969541, 2130969599, 2130969610 };
}
