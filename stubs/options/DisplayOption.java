// Stand-in for the enum whose switch table app.ui.SwitchMapHolder (a dead library copy) holds:
// the default and the three options that the table maps.
package options;

public enum DisplayOption {
    DEFAULT,
    FIRST,
    SECOND,
    THIRD
}
