package shimmer;

import android.animation.Animator;

import com.google.android.gms.internal.ads.S8;
import com.prilavex.smart.clock.daynight.black.clock.live.wallpaper.analog.digital.selfieclock.widget.ShimmerTextView;

import holder.MutableRef;

/**
 * Ends the shimmer when its animator finishes.
 */
public final class ShimmerAnimatorListener
  implements Animator.AnimatorListener
{
  public final S8 holder;

  public ShimmerAnimatorListener(S8 holder)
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
    // Animator calls onAnimationEnd after a cancel too, so this cleanup also covers cancelled
    // runs.
    S8 holder = this.holder;
    ShimmerTextView view = (ShimmerTextView)holder.b;
    // Redraws without the shimmer, then clears the shared reference.
    view.setShimmering(false);
    view.postInvalidateOnAnimation();
    ((MutableRef)holder.c).value = null;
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
