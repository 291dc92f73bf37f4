/*
 * Ends a shimmer run when its animator finishes: it turns shimmering off on the holder's view,
 * requests a redraw on the next animation frame, and clears the holder's animator reference.
 * Cancel, repeat and start do nothing.
 */
package shimmer;

import android.animation.Animator;

import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.widget.ShimmerTextView;

public final class ShimmerAnimatorListener
  implements Animator.AnimatorListener
{
  public final ShimmerStarter holder;

  public ShimmerAnimatorListener(ShimmerStarter holder)
  {
    this.holder = holder;
  }

  @Override
  public final void onAnimationCancel(Animator animator)
  {
  }

  @Override
  public final void onAnimationEnd(Animator animator)
  {
    ShimmerStarter holder = this.holder;
    ShimmerTextView view = holder.view;
    view.setShimmering(false);
    view.postInvalidateOnAnimation();
    holder.animatorRef.value = null;
  }

  @Override
  public final void onAnimationRepeat(Animator animator)
  {
  }

  @Override
  public final void onAnimationStart(Animator animator)
  {
  }
}
