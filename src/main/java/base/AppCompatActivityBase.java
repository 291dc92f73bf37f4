package base;

import androidx.appcompat.app.AppCompatActivity;

/** The app's activities' common base: an AppCompatActivity. */
public abstract class AppCompatActivityBase extends AppCompatActivity {
}
