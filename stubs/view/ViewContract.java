// Stand-in for the view interface that layout.BaseConstraintLayout (a dead library copy) implements.
package view;

public interface ViewContract {
}
