package layout;

import view.ViewContract;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class BaseConstraintLayout extends ConstraintLayout
  implements ViewContract
{
  /**
   * Zero, meaning no flags set.
   */
  public static final int NO_FLAGS = 0;

  protected BaseConstraintLayout()
  {
    // Passes a null context and null attributes to ConstraintLayout.
    super(null, null);
  }
}
