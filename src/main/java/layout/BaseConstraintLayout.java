package layout;

import view.ViewContract;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class BaseConstraintLayout extends ConstraintLayout
  implements ViewContract
{
  /**
   * Zero, meaning no flags set.
   */
  public static final int NO_FLAGS = 0;

  protected BaseConstraintLayout(Context context)
  {
    // Passes the subclass's context and no attributes to ConstraintLayout.
    super(context, null);
  }
}
