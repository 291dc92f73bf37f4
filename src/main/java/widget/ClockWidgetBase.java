package widget;

import android.appwidget.AppWidgetProvider;

/** The clock widgets' common base (Hilt's generated receiver base): each widget handles onReceive itself. */
public abstract class ClockWidgetBase extends AppWidgetProvider {
}
