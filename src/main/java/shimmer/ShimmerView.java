/*
 * Lets a view take an animation setup callback and switch its shimmering on or off.
 */
package shimmer;

public abstract interface ShimmerView
{
  public abstract void setAnimationSetupCallback(AnimationSetupCallback callback);

  public abstract void setShimmering(boolean shimmering);
}
